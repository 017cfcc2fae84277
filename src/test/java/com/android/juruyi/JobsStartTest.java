/*
 * Robolectric tests that drive the app's start-up screens and the main screen's navigation. They
 * cover the splash delay, the four guide pages and their one-time flag, replaying the guide from
 * About, the home overlay, the bottom tabs and the back key, then gesture unlock and what happens
 * when the session has expired. Activities are built one at a time: each test takes the Intent a
 * screen started with started() and builds the next activity from it by hand. The main looper is
 * idled or advanced explicitly, so delayed and posted work runs only at those points. The swipes
 * and pattern strokes are made of MotionEvents synthesized by swipeLeft() and draw().
 */
package com.android.juruyi;

import static com.android.juruyi.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.juruyi.subview.HomeSubView;
import com.android.juruyi.subview.InputPhoneRegisterSubView;
import com.android.juruyi.subview.MoreSubView;
import com.android.juruyi.subview.MyAssetsSubView;
import com.android.juruyi.subview.ProductListSubView;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webservice.HttpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Start-up, guide pages, home overlay, tabs, back, gesture unlock, re-login. */
@RunWith(RobolectricTestRunner.class)
public class JobsStartTest {

	@Before
	public void setUp() throws Exception {
		// The two tests that call reset() again mid-test show that the stored preferences survive
		// it: the overlay flag and the lock settings still steer the next start.
		reset();
	}

	@Test
	public void splashShowsItsPictureThenOpensTheGuide() {
		SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ImageView pic = view(s, R.id.iv_uploadpage);
		assertEquals(R.drawable.splash_pic, shadowOf(pic.getBackground()).getCreatedFromResId());
		// The two idle steps bound the splash delay. Nothing has started at 900 ms, and
		// WelComeActivity has started by 1000 ms, so the delay is over 900 ms and at most 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertNull(started());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(WelComeActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(s.isFinishing());
	}

