package com.android.juruyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.juruyi.controller.SubViewController;
import com.android.juruyi.stubserver.StubServer;
import com.android.juruyi.subview.BaseSubView;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webservice.HttpManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Test helper: drives the app as a user would, against the stub API server. The server starts once
 * per sandbox and the app is pointed at it before Constants is first loaded, so tests use new mobiles.
 */
public final class AppDriver {

	private static int nextMobile = (int) (System.nanoTime() % 90000000L);

	private AppDriver() {
	}

	/** Starts the stub server once and points the app (API and wap pages) at it; call before the app's classes run. */
	public static void server() {
		if (StubServer.baseUrl() == null) {
			System.setProperty("juruyi.server", StubServer.start());
			System.setProperty("juruyi.wap", StubServer.baseUrl().replace("/mobile/", "/wap/"));
		}
	}

	/**
	 * A fresh app state for one test: the web tasks run their background part in place (their results
	 * still come through the main looper), and the controller's shared stack and attributes, the login
	 * flag and the session cookie are cleared.
	 */
	public static void reset() throws Exception {
		server();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		for (String name : new String[] { "viewEnumCash", "viewCash", "attribute" }) {
			Field f = SubViewController.class.getDeclaredField(name);
			f.setAccessible(true);
			Object o = f.get(null);
			if (o instanceof Map) {
				((Map<?, ?>) o).clear();
			} else {
				((Collection<?>) o).clear();
			}
		}
		Constants.isLogin = false;
		Constants.UserName = null;
		HttpManager.sClient.getCookieStore().clear();
	}

	/** A mobile number no other test has used. */
	public static String newMobile() {
		return "139" + String.format("%08d", (nextMobile++) % 100000000);
	}

	/** Runs what the main looper has now, and what that posts, until it is idle. */
	public static void idle() {
		for (int i = 0; i < 20 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the main screen, as WelComeActivity does once the guide has been seen. */
	public static CMMMainActivity main() {
		CMMMainActivity a = Robolectric.buildActivity(CMMMainActivity.class).setup().get();
		idle();
		return a;
	}

	public static BaseSubView top(CMMMainActivity a) {
		return a.getController().getShowView();
	}

	public static <T extends View> T view(Activity a, int id) {
		@SuppressWarnings("unchecked")
		T v = (T) a.findViewById(id);
		return v;
	}

	/** A view of the screen on top of the controller's stack. */
	public static <T extends View> T view(CMMMainActivity a, int id) {
		@SuppressWarnings("unchecked")
		T v = (T) top(a).getmView().findViewById(id);
		return v;
	}

	public static void click(View v) {
		v.performClick();
		idle();
	}

	public static void type(View v, String text) {
		((EditText) v).setText(text);
		idle();
	}

	public static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Signs up with a new mobile and logs in, through the phone, sign-up and login screens. */
	public static String signUpAndLogIn(CMMMainActivity a, String password) {
		String mobile = newMobile();
		click(view((Activity) a, R.id.title_bar_left_button));
		type(view(a, R.id.input_phone), mobile);
		((android.widget.CheckBox) view(a, R.id.check_agree)).setChecked(true);
		click(view(a, R.id.next));
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		type(view(a, R.id.login_pwd), password);
		type(view(a, R.id.login_pwd_again), password);
		click(view(a, R.id.complate));
		type(view(a, R.id.login_password), password);
		click(view(a, R.id.login_bt));
		return mobile;
	}
}
