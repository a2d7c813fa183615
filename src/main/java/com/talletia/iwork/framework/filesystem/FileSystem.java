/*
 * Declares the storage operations the app relies on: locating the storage root and this process's
 * storage path, creating files and folders, checking existence, writing and reading text, and
 * deleting a directory with its contents.
 */
package com.talletia.iwork.framework.filesystem;

import java.io.File;

public interface FileSystem {
	/**
	 * 获取存储根目录
	 */
	String getRootDir();
	
	/**
	 * 获取该进程应用的存储路径
	 */
	String getFilePath();

	/**
	 * 创建文件
	 */
	File createFile(String path);

	/**
	 * 创建文件夹
	 */
	File createDirectory(String path);

	/**
	 * 判断文件是否存在
	 */
	boolean exists(File path);

	/**
	 * 将内容写入文件
	 */
	void writeToFile(File file, String data);

	/**
	 * 读取文件内容
	 */
	String readFileContent(File file);

	/**
	 * 删除目录，同时删除目录下的文件
	 */
	void clearDirectory(File path);

}
