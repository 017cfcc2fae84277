/*
 * Hosts a recharge page in a WebView loaded from the "url" intent extra, and closes with an error
 * toast when that extra is empty. Each link the page follows is loaded in the same view until one
 * whose URL contains either callback marker appears; the activity then returns RESULT_OK with
 * result "Y" to its caller. Downloads are handed to another app through ACTION_VIEW, and the
 * progress dialog shown after loading starts is dismissed when a page finishes.
 */
package com.zalvirex.exjr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.widge.SpecialTitleBar;

/**
 * 处理充值的webview*/
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private WebView mWebView;
	private String url;
	/**
	 * viewClose matches these markers as substrings, so either one anywhere in a URL ends the
	 * recharge flow.
	 */
	private final static String LianLian_Recharge_over = "rechargeNoticeViewCallback";
	private final static String BF_Recharge_over = "ebatongRechargeOver";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_view);
		url = getIntent().getStringExtra("url");
		// isEmpty covers both null and "". In that case setupView never runs and mWebView stays
		// null, which onDestroy checks.
		if (TextUtils.isEmpty(url)) {
			MyUtil.showSpecToast(this, "参数异常");
			finish();
		} else {
			setupView();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupView() {
		SpecialTitleBar specialTitleBar = (SpecialTitleBar) this.findViewById(R.id.title_bar);
		specialTitleBar.setText("充值");
		specialTitleBar.setLeftButtonListener(this);

		mWebView = (WebView) this.findViewById(R.id.web_view);
		// 支持javascript
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 支持下载功能
		mWebView.setDownloadListener(new WebViewDownLoadListener());

		// 同步Cookie
		MyUtil.syncCookies(getApplication());

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MyUtil.log("pay", "url=" + url);
				// Returning true stops the WebView from loading the URL itself, so every
				// navigation passes this check; for example, a URL containing
				// "rechargeNoticeViewCallback?x=1" closes the screen, while any other URL is
				// loaded by hand.
				if (viewClose(url)) {
					Intent intent = new Intent();
					intent.putExtra("result", "Y");
					setResult(RESULT_OK,intent);
					finish();
				} else
					view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissProgressDialog();
			}
		});
		mWebView.loadUrl(url);

		// The dialog is shown after loading is queued and is dismissed by onPageFinished.
		showProgressDialog();

	}

	/**
	 * 处理webview中的下载事件*/
	private class WebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left_button:
				finish();
				break;
		}
	}

	/**
	 * 判断充值是否结束*/
	private boolean viewClose(String url) {
		return (url != null && url.contains(LianLian_Recharge_over)) || (url != null && url.contains(BF_Recharge_over));
	}

	@Override
	protected void onDestroy() {
		// 未传入url时webview没有初始化
		if (mWebView != null) {
			// The WebView is detached from its parent layout before destroy, so it is no longer
			// attached when it is torn down.
			ViewGroup parent = ((ViewGroup) findViewById(R.id.webview_parent_layout));
			parent.removeView(mWebView);
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		super.onDestroy();
	}
}