	@Test
	public void guidePagesOnFirstOpenThenNeverAgain() {
		WelComeActivity w = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		// The pager and dots are read only after posted work has run, so their first state is
		// settled.
		idle();
		ViewPager pager = view(w, R.id.view_pager);
		ViewGroup dots = view(w, R.id.select_point);
		assertEquals(4, dots.getChildCount());
		assertEquals(0, selectedDot(dots));
		// Pages 1 to 3 are reached by three swipes. On each page before the last, the enter button
		// is INVISIBLE, and after each swipe the selected dot follows the current item.
		for (int page = 1; page < 4; page++) {
			assertEquals(View.INVISIBLE, enter(pager).getVisibility());
			swipeLeft(pager);
			assertEquals(page, pager.getCurrentItem());
			assertEquals(page, selectedDot(dots));
		}
		assertEquals(View.VISIBLE, enter(pager).getVisibility());
		click(enter(pager));
		assertEquals(CMMMainActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(w.isFinishing());

		// The next start goes straight to the main screen.
		WelComeActivity again = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		// started() also asserts that this second start launched only the main screen and did not
		// start the guide again.
		assertEquals(CMMMainActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void guidePagesReplayFromAboutAndClose() {
		CMMMainActivity a = main();
		// This drains the overlay start that main() triggers on a first run, so the started()
		// after the About taps sees only the guide intent.
		started();
		// The cast selects the Activity overload of view(); the uncast calls bind to the overload
		// that takes CMMMainActivity.
		click(view((Activity) a, R.id.tab_item_layout4));
		click(view(a, R.id.item_about_qmm));
		click(view(a, R.id.welcome_page));
		Intent i = started();
		assertEquals(WelComeActivity.class.getName(), i.getComponent().getClassName());
		WelComeActivity w = Robolectric.buildActivity(WelComeActivity.class, i).setup().get();
		idle();
		ViewPager pager = view(w, R.id.view_pager);
		for (int page = 1; page < 4; page++) {
			swipeLeft(pager);
		}
		// When the guide is replayed from About, the last page's button reads 关闭 and closing it
		// starts nothing, unlike the first-run path that opens the main screen.
		assertEquals("关闭", text(enter(pager)));
		click(enter(pager));
		assertTrue(w.isFinishing());
		assertNull(started());
	}

	@Test
	public void homeOverlayOnceClosedByTap() throws Exception {
		main();
		Intent i = started();
		assertEquals(GuideActivity.class.getName(), i.getComponent().getClassName());
		GuideActivity g = Robolectric.buildActivity(GuideActivity.class, i).setup().get();
		assertFalse(g.isFinishing());
		click(view(g, R.id.parent_layout));
		assertTrue(g.isFinishing());
		// After reset() a new main() starts no overlay, which shows that the flag set by closing
		// it persists.
		reset();
		main();
		assertNull(started());
	}

	@Test
	public void bottomTabsShowTheirRootsAndMarkThemselves() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, "abc12345");
		// Each row holds the tab id, the expected top subview class and the title bar text. The
		// home tab comes last, so every tab is entered from a different one.
		Object[][] tabs = { { R.id.tab_item_layout2, ProductListSubView.class, "理财产品" },
				{ R.id.tab_item_layout3, MyAssetsSubView.class, "我的资产" },
				{ R.id.tab_item_layout4, MoreSubView.class, "更多" },
				{ R.id.tab_item_layout1, HomeSubView.class, "巨如意" } };
		for (Object[] tab : tabs) {
			click(view((Activity) a, (Integer) tab[0]));
			assertSame(tab[1], top(a).getClass());
			assertEquals(tab[2], text(view((Activity) a, R.id.title_bar_txt)));
			for (Object[] other : tabs) {
				TextView title = (TextView) view((Activity) a, (Integer) other[0]).findViewById(R.id.tab_title);
				// Only the clicked tab's title is red (0xfff73b2f); the other three are grey
				// (0xffaaaaaa). The rows are compared by identity.
				assertEquals(other == tab ? 0xfff73b2f : 0xffaaaaaa, title.getCurrentTextColor());
			}
			if (tab[1] == MyAssetsSubView.class) {
				assertEquals("0.00", text(view(a, R.id.all_available_count)));
			}
		}
	}

	@Test
	public void backPopsThenDoubleBackAtRootExits() {
		CMMMainActivity a = main();
		click(view((Activity) a, R.id.tab_item_layout4));
		click(view(a, R.id.item_about_qmm));
		// The first back pops About to More. At the root, the next back only shows the toast, and
		// the one after it finishes the activity.
		back(a);
		assertSame(MoreSubView.class, top(a).getClass());
		back(a);
		assertEquals("连点两次将退出应用程序", toast());
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void gestureUnlockAtColdStart() throws Exception {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, "abc12345");
		lockOn(a);
		// reset() and started() together simulate a cold start with the preferences from lockOn().
		// WelComeActivity then opens the pattern screen instead of the guide or the main screen.
		reset();
		started();
		Robolectric.buildActivity(WelComeActivity.class).setup();
		Intent i = started();
		assertEquals(PatternLoginActivity.class.getName(), i.getComponent().getClassName());
		PatternLoginActivity p = Robolectric.buildActivity(PatternLoginActivity.class, i).setup().get();
		// The portrait text masks the mobile number: its first four digits, four stars, then
		// everything from index 7 on. For an 11-digit number, three hidden digits are shown as
		// four stars.
		assertEquals(mobile.substring(0, 4) + "****" + mobile.substring(7), text(view(p, R.id.iv_portrait)));
		// "036" has only three dots and is refused as too short. "0124" is long enough but wrong,
		// and the user stays logged out. Only "03678" matches the pattern stored by lockOn().
		draw(view(p, R.id.mPatternUnlockView), "036");
		assertEquals("密码长度不能小于4位", toast());
		draw(view(p, R.id.mPatternUnlockView), "0124");
		assertEquals("手势密码不正确！", toast());
		assertFalse(Constants.isLogin);
		draw(view(p, R.id.mPatternUnlockView), "03678");
		assertTrue(p.isFinishing());
		assertTrue(Constants.isLogin);
		// The pattern screen starts the main screen. The assets tab then shows 0.00, which proves
		// the re-login made a working session.
		CMMMainActivity m = Robolectric.buildActivity(CMMMainActivity.class, started()).setup().get();
		idle();
		assertEquals("0.00", text(clickTabAndFind(m, R.id.tab_item_layout3, R.id.all_available_count)));
	}

	@Test
	public void expiredSessionSendsToPhoneScreen() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, "abc12345");
		// Emptying the client's cookie store drops the session cookie, so the app's next request
		// goes out without a session.
		HttpManager.sClient.getCookieStore().clear();
		click(view((Activity) a, R.id.tab_item_layout3));
		assertSame(InputPhoneRegisterSubView.class, top(a).getClass());
		assertTrue(view(a, R.id.input_phone).isShown());
		assertFalse(Constants.isLogin);
	}

	@Test
	public void expiredSessionWithLockSendsToGestureScreenWhichLogsInAgain() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, "abc12345");
		lockOn(a);
		// This drains the overlay intent from main(), so the next started() returns only the
		// pattern screen.
		started();
		HttpManager.sClient.getCookieStore().clear();
		click(view((Activity) a, R.id.tab_item_layout3));
		Intent i = started();
		assertEquals(PatternLoginActivity.class.getName(), i.getComponent().getClassName());
		// With the lock on, an expired session starts PatternLoginActivity instead of showing the
		// phone subview, and isLogin is already false before the pattern is drawn.
		assertFalse(Constants.isLogin);
		PatternLoginActivity p = Robolectric.buildActivity(PatternLoginActivity.class, i).setup().get();
		draw(view(p, R.id.mPatternUnlockView), "03678");
		assertTrue(Constants.isLogin);
		CMMMainActivity m = Robolectric.buildActivity(CMMMainActivity.class, started()).setup().get();
		idle();
		assertEquals("0.00", text(clickTabAndFind(m, R.id.tab_item_layout3, R.id.all_available_count)));
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * A returning user: guide pages and home overlay seen, gesture lock on with the pattern 0-3-6-7-8
	 * (an L), stored as the account centre stores it.
	 */
	private static void lockOn(Activity a) {
		// The pattern is stored as its dot indices, the same notation draw() takes.
		SharedpreferencesUtil.setPatternPassword(a, "03678");
		SharedpreferencesUtil.settogPatternPwd(a, true);
		SharedpreferencesUtil.setIsFirstOpen(a, false);
		SharedpreferencesUtil.saveUserGuide(a, true);
	}

	/** The activity the last steps started, or null; fails if they started more than one. */
	private static Intent started() {
		// getNextStartedActivity() removes the intent it returns, so the second call must give
		// null. Each call therefore consumes every start made since the last one, and tests call
		// it just to drain intents they don't inspect.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		return i;
	}

	private static View clickTabAndFind(CMMMainActivity a, int tab, int id) {
		click(view((Activity) a, tab));
		return view(a, id);
	}

	private static View enter(ViewPager pager) {
		return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.enter_button);
	}

	private static int selectedDot(ViewGroup dots) {
		// The method returns -1 when no dot is selected. The assertion fails as soon as a second
		// selected dot is found.
		int found = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.banner_dian_select) {
				assertEquals(-1, found);
				found = i;
			}
		}
		return found;
	}

	private static void swipeLeft(View v) {
		// For a width of 480, DOWN lands at x 432, five MOVEs follow 10 ms apart at 360, 288, 216,
		// 144 and 72, and UP comes at 72 after 60 ms, all on the vertical middle. The final
		// one-second idle lets the page settle.
		float y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y, 0));
		for (int s = 1; s <= 5; s++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * s, MotionEvent.ACTION_MOVE, v.getWidth() * (0.9f - 0.15f * s), y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, v.getWidth() * 0.15f, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void back(Activity a) {
		// A full press, DOWN then UP, is sent, and then posted work is run before the caller
		// checks the result.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Draws a pattern over the nine dots (0-8, row by row) in one finger stroke. */
	private static void draw(View v, String dots) {
		// The view places its dots on its first frame, which Robolectric does not draw by itself.
		View screen = v.getRootView();
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		float w = v.getWidth();
		// One coordinate list serves both x and y, so the grid is laid on a square of side w. For
		// w = 900, the columns and rows sit at 100, 450 and 800.
		float[] at = { w / 9, w / 2, w - w / 9 };
		long t = SystemClock.uptimeMillis();
		// The loop runs length + 1 times. It sends DOWN on the first dot, a MOVE on each later
		// dot, and a final UP that repeats the last dot through the Math.min clamp. Dot d sits at
		// column d % 3 and row d / 3, so "036" gives down (100,100), move (100,450), move
		// (100,800) and up (100,800) for w = 900.
		for (int i = 0; i <= dots.length(); i++) {
			int d = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < dots.length() ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, at[d % 3], at[d / 3], 0));
		}
		// Idling lets the toast or finish that follows the stroke take effect before the caller
		// asserts.
		idle();
	}
}
