/*
 * Drives the "more" settings screen of the main activity. Each tap either pushes a sub-view, opens
 * an external app or starts a network request, and the request replies come back to onFinished,
 * which branches on an int tag. On every resume it shows or hides the logout button from the
 * global login flag and fetches activity and message timestamps, lighting a dot on each item whose
 * server time is newer than the locally stored one. The version check picks a forced, an optional
 * or a no-update dialog. The first two download an APK on a worker thread, post the result through
 * the handler to the main thread, and install only when package name and signatures match the
 * installed app.
 */
package com.zalvirex.exjr.subview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.ShareActivity;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.DownLoadUtils;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.CustomDialog;
import com.zalvirex.exjr.widge.SettingItemView;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Implements both the click listener and the request callback, so the view passes itself to every
 * NetWorkManager call and all replies land in the methods below.
 */
public class MoreSubView extends BaseSubView implements View.OnClickListener, WebRequestTask.WebRequestCallbackInfc {

	private SettingItemView mItemActivity;

	private SettingItemView mItemMessage;

	private SettingItemView mItemVersion;

	/**
	 * Request tags; onFinished tells replies apart only by these values, so each must stay
	 * distinct.
	 */
	private final int GET_DOT_INFO = 0;

	private final int LOGIN_OUT = 1;

	private final int CHECK_UPDATE = 2;

	private Button loginOut;

