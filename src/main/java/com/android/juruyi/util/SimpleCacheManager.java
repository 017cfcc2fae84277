/*
 * Caches Java-serialized objects as individual files under the app's internal cache directory, one
 * file per key. saveCache, getCache and clear each build a path by appending the key to
 * getCachePath. They then hand off to a private helper that writes, reads or deletes that file
 * with object streams. Exceptions are printed and not rethrown, so a failed read returns null.
 * clearAll removes the whole cache directory recursively through deleteFile.
 */
package com.android.juruyi.util;

import android.text.TextUtils;

import com.android.juruyi.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 短时间缓存数据存储与缓存
 * 
 * */
public class SimpleCacheManager {
	
	/**
	 * 省份列表
	 */
	public static  final String CACHE_PROVINCE_LIST = "province_list";
	
	/**
	 * 城市列表
	 */
	public static final String CACHE_CITY_LIST = "city_list_%s";

    private final static String CACHE_PATH_IN_SD = "/qmm/cache/";
	
	/**
	 * Returns the app's internal cache directory with a trailing separator. Callers append the
	 * key directly to this string.
	 */
	private static String getCachePath() {
        File cacheFile = MyApplication.getInstance().getApplicationContext().getCacheDir();
        return cacheFile.getAbsolutePath() + File.separator;
	}
	
	/**
	 * 缓存，会清空指定key对应的数据
	 * 
	 * @param key 缓存标识，便于查找。如果参数为null或空，会直接返回
	 * @param obj 缓存对象。如果参数为null，会直接返回
	 */
	public static void saveCache(String key, Object obj) {
		if (TextUtils.isEmpty(key) || obj == null)
			return;
		
		// The key is used verbatim as a relative path; a key built from CACHE_CITY_LIST with
		// String.format and "5" becomes "<cacheDir>/city_list_5".
		String fileName = getCachePath() + key;
		File cacheFile = new File(fileName);
		File parentDir = cacheFile.getParentFile();
		// The parent can be missing when the key contains a separator, for example key "a/b" needs
		// "<cacheDir>/a" to exist before the file is created.
		if (!parentDir.exists())
			parentDir.mkdirs();
		writeObjectToFile(fileName, obj);
	}
	
	/**
	 * 获取缓存
	 * 
	 * @param key 和缓存时用的key对应
	 * @return 如果存在，返回缓存；否则返回null
	 */
	public static Object getCache(String key) {
		if (TextUtils.isEmpty(key))
			return null;
		
		String fileName = getCachePath() + key;
		// Returns null both when the file is absent and when it cannot be deserialized.
		return readObjectFromFile(fileName);
	}
	
	/**
	 * 清楚指定缓存。
	 * 
	 * @param key 缓存标识
	 */
	public static void clear(String key) {
		if (TextUtils.isEmpty(key))
			return;
		
		String fileName = getCachePath() + key;
		deleteObjectFromFile(fileName);
	}
	
	public static void clearAll() {
		File file = new File(getCachePath());
		// Deletes the directory from getCacheDir itself along with everything inside it, not only
		// files written by saveCache.
		deleteFile(file);
	}
	
	public static void deleteFile(File f) {
		if (f != null && f.exists()) {
			// Children are deleted first because File.delete fails on a directory that is not
			// empty.
			if (f.isDirectory() && f.listFiles() != null) {
				for (File tmp : f.listFiles())
					deleteFile(tmp);
			}
			f.delete();
		}
	}
	
	private static Object readObjectFromFile(String file) {
		Object object = null;
		if (file == null)
			return object;
		
		File checkFile = new File(file);
		if (!checkFile.exists())
			return object;
		
		FileInputStream fi = null;
		ObjectInputStream oi = null;
		try {
			if (checkFile.exists()) {
				fi = new FileInputStream(file);
				oi = new ObjectInputStream(fi);
				// The caller must cast the result; if the stored class no longer matches,
				// readObject throws, the catch prints it, and null is returned.
				object = oi.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing oi also closes the underlying fi, so the second close has no further
				// effect.
				if (oi != null)
					oi.close();
				if (fi != null)
					fi.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return object;
	}
	
	private static void writeObjectToFile(String file, Object object) {
		File checkFile = new File(file);
		// The old file is deleted first, so saving under an existing key replaces its contents
		// rather than adding to them.
		if (checkFile.exists())
			checkFile.delete();
		
		FileOutputStream fo = null;
		ObjectOutputStream oo = null;
		try {
			if (!checkFile.exists()) {
				checkFile.createNewFile();
				fo = new FileOutputStream(checkFile);
				oo = new ObjectOutputStream(fo);
				// The object must implement Serializable; otherwise writeObject throws and the
				// exception is only printed.
				oo.writeObject(object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oo != null)
					oo.close();
				if (fo != null)
					fo.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void deleteObjectFromFile(String file) {
		if (file == null)
			return;
		
		File f = new File(file);
		try {
			if (f.exists())
				f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
