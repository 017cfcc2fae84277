/*
 * Stand-in for ShareSDK's platform base class (cn.sharesdk.framework.Platform), which no public
 * registry serves. Only the members the app calls. share() looks for the WeChat client on the
 * device: where it is installed, it hands the share's title, text and link to it with an ACTION_SEND
 * intent and answers onComplete; where it is not, it answers onError with
 * WechatClientNotExistException, as the real SDK does.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {

	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;

	/** Action code passed to the listener for a share. */
	public static final int ACTION_SHARE = 9;

	/** The WeChat client's package. */
	static final String WECHAT_PACKAGE = "com.tencent.mm";

	protected final Context context;
	private PlatformActionListener listener;

	protected Platform(Context context) {
		this.context = context;
	}

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// No WeChat client on this device: report the error the real SDK reports.
			if (listener != null) {
				listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
			}
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setPackage(WECHAT_PACKAGE);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, params.get("title"));
		send.putExtra(Intent.EXTRA_TEXT, params.get("text") + " " + params.get("url"));
		send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(send);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/** What to share; each setter stores one named value. */
	public static class ShareParams {

		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public ShareParams() {
		}

		/** The value given under this name: by a public field of a platform's params, else by its setter. */
		String get(String name) {
			Object value = params.get(name);
			try {
				Object field = getClass().getField(name).get(this);
				if (field != null) {
					value = field;
				}
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
			}
			return value == null ? null : value.toString();
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setImageData(Bitmap imageData) {
			params.put("imageData", imageData);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}
	}
}
