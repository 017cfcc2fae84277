/*
 * Shows a web page in a sub-view of the main activity. Cookies from the shared HTTP client are
 * first copied into the WebView cookie store for the base URL, and then the page URL stored in the
 * controller's attributes is loaded. Links containing "appshareInWebview" are intercepted: their
 * query string is URL-decoded, parsed as JSON, and written into static ShareActivity fields before
 * that activity starts. Other links load in the same WebView, and the title buttons step back
 * through web history or pop this view.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.ShareActivity;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webservice.HttpManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class MyRedPackgeSubView extends BaseSubView {

	public MyRedPackgeSubView(CMMMainActivity activity) {
		super(activity);
	}

	private ProgressWebview pw_myredpackge;
	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.red_packge_subview, null);
		
		String toURL = Constants.QMMNetWorkBaseURL;
		// Cookies are synced before init() loads the page so that the first request already
		// carries the client's session cookies.
		test(toURL);
		
		init();
	}
	
	private void init() {
		pw_myredpackge = (ProgressWebview) mView.findViewById(R.id.pw_myredpackge);
		
		pw_myredpackge.getSettings().setJavaScriptEnabled(true);
		//访问网页
		String url = (String) getController().getAttribute(Attribute.RED_PACKGE_WEB_VIEW_URL);
		if(!StringUtil.isEmpty(url)) {
			pw_myredpackge.loadUrl(url);
		} else {
			MyUtil.showSpecToast(mCMMMainActivity, "url 为空");
		}
		pw_myredpackge.setWebViewClient(new WebViewClient(){
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				//拦截 appshareInWebview 事件
				if(url.contains("appshareInWebview")) {
					
					// Takes everything after the first '?', so "x?%7B%7D" becomes "%7B%7D" and
					// then decodes to "{}". Without a '?', indexOf gives -1 and the whole URL is
					// kept.
					String parameter = url.substring(url.indexOf("?") + 1);
					// If decoding fails, the raw undecoded string is kept and parsed.
					try {
						parameter = URLDecoder.decode(parameter,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					if(!StringUtil.isEmpty(parameter)) {
						JSONObject json = JSONObject.parseObject(parameter);
						String title = json.getString("shareTitle");
						String content = json.getString("shareContent");
						String share = json.getString("shareUrl");
						// These static fields must be set before share() starts ShareActivity.
						ShareActivity.url = share;
						ShareActivity.shareText = title + " " + content + " " + share;
						share();
					}
				} else {
					view.loadUrl(url);	
				}
				// Returning true in both branches tells the WebView that the app handled the URL
				// itself.
				return true;
			}
		});
	}
	
	//打开分享页面
	private void share() {
		Intent intent = new Intent(mCMMMainActivity, ShareActivity.class);
		mCMMMainActivity.startActivity(intent);		
	}

	@Override
	public String getTitleText() {
		return "我的红包";
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}
	@Override
	public String getTitleRightText() {
		return "关闭";
	}
	
	@Override
	public boolean backButtonControl() {
		if(pw_myredpackge.canGoBack()) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With no history, goBack() does nothing, but the key is still consumed.
		pw_myredpackge.goBack();
		return true;
	}
	
	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The left button goes back through web history first and closes the view only
				// when there is no history left. The right button always closes it.
				if(pw_myredpackge.canGoBack()) {
					pw_myredpackge.goBack();
					
				} else {
					getController().pop();
				}
				
				
			}
		};
	}
	
	@Override
	public OnClickListener getTitleRightOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getController().pop();
			}
		};
	}
	
	/**
	 * 同步H5 cookie
	 * @param toURL
	 */
	public void test(String toURL) {
		DefaultHttpClient httpclient = HttpManager.sClient;
		List<Cookie> cookies = httpclient.getCookieStore().getCookies();
		// When the client holds no cookies, the WebView store is left as it was.
		if (!cookies.isEmpty()) {
		    CookieSyncManager
		        .createInstance(mCMMMainActivity);
		    CookieManager cookieManager = CookieManager
		    .getInstance();
		    for (Cookie c : cookies) {
		        // Only the name, value and domain are copied. Path, expiry and secure flags are
		        // dropped.
		        String cookieString = c.getName() + "=" + c.getValue() + "; domain="
		        + c.getDomain();
		        cookieManager.setCookie(toURL, cookieString);
		        CookieSyncManager.getInstance().sync();
		    }
		}
	} 
	
}
