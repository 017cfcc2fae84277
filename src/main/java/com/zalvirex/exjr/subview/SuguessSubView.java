/*
 * Customer-service screen that shows a web page in a WebView with JavaScript enabled, keeps link
 * navigation inside that view and lets the back key step through page history before leaving.
 */
package com.zalvirex.exjr.subview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;

public class SuguessSubView extends BaseSubView {
	private EditText suguessText;
	private Button sendBt;
	private WebView webview;

	public SuguessSubView(CMMMainActivity mCMMMainActivity) {
		super(mCMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.zaixiankefu, null);
		webview = (WebView) mView.findViewById(R.id.zaixiankefu);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://www.service.example/mobile/rest/customerservice/target");
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads each clicked link in this same WebView and returns true, so no outside
				// browser is opened.
				view.loadUrl(url);
				return true;
			}
		});
		// 返回键先在网页内后退
		webview.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean result = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					if (webview.canGoBack()) {
						webview.goBack();
						result = true;
					}
				}
				// Returns false when there is no page history or for any other key, so the event
				// goes on to normal handling.
				return result;
			}
		});
	}

	@Override
	public String getTitleText() {
		return "在线客服";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title back button pops the screen at once, whatever the page history.
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

}
