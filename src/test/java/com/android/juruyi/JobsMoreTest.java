/*
 * Covers the 更多 tab of the main activity in Robolectric: the new-item dots, activity and message
 * centres, help, online service, following WeChat, rating, update checks, about, sharing and the
 * push click handler. Each test builds its own main activity after AppDriver.reset(), through
 * more() or main(), and sets up package-manager, storage or installed-package state in the shadows
 * before the click it concerns. Started activities are read from the shadow's queue with
 * started(). more() empties that queue first, so each read sees only the intents from the test's
 * own clicks. Activities such as ShareActivity are then built from those intents with Robolectric.
 */
package com.android.juruyi;

import static com.android.juruyi.AppDriver.click;
import static com.android.juruyi.AppDriver.idle;
import static com.android.juruyi.AppDriver.main;
import static com.android.juruyi.AppDriver.text;
import static com.android.juruyi.AppDriver.toast;
import static com.android.juruyi.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.juruyi.stubserver.StubServer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The more tab (dots, activities, messages, help, service, WeChat, rating, update, about), sharing and push. */
@RunWith(RobolectricTestRunner.class)
public class JobsMoreTest {

	@Before
	public void setUp() throws Exception {
		// Each test builds its own main activity, because some must change package or storage
		// state before main() runs.
		AppDriver.reset();
	}

	/** The main screen with the 更多 tab open (the home guide it starts on a first run set aside). */
	private static CMMMainActivity more() {
		CMMMainActivity a = main();
		click(view((Activity) a, R.id.tab_item_layout4));
		// getNextStartedActivity takes each intent off the queue, so this empty loop drains it.
		while (started(a) != null) {
		}
		return a;
	}

	private static String title(CMMMainActivity a) {
		return text(view((Activity) a, R.id.title_bar_txt));
	}

	private static void back(CMMMainActivity a) {
		click(view((Activity) a, R.id.title_bar_left_button));
	}

	/** The row the list shows at this position (0 is the pull-down header). */
	private static View row(ListView list, int position) {
		// Positions count the pull-down header, so the first entry is at 1.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tapRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	private static int dot(View item) {
		return item.findViewById(R.id.setting_item_dot_iv).getVisibility();
	}

