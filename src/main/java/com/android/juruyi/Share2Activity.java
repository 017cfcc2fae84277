/*
 * Shares a product page by SMS or to WeChat friends or Moments through ShareSDK. onCreate builds
 * the link from the "proId" extra and stores it, fixed promotional text and the launcher icon in
 * static fields that the share methods read. Each WeChat share gets a PlatformListener whose
 * callbacks post codes 1, 2 or 3 to uiHandler, so the toasts run on the main thread where the
 * handler was created. The screen closes after a successful share or after SMS is launched, but
 * stays open after a failure or cancel. The SDK is started in onCreate and stopped in onDestroy.
 */
package com.android.juruyi;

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

import com.android.juruyi.util.MyUtil;

import java.util.HashMap;

public class Share2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * These fields are static, so they are shared by every instance and overwritten on each
	 * onCreate.
	 */
	public static String shareText;// 分享显示的文字
	public static String url;// 分享链接的地址
	public static Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		ShareSDK.initSDK(getApplicationContext()); // 初始化ShareSdk
		findViews();
		String Id = getIntent().getStringExtra("proId");
		// The product id is appended as a query parameter; a missing extra turns into the text
		// "null" through string concatenation.
		url = "http://203.0.113.23:6081/wap/product/productInfo?productId="
										+ Id;
		shareText = "冬日激情大放送，快来赚钱！投资最高可翻四倍利息，本金越大翻倍越多，奖励金额无限多";

		// The icon bitmap is read only by getShareParams.
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
	}

	private void findViews() {
		this.findViewById(R.id.btn_cancel).setOnClickListener(this);
		this.findViewById(R.id.share_sms_item).setOnClickListener(this); // 短信
		this.findViewById(R.id.share_wechat_item).setOnClickListener(this);
		this.findViewById(R.id.share_wechat_friend_item).setOnClickListener(
				this);
		this.findViewById(R.id.share_qq_friend_item).setOnClickListener(this); // QQ
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_sms_item: // 分享到短信
			sendShortMessage();
			break;
		case R.id.share_wechat_item: // 分享到微信好友
			// 1 selects WeChat friends and 2 selects Moments; wechat ignores any other value.
			wechat(1);
			break;
		case R.id.share_wechat_friend_item: // 分享到微信朋友圈
			wechat(2);
			break;
		case R.id.share_qq_friend_item: // 分享到QQ好友
			QQShare();
			break;
		case R.id.btn_cancel: // 取消
			finish();
			break;

		default:
			break;
		}
	}

	private void QQShare() {
		
	}

	/**
	 * "smsto:" with no recipient opens an SMS composer with the body filled in, and this screen
	 * finishes at once instead of waiting for it.
	 */
	private void sendShortMessage() {

		 Uri uri = Uri.parse("smsto:");
		 Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		 it.putExtra("sms_body", shareText);
		 startActivity(it);
		 this.finish();
	}

	/** tag = 1:微信好友 tag = 2 微信朋友圈 */
	private void wechat(int tag) {
		// Both branches share a web page with the same fixed title, shareText and url; Moments
		// also sets the title link to the url.
		if (tag == 1) {
			Platform wxPlatform = ShareSDK.getPlatform(getApplicationContext(),
					Wechat.NAME);
			wxPlatform.setPlatformActionListener(new PlatformListener());
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.url = url;
			sp.title = "巨如意理财";
			sp.text = shareText;
			sp.shareType = Platform.SHARE_WEBPAGE;
			wxPlatform.share(sp);
		} else if (tag == 2) {
			Platform wxPlatform = ShareSDK.getPlatform(getApplicationContext(),
					WechatMoments.NAME);
			wxPlatform.setPlatformActionListener(new PlatformListener());
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.url = url;
			sp.setTitleUrl(url);
			sp.title = "巨如意理财";
			sp.text = shareText;
			sp.shareType = Platform.SHARE_WEBPAGE;
			wxPlatform.share(sp);
		}
	}

	/**
	 * Builds generic parameters through getShareParams and picks the platform by type, 1 for
	 * friends and 2 for Moments.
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
	 * The title starts as a default and is replaced by shareText when that is non-empty. With no
	 * bitmap the share is plain text; with a bitmap and a non-empty url it is a web page; with a
	 * bitmap and no url it is an image. The values set in onCreate have both bitmap and url, so
	 * the result is SHARE_WEBPAGE.
	 */
	private Platform.ShareParams getShareParams() {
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

	@Override
	protected void onDestroy() {
		// The SDK is stopped before super.onDestroy so it is released while this activity is still
		// valid.
		ShareSDK.stopSDK(getApplicationContext());

		super.onDestroy();
	}

	// 1: 分享成功 2: 分享失败 3: 取消分享
	private Handler uiHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MyUtil.showSpecToast(Share2Activity.this, "恭喜，分享成功!");
				Share2Activity.this.finish();
				break;

			case 2:
				String hint = "";
				// The error type is matched by simple class name; both WeChat-client errors get
				// the same install hint and anything else gets a general failure text.
				if("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())){
					hint = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
				}else if("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())){
					hint = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
				}else{
					hint = "抱歉，分享失败!";
				}
				MyUtil.showSpecToast(Share2Activity.this, hint);
				
				break;

			case 3:
				MyUtil.showSpecToast(Share2Activity.this, "您取消了分享！");
				break;

			default:
				break;
			}
		};
	};

	/******************************* 监听器 ***************************************/

	class PlatformListener implements PlatformActionListener {
		public void onCancel(Platform arg0, int arg1) {
			uiHandler.sendEmptyMessage(3);
		}

		public void onComplete(Platform arg0, int arg1,
				HashMap<String, Object> arg2) {
			uiHandler.sendEmptyMessage(1);
		}

		public void onError(Platform arg0, int arg1, Throwable arg2) {
			// The Throwable travels in obj so the handler can read its class name.
			Message msg = new Message();
			msg.what = 2;
			msg.arg2 = arg1;
			msg.obj = arg2;
			uiHandler.sendMessage(msg);
		}
	};
}
