/*
 * Drives the main activity through the account flows in Robolectric: phone entry, sign-up, log-in,
 * forgotten password, changing the login password, the pattern lock and log-out. Each flow is
 * checked by which subview is on top, the toast text, the stored preferences and the StubServer's
 * record of the account. setUp resets AppDriver and builds a fresh main activity, which every
 * helper reads through the shared field. The helpers chain in one order: enterPhone opens the
 * phone screen and calls phone, register builds on enterPhone and ends on the login screen, and
 * logIn only works once that screen is on top.
 */
package com.android.juruyi;

import static com.android.juruyi.AppDriver.click;
import static com.android.juruyi.AppDriver.main;
import static com.android.juruyi.AppDriver.newMobile;
import static com.android.juruyi.AppDriver.signUpAndLogIn;
import static com.android.juruyi.AppDriver.text;
import static com.android.juruyi.AppDriver.toast;
import static com.android.juruyi.AppDriver.top;
import static com.android.juruyi.AppDriver.type;
import static com.android.juruyi.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.android.juruyi.stubserver.StubServer;
import com.android.juruyi.subview.AcountCenterSubView;
import com.android.juruyi.subview.ForgotPasswordSubView;
import com.android.juruyi.subview.InputPhoneRegisterSubView;
import com.android.juruyi.subview.LoginSubView;
import com.android.juruyi.subview.ResetLoginPasswordSubView;
import com.android.juruyi.subview.SetPasswordSubView;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.widge.PatternUnlockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Phone entry, register, log in, forgotten and changed password, log out. */
@RunWith(RobolectricTestRunner.class)
public class JobsAccountTest {

	/**
	 * The main activity under test; setUp replaces it before each test.
	 */
	private CMMMainActivity a;

	@Before
	public void setUp() throws Exception {
		// reset is called before main(), so each test gets a new main activity built after the
		// reset.
		AppDriver.reset();
		a = main();
	}

	/** Home title "登录" → phone screen with the number typed and the agreement ticked → "next". */
	private void enterPhone(String mobile) {
		// The cast selects the view overload that takes an Activity; these tests use it for the
		// title bar and tab ids, and use the uncast overload for ids inside subviews.
		click(view((Activity) a, R.id.title_bar_left_button));
		phone(mobile);
	}

	/** On the phone screen: the number typed, the agreement ticked, "next". */
	private void phone(String mobile) {
		type(view(a, R.id.input_phone), mobile);
		((CheckBox) view(a, R.id.check_agree)).setChecked(true);
		click(view(a, R.id.next));
	}

	/** Signs a new number up through the phone and sign-up screens; ends on the login screen. */
	private String register(String password) {
		// The tests rely on newMobile giving an unregistered number; entering one leads to the
		// set-password screen, which sends the SMS code.
		String mobile = newMobile();
		enterPhone(mobile);
		// The code is read back from the stub server, so the screen gets the same value that was
		// sent for this number.
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		type(view(a, R.id.login_pwd), password);
		type(view(a, R.id.login_pwd_again), password);
		click(view(a, R.id.complate));
		return mobile;
	}

	/**
	 * The login screen must already be on top, as it is after register or enterPhone with a known
	 * number.
	 */
	private void logIn(String password) {
		type(view(a, R.id.login_password), password);
		click(view(a, R.id.login_bt));
	}

	private void tab(int id) {
		click(view((Activity) a, id));
	}

	private String title() {
		return text(view((Activity) a, R.id.title_bar_txt));
	}

