package com.android.juruyi.widge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片控件：setImageUrl 在后台线程里通过 SmartImage 取图，取到后回到主线程显示。
 * bg 为 true 时图片作为背景铺满整个控件（首页轮播图、活动图），否则作为图片内容显示。
 */
public class SmartImageView extends ImageView {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private boolean bg;
	// 每次 setImageUrl 加一；列表复用控件时只显示最后一次请求的图片
	private int loadCount;

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, boolean bg) {
		super(context);
		this.bg = bg;
	}

	public void setBg(boolean bg) {
		this.bg = bg;
	}

	public void setImageUrl(String url) {
		setImage(new WebImage(url));
	}

	private void setImage(final SmartImage image) {
		final int current = ++loadCount;
		final Context context = getContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = image.getBitmap(context);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (current != loadCount) {
							return;
						}
						if (bg) {
							setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
						} else {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 网址指向的图片，用 HttpURLConnection 下载并解码；失败时返回 null。
	 */
	public static class WebImage implements SmartImage {
		private static final int CONNECT_TIMEOUT = 5000;
		private static final int READ_TIMEOUT = 10000;

		private String url;

		public WebImage(String url) {
			this.url = url;
		}

		@Override
		public Bitmap getBitmap(Context context) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(CONNECT_TIMEOUT);
				conn.setReadTimeout(READ_TIMEOUT);
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
