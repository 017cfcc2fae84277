/*
 * Stand-in for the ShareSDK framework entry point (cn.sharesdk.framework.ShareSDK), which no
 * public registry serves. Only the members the app calls. It knows the two WeChat platforms the
 * app uses; sharing goes to the WeChat client where the device has it (see Platform.share).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	/** The platform with that name, or null for a name this stand-in does not know. */
	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		}
		if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		}
		return null;
	}
}
