/*
 * Runs the money screens of the main activity in Robolectric against the StubServer: my assets,
 * real-name verification, binding a card, recharge, withdraw, their paged records, transaction
 * details and investment records. setUp resets AppDriver, signs up and logs in a new number, and
 * opens the my-assets tab. Each test then calls its helpers in a fixed order: verify comes before
 * any recharge, payPassword comes before a withdraw, and recharge binds a card if none is shown.
 * Results are checked on screen and also against StubServer.balanceOf. MobileSecurePayer's paid
 * answer is static state: recharge sets it only around its own click, and tearDown clears it.
 */
package com.android.juruyi;

import static com.android.juruyi.AppDriver.click;
import static com.android.juruyi.AppDriver.idle;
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.juruyi.llpay.MobileSecurePayer;
import com.android.juruyi.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** My assets, recharge, withdraw, their records, transaction details, investment records, bank card. */
@RunWith(RobolectricTestRunner.class)
public class JobsMoneyTest {

	/**
	 * The pay password set by payPassword and typed on withdraw; withdrawRefusesWrongPayPassword
	 * types a different value.
	 */
	private static final String PAY_PWD = "123456";

	/**
	 * The controller is kept so bindCard can pause and resume the main activity around the
	 * card-binding activity.
	 */
	private ActivityController<CMMMainActivity> mc;
	private CMMMainActivity a;
	private String mobile;

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
		mc = Robolectric.buildActivity(CMMMainActivity.class).setup();
		a = mc.get();
		idle();
		// Every test starts logged in as this number, with the my-assets tab open.
		mobile = AppDriver.signUpAndLogIn(a, "abc12345");
		click(view((Activity) a, R.id.tab_item_layout3));
	}

	@After
	public void tearDown() {
		// The paid answer is static, so it is cleared after each test; this also covers a test
		// that stops between setAnswerPaid(true) and recharge's reset.
		MobileSecurePayer.setAnswerPaid(false);
	}

	@Test
	public void myAssetsShowsTotalsAndGridLeadsToDetailsAndInvestRecords() throws Exception {
		assertEquals("我的资产", top(a).getTitleText());
		assertEquals("0.00", text(view(a, R.id.all_available_count)));
		assertEquals("0.00", text(view(a, R.id.tital_earn)));
		assertEquals(View.VISIBLE, view(a, R.id.start_getmoney).getVisibility());
		AdapterView<?> grid = view(a, R.id.gridview);
		assertEquals(6, grid.getAdapter().getCount());
		// While the account is unverified, cell 1 leads to identity verification. After verify()
		// the same cell opens 交易明细.
		grid(1);
		assertEquals("身份信息确认", top(a).getTitleText());
		verify();
		recharge(new BigDecimal("300"));
		assertEquals("300.00", text(view(a, R.id.all_available_count)));

		grid(1);
		assertEquals("交易明细", top(a).getTitleText());
		assertEquals("300.00", text(view(a, R.id.txt_balance)));
		ListView deals = view(a, R.id.list_deal_record);
		// row adds the header count, so row 0 is the first record.
		View row = row(deals, 0);
		assertEquals("充值", text(row.findViewById(R.id.txt_deal_extract)));
		assertEquals(View.GONE, view(a, R.id.emptypicture).getVisibility());
		click(view((Activity) a, R.id.title_bar_left_button));

		grid(2);
		assertEquals("投资记录", top(a).getTitleText());
		WebView web = view(a, R.id.progresswebview1);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(StubServer.baseUrl()) && url.contains("mycurrPlan"));
		// The shadow WebView renders nothing, so the page is fetched straight from the stub server
		// with the WebView's cookie.
		String page = fetch(url, CookieManager.getInstance().getCookie(url));
		assertTrue(page, page.contains("暂无投资记录"));
	}

	@Test
	public void bindCardThenRechargeUnpaidAndPaid() {
		verify();
		grid(4);
		assertEquals("充值", top(a).getTitleText());
		assertEquals(View.VISIBLE, view(a, R.id.bank_add_tv).getVisibility());
		bindCard();
		assertEquals("招商银行 尾号为6783", text(view(a, R.id.bank_name_tv)));

		type(view(a, R.id.money_et), "100");
		click(view(a, R.id.recharge_btn));
		// With the payer answering unpaid, the recharge ends in a 提示 dialog carrying the payer's
		// unpaid message and code, and the balance stays zero (signum 0).
		assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(MobileSecurePayer.RET_MSG_UNPAID + "，交易状态码:" + MobileSecurePayer.RET_CODE_UNPAID,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, StubServer.balanceOf(mobile).signum());

		// The same click, with the payer now answering paid, credits 100.00 and returns to my
		// assets.
		MobileSecurePayer.setAnswerPaid(true);
		click(view(a, R.id.recharge_btn));
		assertEquals("充值成功", toast());
		assertEquals(new BigDecimal("100.00"), StubServer.balanceOf(mobile));
		assertEquals("我的资产", top(a).getTitleText());

		// The card shows on the withdraw screen too.
		grid(5);
		assertEquals("招商银行 尾号为6783", text(view(a, R.id.bank_name_tv)));
		assertEquals("100.00", text(view(a, R.id.available_money_tv)));
	}

	/** A card of the bank that pays on its web page opens that page, which never pays. */
	@Test
	public void rechargeOnTheBanksWebPageLeavesItUnpaid() throws Exception {
		verify();
		grid(4);
		// Position 1 of the bank choice is 建设银行, whose recharge opens WebViewActivity instead of
		// the payer.
		bindCard(1, "建设银行");
		type(view(a, R.id.money_et), "100");
		click(view(a, R.id.recharge_btn));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
		WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
		WebView web = view(w, R.id.web_view);
		String url = shadowOf(web).getLastLoadedUrl();
		// The web recharge page is served from the base URL with /mobile/ replaced by /wap/.
		assertTrue(url, url.startsWith(StubServer.baseUrl().replace("/mobile/", "/wap/")));
		String page = fetch(url, CookieManager.getInstance().getCookie(url));
		assertTrue(page, page.contains("建设银行 尾号6783，充值100.00元"));
		// The first href in the page is the way back. Following it through the WebViewClient
		// finishes the activity with RESULT_OK and result "Y", yet the balance stays zero.
		Matcher back = Pattern.compile("href=\"([^\"]*)\"").matcher(page);
		assertTrue(page, back.find());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.group(1));
		assertTrue(w.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
		assertEquals("Y", shadowOf(w).getResultIntent().getStringExtra("result"));
		assertEquals(0, StubServer.balanceOf(mobile).signum());
	}

	@Test
	public void rechargeRecordsArePaged() {
		verify();
		grid(4);
		bindCard();
		// Eleven recharges of 50 to 60 are sent. None is answered paid, so each stays 处理中. The
		// list shows the newest first: 60.00 at the top, ten rows per page, and 50.00 as the
		// eleventh row after loading more.
		for (int i = 0; i < 11; i++) {
			type(view(a, R.id.money_et), String.valueOf(50 + i));
			click(view(a, R.id.recharge_btn));
		}
		click(view((Activity) a, R.id.title_bar_right_button));
		assertEquals("充值记录", top(a).getTitleText());
		ListView list = view(a, R.id.list_view);
		assertEquals(10, rows(list));
		View first = row(list, 0);
		assertEquals("60.00", text(first.findViewById(R.id.money_tv)));
		assertEquals("处理中", text(first.findViewById(R.id.status_tv)));
		loadMore(list);
		assertEquals(11, rows(list));
		assertEquals("50.00", text(row(list, 10).findViewById(R.id.money_tv)));
		assertEquals("已全部加载", toast());
	}

	@Test
	public void withdrawLowersBalanceAndRecordsArePaged() {
		verify();
		payPassword();
		recharge(new BigDecimal("500"));
		// Withdrawals of 1 to 11 add up to 66, so the balance of 500.00 falls to 434.00. The
		// records list 11.00 first and 1.00 last.
		for (int i = 1; i <= 11; i++) {
			grid(5);
			assertEquals("提现", top(a).getTitleText());
			type(view(a, R.id.money_et), String.valueOf(i));
			type(view(a, R.id.password_et), PAY_PWD);
			click(view(a, R.id.recharge_btn));
			assertEquals("提现申请提交成功", toast());
			assertEquals("我的资产", top(a).getTitleText());
		}
		assertEquals(new BigDecimal("434.00"), StubServer.balanceOf(mobile));

		grid(5);
		assertEquals("434.00", text(view(a, R.id.available_money_tv)));
		// withdraw_all copies the whole available balance into the amount field.
		click(view(a, R.id.withdraw_all_tv));
		assertEquals("434.00", text(view(a, R.id.money_et)));
		click(view((Activity) a, R.id.title_bar_right_button));
		assertEquals("提现记录", top(a).getTitleText());
		ListView list = view(a, R.id.list_view);
		assertEquals(10, rows(list));
		View first = row(list, 0);
		assertEquals("11.00", text(first.findViewById(R.id.money_tv)));
		assertEquals("申请中", text(first.findViewById(R.id.status_tv)));
		loadMore(list);
		assertEquals(11, rows(list));
		assertEquals("1.00", text(row(list, 10).findViewById(R.id.money_tv)));
	}

	@Test
	public void withdrawShowsAndOffersABalanceOfMillionsToTheCent() {
		verify();
		// The amount checks that a seven-digit balance keeps both decimals on the withdraw screen
		// and in the withdraw-all value.
		recharge(new BigDecimal("1234567.89"));
		grid(5);
		assertEquals("1234567.89", text(view(a, R.id.available_money_tv)));
		click(view(a, R.id.withdraw_all_tv));
		assertEquals("1234567.89", text(view(a, R.id.money_et)));
	}

	@Test
	public void rechargeWithoutCardAsksForOne() {
		verify();
		grid(4);
		type(view(a, R.id.money_et), "100");
		click(view(a, R.id.recharge_btn));
		assertEquals("请先选择银行卡", toast());
	}

	@Test
	public void rechargeRefusesEmptyOrTooSmallAmount() {
		verify();
		grid(4);
		bindCard();
		click(view(a, R.id.recharge_btn));
		assertEquals("请输入充值金额", toast());
		// 49.99 falls just below the 50 minimum.
		type(view(a, R.id.money_et), "49.99");
		click(view(a, R.id.recharge_btn));
		assertEquals("充值金额必须大于等于50", toast());
		assertEquals("充值", top(a).getTitleText());
	}

	@Test
	public void withdrawRefusesMoreThanBalance() {
		verify();
		payPassword();
		recharge(new BigDecimal("100"));
		grid(5);
		// 100.01 is one cent over the 100.00 balance; the refusal leaves the balance unchanged.
		type(view(a, R.id.money_et), "100.01");
		type(view(a, R.id.password_et), PAY_PWD);
		click(view(a, R.id.recharge_btn));
		assertEquals("请输入正确的金额", toast());
		assertEquals(new BigDecimal("100.00"), StubServer.balanceOf(mobile));
	}

	@Test
	public void withdrawRefusesWrongPayPassword() {
		verify();
		payPassword();
		recharge(new BigDecimal("100"));
		grid(5);
		type(view(a, R.id.money_et), "10");
		type(view(a, R.id.password_et), "654321");
		click(view(a, R.id.recharge_btn));
		assertEquals("支付密码错误", toast());
		assertEquals("提现", top(a).getTitleText());
		assertEquals(new BigDecimal("100.00"), StubServer.balanceOf(mobile));
	}

	// ------------------------------------------------------------------ steps through the screens

	/** Taps a cell of the my-assets grid. */
	private void grid(int position) {
		AdapterView<?> grid = view(a, R.id.gridview);
		// A null view is enough here, because the click carries the position and id.
		grid.performItemClick(null, position, position);
		idle();
	}

	/** Real-name verification, reached from the grid while unverified; back on my assets. */
	private void verify() {
		// verify can start on the verification screen (after grid(1) in the first test) or on my
		// assets. On my assets, cell 4 also leads to verification while the account is unverified.
		if (!"身份信息确认".equals(top(a).getTitleText())) {
			grid(4);
		}
		type(view(a, R.id.real_name), "张三");
		type(view(a, R.id.presion_id), "11010519491231002X");
		click(view(a, R.id.complate));
		assertEquals("实名认证成功！", toast());
		assertEquals("我的资产", top(a).getTitleText());
	}

	/** Sets the pay password in the account centre; back on my assets. */
	private void payPassword() {
		grid(0);
		click(view(a, R.id.set_charge_pwd));
		type(view(a, R.id.pay_poassword_input), PAY_PWD);
		type(view(a, R.id.repeat_pay_poassword_input), PAY_PWD);
		click(view(a, R.id.compleat));
		// The left title button takes the account centre back to my assets.
		click(view((Activity) a, R.id.title_bar_left_button));
		assertEquals("我的资产", top(a).getTitleText());
	}

	/** From the recharge screen: binds a card of 招商银行 in BindBankCardActivity and comes back to it. */
	private void bindCard() {
		bindCard(2, "招商银行");
	}

	/** The same with the bank at this position of the choice. */
	private void bindCard(int bank, String bankName) {
		click(view(a, R.id.bank_add_tv));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BindBankCardActivity.class.getName(), next.getComponent().getClassName());
		// The main activity is paused while BindBankCardActivity runs. After mc.resume() further
		// down, bank_add_tv is expected to be GONE.
		mc.pause();
		BindBankCardActivity b = Robolectric.buildActivity(BindBankCardActivity.class, next).setup().get();
		idle();
		click(b.findViewById(R.id.bank_choice_tv));
		pick(bank);
		click(b.findViewById(R.id.bank_province_tv));
		// Picking the province is enough; the city popup then shows by itself, so the next pick
		// chooses the city. Position 1 in each list gives 广东省 and 深圳市.
		pick(1);
		// The city list opens by itself once the province's cities arrive.
		pick(1);
		assertEquals(bankName, text(b.findViewById(R.id.bank_choice_tv)));
		assertEquals("广东省", text(b.findViewById(R.id.bank_province_tv)));
		assertEquals("深圳市", text(b.findViewById(R.id.bank_city_tv)));
		type(b.findViewById(R.id.bank_card_et), "6225880123456783");
		type(b.findViewById(R.id.bank_branch_et), "深圳分行");
		click(b.findViewById(R.id.bind_bank_card_btn));
		assertEquals("添加成功！", toast());
		assertTrue(b.isFinishing());
		mc.resume();
		idle();
		assertEquals(View.GONE, view(a, R.id.bank_add_tv).getVisibility());
	}

	/** Taps a row of the open choice popup. */
	private void pick(int position) {
		// The popup is found as the application's latest popup window, which must still be
		// showing.
		android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p.isShowing());
		ListView lv = (ListView) p.getContentView().findViewById(R.id.list_view);
		lv.performItemClick(null, position, position);
		idle();
	}

	/** Binds a card if needed and recharges this amount, paid; back on my assets. */
	private void recharge(BigDecimal amount) {
		grid(4);
		// A card is bound only if the add button still shows, so recharge can be called more than
		// once in a test.
		if (view(a, R.id.bank_add_tv).getVisibility() == View.VISIBLE) {
			bindCard();
		}
		// Paid is switched on only around this one click, so later recharges stay unpaid unless
		// asked.
		MobileSecurePayer.setAnswerPaid(true);
		type(view(a, R.id.money_et), amount.toPlainString());
		click(view(a, R.id.recharge_btn));
		MobileSecurePayer.setAnswerPaid(false);
		assertEquals("充值成功", toast());
		// BigDecimal.equals compares scale as well, so 300 is turned into 300.00 before it is
		// compared with the server's balance.
		assertEquals(amount.setScale(2), StubServer.balanceOf(mobile));
	}

	/** Rows of a NewXListView, without its header and footer. */
	private static int rows(ListView list) {
		// The adapter count includes the pull header and the footer, and both are subtracted to
		// get the data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	/** Taps the footer "查看更多". */
	private static void loadMore(ListView list) {
		// The footer is the adapter's last item, and its first child is the 查看更多 view.
		ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		View more = footer.getChildAt(0);
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals("查看更多", text(more));
		click(more);
	}

	private static String fetch(String url, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestProperty("Cookie", cookie);
		InputStream in = c.getInputStream();
		try {
			// The \A delimiter makes the whole body one token read as UTF-8; an empty body would
			// make next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
