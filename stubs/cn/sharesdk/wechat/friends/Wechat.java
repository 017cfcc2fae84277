/*
 * Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat), which no public
 * registry serves. Only the members the app calls; sharing goes to the WeChat client where the device
 * has it (see Platform.share).
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}

	/** Share content with the public fields the WeChat platforms read. */
	public static class ShareParams extends Platform.ShareParams {
		public String url;
		public String title;
		public String text;
		public int shareType;
	}
}
