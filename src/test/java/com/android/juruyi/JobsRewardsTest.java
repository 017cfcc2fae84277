/*
 * Robolectric tests for the rewards screens reached from the 我的资产 tab, each starting from a reset
 * app and a freshly signed-up, logged-in user. The tests move through the screens with openRewards
 * and openCoins, and exchange taps a prize and answers the confirm dialog. rows, texts and more
 * read a list back as plain text, so whole screens can be compared with one string or regex. Most
 * checks look at both the screen and StubServer's record for the user's phone number. The
 * red-packet test also fetches the WebView's page over HTTP, using the cookie the screen set.
 */
package com.android.juruyi;

import static com.android.juruyi.AppDriver.click;
import static com.android.juruyi.AppDriver.idle;
import static com.android.juruyi.AppDriver.main;
import static com.android.juruyi.AppDriver.signUpAndLogIn;
import static com.android.juruyi.AppDriver.text;
import static com.android.juruyi.AppDriver.toast;
import static com.android.juruyi.AppDriver.top;
import static com.android.juruyi.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.juruyi.stubserver.StubServer;
import com.android.juruyi.subview.MyAwardDetailSubView;
import com.android.juruyi.subview.MyAwardListSubView;
import com.android.juruyi.subview.MyAwardSubView;
import com.android.juruyi.subview.MyIntegralExchangeListSubview;
import com.android.juruyi.subview.MyRedPackgeSubView;
import com.android.juruyi.subview.MyVoucherSubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Rewards summary, gold coins and prizes, coin details, exchange records, red packets, vouchers. */
@RunWith(RobolectricTestRunner.class)
public class JobsRewardsTest {

	/**
	 * Matches a date and time to the minute, with seconds optional, as the detail and record rows
	 * print it.
	 */
	private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d(:\\d\\d)?";

	private CMMMainActivity a;
	/**
	 * The phone number from sign-up, which keys the StubServer lookups.
	 */
	private String mobile;

	@Before
	public void setUp() throws Exception {
		// Order matters: reset first, then the activity, then sign-up on that activity.
		AppDriver.reset();
		a = main();
		mobile = signUpAndLogIn(a, "abc12345");
	}

	/** 我的资产 tab → 我的奖励. */
	private void openRewards() {
		click(view((Activity) a, R.id.tab_item_layout3));
		GridView grid = view(a, R.id.gridview);
		// Grid item 3 is the rewards entry, and idle lets the item click finish before top is
		// checked.
		shadowOf(grid).performItemClick(3);
		idle();
		assertTrue(top(a) instanceof MyAwardListSubView);
	}

	/** 我的奖励 → 我的金币. */
	private void openCoins() {
		openRewards();
		click(view(a, R.id.rl_mygood));
		assertTrue(top(a) instanceof MyAwardSubView);
	}

	/** Taps 兑换 on the prize row whose text holds name, then the dialog's button. */
	private void exchange(String name, int button) {
		AdapterView<?> list = view(a, R.id.listView_awarditem);
		// The first row whose text contains name, so name must pick out one prize.
		View row = shadowOf(list).findItemContainingText(name);
		click(row.findViewById(R.id.btn_exchange));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认兑换？", shadowOf(d).getMessage().toString());
		d.getButton(button).performClick();
		// Runs pending work so the exchange's answer reaches the toast and the score field before
		// the caller asserts.
		idle();
	}

