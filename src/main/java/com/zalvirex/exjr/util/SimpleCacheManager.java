/*
 * Stores Java-serialized objects as files in the application's cache directory, one file per key,
 * and reads, deletes or wipes them. The key is appended to the cache directory path, so a key
 * containing slashes creates subfolders. saveCache and getCache pair up through writeObjectToFile
 * and readObjectFromFile. Every failure is printed and swallowed, so a failed read returns null
 * and a failed write reports nothing to the caller.
 */
package com.zalvirex.exjr.util;

import android.text.TextUtils;

import com.zalvirex.exjr.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SimpleCacheManager {
	
	private static final String CACHE_PATH_IN_SD = "/qmm/cache/";
	public static final String CACHE_PROVINCE_LIST = "province_list";
	/**
	 * A String.format pattern: format(CACHE_CITY_LIST, "12") gives "city_list_12", so each
	 * argument gets its own cache file.
	 */
	public static final String CACHE_CITY_LIST = "city_list_%s";
	
	private static String getCachePath() {
		return MyApplication.getInstance().getApplicationContext().getCacheDir()
				.getAbsolutePath() + "/";
	}

	public static void saveCache(String subKey, Object value) {
		// An empty key or a null value is ignored without any signal.
		if (!TextUtils.isEmpty(subKey) && value != null) {
			String path = getCachePath() + subKey;

			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			writeObjectToFile(path, value);
		}
	}

	public static Object getCache(String subKey) {
		Object obj = null;

		if (!TextUtils.isEmpty(subKey)) {
			String path = getCachePath() + subKey;

			// Null when the key is empty, the file is missing or it cannot be read back; the
			// caller casts the result.
			obj = readObjectFromFile(path);
		}

		return obj;
	}

	public static void clear(String subKey) {
		if (!TextUtils.isEmpty(subKey)) {
			String path = getCachePath() + subKey;

			deleteObjectFromFile(path);
		}
	}

	public static void clearAll() {
		File file = new File(getCachePath());
		// The root passed here is the whole cache directory, so every file in it is removed,
		// including files not written by this class, and then the directory itself; the next
		// saveCache recreates it through mkdirs.
		deleteFile(file);
	}

	public static void deleteFile(File file) {
		if (file != null) {
			if (file.exists()) {
				if (file.isDirectory()) {
					File[] files = file.listFiles();
					for (File child : files) {
						deleteFile(child);
					}
				}
				file.delete();
			}
		}
	}

	private static Object readObjectFromFile(String filePath) {
		Object obj = null;

		FileInputStream in = null;
		ObjectInputStream oin = null;

		try {
			if (filePath != null) {
				File file = new File(filePath);
				if (file.exists()) {
					in = new FileInputStream(filePath);
					oin = new ObjectInputStream(in);
					obj = oin.readObject();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oin != null) {
					oin.close();
				}

				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return obj;
	}

	private static void writeObjectToFile(String filePath, Object object) {
		FileOutputStream out = null;
		ObjectOutputStream oos = null;

		try {
			File file = new File(filePath);
			// An existing file is removed and recreated, so each save starts from an empty file.
			if(file.exists()){
				file.delete();
			}

			if (!file.exists()) {
				file.createNewFile();
				out = new FileOutputStream(file);
				oos = new ObjectOutputStream(out);
				// The value must be Serializable. Otherwise the exception is printed, and the file
				// just created stays behind holding only a stream header; a later read of it fails
				// and returns null.
				oos.writeObject(object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}

				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void deleteObjectFromFile(String filePath) {
		if (filePath != null) {
			File file = new File(filePath);
			try {
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
