/*
 * Saves and reads UTF-8 text either in app-private internal storage or in files on external
 * storage, depending on whether external storage is mounted. saveFile writes internally only when
 * external storage is unavailable, and readFile picks the matching source. Every exception is
 * printed and swallowed. On failure the internal reader returns an empty string, while the
 * external reader returns null.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.homework.SystemConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class FileSaveUtils {
	
	/**
	 * sd卡不可用时将字符串存储在本地
	 * @param fileName  文件名
	 * @param data 存储内容
	 */
	public static void saveFile(Context context,String fileName, String data) {
		// When external storage is mounted this writes nothing; that case is handled by
		// saveContentToSdFile.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) == false) {
			saveContentToFile(context, fileName, data);
		}
	}

	/**
	 * 根据sd卡的可用状态决定是读取本地还是sd卡中存储的文件
	 * @param fileName 所读文件的路径
	 */
	public static String readFile(Context context,String fileName) {
		// When mounted, fileName is used as a full path; otherwise it is an internal file name.
		// The same argument therefore has to work in both forms.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return  readContentFromSdFile(fileName);
		}
		return readContentFromFile(context,fileName);
	}

	/**
	 * 在/data/data目录下创建文件，并向此文件存入内容
	 * @param fileName 文件名
	 * @param data 内容
	 */
	private static void saveContentToFile(Context context, String fileName,
			String data) {
		FileOutputStream fileout = null;
		try {
			// MODE_PRIVATE replaces any existing content of the file.
			fileout = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fileout.write(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileout != null) {
				try {
					fileout.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 从/data/data目录下读取文件，返回内容
	 * @param fileName 文件名
	 */
	private static String readContentFromFile(Context context, String fileName) {
		String result = "";
		FileInputStream fis = null;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Copies the stream in 1 KB chunks into memory before decoding it as UTF-8.
		byte[] buffer = new byte[1024];
		try {
			fis = context.openFileInput(fileName);
			int len = -1;
			while ((len = fis.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			byte[] data = output.toByteArray();
			result = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	} 
	/**
	 * 在sd卡存文件,并向此文件存入内容
	 *
	 * @param rootPath sd卡路径
	 * @param fileName 文件名
	 * @param data 内容
	 */
	public static void saveContentToSdFile(String rootPath,String fileName,
										   String data) {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// Creates any missing parent directories of rootPath.
				File sdDire = new File(
						rootPath);
				// 若该文件目录不存在，则创建
				if (!sdDire.exists()) {
					sdDire.mkdirs();
				}
				File file = new File(SystemConfig.PEN_PATH, fileName);
				// An existing file is deleted and recreated empty, so the append-mode stream below
				// starts from nothing and the file is replaced, not extended.
				if (file.exists()) {
					file.delete();
					file.createNewFile();
				}

				// 打开文件输出流
				FileOutputStream fileout = new FileOutputStream(file,true);
				try {
					// 将要写入的字符串转换为byte数组
					byte[] bytes = data.getBytes("UTF-8");
					fileout.write(bytes);
				} finally {
					// 关闭文件输出流
					fileout.close();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 从sd卡中读取文件内容，返回内容
	 * @param fileName 文件路径
	 */
	public static String readContentFromSdFile(String fileName) {
		// Stays null when fileName is empty or any IOException occurs.
		String result = null;
		try {
			// Logs the requested path at error level on every call.
			Log.e("TAG","readContentFromSdFile ===" + fileName);
			if (!TextUtils.isEmpty(fileName)) {
				File docFile = new File(fileName);
				FileInputStream fin = new FileInputStream(docFile);
				try {
					byte[] buffer = new byte[fin.available()];
					while (fin.read(buffer) > 0){

					}
					result = new String(buffer,"UTF-8");
				} finally {
					fin.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
