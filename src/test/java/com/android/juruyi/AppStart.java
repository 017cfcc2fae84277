package com.android.juruyi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (README): not a test, it asserts nothing. It starts the stub API server, points the app at
 * it, launches SplashActivity and hands each activity that the app starts on to Robolectric in turn, as
 * the launcher would, walking the guide pages of a first open as a user does, and prints each screen
 * it reaches: its class and visible texts.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppDriver.reset();
		Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(a);
		for (int step = 0; step < 10; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			AppDriver.idle();
			if (a instanceof WelComeActivity) {
				walkGuide(a);
			}
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next == null) {
				break;
			}
			Activity b = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			AppDriver.idle();
			if (a.isFinishing()) {
				a = b;
			} else {
				// An overlay (GuideActivity) over a screen that stays: the user taps it away.
				print(b);
				AppDriver.click(b.findViewById(R.id.parent_layout));
				System.out.println("(" + b.getClass().getSimpleName() + " closed)");
			}
			print(a);
		}
	}

	/** Swipes through the guide pages to the last and taps its button. */
	private static void walkGuide(Activity a) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		for (int i = 1; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			AppDriver.idle();
		}
		print(a);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View b = pager.getChildAt(i).findViewById(R.id.enter_button);
			if (b != null && b.getVisibility() == View.VISIBLE) {
				AppDriver.click(b);
				return;
			}
		}
	}

	private static void print(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		System.out.println("== " + a.getClass().getSimpleName() + ":" + sb);
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && !TextUtils.isEmpty(((TextView) v).getText())) {
			sb.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
