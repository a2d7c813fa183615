/*
 * Stores download records matched by URL: saveOrUpdateDownLoadInfo checks whether a row with the
 * same URL exists, and if so copies that row's id onto the given object before updating, otherwise
 * inserts it. Every method fetches its DAO from STWorkDBManager.newSession().
 */
package com.talletia.offlineWork.db.dbManager;

import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dao.DownLoadInfoDao;
import com.talletia.offlineWork.download.entity.DownLoadInfo;

import de.greenrobot.dao.query.QueryBuilder;

public class DownloadDBManager {

	public static void addDownLoadInfo(DownLoadInfo downLoadInfo) {
		DownLoadInfoDao downLoadInfoDao = STWorkDBManager.newSession()
				.getDownLoadInfoDao();
		downLoadInfoDao.insert(downLoadInfo);
	}

	public static void deleteDownLoadInfo(DownLoadInfo downLoadInfo) {
		DownLoadInfoDao cQuestionInfoDao = STWorkDBManager.newSession()
				.getDownLoadInfoDao();
		cQuestionInfoDao.delete(downLoadInfo);
	}

	public static void updateDownLoadInfo(DownLoadInfo downLoadInfo) {
		DownLoadInfoDao cQuestionInfoDao = STWorkDBManager.newSession()
				.getDownLoadInfoDao();
		cQuestionInfoDao.update(downLoadInfo);
	}

	public static void saveOrUpdateDownLoadInfo(DownLoadInfo downLoadInfo) {
		if (isDownLoadInfoExisted(downLoadInfo.getUrl())) {
			// greenDAO updates by primary key, so the stored id is copied over to make the update
			// hit the row found by URL; if the lookup returns null the object's own id is used.
			DownLoadInfo stored = getDownLoadInfoByUrl(downLoadInfo.getUrl());
			if (stored != null) {
				downLoadInfo.setId(stored.getId());
			}
			updateDownLoadInfo(downLoadInfo);
		} else {
			addDownLoadInfo(downLoadInfo);
		}
	}

	public static boolean isDownLoadInfoExisted(String url) {
		DownLoadInfoDao downLoadInfoDao = STWorkDBManager.newSession()
				.getDownLoadInfoDao();
		QueryBuilder<DownLoadInfo> qb = downLoadInfoDao.queryBuilder();
		qb.where(DownLoadInfoDao.Properties.Url.eq(url));
		return qb.buildCount().count() > 0 ? true : false;
	}

	/**
	 * 使用Url字段变量作为查询条件进行查询
	 * 
	 * @param url
	 *            查询的url的值
	 * @return 查询到的记录，查询失败时为null
	 */
	public static DownLoadInfo getDownLoadInfoByUrl(String url) {
		DownLoadInfoDao downLoadInfoDao = STWorkDBManager.newSession()
				.getDownLoadInfoDao();
		QueryBuilder<DownLoadInfo> downConfBuild = null;
		DownLoadInfo downLoadInfo = null;
		try {
			downConfBuild = downLoadInfoDao.queryBuilder().where(
					DownLoadInfoDao.Properties.Url.eq(url));
			// unique() gives null when nothing matches and throws when several rows share the URL;
			// the catch turns that and any other failure into a null result.
			downLoadInfo = downConfBuild.unique();
		} catch (Exception e) {
		}
		return downLoadInfo;
	}
}
