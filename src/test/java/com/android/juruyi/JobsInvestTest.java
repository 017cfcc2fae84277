package com.android.juruyi;

import static com.android.juruyi.AppDriver.click;
import static com.android.juruyi.AppDriver.idle;
import static com.android.juruyi.AppDriver.signUpAndLogIn;
import static com.android.juruyi.AppDriver.text;
import static com.android.juruyi.AppDriver.toast;
import static com.android.juruyi.AppDriver.top;
import static com.android.juruyi.AppDriver.type;
import static com.android.juruyi.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.llpay.MobileSecurePayer;
import com.android.juruyi.stubserver.StubServer;
import com.android.juruyi.subview.AddBankCardSubView;
import com.android.juruyi.subview.BuyFailedSubView;
import com.android.juruyi.subview.BuySuccessSubView;
import com.android.juruyi.subview.CanVoucherSubView;
import com.android.juruyi.subview.ChoiceListSubView;
import com.android.juruyi.subview.ChooseBankCardSubView;
import com.android.juruyi.subview.ConfirmTenderSubView;
import com.android.juruyi.subview.IdentityConfirmSubView;
import com.android.juruyi.subview.InputPayPasswordSubView;
import com.android.juruyi.subview.OpenChannelAccountSubView;
import com.android.juruyi.subview.PayPasswordSubView;
import com.android.juruyi.subview.ProductDetailSubView;
import com.android.juruyi.subview.ProductListSubView;
import com.android.juruyi.subview.TenderInputMoneySubView;
import com.android.juruyi.util.Attribute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