	@Test
	public void b1PhoneEntryRoutesByNumberAndShowsAgreements() {
		String known = register("secret12");
		click(view(a, R.id.change_count));
		assertTrue(top(a) instanceof InputPhoneRegisterSubView);
		phone(known);
		assertTrue(top(a) instanceof LoginSubView);
		// The masking keeps the first three and the last four digits. For 13912345678,
		// substring(0, 3) is 139 and substring(7) is 5678, giving 139****5678, the same form
		// asserted in homeLoginAsksAStoredNumberForItsPassword.
		assertEquals(known.substring(0, 3) + "****" + known.substring(7), text(view(a, R.id.phone_number)));

		click(view(a, R.id.change_count));
		String fresh = newMobile();
		phone(fresh);
		assertTrue(top(a) instanceof SetPasswordSubView);
		assertEquals("已向" + fresh.substring(0, 3) + "****" + fresh.substring(7) + "发送短信，",
				text(view(a, R.id.notice_phone)));

		// Back from the set-password screen returns to the phone screen, where the agreement links
		// are; idle then runs the work this posts.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppDriver.idle();
		click(view(a, R.id.use_agree));
		assertEquals("用户使用协议", title());
		// The agreement is loaded as HTML data and not as a URL, so the shadow's last
		// loadDataWithBaseURL data is checked.
		assertTrue(shadowOf((WebView) view(a, R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("用户注册即表示同意"));
		click(view((Activity) a, R.id.title_bar_left_button));
		click(view(a, R.id.terms_agree));
		assertEquals("隐私协议", title());
		assertTrue(shadowOf((WebView) view(a, R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<h3>隐私协议</h3>"));
	}

	@Test
	public void homeLoginAsksAStoredNumberForItsPassword() {
		// With a stored login name, the home title button skips phone entry and opens the login
		// screen straight away.
		SharedpreferencesUtil.saveLoginUserName(a, "13912345678");
		click(view((Activity) a, R.id.title_bar_left_button));
		assertTrue(top(a) instanceof LoginSubView);
		assertEquals("139****5678", text(view(a, R.id.phone_number)));
	}

	@Test
	public void b1PhoneEntryChecksNumberAndAgreement() {
		click(view((Activity) a, R.id.title_bar_left_button));
		// The checks run in this order: empty number first, then a malformed number ("12345", five
		// digits), then the unticked agreement.
		click(view(a, R.id.next));
		assertEquals("请输入电话号码！", toast());
		type(view(a, R.id.input_phone), "12345");
		click(view(a, R.id.next));
		assertEquals("请输入正确的电话号码！", toast());
		type(view(a, R.id.input_phone), newMobile());
		click(view(a, R.id.next));
		assertEquals("请勾选巨如意使用协议！", toast());
		assertTrue(top(a) instanceof InputPhoneRegisterSubView);
	}

	@Test
	public void b2RegisterMakesTheAccountAndOpensLogin() {
		String mobile = newMobile();
		enterPhone(mobile);
		// The set-password screen can send the code again, and confirms with a toast.
		click(view(a, R.id.get_code_bt));
		assertEquals("验证码已发送，请注意查收", toast());
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		type(view(a, R.id.login_pwd), "abc12345");
		type(view(a, R.id.login_pwd_again), "abc12345");
		click(view(a, R.id.complate));
		assertTrue(top(a) instanceof LoginSubView);
		// The tests read a score of -1 as "no account" (see b2RegisterChecksPasswordAndCode), so
		// any value of zero or more shows the account was made.
		assertTrue(StubServer.scoreOf(mobile) >= 0);
	}

	@Test
	public void b2RegisterChecksPasswordAndCode() {
		String mobile = newMobile();
		enterPhone(mobile);
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		// "abc12" has five characters. The length check fires even though the repeat field is
		// still empty, so it runs before the match check.
		type(view(a, R.id.login_pwd), "abc12");
		click(view(a, R.id.complate));
		assertEquals("密码长度应大于6位！", toast());
		type(view(a, R.id.login_pwd), "abc12345");
		type(view(a, R.id.login_pwd_again), "abc12346");
		click(view(a, R.id.complate));
		assertEquals("两次密码不一致！", toast());
		type(view(a, R.id.login_pwd_again), "abc12345");
		// This picks a code that cannot be the one sent: 111111 if the real code happens to be
		// 000000, and 000000 otherwise.
		type(view(a, R.id.input_code), "000000".equals(StubServer.lastSmsCode(mobile)) ? "111111" : "000000");
		click(view(a, R.id.complate));
		assertEquals("验证码错误", toast());
		assertTrue(top(a) instanceof SetPasswordSubView);
		// The failed attempts leave no account behind.
		assertEquals(-1, StubServer.scoreOf(mobile));
	}

	@Test
	public void b3LogInShowsOnHomeAndMoreAndKeepsMobileAndPassword() {
		// signUpAndLogIn returns the new number, which is checked against the server session and
		// the stored mobile.
		String mobile = signUpAndLogIn(a, "pass5678");
		assertTrue(Constants.isLogin);
		assertTrue(StubServer.signedIn(mobile));
		assertEquals("巨如意", title());
		// Logged in, the home title's 登录 button is hidden; b6LogOutEndsTheSession shows it come
		// back.
		assertEquals(View.INVISIBLE, view((Activity) a, R.id.title_bar_left_button).getVisibility());
		tab(R.id.tab_item_layout4);
		assertEquals(View.VISIBLE, view(a, R.id.login_out).getVisibility());
		assertEquals(mobile, SharedpreferencesUtil.getMobile(a));
		assertEquals("pass5678", SharedpreferencesUtil.getPassword(a));
	}

	@Test
	public void b3LogInRefusesWrongOrEmptyPassword() {
		String mobile = register("right123");
		// The login button is pressed with the password field still empty.
		click(view(a, R.id.login_bt));
		assertEquals("请填写登录密码！", toast());
		logIn("wrong123");
		assertEquals("密码错误", toast());
		assertTrue(top(a) instanceof LoginSubView);
		assertFalse(Constants.isLogin);
		assertFalse(StubServer.signedIn(mobile));
	}

	@Test
	public void b4ForgottenPasswordIsReplaced() {
		String mobile = register("old12345");
		click(view(a, R.id.forget_password));
		assertTrue(top(a) instanceof ForgotPasswordSubView);
		type(view(a, R.id.input_phone), mobile);
		click(view(a, R.id.get_code_bt));
		assertEquals("验证码已发送！", toast());
		// One second on the main looper's clock moves the resend countdown on one tick, which the
		// label shows as 59 seconds left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("剩余59秒", text(view(a, R.id.get_code_bt)));
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		click(view(a, R.id.next));
		type(view(a, R.id.input_password), "new12345");
		type(view(a, R.id.again_pwd), "new12345");
		click(view(a, R.id.complate));
		assertEquals("设置成功！", toast());
		assertTrue(top(a) instanceof LoginSubView);
		// After the reset the old password is refused, and only the new one signs in.
		logIn("old12345");
		assertEquals("密码错误", toast());
		logIn("new12345");
		assertTrue(Constants.isLogin);
		assertTrue(StubServer.signedIn(mobile));
	}

	@Test
	public void b4ForgottenPasswordChecksEntriesAndCode() {
		String mobile = register("old12345");
		click(view(a, R.id.forget_password));
		click(view(a, R.id.get_code_bt));
		assertEquals("请输入手机号码", toast());
		type(view(a, R.id.input_phone), mobile);
		click(view(a, R.id.get_code_bt));
		click(view(a, R.id.next));
		assertEquals("请输入验证码", toast());
		// A wrong code still passes next. The code is only refused at complate, after the password
		// step.
		type(view(a, R.id.input_code), "000000".equals(StubServer.lastSmsCode(mobile)) ? "111111" : "000000");
		click(view(a, R.id.next));
		type(view(a, R.id.input_password), "new12345");
		type(view(a, R.id.again_pwd), "new12346");
		click(view(a, R.id.complate));
		// The mismatch of the two passwords is reported before the wrong code, so the password
		// check comes first.
		assertEquals("两次输入的密码不一致！", toast());
		type(view(a, R.id.again_pwd), "new12345");
		click(view(a, R.id.complate));
		assertEquals("验证码错误", toast());
	}

	/** Draws a pattern through the dots given by index (row by row, 0-8) on the pattern screen. */
	private static void draw(PatternLoginActivity p, int... dots) {
		// The view's width serves as both sides of the square grid of dots.
		PatternUnlockView v = view(p, R.id.mPatternUnlockView);
		int w = v.getWidth();
		// The view is drawn once onto a w×w bitmap before any touch is sent.
		v.draw(new Canvas(Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)));
		// These are the three positions on each axis. For w = 900 they are 100, 450 and 800. Dot d
		// sits at column d % 3 and row d / 3, so dot 5 is at (800, 450).
		float[] at = { w / 9f, w / 2f, w - w / 9f };
		// The loop runs once more than there are dots. It sends DOWN at the first dot and MOVE at
		// each later dot, then UP repeated at the last dot, because Math.min clamps the index. For
		// 0,1,2,5 that gives DOWN@0, MOVE@1, MOVE@2, MOVE@5, UP@5.
		for (int i = 0; i <= dots.length; i++) {
			int d = dots[Math.min(i, dots.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[d % 3], at[d / 3], 0));
		}
		AppDriver.idle();
	}

	/** Issue 2: the login password kept by the login screen and the pattern set on the pattern screen read back as given. */
	@Test
	public void storedLoginAndPatternPasswordsReadBackAsGiven() {
		signUpAndLogIn(a, "密码Ab#1234");
		assertEquals("密码Ab#1234", SharedpreferencesUtil.getPassword(a));
		openAccountCentre();
		click(view(a, R.id.tog_password));
		// The toggle only records the intent that starts the pattern screen, so the test builds
		// that activity from the intent itself.
		Intent set = shadowOf(a).getNextStartedActivity();
		PatternLoginActivity p = Robolectric.buildActivity(PatternLoginActivity.class, set).setup().get();
		AppDriver.idle();
		draw(p, 0, 1, 2, 5);
		assertEquals("请再次输入手势密码！", toast());
		draw(p, 0, 1, 2, 5);
		assertEquals("手势密码设置成功！", toast());
		assertTrue(p.isFinishing());
		// The pattern is stored as the digit string of its dot indices: 0,1,2,5 becomes "0125".
		assertEquals("0125", SharedpreferencesUtil.getPatternPassword(a));

		// Built without the intent from the toggle, the same activity checks a drawn pattern
		// against the stored one. 0,3,6,7 is refused with a toast, and 0,1,2,5 finishes it.
		PatternLoginActivity unlock = Robolectric.buildActivity(PatternLoginActivity.class).setup().get();
		AppDriver.idle();
		draw(unlock, 0, 3, 6, 7);
		assertEquals("手势密码不正确！", toast());
		draw(unlock, 0, 1, 2, 5);
		assertTrue(unlock.isFinishing());
	}

	/** Logged in: 我的资产 → 个人中心 (grid item 0) → 修改登录密码. */
	private void openChangeLoginPassword() {
		openAccountCentre();
		click(view(a, R.id.change_login_pwd));
	}

	private void openAccountCentre() {
		tab(R.id.tab_item_layout3);
		GridView grid = view(a, R.id.gridview);
		// Item 0 of the my-assets grid is clicked with its own child view and position.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AppDriver.idle();
		assertTrue(top(a) instanceof AcountCenterSubView);
	}

	@Test
	public void b5ChangeLoginPasswordFromAccountCentre() {
		String mobile = signUpAndLogIn(a, "old12345");
		openChangeLoginPassword();
		type(view(a, R.id.input_phone), mobile);
		click(view(a, R.id.get_code_bt));
		assertEquals("验证码已发送！", toast());
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		click(view(a, R.id.next));
		assertTrue(top(a) instanceof ResetLoginPasswordSubView);
		type(view(a, R.id.login_pwd), "new12345");
		type(view(a, R.id.login_pwd_again), "new12345");
		click(view(a, R.id.complate));
		assertEquals("重置密码成功", toast());
		assertTrue(top(a) instanceof AcountCenterSubView);

		tab(R.id.tab_item_layout4);
		// After logging out, the home tab shows the title's 登录 button again, so enterPhone can
		// start from it.
		click(view(a, R.id.login_out));
		tab(R.id.tab_item_layout1);
		enterPhone(mobile);
		logIn("new12345");
		assertTrue(Constants.isLogin);
		assertTrue(StubServer.signedIn(mobile));
	}

	@Test
	public void b5ChangeLoginPasswordChecksEntries() {
		String mobile = signUpAndLogIn(a, "old12345");
		openChangeLoginPassword();
		type(view(a, R.id.input_phone), mobile);
		click(view(a, R.id.get_code_bt));
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		click(view(a, R.id.next));
		// complate pressed with both password fields empty.
		click(view(a, R.id.complate));
		assertEquals("请输入登录密码", toast());
		type(view(a, R.id.login_pwd), "new12345");
		type(view(a, R.id.login_pwd_again), "new12399");
		click(view(a, R.id.complate));
		assertEquals("两次输入的密码不一致", toast());
		assertTrue(top(a) instanceof ResetLoginPasswordSubView);
	}

	@Test
	public void b6LogOutEndsTheSession() {
		String mobile = signUpAndLogIn(a, "pass5678");
		tab(R.id.tab_item_layout4);
		click(view(a, R.id.login_out));
		assertEquals("退出成功！", toast());
		// The log-out entry is GONE after logging out and VISIBLE while logged in, as checked in
		// b3.
		assertEquals(View.GONE, view(a, R.id.login_out).getVisibility());
		assertFalse(Constants.isLogin);
		assertFalse(StubServer.signedIn(mobile));
		tab(R.id.tab_item_layout1);
		assertEquals(View.VISIBLE, view((Activity) a, R.id.title_bar_left_button).getVisibility());
		assertEquals("登录", text(view((Activity) a, R.id.title_bar_left_button)));
	}
}