	public MoreSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Inflated with a null parent; the base class presumably attaches mView itself.
		mView = mLayoutInflater.inflate(R.layout.more_subview, null);
		loginOut = (Button)mView.findViewById(R.id.login_out);
		loginOut.setOnClickListener(this);
		mItemVersion = (SettingItemView)mView.findViewById(R.id.item_version);
		mItemVersion.setValueText("当前版本" + MyUtil.getVersionName(mCMMMainActivity));
		mItemActivity = (SettingItemView)mView.findViewById(R.id.item_activity);
		mItemActivity.setOnClickListener(this);
		mItemMessage = (SettingItemView)mView.findViewById(R.id.item_message);
		mItemMessage.setOnClickListener(this);
		mView.findViewById(R.id.item_help).setOnClickListener(this);
		mView.findViewById(R.id.item_forward_friend).setOnClickListener(this);
		mView.findViewById(R.id.item_feedback).setOnClickListener(this);
		mView.findViewById(R.id.item_attention).setOnClickListener(this);
		mView.findViewById(R.id.item_encourage).setOnClickListener(this);
		// The version item shows the version name and is also clickable, which triggers the update
		// check.
		mView.findViewById(R.id.item_version).setOnClickListener(this);
		mView.findViewById(R.id.item_about_qmm).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		//如果没有登录，隐藏退出按钮
		if(!Constants.isLogin) {
			// The button is hidden while logged out and shown again once the user is logged in.
			loginOut.setVisibility(View.GONE);
		} else {
			// Visibility is reset on every resume because login state can change while this view
			// is off screen.
			loginOut.setVisibility(View.VISIBLE);
		}
		// The title bar and the dot request follow the base resume, so they run on every return to
		// this view, not only the first.
		super.onResume();
		//显示标题栏
		mCMMMainActivity.showTitleBar();
		//获取更多界面未读信息红点
		NetWorkManager.getMoreDotInfo(mCMMMainActivity, false, true, "", this, GET_DOT_INFO);
	}

	@Override
	public String getTitleText() {
		return "更多";
	}

	@Override
	public boolean isArrowVisible() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		//触发活动平台
		case R.id.item_activity:
			MobclickAgent.onEvent(mCMMMainActivity, "showActivity");
			getController().push(SubViewEnum.ACTIVITYCENTER);
			break;
		//触发消息中心
		case R.id.item_message:
			MobclickAgent.onEvent(mCMMMainActivity, "showMSG");
			getController().push(SubViewEnum.MESSAGECENTER);
			break;
		case R.id.item_help:
			MobclickAgent.onEvent(mCMMMainActivity, "showHelp");
			getController().push(SubViewEnum.HELPCENTER);
			break;
		//转发朋友
		case R.id.item_forward_friend:
			share();
			break;
		//意见反馈
		case R.id.item_feedback:
			FeedbackAgent agent = new FeedbackAgent(mCMMMainActivity);
			agent.startFeedbackActivity();
			break;
		case R.id.item_attention:
			showAttentionDialog();
			break;
		case R.id.item_encourage:
			// The market URI needs an app-store app; if none can handle it, startActivity throws
			// and the catch shows a toast instead of crashing.
			try{
				Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.zalvirex.exjr"));
				mCMMMainActivity.startActivity(i);
			} catch(Exception e){
				MyUtil.error("MoreSubView", e);
				MyUtil.showSpecToast(mCMMMainActivity, "未安装手机助手");
			}
			break;
		case R.id.item_version:
			MobclickAgent.onEvent(mCMMMainActivity, "checkUpdate");
			// Sends the current version code so the server can judge whether an update exists; the
			// reply arrives in onFinished under CHECK_UPDATE.
			NetWorkManager.checkClientVersion(mCMMMainActivity, true, false, "正在加载数据", this, CHECK_UPDATE, MyUtil.getVersionCode(mCMMMainActivity));
			break;
		case R.id.item_about_qmm:
			getController().push(SubViewEnum.ABOUT);
			break;
		case R.id.login_out:
			// Local logout state is cleared right away without waiting for the server reply: the
			// pattern password is emptied, the pattern lock is switched off, the button is hidden
			// and the flag is cleared. onFinished shows the same toast again when the LOGIN_OUT
			// reply arrives.
			if(Constants.isLogin) {
				MobclickAgent.onEvent(mCMMMainActivity, "logout");
				NetWorkManager.Logout(mCMMMainActivity, true, false, "正在退出", this, LOGIN_OUT);
				MyUtil.showSpecToast(mCMMMainActivity, "退出成功！");
				SharedpreferencesUtil.setPatternPassword(mCMMMainActivity, "");
				SharedpreferencesUtil.settogPatternPwd(mCMMMainActivity, false);
				loginOut.setVisibility(View.GONE);
				Constants.isLogin = false;
			}
			break;
		}
	}
	private void showAttentionDialog() {
		// Dialog with two buttons; canceled-on-touch-outside is off, so only a button closes it.
		CustomDialog.Builder builder = new CustomDialog.Builder(mCMMMainActivity);
		builder.setMessage("您可在微信-通讯录-添加朋友-查找公众号中搜索'示例财富'，点击关注，可更方便的获取我们的最新信息。")
				.setPositiveButton("去关注", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							Intent intent = new Intent();
							// Explicit component of the messaging app's launcher; if that package
							// is not installed, startActivity throws and the toast is shown.
							ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
							intent.setAction(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setComponent(cmp);
							mCMMMainActivity.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
							MyUtil.showSpecToast(mCMMMainActivity,"打开微信失败，请检查您是否安装微信！");
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		CustomDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	/**
	 * 转发朋友
	 */
	private void share() {
		// Sharing is handled entirely by a separate activity.
		Intent intent = new Intent(mCMMMainActivity,ShareActivity.class);
		mCMMMainActivity.startActivity(intent);
	}
	@Override
	public void onPreExecute(WebRequestTask wtk) {
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if (tag == LOGIN_OUT) {
			MyUtil.showSpecToast(mCMMMainActivity, "退出成功！");
		}
		// Cases for a JSON "data" object with needUpdate, forceUpdate and updateURL. For example,
		// needUpdate true, forceUpdate false and a non-empty URL give the optional dialog.
		// needUpdate false gives the current-version dialog. needUpdate and forceUpdate both true
		// with an empty URL show nothing.
		if (tag == CHECK_UPDATE) {
			WebResponse response = (WebResponse) o;
			JSONObject obj = response.result.getJSONObject("data");
			boolean hasUpdate = obj.getBoolean("needUpdate");
			boolean forceUpdate = obj.getBoolean("forceUpdate");
			final String url = obj.getString("updateURL");
			//有新版本
			if(hasUpdate){
				//强制更新
				if(forceUpdate && !StringUtil.isEmpty(url)){
					// Fixed file at the external storage root; any old copy is deleted and an
					// empty file recreated before the download, and a createNewFile failure is
					// only logged.
					final String savePath = Environment.getExternalStorageDirectory().toString() + File.separator+"qianmamaupdate.apk";
					File file = new File(savePath);
					if(file.exists()){
						file.delete(); //删除原文件
					}
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}

					forceUpdateDialog("是否更新到可用版本？", url, savePath);
				}
				//更新
				else if(hasUpdate && !StringUtil.isEmpty(url)){
					final String savePath = Environment.getExternalStorageDirectory().toString() + File.separator+"qianmamaupdate.apk";
					File file = new File(savePath);
					if(file.exists()){
						file.delete(); //删除原文件
					}
					try {
						file.createNewFile(); //重新创建
					} catch (IOException e) {
						e.printStackTrace();
					}
					showUpdateDialog("是否下载新版本？", url, savePath);
				}
			}else{
				View dialogView = View.inflate(mCMMMainActivity, R.layout.update_dialog, null);
				TextView vresion = (TextView)dialogView.findViewById(R.id.vresion);
				vresion.setText("当前版本号："+MyUtil.getVersionName(mCMMMainActivity));
				Button comrirm = (Button)dialogView.findViewById(R.id.comrirm);
				// The confirm button's listener is set after show, and it only dismisses this
				// dialog.
				final Dialog dialog = new AlertDialog.Builder(mCMMMainActivity).setView(dialogView).create();
				dialog.show();
				comrirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				});
			}

		} else if (tag == GET_DOT_INFO) {
			WebResponse response = (WebResponse) o;
			JSONObject obj = response.result.getJSONObject("data");
			// A missing timestamp counts as 0. For example, a server lastMessage of 1700 against a
			// stored 1500 shows the dot, while equal values hide it, because the comparison is
			// strictly greater.
			long lastActivity = null == obj.getLong("lastActivity")?0:obj.getLong("lastActivity");
			long lastMessage = null == obj.getLong("lastMessage")?0:obj.getLong("lastMessage");
			mItemActivity.showOrHideRightDot(lastActivity > SharedpreferencesUtil.getLastActivityTime(mCMMMainActivity));
			mItemMessage.showOrHideRightDot(lastMessage > SharedpreferencesUtil.getLastMessageTime(mCMMMainActivity));
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Failures of every tag, including the background dot request, surface as a toast with the
		// exception message.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {

	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		// Returns null rather than this; the requests above get this view passed directly as their
		// callback.
		return null;
	}

	/**
	 * Message codes for the handler, separate from the request tags.
	 */
	private static final int DOWNLOAD_SUCCESS = 7;
	private static final int DOWNLOAD_ERROR = 6;
	protected void showUpdateDialog(String msg, final String downLoadUrl, final String savePath){
		RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
		WebView updateMsg = (WebView)dialogView.findViewById(R.id.wv_update_msg);
		updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
		// The message is rendered as HTML with no base URL, so relative links in it cannot
		// resolve.
		updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
		AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);

		builder.setTitle("发现新版本");
		builder.setView(dialogView);
		// Not cancelable by back press; the negative button's empty listener still closes the
		// dialog, because AlertDialog buttons dismiss by default.
		builder.setCancelable(false);
		builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){   //判断状态
					// Kept in a field so the worker thread can hand it to the download for
					// progress; it cannot be canceled, so the user waits for the download to end.
					pd = new ProgressDialog(mCMMMainActivity);
					pd.setCancelable(false);
					pd.setCanceledOnTouchOutside(false);
					pd.setTitle("下载");
					pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pd.setMessage("正在下载新的版本");
					pd.show();
					new Thread(){
						public void run() {
							// The download runs off the main thread; a null result means failure.
							// The outcome goes through the handler so the toast and the install
							// run on the main thread.
							File file = DownLoadUtils.download(downLoadUrl, savePath, pd);
							Message msg = Message.obtain();
							if(file==null){
								msg.what = DOWNLOAD_ERROR;
							}else{
								msg.what = DOWNLOAD_SUCCESS;
								msg.obj = file;
							}
							handler.sendMessage(msg);
							pd.dismiss();
						}
					}.start();
				}else{
					MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
				}
			}
		});
		builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.show();
	}
	/**
	 * Created without a Looper argument, so it binds to the thread that constructs this view and
	 * handles messages there.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DOWNLOAD_ERROR:
				MyUtil.showSpecToast(mCMMMainActivity, "文件下载失败");
				break;
			case DOWNLOAD_SUCCESS:
				File file = (File) msg.obj;
				//提示用户安装
				installApk(file);
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Shared by both update dialogs; each start of a download replaces it.
	 */
	private ProgressDialog pd;
	/**
	 * 下载完成之后,自动安装新的Apk
	 * @param file
	 */
	protected void installApk(File file) {
		// The signature check runs first, so a file from another package or signer is never
		// offered for install.
		if(!hasSameSignature(mCMMMainActivity, file)) {
			MyUtil.showSpecToast(mCMMMainActivity, "安装包校验失败");
			return;
		}
		Intent intent = new Intent();
		//设置动作
		intent.setAction("android.intent.action.VIEW");
		//设置类型
		intent.addCategory("android.intent.category.DEFAULT");
		// A file URI with the package-archive MIME type opens the system installer for the
		// downloaded APK.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		//开启安装软件的意图
		mCMMMainActivity.startActivity(intent);
	}
	/**
	 * 下载的安装包与当前应用包名、签名一致
	 */
	static boolean hasSameSignature(CMMMainActivity mCMMMainActivity, File file) {
		try {
			// Any exception, such as a package that cannot be read, yields false.
			PackageManager pm = mCMMMainActivity.getPackageManager();
			String packageName = mCMMMainActivity.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must parse, carry at least one signature and have this app's package
			// name; otherwise the check fails before the installed info is read.
			if(archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Arrays.equals compares element by element, so both signature arrays must have the
			// same length and order.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			MyUtil.error("MoreSubView", e);
			return false;
		}
	}
	/**
	 * 强制更新
	 * @param msg
	 * @param downLoadUrl
	 * @param savePath
	 */
	protected void forceUpdateDialog(String msg, final String downLoadUrl, final String savePath){
		RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
		WebView updateMsg = (WebView)dialogView.findViewById(R.id.wv_update_msg);
		updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
		updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
		AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
		builder.setTitle("当前版本需要升级才能使用");
		builder.setView(dialogView);
		builder.setCancelable(false);
		// The null listener is replaced below on the shown button. Because of that, a click does
		// not close the dialog. With no negative button and cancel disabled, it stays on screen
		// and blocks the app while and after the download.
		builder.setPositiveButton("确认升级", null);
		AlertDialog updateDialog = builder.show();
		// getButton returns the button only after show, so this must follow builder.show().
		updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){   //判断状态
					pd = new ProgressDialog(mCMMMainActivity);
					pd.setCancelable(false);
					pd.setCanceledOnTouchOutside(false);
					pd.setTitle("下载");
					pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pd.setMessage("正在下载新的版本");
					pd.show();
					new Thread(){
						public void run() {
							File file = DownLoadUtils.download(downLoadUrl, savePath, pd);
							Message msg = Message.obtain();
							if(file==null){
								msg.what = DOWNLOAD_ERROR;
							}else{
								msg.what = DOWNLOAD_SUCCESS;
								msg.obj = file;
							}
							handler.sendMessage(msg);
							pd.dismiss();
						}
					}.start();
				}else{
					MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
				}						}
		});
	}
}