	/** Clicks the button with this text inside a dialog of the app's own making. */
	private static void clickButton(View root, String label) {
		// The whole view tree is searched, and every Button whose text matches is clicked, not
		// only the first one.
		if (root instanceof Button && label.equals(text(root))) {
			click(root);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickButton(((ViewGroup) root).getChildAt(i), label);
			}
		}
	}

	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static PackageManager pm() {
		return RuntimeEnvironment.getApplication().getPackageManager();
	}

	@Test
	public void dotsShowNewActivitiesAndMessagesUntilTheActivityCentreIsSeen() {
		CMMMainActivity a = more();
		assertEquals(View.VISIBLE, dot(view(a, R.id.item_activity)));
		assertEquals(View.VISIBLE, dot(view(a, R.id.item_message)));

		click(view(a, R.id.item_activity));
		assertEquals("活动中心", title(a));
		ListView list = view(a, R.id.activity_list);
		assertEquals("新手注册送红包", text(row(list, 1).findViewById(R.id.cativity_name)));
		assertEquals("金币兑好礼", text(row(list, 2).findViewById(R.id.cativity_name)));
		tapRow(list, 2);
		assertEquals("金币兑好礼", title(a));
		back(a);
		back(a);

		assertEquals("更多", title(a));
		// Visiting the activity centre clears only its own dot. The message dot goes only after a
		// message is opened, as the next test shows.
		assertEquals(View.GONE, dot(view(a, R.id.item_activity)));
		assertEquals(View.VISIBLE, dot(view(a, R.id.item_message)));
	}

	@Test
	public void systemMessageRowOpensItsDetail() {
		CMMMainActivity a = more();
		click(view(a, R.id.item_message));
		assertEquals("消息中心", title(a));
		ListView list = view(a, R.id.message_list);
		// Position 2 is the second message, after the header and the first.
		assertEquals("2015-06-12 14:00:00", text(row(list, 2).findViewById(R.id.message_time)));

		tapRow(list, 2);
		assertEquals("消息详情", title(a));
		assertEquals("2015-06-12 14:00:00", text(view(a, R.id.time)));
		assertEquals("金币兑好礼活动开始啦，快去“我的奖励”看看。", text(view(a, R.id.message)));
		back(a);
		back(a);
		assertEquals(View.GONE, dot(view(a, R.id.item_message)));
	}

	@Test
	public void helpCentreListsQuestionsAndAnswers() {
		CMMMainActivity a = more();
		click(view(a, R.id.item_help));
		assertEquals("帮助中心", title(a));
		ListView list = view(a, R.id.help_list);
		View first = row(list, 1);
		assertEquals("如何注册？", text(first.findViewById(R.id.title)));
		assertTrue(text(first.findViewById(R.id.context_des)).startsWith("在“我的资产”页输入手机号"));
		assertEquals("如何提现？", text(row(list, 3).findViewById(R.id.title)));
	}

	@Test
	public void onlineCustomerServiceLoadsTheServersPage() {
		CMMMainActivity a = more();
		click(view(a, R.id.item_feedback));
		assertEquals("在线客服", title(a));
		WebView web = view(a, R.id.suguess_web_view);
		assertEquals(StubServer.baseUrl() + "rest/customerservice/target", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void followWeChatOpensWeChatOrSaysItIsMissing() {
		// With activity checking on, starting an intent that nothing resolves throws. With WeChat
		// absent, the app catches this and shows its toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CMMMainActivity a = more();
		click(view(a, R.id.item_attention));
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		clickButton(d.getWindow().getDecorView(), "去关注");
		assertEquals("打开微信失败，请检查您是否安装微信！", toast());

		ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		// Registering WeChat's LauncherUI with a MAIN/LAUNCHER filter lets the second attempt
		// resolve, and the started intent targets that component.
		shadowOf(pm()).addActivityIfNotPresent(weChat);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm()).addIntentFilterForActivity(weChat, launcher);
		click(view(a, R.id.item_attention));
		clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去关注");
		Intent i = started(a);
		assertEquals(weChat, i.getComponent());
		assertEquals(Intent.ACTION_MAIN, i.getAction());
	}

	@Test
	public void rateTheAppOpensTheMarketOrSaysThereIsNone() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CMMMainActivity a = more();
		click(view(a, R.id.item_encourage));
		assertEquals("未安装手机助手", toast());

		Uri market = Uri.parse("market://details?id=com.android.juruyi");
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.example.store";
		store.activityInfo.name = "com.example.store.Details";
		// Once a store handles the market URI, rating starts an ACTION_VIEW with that URI instead
		// of showing the toast.
		shadowOf(pm()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
		click(view(a, R.id.item_encourage));
		Intent i = started(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(market, i.getData());
	}

	@Test
	public void updateCheckShowsTheCurrentVersionOrDownloadsTheNewOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CMMMainActivity a = more();
		click(view(a, R.id.item_version));
		AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
		// Without a newer version required, the dialog only shows the current version, and
		// confirming closes it.
		assertEquals("当前版本号：1.0", text(none.findViewById(R.id.vresion)));
		click(none.findViewById(R.id.comrirm));
		assertFalse(none.isShowing());

		// A build below the catalogue's minimum version (0), signed with this key; the newest is 1.
		Signature key = new Signature("3082019ab0");
		// The installed versionCode of -1 is below the catalogue minimum, so the update is forced.
		// The installed package and the archive at savePath carry the same signature.
		PackageInfo installed = shadowOf(pm()).getInternalMutablePackageInfo(a.getPackageName());
		installed.versionCode = -1;
		installed.signatures = new Signature[] { key };
		// The download is saved to this file on external storage, and the archive info is
		// registered for the same path.
		String savePath = Environment.getExternalStorageDirectory() + File.separator + "yuerongdaiupdate.apk";
		PackageInfo archive = new PackageInfo();
		archive.packageName = a.getPackageName();
		archive.signatures = new Signature[] { key };
		shadowOf(pm()).setPackageArchiveInfo(savePath, archive);

		click(view(a, R.id.item_version));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前版本需要升级才能使用", shadowOf(offer).getTitle().toString());
		// Without storage the download cannot start, and the forced update stays asked for.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("检查sd卡状态", toast());
		assertTrue(offer.isShowing());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在下载新的版本", shadowOf(progress).getMessage().toString());

		Intent install = null;
		// The loop waits up to 300 × 100 ms, 30 seconds in all. Each pass sleeps, then runs what
		// reached the main looper and looks for the install intent.
		for (int i = 0; i < 300 && install == null; i++) {
			Thread.sleep(100);
			idle();
			install = started(a);
		}
		assertNotNull(install);
		File saved = new File(savePath);
		assertEquals(Uri.fromFile(saved), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file must be as long as target/resources.ap_.
		assertEquals(new File("target/resources.ap_").length(), saved.length());
	}

	@Test
	public void anOlderVersionAtTheMinimumIsOfferedTheUpdateAndMayPutItOff() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CMMMainActivity a = more();
		// A versionCode of 0, equal to the minimum, makes the update optional: the dialog is
		// titled 发现新版本 and has a 暂不更新 button.
		shadowOf(pm()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 0;
		click(view(a, R.id.item_version));
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
		Button later = offer.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("暂不更新", text(later));
		click(later);
		assertFalse(offer.isShowing());
		// Putting the update off opens no further dialog and starts nothing.
		assertTrue(ShadowDialog.getLatestDialog() == offer);
		assertEquals(null, started(a));
	}

	@Test
	public void theHomeScreensUpdateInstallsNoPackageSignedByAnotherKey() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The version is set before main(), so the home screen's own update check sees it. No
		// archive info is registered here, and the download ends with 文件下载失败 and no install
		// intent.
		shadowOf(pm()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
		CMMMainActivity a = main();
		while (started(a) != null) {
		}
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String shown = null;
		for (int i = 0; i < 300 && shown == null; i++) {
			Thread.sleep(100);
			idle();
			shown = toast();
		}
		assertEquals("文件下载失败", shown);
		assertEquals(null, started(a));
	}

	@Test
	public void aboutShowsTheServersContactsAndStartsCallBrowserAndGuide() {
		CMMMainActivity a = more();
		click(view(a, R.id.item_about_qmm));
		assertEquals("关于巨如意", title(a));
		assertEquals("一款面向个人用户的理财应用，提供稳健的固定收益产品。", text(view(a, R.id.title_jieshao)));
		assertEquals("客服电话:400-000-0000", text(view(a, R.id.title_tel)));
		assertEquals("客服邮箱:service@example.com", text(view(a, R.id.title_email)));
		assertEquals("网站:http://www.example.com/", text(view(a, R.id.title_url)));

		click(view(a, R.id.phone));
		Intent call = started(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:400-000-0000"), call.getData());
		click(view(a, R.id.webset));
		assertEquals(Uri.parse("http://www.example.com/"), started(a).getData());
		click(view(a, R.id.welcome_page));
		Intent guide = started(a);
		assertEquals(WelComeActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(guide.getBooleanExtra("is_about", false));

		// A long press on the icon shows the channel name.
		view(a, R.id.icon).performLongClick();
		assertEquals("渠道号为：juruyi", toast());
	}

	@Test
	public void shareToWeChatSaysItIsMissingAndSmsCarriesTheText() {
		CMMMainActivity a = more();
		click(view(a, R.id.item_forward_friend));
		Intent i = started(a);
		assertEquals(ShareActivity.class.getName(), i.getComponent().getClassName());
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, i).setup().get();
		click(view(share, R.id.share_wechat_item));
		assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", toast());
		click(view(share, R.id.share_wechat_friend_item));
		assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", toast());
		click(view(share, R.id.share_sms_item));
		Intent sms = started(share);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(Uri.parse("smsto:"), sms.getData());
		assertTrue(sms.getStringExtra("sms_body").startsWith("冬日激情大放送"));
		assertTrue(share.isFinishing());

		// A product's share sheet (Share2Activity), from the product list and the product's 分享 button.
		click(view((Activity) a, R.id.tab_item_layout2));
		// Row 1 of the product list is its first product, whose title-bar 分享 button starts
		// Share2Activity with proId 1001.
		tapRow((ListView) view(a, R.id.pro_list_left), 1);
		click(view((Activity) a, R.id.title_bar_right_button));
		Intent j = started(a);
		assertEquals(Share2Activity.class.getName(), j.getComponent().getClassName());
		assertEquals("1001", j.getStringExtra("proId"));
		Share2Activity share2 = Robolectric.buildActivity(Share2Activity.class, j).setup().get();
		click(view(share2, R.id.share_wechat_item));
		assertEquals("目前您的微信版本过低或未安装微信，需要安装微信才能使用", toast());
		click(view(share2, R.id.share_sms_item));
		assertTrue(started(share2).getStringExtra("sms_body").startsWith("冬日激情大放送"));
	}

	@Test
	public void shareToWeChatWhereItIsInstalledHandsItTheLink() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Installing a package named com.tencent.mm is enough for the share to find WeChat.
		shadowOf(pm()).installPackage(wechat);
		CMMMainActivity a = more();
		click(view(a, R.id.item_forward_friend));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started(a)).setup().get();
		click(view(share, R.id.share_wechat_item));
		assertEquals("恭喜，分享成功!", toast());
		assertTrue(share.isFinishing());
		// This start is read from the application's shadow and not from share's, because that is
		// where it appears.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(ShareActivity.url));
	}

	@Test
	public void pushCustomActionOpensTheMainScreen() {
		CMMMainActivity a = more();
		// An empty UMessage is passed to the handler, whose custom action starts the main activity
		// with FLAG_ACTIVITY_NEW_TASK set.
		PushAgent.getInstance(a).getNotificationClickHandler().dealWithCustomAction(a, new UMessage());
		Intent i = started(a);
		assertEquals(CMMMainActivity.class.getName(), i.getComponent().getClassName());
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
