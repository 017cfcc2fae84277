/*
 * Fetches a file over HTTP GET and writes it to a local path, updating a ProgressDialog with the
 * running byte count. It returns the File on success, or null on a non-200 status or any
 * exception. getFileName returns the part of a URL after its last slash.
 */
package com.android.juruyi.util;

import android.app.ProgressDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {
	/**
	 * 从服务器路径解析出文件名
	 */
	public static String getFileName(String path) {
		int start = path.lastIndexOf("/") + 1;
		return path.substring(start);
	}

	/**
	 * get file from servers
	 *
	 * @param path
	 *            文件路径
	 * @param fileSavePath
	 *            文件保存路径
	 */
	public static File download(String path, String fileSavePath, ProgressDialog pd) {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			if (conn.getResponseCode() == 200) {// 链接成功
				System.out.println("开始下载");
				int contentLen = conn.getContentLength();// 获取内容长度
				pd.setMax(contentLen);
				is = conn.getInputStream();
				File file = new File(fileSavePath);
				fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int n = 0;
				int p = 0;
				while ((n = is.read(buffer)) != -1) {
					fos.write(buffer, 0, n);
					// Sleeps 10 ms for each chunk of up to 1024 bytes, so a 1 MB file (1024
					// chunks) takes at least about 10 seconds.
					Thread.sleep(10);
					p += n;
					System.out.println("已下载：" + p);
					pd.setProgress(p);
				}
				return file;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fos);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
