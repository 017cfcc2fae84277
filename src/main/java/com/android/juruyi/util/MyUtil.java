/*
 * Static helpers shared across screens: toasts that may be posted from worker threads, debug
 * logging gated on Constants.DEBUG, display sizes, package version and manifest meta-data lookups,
 * a two-button dialog, and copying cookies from the shared HttpClient into WebView. The toast path
 * reuses one lazily created main-thread Handler. syncCookies reads HttpManager.sClient, so it
 * copies whatever session the earlier requests left there.
 */
package com.android.juruyi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.android.juruyi.webservice.HttpManager;

import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;

import java.util.List;

/**
 * 通用工具：提示、日志、尺寸换算、版本与渠道信息、Cookie 同步。
 */
public class MyUtil {

	private static final String LOG_TAG = "juruyi";

	/**
	 * Created on the first toast requested off the main thread and bound to the main looper.
	 */
	private static Handler sMainHandler;

	/**
	 * 短提示。可以在任意线程调用：不在主线程时转到主线程显示。没有文字时不提示。
	 */
	public static void showSpecToast(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 长提示，用于需要用户看清的结果（如重置密码）。
	 */
	public static void showSpecToast_(Context context, String msg) {
		showToast(context, msg, Toast.LENGTH_LONG);
	}

	private static void showToast(final Context context, final String msg, final int duration) {
		// A null context or empty text returns before any thread hop, so nothing is queued.
		if (context == null || msg == null || msg.length() == 0) {
			return;
		}
		// A Toast needs a thread with a Looper, so calls from background threads are posted to the
		// main thread instead of shown directly.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, msg, duration).show();
		} else {
			getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, msg, duration).show();
				}
			});
		}
	}

	/**
	 * Synchronized so that two threads asking for the first time at once still share a single
	 * Handler.
	 */
	private static synchronized Handler getMainHandler() {
		if (sMainHandler == null) {
			sMainHandler = new Handler(Looper.getMainLooper());
		}
		return sMainHandler;
	}

	/** 调试日志，Constants.DEBUG 为 true 时输出 */
	public static void log(String tag, String msg) {
		if (Constants.DEBUG) {
			// String.valueOf turns a null message into the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void log(String msg) {
		log(LOG_TAG, msg);
	}

	public static void error(String tag, Exception e) {
		// getMessage may be null. The exception and its stack trace are logged either way,
		// whatever Constants.DEBUG says.
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}

	/** dp 转 px */
	public static int dip2px(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
		return (int) (dp * scale + 0.5f);
	}

	/** 屏幕宽度（像素） */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/** 屏幕高度（像素） */
	public static int getScreenHight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 确认对话框：一个确定按钮、一个取消按钮，各自执行传入的监听。
	 */
	public static void showDialogWithOkCancleAction(Context context, String msg, String okText,
			String cancelText, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		// A null listener still closes the dialog, because AlertDialog buttons dismiss by default.
		new AlertDialog.Builder(context).setMessage(msg)
				.setPositiveButton(okText, okListener)
				.setNegativeButton(cancelText, cancelListener)
				.create().show();
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// Returns "" when the package info or its versionName is missing, never null.
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** 版本号，以字符串返回（接口参数为字符串） */
	public static String getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// versionCode 12 becomes "12". Without package info it falls back to
		// Constants.QMMCurrentVersionCode.
		return info == null ? Constants.QMMCurrentVersionCode : String.valueOf(info.versionCode);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			// Looks up the app's own package with flags 0. On NameNotFoundException it logs and
			// returns null, and both callers handle that null.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			error(LOG_TAG, e);
			return null;
		}
	}

	/**
	 * 读取 AndroidManifest 中 application 下的 meta-data，没有时返回 defValue。
	 */
	public static String getMetaDataValue(Context context, String key, String defValue) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null && metaData.get(key) != null) {
				// Manifest meta-data values are stored by type, so a numeric value comes back as a
				// Number; String.valueOf turns an int 100 into "100".
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			error(LOG_TAG, e);
		}
		return defValue;
	}

	/**
	 * 把 HttpClient 中的 cookies（登录会话）同步到 WebView 的 CookieManager，在 loadUrl 之前调用。
	 * 每个 cookie 按它自己的域名和路径写入。
	 */
	public static void syncCookies(Context context) {
		List<Cookie> cookies = HttpManager.sClient.getCookieStore().getCookies();
		// With no cookies there is no session to copy, so WebView cookies are left unchanged.
		if (cookies.isEmpty()) {
			return;
		}
		// createInstance must come before the CookieSyncManager.getInstance() call below, which
		// throws if no instance has been created.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		for (Cookie cookie : cookies) {
			String domain = cookie.getDomain();
			if (domain == null) {
				// A cookie without a domain is skipped, because no URL can be built for it.
				continue;
			}
			String host = domain.startsWith(".") ? domain.substring(1) : domain;
			String path = cookie.getPath() == null ? "/" : cookie.getPath();
			String url = (cookie.isSecure() ? "https://" : "http://") + host + path;
			String cookieString = cookie.getName() + "=" + cookie.getValue() + "; path=" + path;
			// 只有服务器明确给出 Domain 时才写 domain，否则保持为仅限该主机的 cookie
			if (cookie instanceof ClientCookie
					&& ((ClientCookie) cookie).containsAttribute(ClientCookie.DOMAIN_ATTR)) {
				cookieString += "; domain=" + domain;
			}
			cookieManager.setCookie(url, cookieString);
		}
		// Flushes the writes so that a WebView loaded right after sees them.
		CookieSyncManager.getInstance().sync();
	}
}
