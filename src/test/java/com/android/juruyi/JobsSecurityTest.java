package com.android.juruyi;

import static com.android.juruyi.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.android.juruyi.stubserver.StubServer;
import com.android.juruyi.subview.AcountCenterSubView;
import com.android.juruyi.subview.IdentityConfirmSubView;
import com.android.juruyi.subview.MyAssetsSubView;
import com.android.juruyi.subview.MyAwardSubView;
import com.android.juruyi.subview.PayPasswordSubView;
import com.android.juruyi.subview.ResetPayPasswordSubView;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.widge.PatternUnlockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Account centre, real name, pay password, gesture lock. */
@RunWith(RobolectricTestRunner.class)
public class JobsSecurityTest {

	private static final String PASSWORD = "abc12345";
	private static final String ID = "11010519491231002X";

	@Before
	public void setUp() throws Exception {
		reset();
	}

	/** The centre shows the server's phone, score and states; its rows lead on. */
	@Test
	public void accountCentreShowsServerStateAndLeadsOn() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		assertEquals(mobile, text(view(a, R.id.phone)));
		assertEquals(String.valueOf(StubServer.scoreOf(mobile)), value(a, R.id.my_qd_item));
		// Before verification and before a pay password is set, both rows show an empty value.
		assertEquals("", value(a, R.id.persion_aouth));
		assertEquals("", value(a, R.id.set_charge_pwd));
		click(view(a, R.id.real_name_aouth));
		assertTrue(top(a) instanceof IdentityConfirmSubView);
		back(a);
		click(view(a, R.id.set_charge_pwd));
		assertTrue(top(a) instanceof PayPasswordSubView);
		back(a);
		click(view(a, R.id.my_qd_item));
		assertTrue(top(a) instanceof MyAwardSubView);
		back(a);
		click(view(a, R.id.bind_bank_card_item));
		// The bank-card row starts its own activity instead of pushing a subview.
		Intent bind = shadowOf(a).getNextStartedActivity();
		assertEquals(BindBankCardActivity.class.getName(), bind.getComponent().getClassName());
	}

	/** Mistake: a verified user taps real name again; the centre shows the masked ID and name. */
	@Test
	public void accountCentreSaysAlreadyVerified() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.real_name_aouth));
		verify(a, "张三", ID);
		back(a);
		openAccountCentre(a);
		// Masked form: the first four and last four characters, with eight stars between.
		assertEquals("1101********002X", value(a, R.id.persion_aouth));
		assertEquals("张三", value(a, R.id.real_name_aouth));
		click(view(a, R.id.real_name_aouth));
		assertEquals("您已经进行了身份认证！", toast());
	}

	/** Buying unverified asks for the real name; the server keeps it and the pay password follows. */
	@Test
	public void realNameVerificationLeadsToPayPassword() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		click(view(a, R.id.buy_bt));
		click(view(a, R.id.buy_view));
		assertTrue(top(a) instanceof IdentityConfirmSubView);
		verify(a, "张三", ID);
		assertEquals("实名认证成功！", toast());
		assertEquals(ID, StubServer.idCardOf(mobile));
		assertTrue(top(a) instanceof PayPasswordSubView);
	}

	/** Mistake: an ID number whose check digit is wrong. */
	@Test
	public void realNameRefusesBadIdNumber() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.real_name_aouth));
		// The same ID with its last character changed; the check digit no longer fits.
		verify(a, "张三", "110105194912310021");
		assertEquals("请填写正确的身份证号！", toast());
		assertNull(StubServer.idCardOf(mobile));
	}

	/** The pay password: set from the account centre, entered twice; the server keeps it and the centre says so. */
	@Test
	public void setPayPassword() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.set_charge_pwd));
		setPayPassword(a, "246810", "246810");
		assertEquals("246810", StubServer.payPasswordOf(mobile));
		assertTrue(top(a) instanceof AcountCenterSubView);
		back(a);
		openAccountCentre(a);
		assertEquals("修改交易密码", value(a, R.id.set_charge_pwd));
	}

	/** Pay password mistake: the two entries differ. */
	@Test
	public void payPasswordEntriesMustMatch() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.set_charge_pwd));
		setPayPassword(a, "246810", "246811");
		assertEquals("两次输入的支付密码不一致！", toast());
		assertNull(StubServer.payPasswordOf(mobile));
	}

	/**
	 * Reset: after buying has led through real name, pay password and the channel account, the user
	 * resets the pay password from the account centre with the ID number and the SMS code; the
	 * server's pay check (PayPasswordActivity's order) then refuses the old one and takes the new.
	 */
	@Test
	public void resetPayPasswordThenItPays() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		click(view(a, R.id.buy_bt));
		click(view(a, R.id.buy_view));
		verify(a, "张三", ID);
		setPayPassword(a, "111111", "111111");
		click(view(a, R.id.open_channel_account));
		assertEquals("开通成功", toast());
		click(view((Activity) a, R.id.tab_item_layout3));
		openAccountCentre(a);
		click(view(a, R.id.set_charge_pwd));
		// With a pay password already set, the same row leads to the reset view instead of the set
		// view.
		assertTrue(top(a) instanceof ResetPayPasswordSubView);
		click(view(a, R.id.get_code_bt));
		assertEquals("验证码已发送！", toast());
		type(view(a, R.id.identity_number), ID);
		type(view(a, R.id.pay_pwd), "222222");
		type(view(a, R.id.pay_pwd_again), "222222");
		// The SMS code is read from the stub server, which records the last code it sent to this
		// number.
		type(view(a, R.id.input_code), StubServer.lastSmsCode(mobile));
		click(view(a, R.id.compleam));
		assertEquals("支付密码已重置成功！", toast());
		assertTrue(top(a) instanceof AcountCenterSubView);
		assertEquals("222222", StubServer.payPasswordOf(mobile));
		// The old password now gets the password error. The new one gets a different message,
		// which shows it passed the password check.
		assertEquals("支付密码错误", pay("111111"));
		assertEquals("余额不足", pay("222222"));
	}

	/** Mistakes: a new pay password that is not six digits long, or not typed the same twice. */
	@Test
	public void resetPayPasswordWantsSixDigits() {
		CMMMainActivity a = main();
		String mobile = signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.set_charge_pwd));
		setPayPassword(a, "111111", "111111");
		back(a);
		openAccountCentre(a);
		click(view(a, R.id.set_charge_pwd));
		type(view(a, R.id.identity_number), ID);
		type(view(a, R.id.pay_pwd), "2222");
		type(view(a, R.id.pay_pwd_again), "2222");
		// No SMS code is typed, yet the length message is expected, so the six-digit rule answers
		// before the code is looked at.
		click(view(a, R.id.compleam));
		assertEquals("支付密码为6位数字！", toast());
		type(view(a, R.id.pay_pwd), "222222");
		type(view(a, R.id.pay_pwd_again), "333333");
		// Any code will do here; the mismatch message must come before the code is checked.
		type(view(a, R.id.input_code), "000000");
		click(view(a, R.id.compleam));
		assertEquals("两次输入的支付密码不一致！", toast());
		// Neither failed attempt changed the stored password.
		assertEquals("111111", StubServer.payPasswordOf(mobile));
	}

	/**
	 * Gesture lock: switching the lock on asks for a pattern drawn twice, which then locks the next
	 * start; reset draws a new one; switching it off (on a centre opened afresh) starts without the
	 * lock.
	 */
	@Test
	public void gestureLockOnResetOff() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.tog_password));
		Activity p = next(a);
		assertTrue(p.getIntent().getBooleanExtra("is_set_password", false));
		drawTwice(p, 0, 1, 2, 5);
		assertEquals("手势密码设置成功！", toast());
		assertTrue(p.isFinishing());

		// The app started by a returning user opens the lock first, built from WelComeActivity's
		// intent.
		Activity lock = next(start());
		draw(lock, 0, 1, 2, 5);
		assertEquals(CMMMainActivity.class.getName(), nextIntent(lock).getComponent().getClassName());

		click(view(a, R.id.set_pattern_pwd));
		p = next(a);
		drawTwice(p, 6, 7, 8, 5);
		assertTrue(p.isFinishing());
		lock = next(start());
		// After the reset the first pattern is refused and only the new one opens the app.
		draw(lock, 0, 1, 2, 5);
		assertEquals("手势密码不正确！", toast());
		draw(lock, 6, 7, 8, 5);
		assertEquals(CMMMainActivity.class.getName(), nextIntent(lock).getComponent().getClassName());

		back(a);
		openAccountCentre(a);
		// Throws away the starts left over from the steps above, so the check below sees only what
		// switching off starts.
		drain(a);
		click(view(a, R.id.tog_password));
		// Switching the lock off draws no pattern, so nothing is started.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals(CMMMainActivity.class.getName(), nextIntent(start()).getComponent().getClassName());
	}

	/** Gesture lock: the fifth wrong drawing on the lock sends the user to log in with the password. */
	@Test
	public void fiveWrongPatternsAskForThePassword() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.tog_password));
		drawTwice(next(a), 0, 1, 2, 5);
		Activity lock = next(start());
		// Four wrong drawings each get the error toast; the fifth sends the user to log in.
		for (int i = 0; i < 4; i++) {
			draw(lock, 6, 7, 8, 5);
			assertEquals("手势密码不正确！", toast());
		}
		draw(lock, 6, 7, 8, 5);
		// The login is started with action "forget", and the lock finishes.
		assertEquals("forget", nextIntent(lock).getStringExtra("action"));
		assertTrue(lock.isFinishing());
	}

	/** Gesture lock mistake: the second drawing differs from the first. */
	@Test
	public void gesturePatternsMustMatch() {
		CMMMainActivity a = main();
		signUpAndLogIn(a, PASSWORD);
		openAccountCentre(a);
		click(view(a, R.id.tog_password));
		Activity p = next(a);
		draw(p, 0, 1, 2, 5);
		draw(p, 0, 1, 2, 4);
		assertEquals("两次设置的密码不一致，请重新设置！", toast());
		// After a mismatch the setter stays open for a new try.
		assertFalse(p.isFinishing());
	}

	// ------------------------------------------------------------------ helpers

	/** My assets tab, grid item "个人中心". */
	private static void openAccountCentre(CMMMainActivity a) {
		// Clicks the tab only when the assets view is not already on top. Grid position 0 is the
		// account centre.
		if (!(top(a) instanceof MyAssetsSubView)) {
			click(view((Activity) a, R.id.tab_item_layout3));
		}
		GridView g = view(a, R.id.gridview);
		g.performItemClick(g.getChildAt(0), 0, 0);
		// Lets the work posted by the item click run before the top view is checked.
		idle();
		assertTrue(top(a) instanceof AcountCenterSubView);
	}

	private static void back(CMMMainActivity a) {
		click(view((Activity) a, R.id.title_bar_left_button));
	}

	private static String value(CMMMainActivity a, int rowId) {
		return text(view(a, rowId).findViewById(R.id.setting_item_value_tv));
	}

	private static void verify(CMMMainActivity a, String name, String id) {
		type(view(a, R.id.real_name), name);
		type(view(a, R.id.presion_id), id);
		click(view(a, R.id.complate));
	}

	private static void setPayPassword(CMMMainActivity a, String first, String again) {
		type(view(a, R.id.pay_poassword_input), first);
		type(view(a, R.id.repeat_pay_poassword_input), again);
		click(view(a, R.id.compleat));
	}

	/**
	 * Orders product 1001 (2 shares) through PayPasswordActivity, as the order confirmation starts
	 * it, typing the password on its keyboard; returns the message the server's answer shows.
	 */
	private static String pay(String password) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayPasswordActivity.class);
		i.putExtra("productId", "1001");
		i.putExtra("share", "2");
		ActivityController<PayPasswordActivity> c = Robolectric.buildActivity(PayPasswordActivity.class, i).setup();
		Activity p = c.get();
		// Touching the first password box opens the popup keyboard, which is then the latest popup
		// window.
		click(p.findViewById(R.id.ed1));
		PopupWindow keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		for (char ch : password.toCharArray()) {
			click(key((ViewGroup) keyboard.getContentView(), String.valueOf(ch)));
		}
		click(p.findViewById(R.id.tv_confirm));
		// Confirming must finish the activity. It is then taken down before the toast is read, so
		// nothing of it carries over to the next call.
		assertTrue(p.isFinishing());
		c.pause().stop().destroy();
		return toast();
	}

	/**
	 * Depth-first search of the keyboard for the first Button whose text equals label; null when
	 * there is none.
	 */
	private static View key(ViewGroup g, String label) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof Button && label.equals(text(v))) {
				return v;
			}
			if (v instanceof ViewGroup) {
				View found = key((ViewGroup) v, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A returning user starts the app: WelComeActivity decides whether the lock comes first. */
	private static Activity start() {
		// Marks the app as opened before, so WelComeActivity skips the guide pages.
		SharedpreferencesUtil.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
		Activity w = Robolectric.buildActivity(WelComeActivity.class).setup().get();
		// Lets WelComeActivity post its next start before the queue is read.
		idle();
		return w;
	}

	private static void drain(Activity a) {
		// Discards every start still queued, so that a later check of the queue sees only what the
		// next click starts.
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
	}

	private static Intent nextIntent(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}

	/** The PatternLoginActivity that this activity started, running. */
	private static Activity next(Activity from) {
		Intent i = nextIntent(from);
		assertEquals(PatternLoginActivity.class.getName(), i.getComponent().getClassName());
		// Built from the started intent, so extras such as is_set_password reach the activity.
		Activity b = Robolectric.buildActivity(PatternLoginActivity.class, i).setup().get();
		idle();
		return b;
	}

	private static void drawTwice(Activity p, int... dots) {
		draw(p, dots);
		// After the first drawing the view asks for the pattern again.
		assertEquals("请再次输入手势密码！", toast());
		draw(p, dots);
	}

	/** Draws the dots (0-8, row by row) with one finger on the nine-dot view. */
	private static void draw(Activity p, int... dots) {
		PatternUnlockView v = (PatternUnlockView) p.findViewById(R.id.mPatternUnlockView);
		int w = v.getWidth();
		// Draws the view once onto a w by w bitmap so that it places its dots before any touch
		// arrives. The width stands in for the height.
		v.draw(new Canvas(Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)));
		float[] at = { w / 9f, w / 2f, w - w / 9f };
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < dots.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// Dot d lies in column d % 3 and row d / 3, at the fractions in at; dot 5, for
			// example, is touched at (w - w/9, w/2). The first dot is a press and each later one a
			// move, all with the same time t.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[dots[i] % 3], at[dots[i] / 3], 0));
		}
		// Lifts the finger on the last dot, which ends the drawing. dots must not be empty, or
		// dots[-1] throws.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, at[dots[dots.length - 1] % 3],
				at[dots[dots.length - 1] / 3], 0));
		idle();
	}
}
