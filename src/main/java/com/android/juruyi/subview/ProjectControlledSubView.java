/*
 * Shows a product detail web page with JavaScript enabled. Its address is the "juruyi.wap" system
 * property, or a built-in base address when that is unset, followed by product/productDetail with
 * showNav=0 and the id stored under Attribute.PRODUDT_DESC_PRODCT_ID. The back button pops the
 * screen.
 */
package com.android.juruyi.subview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;

public class ProjectControlledSubView extends BaseSubView {
	private WebView webview;
	public ProjectControlledSubView(CMMMainActivity activity) {
		super(activity);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.suguess_webview, null);
		// The id is read only here, while the view is built.
		String  productId =  (String) getController().getAttribute(Attribute.PRODUDT_DESC_PRODCT_ID);
		webview = (WebView) mView
				.findViewById(R.id.suguess_web_view);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(System.getProperty("juruyi.wap", "http://203.0.113.23:6081/wap/") + "product/productDetail?showNav=0&productId=" + productId);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public String getTitleText() {
		return "项目详情";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener() {
			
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
