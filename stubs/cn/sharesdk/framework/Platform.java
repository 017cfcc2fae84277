/*
 * Stand-in for ShareSDK's platform base class (cn.sharesdk.framework.Platform), which no public
 * registry serves. Only the members the app calls. share() never reaches any client app: it
 * answers through the listener's onError with WechatClientNotExistException, as the real SDK
 * does on a device without WeChat installed.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public abstract class Platform {

	public static final int SHARE_TEXT = 1;
	public static final int SHARE_IMAGE = 2;
	public static final int SHARE_WEBPAGE = 4;

	/** Action code passed to the listener for a share. */
	public static final int ACTION_SHARE = 9;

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
		// No WeChat client on this device: report the error the real SDK reports.
		if (listener != null) {
			listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
		}
	}

	/** What to share; each setter stores one named value. */
	public static class ShareParams {

		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public ShareParams() {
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
