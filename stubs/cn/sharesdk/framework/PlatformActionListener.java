/*
 * Stand-in for ShareSDK's result callback (cn.sharesdk.framework.PlatformActionListener), which
 * no public registry serves. Same three methods as the real interface.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable t);

	void onCancel(Platform platform, int action);
}
