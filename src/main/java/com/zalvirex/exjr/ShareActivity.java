/*
 * Presents a share sheet that sends a fixed promotional text by SMS, or as a webpage share to
 * WeChat friends or Moments through ShareSDK. onCreate starts the SDK and fills the static text,
 * link and launcher-icon bitmap that the share paths read. onClick routes each button to
 * sendShortMessage or wechat. Platform results reach PlatformListener, which forwards them as
 * message codes 1 (done), 2 (error) and 3 (cancelled) to uiHandler for a toast. onDestroy stops
 * the SDK started in onCreate.
 */
package com.zalvirex.exjr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalvirex.exjr.util.MyUtil;

import java.util.HashMap;

/**
 * 分享*/
public class ShareActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These three fields are static, so all instances share them and each onCreate overwrites
	 * them; they are filled before any button can be clicked.
	 */
	public static String shareText;
	public static String url;
	public static Bitmap bitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		// Must run before ShareSDK.getPlatform in wechat or doShare, and is paired with stopSDK in
		// onDestroy.
		ShareSDK.initSDK(getApplicationContext());
		findViews();
		shareText = "某某平台，您的掌上理财好帮手，新注册用户首单返10元，投资累计积分换现金，稳定收益10%-13%，点击：  http://www.finance-app.example/,  更多收益等你来哦！。点击 http://www.finance-app.example/ ，即刻了解，让我们快乐地向钱进！";
		url = "http://www.finance-app.example/mobile/rest/share/target";
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
	  }

	private void findViews() {
		this.findViewById(R.id.btn_cancel).setOnClickListener(this);
		this.findViewById(R.id.share_sms_item).setOnClickListener(this); // 短信
		this.findViewById(R.id.share_wechat_item).setOnClickListener(this); // 微信好友
		this.findViewById(R.id.share_wechat_friend_item).setOnClickListener(this); // 微信朋友圈
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_sms_item:
				sendShortMessage();
				break;
			case R.id.share_wechat_item:
				// Tag 1 shares to a WeChat friend chat and tag 2 to Moments; wechat ignores any
				// other value.
				wechat(1);
				break;
			case R.id.share_wechat_friend_item:
				wechat(2);
				break;
			case R.id.btn_cancel:
				finish();
				break;
		}
	}

	/**
	 * 发送短信*/
	private void sendShortMessage() {
		// An "smsto:" URI with no number opens the SMS app with the recipient blank and the body
		// prefilled from sms_body; finish closes the sheet at once, without waiting for the
		// message to be sent.
		Uri uri = Uri.parse("smsto:");
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", shareText);
		startActivity(it);
		finish();
	}

	/**
	 * 微信分享*/
	private void wechat(int tag) {
		if (tag == 1) {
			Platform wxPlatform = ShareSDK.getPlatform(getApplicationContext(), Wechat.NAME);
			wxPlatform.setPlatformActionListener(new PlatformListener());
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.url = url;
			sp.title = "某某平台理财";
			sp.text = shareText;
			sp.imageData = bitmap;
			sp.shareType = Platform.SHARE_WEBPAGE;
			wxPlatform.share(sp);
		} else if (tag == 2) {
			Platform wxPlatform = ShareSDK.getPlatform(getApplicationContext(), WechatMoments.NAME);
			wxPlatform.setPlatformActionListener(new PlatformListener());
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.url = url;
			// Moments parameters also set the title link to the same URL.
			sp.setTitleUrl(url);
			sp.title = "某某平台理财";
			sp.imageData = bitmap;
			sp.text = shareText;
			sp.shareType = Platform.SHARE_WEBPAGE;
			wxPlatform.share(sp);
		}
	}

	/**
	 * Uses the generic parameters from getShareParams with the same 1/2 mapping as wechat; type
	 * must be 1 or 2, since no platform is chosen otherwise.
	 */
	private void doShare(int type) {
		Platform plat = null;
		Platform.ShareParams sp = getShareParams();
		if (type == 1) {
			plat = ShareSDK.getPlatform(this, Wechat.NAME);
		} else if (type == 2) {
			plat = ShareSDK.getPlatform(this, WechatMoments.NAME);
		}
		plat.setPlatformActionListener(new PlatformListener());
		plat.share(sp);
	}

	/**
	 * 设置分享参数*/
	private Platform.ShareParams getShareParams() {
		// The title defaults to a fixed word and is replaced by shareText when that is non-empty.
		// With no bitmap the share is text only; with a bitmap and a non-empty url it is a webpage
		// with that link; with a bitmap and no url it is an image. onCreate's values give
		// SHARE_WEBPAGE.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("分享");
		if (shareText != null && shareText.length() > 0) {
			sp.setTitle(shareText);
			sp.setText(shareText);
		}
		if (bitmap == null) {
			sp.setShareType(Platform.SHARE_TEXT);
		} else {
			if (url != null && url.length() > 0) {
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setUrl(url);
			} else {
				sp.setShareType(Platform.SHARE_IMAGE);
			}
			sp.setImageData(bitmap);
		}
		return sp;
	}

	@SuppressWarnings("unused")
	private Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Code 1 shows a toast and closes the sheet, code 2 chooses a message from the
			// throwable's class, and code 3 only shows a toast and leaves the sheet open.
			switch (msg.what) {
				case 1:
					MyUtil.showSpecToast(ShareActivity.this, "恭喜，分享成功!");
					finish();
					break;
				case 2:
					String s = "";
					// Matches the exception by its simple class name, so the exception classes
					// need not be imported; both WeChat client cases show the same
					// install-or-upgrade message. msg.obj is set only by onError, the one sender
					// of code 2.
					if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
						s = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
					} else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
						s = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
					} else {
						s = "抱歉，分享失败!";
					}

					MyUtil.showSpecToast(ShareActivity.this, s);
					break;
				case 3:
					MyUtil.showSpecToast(ShareActivity.this, "您取消了分享！");
					break;
			}
		}

		;
	};

	class PlatformListener implements PlatformActionListener {
		@Override
		public void onCancel(Platform platform, int action) {
			// Results are posted through uiHandler rather than acted on directly, so the toast and
			// finish run on the handler's thread, whatever thread the SDK calls back on.
			uiHandler.sendEmptyMessage(3);
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			uiHandler.sendEmptyMessage(1);
		}

		@Override
		public void onError(Platform platform, int errorCode, Throwable throwable) {
			Message msg = new Message();
			msg.what = 2;
			// The error code is stored in arg2, but handleMessage reads only obj.
			msg.arg2 = errorCode;
			msg.obj = throwable;
			uiHandler.sendMessage(msg);
		}
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(getApplicationContext());
		super.onDestroy();
	}
}
