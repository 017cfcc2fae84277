/*
 * Shows an online customer-service page in a WebView with JavaScript enabled. The page address is
 * the base URL from Constants plus a fixed REST path. Links tapped inside the page open in the
 * same WebView, and the title bar's left button pops this screen.
 */
package com.android.juruyi.subview;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Constants;

public class SuguessSubView extends BaseSubView {
	private WebView webview;

	public SuguessSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.suguess_webview, null);
		webview = (WebView) mView.findViewById(R.id.suguess_web_view);
		WebSettings webSettings = webview.getSettings();
	    webSettings.setJavaScriptEnabled(true);
		webview.loadUrl(Constants.QMMNetWorkBaseURL + "rest/customerservice/target");
		// The client loads each tapped URL itself and returns true, so navigation stays inside
		// this WebView and is not handed to another app.
		webview.setWebViewClient(new WebViewClient(){
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		      //  重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		      view.loadUrl(url);
		      return true;
		    }
		});
	}

	@Override
	public String getTitleText() {
		return "在线客服";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

}
