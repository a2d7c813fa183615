/*
 * Sets up the homework module's process-wide services. When Android creates the application,
 * onCreate saves the application Context in a static field, opens the preference store named by
 * SystemConfig.PREFERENCE_NAME, initializes WorkDBManager and points HomeWorkApi at the address
 * from HomeWorkConfig. initHomeWork is a separate entry point that installs CrashUtils and the
 * shared image loader, and onCreate does not call it. The static context and asLibary flag are
 * exposed through getContext and isAsLibary.
 */
package com.talletia.homework;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.utils.CrashUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.io.File;

public class HomeWorkApplcation extends Application {
	private static boolean asLibary = false;
	private static Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		// Reset to false on every onCreate; only setAsLibary sets it to true.
		asLibary = false;
		context = getApplicationContext();
		// Must run before anything reads preferences, including Constants.iSGuideOpen.
		Remember.init(this, SystemConfig.PREFERENCE_NAME);
		WorkDBManager.init(this);

		initHomeWorkApi();
	}
	/**
	 * 需要在工程init中初始化的地方调用的接口
	 * @param context
	 */
	public void initHomeWork(Context context){
		// Replaces the static context saved by onCreate with the caller's, which getContext then
		// returns.
		HomeWorkApplcation.context = context;
		//初始化异常捕获
		CrashUtils crashUtils = CrashUtils.getInstance();
		crashUtils.init(context);
		//初始化图片缓存路径
		File cacheFile = StorageUtils.getCacheDirectory(context);
		UnlimitedDiscCache discCache = new UnlimitedDiscCache(cacheFile);
		initImageLoader(context,discCache);

	}

	private void initHomeWorkApi(){
		HomeWorkApi.setDEBUG(true);
		HomeWorkApi.build().init(this);
		HomeWorkApi.build().setBaseUrl(HomeWorkConfig.getIP(),HomeWorkConfig.getPORT());
	}

	public static void initImageLoader(Context context,UnlimitedDiscCache discCache) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.img_students_head)
				.showImageOnFail(R.drawable.img_students_head)
				.showImageOnLoading(R.drawable.img_students_head)
				.cacheInMemory(true) //启用内存缓存
				.cacheOnDisk(true) //启用外存缓存
				.build();

		// LIFO serves the most recent request first; the downloader waits up to 5,000 ms to
		// connect and 20,000 ms to read, and the memory cache holds 10 * 1024 * 1024 = 10,485,760
		// bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))//设定内存缓存为10M
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 20 * 1000))
				.defaultDisplayImageOptions(options)
				.diskCache(createDiskCache(discCache))
				.build();

		ImageLoader.getInstance().init(config);
	}

	private static DiskCache createDiskCache(UnlimitedDiscCache discCache) {
		// Only the directory is taken from the unlimited cache; the returned cache evicts least
		// recently used files once they pass 52,428,800 bytes.
		return new LruDiscCache(discCache.getDirectory(), new Md5FileNameGenerator(), 50 * 1024 * 1024);
	}

	public static Context getContext(){
		return context;
	}

	public static boolean isAsLibary() {
		return asLibary;
	}
	public static void setAsLibary(boolean asLibary) {
		HomeWorkApplcation.asLibary = asLibary;
	}
}
