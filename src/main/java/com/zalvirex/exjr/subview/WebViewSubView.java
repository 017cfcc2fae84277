/*
 * Shows either a web page or an HTML string in a WebView, depending on a type read from the
 * controller's attributes. initView reads that type once. Each onResume then reads the URL or the
 * HTML content again and reloads it, so the page is refreshed whenever this sub view comes back.
 * The left title button pops the controller.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.webkit.WebView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.WebViewTypeEnum;
import com.zalvirex.exjr.util.Attribute;

public class WebViewSubView extends BaseSubView {

	private WebView webview;
	private WebViewTypeEnum viewType;
	private String url;
	public WebViewSubView(CMMMainActivity mCMMMainActivity) {
		super(mCMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.web_view, null);
		webview = (WebView)mView.findViewById(R.id.web_view);
		
		webview.getSettings().setJavaScriptEnabled(true);
		// The type is read only here, so a later change to WEBVIEW_TYPE does not affect this
		// instance. A type that is neither URL nor HTML loads nothing in onResume.
		viewType = (WebViewTypeEnum)getController().getAttribute(Attribute.WEBVIEW_TYPE);
	}
 
	@Override
	public String getTitleText() {
		return (String)getController().getAttribute(Attribute.WEBVIEW_TITLE);
	}

	@Override
	public void onResume() {
		mCMMMainActivity.showTitleBar();
		if(WebViewTypeEnum.URL == viewType){
			// The URL is read on every resume rather than cached, so a new value set before
			// returning takes effect.
			url = (String) getController().getAttribute(Attribute.WEBVIEW_URL);
			webview.loadUrl(url);
		}else if(WebViewTypeEnum.HTML== viewType){
			String content = (String) getController().getAttribute(Attribute.WEBVIEW_CONTENT);
			try {
				webview.getSettings().setDefaultTextEncodingName("UTF-8") ;
				// The charset is passed as the encoding and the default text encoding is set to
				// match, so non-ASCII HTML renders correctly.
				webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null); 
			} catch (Exception e) {
				// A failure while loading HTML is only printed, and the view keeps whatever it
				// showed before.
				e.printStackTrace();
			}
		}
		super.onResume();
	}
	
	 
	@Override
	public void onPause() {

		super.onPause();
	}

	
	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener(){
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
