package com.taltetec.app.update.listener;

/**
 * 下载监听
 */
public interface DownloadListener {
	
	/**
	 * 下载成功
	 */
	void onSuccess();
	
	/**
	 * 下载中
	 */
	void onProcess(int total, int current);
	
	/**
	 * 下载失败
	 */
	void onFailed();
}
