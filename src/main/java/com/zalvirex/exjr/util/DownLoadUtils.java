/*
 * Fetches a file with HTTP GET into a local path while updating a ProgressDialog, and extracts the
 * last path segment from a URL.
 */
package com.zalvirex.exjr.util;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {

	public static String getFileName(String s) {
		int start = s.lastIndexOf("/");
		return s.substring(start + 1);
	}
	
	public static File download(String urlPath,String targetFileName,ProgressDialog pd){
		
		URL url;
		File file =null;
		try {
			url = new URL(urlPath);

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			// On any status other than 200, file stays null and null is returned, the same as on
			// an exception.
			if (conn.getResponseCode() == 200) {
				System.out.println("开始下载");
				// Is -1 when the server sends no length, and that value then becomes the dialog's
				// maximum.
				int totalSize = conn.getContentLength();    
				pd.setMax(totalSize);
				InputStream is = conn.getInputStream();
				file = new File(targetFileName);
				FileOutputStream fos = new FileOutputStream(file);
				int len = -1;
				byte[] buffer = new byte[1024];
				int current = 0;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					// Waits 10 ms for each chunk of at most 1024 bytes, which caps the speed near
					// 100 KB per second.
					Thread.sleep(10);
					current+=len;
					System.out.println("已下载：" + current);
					pd.setProgress(current);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return file;
	}
}