/** Products and investing, through the app's screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JobsInvestTest {

	/**
	 * Six digits, the length PayPasswordActivity requires.
	 */
	private static final String PAY_PWD = "135790";

	private ActivityController<CMMMainActivity> ctl;
	private CMMMainActivity a;

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
		// The controller is kept so the main activity can be paused and resumed around the other
		// activities the tests build.
		ctl = Robolectric.buildActivity(CMMMainActivity.class).setup();
		a = ctl.get();
		idle();
	}

	/** Home, product list, product detail with its pages and share button. */
	@Test
	public void homeListAndDetail() throws Exception {
		assertEquals("稳盈宝90天", text(view(a, R.id.pro_name)));
		assertEquals("期限90天,每份100.00元,1份起购", text(view(a, R.id.buy_limit)));
		assertTrue(text(view(a, R.id.people_number)).matches("\\d+人"));
		android.support.v4.view.ViewPager pager = view(a, R.id.view_pager);
		// The home banner has two pages.
		assertEquals(2, pager.getAdapter().getCount());
		click(pager.getChildAt(0));
		assertEquals("新手福利", title());
		// The banner page is loaded by URL, unlike the product pages, which are loaded as data.
		assertTrue(web().getUrl().endsWith("page/banner/1"));
		back();

		click(view(a, R.id.buy_bt));
		assertTrue(top(a) instanceof ProductDetailSubView);
		assertEquals("剩余份额:" + StubServer.remainingCopies("1001") + "份", text(view(a, R.id.remain_count)));
		click(view(a, R.id.look_detail));
		assertEquals("产品详情", title());
		assertTrue(shadowOf(web()).getLastLoadDataWithBaseURL().data.contains("到期一次性还本付息"));
		back();
		click(view(a, R.id.agreementTemplate));
		assertEquals("合同模板", title());
		assertTrue(shadowOf(web()).getLastLoadDataWithBaseURL().data.contains("稳盈宝90天 产品合同"));
		back();
		click(view(a, R.id.control));
		assertEquals("项目详情", title());
		// The project page is loaded by URL, so its body is fetched over the network to check the
		// text.
		assertTrue(fetch(shadowOf((WebView) view(a, R.id.suguess_web_view)).getLastLoadedUrl()).contains("资金由第三方存管"));
		back();
		click(view((Activity) a, R.id.title_bar_right_button));
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Share2Activity.class.getName(), share.getComponent().getClassName());
		assertEquals("1001", share.getStringExtra("proId"));

		click(view((Activity) a, R.id.tab_item_layout2));
		ListView list = view(a, R.id.pro_list_left);
		// rows() leaves out header and footer, so this counts products only. The footer loads one
		// more and then reports all loaded. The pull refreshes back to the first 10.
		assertEquals(10, rows(list));
		click(footer(list));
		assertEquals("已全部加载", toast());
		assertEquals(11, rows(list));
		pull(list);
		assertEquals(10, rows(list));
		// Position 1 is the first product row, as in verified().
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("稳盈宝90天", text(row.findViewById(R.id.pro_name)));
		assertEquals("1份起购，每份100.00元", text(row.findViewById(R.id.limit_buy)));
		// Row 2 is a product with a two-copy minimum at 50 a copy.
		assertEquals("2份起购，每份50.00元", text(list.getAdapter().getView(2, null, list).findViewById(R.id.limit_buy)));
		list.performItemClick(row, 1, 1);
		idle();
		assertTrue(top(a) instanceof ProductDetailSubView);
	}

	/** The earnings calculator asks the server for a channel-2 product. */
	@Test
	public void calculator() {
		click(view(a, R.id.buy_bt));
		click(view(a, R.id.calculator));
		CaulatorActivity c = Robolectric.buildActivity(CaulatorActivity.class, shadowOf(a).getNextStartedActivity())
				.setup().get();
		type(c.findViewById(R.id.money_input), "10000");
		click(c.findViewById(R.id.computing));
		// 10000 × ((1 + 10%/365)^90 − 1) and the bank's 0.35 %
		assertEquals("249.61", text(c.findViewById(R.id.demand_earn)));
		// 8.63 is 10000 × 0.35% × 90/365 (8.630), and 249.61 / 8.63 gives 28.92 to two places.
		assertEquals("8.63", text(c.findViewById(R.id.bank_earn)));
		assertEquals("产品预期是银行收益的28.92倍", text(c.findViewById(R.id.multiples_text)));

		// A channel-1 product is worked out on the phone; a lone decimal point is no amount.
		openProduct("2001");
		click(view(a, R.id.calculator));
		c = Robolectric.buildActivity(CaulatorActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		type(c.findViewById(R.id.money_input), ".");
		click(c.findViewById(R.id.computing));
		assertEquals("请输入正确的金额！", toast());
	}

	/** Channel 2: each missing step in turn, a voucher, the pay password, the success page. */
	@Test
	public void buyWithVoucher() {
		int before = StubServer.remainingCopies("1001");
		String mobile = buyer("1000");
		assertEquals("1张", text(view(a, R.id.canvoucher)));
		// The count is in copies: 3 × 100.00 = 300.0元. The voucher then takes off 10, giving
		// 290.0元.
		type(view(a, R.id.money_count), "3");
		assertEquals("300.0元", text(view(a, R.id.tv_paymoney)));
		click(view(a, R.id.available_pack_view));
		assertTrue(top(a) instanceof CanVoucherSubView);
		ListView vouchers = view(a, R.id.lv_canuse);
		vouchers.performItemClick(vouchers.getAdapter().getView(0, null, vouchers), 0, 0);
		idle();
		assertEquals("新手代金券", text(view(a, R.id.canvoucher)));
		assertEquals("290.0元", text(view(a, R.id.tv_paymoney)));
		click(view(a, R.id.next));
		assertTrue(top(a) instanceof ConfirmTenderSubView);
		// The confirm page shows the full amount before the voucher.
		assertEquals("300.0", text(view(a, R.id.dender_num)));

		Intent started = confirmAndPay(PAY_PWD);
		assertEquals("下单成功！", toast());
		// The first toast comes from PayPasswordActivity, and the second from the main screen once
		// the result is back.
		handBack(started);
		assertEquals("下单申购成功！", toast());
		assertTrue(top(a) instanceof BuySuccessSubView);
		assertEquals("成功购买稳盈宝90天", text(view(a, R.id.buy_success_message)));
		assertEquals("300.0元", text(view(a, R.id.count)));
		assertEquals(before - 3, StubServer.remainingCopies("1001"));
		// 1000 recharged − 290 paid = 710.00.
		assertEquals(new BigDecimal("710.00"), StubServer.balanceOf(mobile));
		click(view(a, R.id.confrom));
		assertTrue(top(a) instanceof ProductListSubView);
	}

	/** Channel 1: the account of the channel, the amount, a bank card, the pay password. */
	@Test
	public void buyChannelOneWithBankCard() {
		int before = StubServer.remainingCopies("2001");
		String mobile = buyer("2000");
		chooseCardForChannelOne();
		ListView cards = view(a, R.id.choose_bank_card);
		// The card listed is the one buyer() bound on BindBankCardActivity.
		assertEquals("招商银行(尾号为6225880000123456)", cards.getAdapter().getItem(0).toString());
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		idle();
		assertTrue(top(a) instanceof InputPayPasswordSubView);
		type(view(a, R.id.input_pay_pwd), PAY_PWD);
		click(view(a, R.id.compleat));
		assertEquals("1000", text(view(a, R.id.dender_num)));
		click(view(a, R.id.agree));
		assertEquals("支付扣款协议", title());
		back();

		handBack(confirmAndPay(PAY_PWD));
		assertEquals("成功购买银信宝180天", text(view(a, R.id.buy_success_message)));
		assertEquals("1000元", text(view(a, R.id.count)));
		// 1000 yuan of this product is 10 copies at 100.
		assertEquals(before - 10, StubServer.remainingCopies("2001"));
		// 2000 recharged − 1000 paid = 1000.00.
		assertEquals(new BigDecimal("1000.00"), StubServer.balanceOf(mobile));
	}

	/** Channel 1 with a voucher: the amount to pay drops by its value, and so does the charge. */
	@Test
	public void buyChannelOneWithVoucher() {
		String mobile = buyer("2000");
		openProduct("2001");
		click(view(a, R.id.buy_view));
		click(view(a, R.id.open_channel_account));
		type(view(a, R.id.money_count), "1000");
		click(view(a, R.id.available_pack_view));
		ListView vouchers = view(a, R.id.lv_canuse);
		vouchers.performItemClick(vouchers.getAdapter().getView(0, null, vouchers), 0, 0);
		idle();
		assertEquals("990.0元", text(view(a, R.id.tv_paymoney)));
		click(view(a, R.id.next));
		ListView cards = view(a, R.id.choose_bank_card);
		cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
		idle();
		type(view(a, R.id.input_pay_pwd), PAY_PWD);
		click(view(a, R.id.compleat));
		handBack(confirmAndPay(PAY_PWD));
		assertEquals("成功购买银信宝180天", text(view(a, R.id.buy_success_message)));
		// 2000 recharged − 990 paid = 1010.00.
		assertEquals(new BigDecimal("1010.00"), StubServer.balanceOf(mobile));
	}

	/** Channel 1 with no card: the dialog, 绑定银行卡 with its three pickers, the new card listed. */
	@Test
	public void addCardForChannelOne() throws Exception {
		// The province and city pickers need city.db in place before they open.
		copyCityDb();
		// verified() binds no card, so the card list is empty and the dialog appears.
		String mobile = verified();
		chooseCardForChannelOne();
		assertEquals("您目前没有可用的银行卡，是否要绑定银行卡？", shadowOf(addCardDialog()).getMessage());
		click(addCardDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(top(a) instanceof AddBankCardSubView);
		assertEquals("绑定银行卡", title());
		pick(R.id.choice_bank, 0);
		assertEquals("招商银行", text(view(a, R.id.bank_name)));
		// Province row 2 is 广东省, and city row 1 within it is 深圳市.
		pick(R.id.choice_province, 2);
		assertEquals("广东省", text(view(a, R.id.province_name)));
		pick(R.id.choice_city, 1);
		assertEquals("深圳市", text(view(a, R.id.city_name)));
		type(view(a, R.id.bank_carn_num), "6225880000123456");
		type(view(a, R.id.input_phone), mobile);
		type(view(a, R.id.input_bank_branch), "深圳分行");
		click(view(a, R.id.next));
		assertEquals("绑卡成功！", toast());
		assertTrue(top(a) instanceof ChooseBankCardSubView);
		ListView cards = view(a, R.id.choose_bank_card);
		assertEquals(1, cards.getAdapter().getCount());
		assertEquals("招商银行(尾号为6225880000123456)", cards.getAdapter().getItem(0).toString());
	}

	/** AddBankCardSubView's checks; backing out of a picker hands nothing back. */
	@Test
	public void addCardMistakes() throws Exception {
		copyCityDb();
		verified();
		chooseCardForChannelOne();
		click(addCardDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		pick(R.id.choice_bank, 0);
		click(view(a, R.id.choice_province));
		assertTrue(top(a) instanceof ChoiceListSubView);
		// Backing out of the picker keeps the bank already chosen and leaves the province blank.
		back();
		assertTrue(top(a) instanceof AddBankCardSubView);
		assertEquals("招商银行", text(view(a, R.id.bank_name)));
		assertEquals("", text(view(a, R.id.province_name)));
		// The city picker refuses to open before a province is chosen.
		click(view(a, R.id.choice_city));
		assertEquals("请选择省份！", toast());
		// This differs from the accepted number only in its last digit.
		type(view(a, R.id.bank_carn_num), "6225880000123457");
		click(view(a, R.id.next));
		assertEquals("请输入正确的银行卡号！", toast());
	}

	/** The mistakes: no amount, under the minimum, off the step, an empty cell, a wrong pay password. */
	@Test
	public void mistakes() {
		String mobile = buyer("500");
		click(view(a, R.id.next));
		assertEquals("请输入购买份额！", toast());
		// "0" passes the empty check but not the 1元 minimum. "2" (200 yuan) is accepted.
		type(view(a, R.id.money_count), "0");
		click(view(a, R.id.next));
		assertEquals("购买金额不能小于1元", toast());
		type(view(a, R.id.money_count), "2");
		click(view(a, R.id.next));

		Intent started = confirmAndPay("12345");
		assertEquals("支付密码为六位！", toast());
		// The digits typed so far stay in place, so "6" makes "123456", a six-digit but wrong
		// password.
		keys("6");
		click(view(payActivity, R.id.tv_confirm));
		assertEquals("支付密码错误", toast());
		handBack(started);
		assertTrue(top(a) instanceof BuyFailedSubView);
		assertEquals("稳盈宝90天购买失败", text(view(a, R.id.pro_message)));
		assertEquals("支付密码错误", text(view(a, R.id.message)));
		// A failed payment leaves the 500 recharge untouched.
		assertEquals(new BigDecimal("500.00"), StubServer.balanceOf(mobile));

		back();
		openProduct("2001");
		click(view(a, R.id.buy_view));
		click(view(a, R.id.open_channel_account));
		type(view(a, R.id.money_count), "500");
		click(view(a, R.id.next));
		// This product needs at least 1000 in steps of 100, so 1050 is refused.
		assertEquals("购买金额不能小于1000元", toast());
		type(view(a, R.id.money_count), "1050");
		click(view(a, R.id.next));
		assertEquals("输入的金额必须为100.0的整数倍！", toast());
	}

	// ------------------------------------------------------------------ helpers

	private PayPasswordActivity payActivity;

	/** A verified() buyer who, on the buy screen, binds a card and recharges. */
	private String buyer(String recharge) {
		String mobile = verified();
		click(view(a, R.id.available_amount_view));
		click(view(a, R.id.bank_add_tv));
		// The main activity is paused while BindBankCardActivity is in front and resumed
		// afterwards.
		ctl.pause();
		BindBankCardActivity b = Robolectric.buildActivity(BindBankCardActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		idle();
		click(b.findViewById(R.id.bank_choice_tv));
		choose(2);
		click(b.findViewById(R.id.bank_province_tv));
		choose(0);
		// Choosing a province may open the city popup by itself. If it does not, the city row is
		// tapped, and choose() then acts on whichever popup is latest.
		if (!popup().isShowing()) {
			click(b.findViewById(R.id.bank_city_tv));
		}
		choose(0);
		type(b.findViewById(R.id.bank_card_et), "6225880000123456");
		click(b.findViewById(R.id.bind_bank_card_btn));
		assertEquals("添加成功！", toast());
		ctl.resume();
		idle();
		type(view(a, R.id.money_et), recharge);
		// The finally puts the payer back to not paid even if the click throws, so later tests do
		// not inherit a paid answer.
		MobileSecurePayer.setAnswerPaid(true);
		try {
			click(view(a, R.id.recharge_btn));
		} finally {
			MobileSecurePayer.setAnswerPaid(false);
		}
		assertEquals("充值成功", toast());
		// setScale(2) turns "1000" into "1000.00". A recharge with more than two decimals would
		// throw ArithmeticException here.
		assertEquals(new BigDecimal(recharge).setScale(2).toPlainString(), text(view(a, R.id.available_amount)));
		return mobile;
	}

	/**
	 * Signs up, opens the first product of the list (1001) and meets each step the purchase check
	 * pushes (identity, pay password, channel account) up to the buy screen.
	 */
	private String verified() {
		String mobile = signUpAndLogIn(a, "abc12345");
		click(view((Activity) a, R.id.tab_item_layout2));
		ListView list = view(a, R.id.pro_list_left);
		// Each step the purchase check pushes must be met in this order: identity, pay password,
		// channel account.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		idle();
		click(view(a, R.id.buy_view));
		assertTrue(top(a) instanceof IdentityConfirmSubView);
		type(view(a, R.id.real_name), "张三");
		type(view(a, R.id.presion_id), "11010519491231002X");
		click(view(a, R.id.complate));
		assertTrue(top(a) instanceof PayPasswordSubView);
		type(view(a, R.id.pay_poassword_input), PAY_PWD);
		type(view(a, R.id.repeat_pay_poassword_input), PAY_PWD);
		click(view(a, R.id.compleat));
		assertTrue(top(a) instanceof OpenChannelAccountSubView);
		click(view(a, R.id.open_channel_account));
		assertTrue(top(a) instanceof TenderInputMoneySubView);
		// A fresh account starts with no balance.
		assertEquals("0.00", text(view(a, R.id.available_amount)));
		return mobile;
	}

	/** Opens 2001, opens its channel account and asks for 1000 yuan: on to ChooseBankCardSubView. */
	private void chooseCardForChannelOne() {
		openProduct("2001");
		click(view(a, R.id.buy_view));
		assertTrue(top(a) instanceof OpenChannelAccountSubView);
		click(view(a, R.id.open_channel_account));
		assertEquals("开通成功", toast());
		type(view(a, R.id.money_count), "1000");
		// 1000 is this product's minimum, so the amount passes straight through to the card list.
		click(view(a, R.id.next));
		assertTrue(top(a) instanceof ChooseBankCardSubView);
	}

	/** Runs the guide screen, which copies city.db from the assets on a thread of its own, and waits for it. */
	private void copyCityDb() throws Exception {
		Robolectric.buildActivity(WelComeActivity.class).setup();
		File db = new File(a.getFilesDir(), "city.db");
		// The path is relative, so the tests must run from the module directory.
		long size = new File("src/main/assets/city.db").length();
		// Polls for up to 200 × 10 ms = 2 s until the copy is as long as the asset. On timeout it
		// returns quietly, and the later steps fail instead.
		for (int i = 0; i < 200 && db.length() < size; i++) {
			Thread.sleep(10);
		}
	}

	private static android.app.AlertDialog addCardDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a picker row of AddBankCardSubView and the item at position on ChoiceListSubView. */
	private void pick(int row, int position) {
		click(view(a, row));
		assertTrue(top(a) instanceof ChoiceListSubView);
		ListView list = view(a, R.id.bank_list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Back on the list, opens a product's detail as a row does (the lists ask for channel 2 only). */
	private void openProduct(String id) {
		// Pops to the root first so the detail sits directly above it, as it would after a row
		// tap.
		a.getController().popToRoot();
		// The id is set before the push that opens the detail.
		a.getController().setAttribute(Attribute.PRO_ID, id);
		a.getController().push(SubViewEnum.PRODUCTDETAIL);
		idle();
	}

	/** Ticks the agreement, confirms, types the digits on PayPasswordActivity's keyboard and confirms there. */
	private Intent confirmAndPay(String digits) {
		((CheckBox) view(a, R.id.check_agree)).setChecked(true);
		click(view(a, R.id.confirm_deder_bt));
		// The intent is taken before anything else can start an activity, since handBack needs
		// this same intent.
		Intent started = shadowOf(a).getNextStartedActivity();
		ctl.pause();
		payActivity = Robolectric.buildActivity(PayPasswordActivity.class, started).setup().get();
		// Tapping the first box brings up the digit keyboard popup that keys() taps on.
		click(payActivity.findViewById(R.id.ed1));
		keys(digits);
		click(view(payActivity, R.id.tv_confirm));
		return started;
	}

	/** PayPasswordActivity has finished: its result goes back to the main screen, which resumes. */
	private void handBack(Intent started) {
		assertTrue(payActivity.isFinishing());
		// The two activities are built apart, so the result is handed over by hand through
		// receiveResult.
		shadowOf(a).receiveResult(started, shadowOf(payActivity).getResultCode(),
				shadowOf(payActivity).getResultIntent());
		ctl.resume();
		idle();
	}

	private void keys(String digits) {
		for (char d : digits.toCharArray()) {
			click(find(popup().getContentView(), String.valueOf(d)));
		}
	}

	private static View find(View v, String label) {
		// Depth first. Returns the first TextView whose text equals label, or null if none does.
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps a row of the list popup that is showing. */
	private static void choose(int position) {
		ListView lv = (ListView) popup().getContentView().findViewById(R.id.list_view);
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		idle();
	}

	private String title() {
		return text(view((Activity) a, R.id.title_bar_txt));
	}

	private void back() {
		click(view((Activity) a, R.id.title_bar_left_button));
	}

	private WebView web() {
		return view(a, R.id.web_view);
	}

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The "查看更多" footer of a NewXListView. */
	private static View footer(ListView list) {
		// The last adapter position is the footer, and its first child is the view that takes the
		// tap.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((ViewGroup) footer).getChildAt(0);
	}

	/** Pulls the list down from its top and lets go. */
	private static void pull(View list) {
		long t = android.os.SystemClock.uptimeMillis();
		// A 790-pixel drag down from near the top over 100 ms, then release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 800, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 800, 0));
		idle();
	}

	private static String fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The "\A" delimiter makes the whole stream one token. An empty body makes next()
			// throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
