package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.util.Attribute;

public class WebViewSubView extends BaseSubView {
	private WebView webview;
	private String url;
	private WebViewTypeEnum viewType;

	public WebViewSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.web_view, null);
		webview = (WebView) mView.findViewById(R.id.web_view);
		webview.getSettings().setJavaScriptEnabled(true);
		// The content type is read only once here, when the view is built; onResume relies on this
		// stored value.
		viewType = (WebViewTypeEnum) getController().getAttribute(Attribute.WEBVIEW_TYPE);
	}

	@Override
	public String getTitleText() {
		return (String) getController().getAttribute(Attribute.WEBVIEW_TITLE);
	}

	@Override
	public void onResume() {
		this.mCMMMainActivity.showTitleBar();
		// If the type is neither URL nor HTML, nothing is loaded.
		if (WebViewTypeEnum.URL == viewType) {
			url = (String) getController().getAttribute(Attribute.WEBVIEW_URL);
			webview.loadUrl(url);
		} else if (WebViewTypeEnum.HTML == viewType) {
			String content = (String) getController().getAttribute(Attribute.WEBVIEW_CONTENT);
			try {
				// The charset is given both as the default encoding and as the data's encoding so
				// non-ASCII HTML renders correctly, and '%' or '#' in the HTML stays text; any
				// exception is only printed and the page is left as it was.
				webview.getSettings().setDefaultTextEncodingName("UTF-8");
				webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onResume();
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
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
