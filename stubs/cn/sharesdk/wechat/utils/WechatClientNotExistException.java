/*
 * Stand-in for ShareSDK's WeChat error (cn.sharesdk.wechat.utils.WechatClientNotExistException):
 * the error a share reports when no WeChat client is installed. The app tells it apart by its
 * simple class name.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public WechatClientNotExistException() {
		super("WeChat client is not installed");
	}
}
