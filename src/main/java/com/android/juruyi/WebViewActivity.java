/*
 * Shows a recharge page in a WebView, loaded from the "url" intent extra, and closes once
 * navigation reaches a URL containing one of three completion markers. onCreate checks the extra,
 * and then setupView configures the WebView, syncs cookies and starts the load under a progress
 * dialog that onPageFinished dismisses. shouldOverrideUrlLoading and onPageStarted both consult
 * viewClose, so a completion URL ends the activity with RESULT_OK and result "Y" whether it
 * arrives by link or by redirect. The title bar's left button finishes without setting any result.
 * onDestroy detaches and destroys the WebView.
 */
package com.android.juruyi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.android.juruyi.util.MyUtil;
import com.android.juruyi.widge.SpecialTitleBar;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private String url;
	private WebView mWebView;
	/**
	 * Substrings that viewClose looks for in a navigated URL; the match is case-sensitive.
	 */
	private static final String LianLian_Recharge_over = "rechargeNoticeViewCallback";
	private static final String LianLian_Recharge_OVER1 ="rechargeOver";
	private static final String BF_Recharge_over ="ebatongRechargeOver";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web_view);
		this.url = this.getIntent().getStringExtra("url");
		// A null or empty extra ends the activity before setupView, so no page is ever loaded.
		if (TextUtils.isEmpty(url)) {
			MyUtil.showSpecToast(this, "参数异常");
			this.finish();
			return;
		}
		setupView();
	}

	private void setupView() {
		SpecialTitleBar specialTitleBar = (SpecialTitleBar) findViewById(R.id.title_bar);
		specialTitleBar.setText("充值");
		specialTitleBar.setLeftButtonListener(this);
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.setDownloadListener(new WebViewDownLoadListener());
		MyUtil.syncCookies(this.getApplication());
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MyUtil.log("pay", "url=" + url);
				if (viewClose(url)) {
					Intent intent = new Intent();
					intent.putExtra("result", "Y");
					WebViewActivity.this.setResult(Activity.RESULT_OK, intent);
					WebViewActivity.this.finish();
				} else {
					view.loadUrl(url);
				}
				return true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (viewClose(url)) {
					Intent intent = new Intent();
					intent.putExtra("result", "Y");
					WebViewActivity.this.setResult(Activity.RESULT_OK, intent);
					WebViewActivity.this.finish();
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				WebViewActivity.this.dismissProgressDialog();
			}
		});
		mWebView.loadUrl(url);
		WebViewActivity.this.showProgressDialog();
	}

	private class WebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			WebViewActivity.this.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_bar_left_button:
				finish();
				break;
			default:
				break;
		}
	}
	
	private boolean viewClose(String url) {
		return (url != null && url.contains(LianLian_Recharge_over)) 
				|| (url != null && url.contains(BF_Recharge_over))
				|| (url != null && url.contains(LianLian_Recharge_OVER1));
	}
	
	@Override
	protected void onDestroy() {
		// mWebView is null when onCreate finished early without a url
		if (mWebView != null) {
			// The WebView is taken out of its parent layout before destroy, so it is no longer
			// attached to the window when it is torn down.
			ViewGroup parent = (ViewGroup) findViewById(R.id.webview_parent_layout);
			parent.removeView(this.mWebView);      
			mWebView.removeAllViews();  
			mWebView.destroy();  
		}
		super.onDestroy();
	}
}