	/** The texts a list shows, its rows (headers and footers left out) joined by "|", fields by " ". */
	private static String rows(AdapterView<?> list) {
		ListAdapter ad = (ListAdapter) list.getAdapter();
		StringBuilder sb = new StringBuilder();
		// A list without an adapter yields "".
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			// Header and footer rows are skipped, so the 查看更多 footer never counts among the rows
			// in f3 and f4.
			if (ad.getItemViewType(i) == AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
				continue;
			}
			// Separates rows; a row with no visible text adds nothing, so the next row's text can
			// join it without a bar.
			if (sb.length() > 0) {
				sb.append('|');
			}
			// A null convertView makes the adapter build a fresh row for each read.
			texts(ad.getView(i, null, (ViewGroup) list), sb);
		}
		return sb.toString().trim();
	}

	/** The list's "查看更多" footer. */
	private static TextView more(AdapterView<?> list) {
		ListAdapter ad = (ListAdapter) list.getAdapter();
		// Assumes the footer is the adapter's last item and that its text is the footer's first
		// child.
		return (TextView) ((ViewGroup) ad.getView(ad.getCount() - 1, null, list)).getChildAt(0);
	}

	private static void texts(View v, StringBuilder sb) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString();
			if (t.length() > 0) {
				// Fields get a space unless they start the text or a row, so "兑换10元话费", "100金币"
				// and "兑换" give "兑换10元话费 100金币 兑换".
				sb.append(sb.length() == 0 || sb.charAt(sb.length() - 1) == '|' ? "" : " ").append(t);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void f1RewardsSummaryCountsCoinsRedPacketsAndVouchers() {
		openRewards();
		assertEquals("我的奖励", text(view((Activity) a, R.id.title_bar_txt)));
		// The 300 comes from the sign-up reward, which f3 shows as the oldest detail row.
		assertEquals("300金币", text(view(a, R.id.tv_mygood)));
		assertEquals("1张可用", text(view(a, R.id.tv_myredpackge)));
		assertEquals("1张可用", text(view(a, R.id.tv_mydaijinquan)));
	}

	@Test
	public void f2ExchangingCoinsForAPrizeLowersTheScore() {
		openCoins();
		assertEquals("300", text(view(a, R.id.tv_moneydou)));
		assertEquals("兑换10元话费 100金币 兑换|兑换电影票一张 250金币 兑换|兑换蓝牙音箱 2000金币 兑换|兑换抽奖机会一次 10金币 兑换",
				rows((AdapterView<?>) view(a, R.id.listView_awarditem)));
		exchange("电影票一张", DialogInterface.BUTTON_POSITIVE);
		assertEquals("兑换成功！", toast());
		// 300 coins minus the 250 for the movie ticket leaves 50, on screen and on the server.
		assertEquals("50", text(view(a, R.id.tv_moneydou)));
		assertEquals(50, StubServer.scoreOf(mobile));
	}

	@Test
	public void f2TooFewCoinsIsRefusedWithTheServersMessage() {
		openCoins();
		// 2000 is more than the 300 held, so the server refuses and both scores stay at 300.
		exchange("蓝牙音箱", DialogInterface.BUTTON_POSITIVE);
		assertEquals("金币不足", toast());
		assertEquals("300", text(view(a, R.id.tv_moneydou)));
		assertEquals(300, StubServer.scoreOf(mobile));
	}

	@Test
	public void f3CoinDetailsArePaged() {
		openCoins();
		for (int i = 0; i < 10; i++) {
			// Ten exchanges of 10 coins each spend 100, leaving the 200 checked below, and make 11
			// detail rows.
			exchange("抽奖机会一次", DialogInterface.BUTTON_POSITIVE);
		}
		click(view(a, R.id.rtive_mygood));
		assertTrue(top(a) instanceof MyAwardDetailSubView);
		assertEquals("金币明细", text(view((Activity) a, R.id.title_bar_txt)));
		assertEquals("200", text(view(a, R.id.txt_money)));
		AdapterView<?> list = view(a, R.id.listview_award);
		String[] shown = rows(list).split("\\|");
		assertEquals(10, shown.length);
		// The newest row comes first, so the first page holds exchanges only.
		assertTrue(shown[0], shown[0].matches("兑换抽奖机会一次 " + TIME + " -10"));
		// Loading the next page adds only the oldest row, the +300 sign-up reward, and the footer
		// then hides because nothing is left.
		click(more(list));
		shown = rows(list).split("\\|");
		assertEquals(11, shown.length);
		assertTrue(shown[10], shown[10].matches("注册奖励 " + TIME + " \\+300"));
		assertEquals(View.GONE, more(list).getVisibility());
	}

	@Test
	public void f4ExchangeRecordsArePaged() {
		openCoins();
		// The phone-credit exchange comes first, so after ten more it is the eleventh and oldest
		// record, reached only through the second page.
		exchange("10元话费", DialogInterface.BUTTON_POSITIVE);
		for (int i = 0; i < 10; i++) {
			exchange("抽奖机会一次", DialogInterface.BUTTON_POSITIVE);
		}
		click(view((Activity) a, R.id.title_bar_right_button));
		assertTrue(top(a) instanceof MyIntegralExchangeListSubview);
		assertEquals("积分兑换记录", text(view((Activity) a, R.id.title_bar_txt)));
		AdapterView<?> list = view(a, R.id.listview);
		String[] shown = rows(list).split("\\|");
		assertEquals(10, shown.length);
		assertTrue(shown[0], shown[0].matches("抽奖机会一次 " + TIME + " 待发放"));
		click(more(list));
		shown = rows(list).split("\\|");
		assertEquals(11, shown.length);
		assertTrue(shown[10], shown[10].matches("10元话费 " + TIME + " 待发放"));
	}

	@Test
	public void f5RedPacketsPageSharesItsLink() throws Exception {
		openRewards();
		click(view(a, R.id.rl_myredpackge));
		assertTrue(top(a) instanceof MyRedPackgeSubView);
		WebView web = view(a, R.id.pw_myredpackge);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(StubServer.baseUrl()) && url.endsWith("/myDoTicket?showNav=0"));
		// the page as the WebView gets it, with the session cookie the screen handed to the WebView
		String page = get(url, CookieManager.getInstance().getCookie(url));
		assertTrue(page, page.contains("注册红包 ￥5") && page.contains("可用"));
		Matcher m = Pattern.compile("href=\"(appshareInWebview\\?[^\"]*)\"").matcher(page);
		assertTrue(page, m.find());
		String link = new URL(new URL(url), m.group(1)).toString();
		// true means the app's WebViewClient takes the link itself and starts ShareActivity
		// instead of loading it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
		share.findViewById(R.id.share_sms_item).performClick();
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals("一起来理财 注册即送新手代金券和金币 " + StubServer.baseUrl() + "rest/share/target",
				sms.getStringExtra("sms_body"));
	}

	@Test
	public void f6VouchersUsableAndUsedOrExpiredInTheirOwnTabs() {
		openRewards();
		click(view(a, R.id.rl_mydaijinquan));
		assertTrue(top(a) instanceof MyVoucherSubView);
		assertEquals("我的代金券", text(view((Activity) a, R.id.title_bar_txt)));
		AdapterView<?> usable = view(a, R.id.lv_voucher1);
		AdapterView<?> over = view(a, R.id.lv_voucher2);
		// A usable voucher row ends with its expiry date.
		String voucher = "￥10 代金券 新手代金券 \\d{4}-\\d\\d-\\d\\d到期";
		assertTrue(rows(usable), rows(usable).matches(voucher));
		// The used-or-expired list is empty for a new user.
		assertEquals("", rows(over));
		// Switching tabs must not move or refill either list.
		click(view(a, R.id.text2));
		assertEquals("", rows(over));
		assertTrue(rows(usable), rows(usable).matches(voucher));
		click(view(a, R.id.text1));
		assertTrue(rows(usable), rows(usable).matches(voucher));
	}

	private static String get(String url, String cookie) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Without a cookie the request is sent without a Cookie header.
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		// The page is decoded as UTF-8 so its Chinese text can be searched.
		return new String(out.toByteArray(), "UTF-8");
	}
}
