/*
 * Shows a web page inside this sub-view under the title "投资记录". initView first copies the shared
 * HttpClient's cookies into the WebView cookie store, then loads the URL stored in the controller.
 * Links open inside the same WebView. The back key and the left title button step back through the
 * page history, and the left button pops the view once no history is left; the right title button
 * always pops.
 */
package com.android.juruyi.subview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webservice.HttpManager;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 【投资记录】
 */
public class CustomWebViewSubView extends BaseSubView {

    //【投资】webView
    private ProgressWebview pro_webview;

    public CustomWebViewSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.invest_recordview, null);
        // Cookies are copied before init so that the first loadUrl already carries the HttpClient
        // session cookies.
        test(Constants.QMMNetWorkBaseURL);
        init();
    }


    private void init() {
        //【投资】webView
        pro_webview = (ProgressWebview) mView.findViewById(R.id.progresswebview1);
        pro_webview.getSettings().setJavaScriptEnabled(true);//支持js
        // The URL comes from a controller attribute; if it is empty, only a toast is shown and
        // nothing loads, though the WebViewClient is still attached.
        String url = (String) getController().getAttribute(Attribute.CUSTOMER_WEB_VIEW_URL);
        if(!StringUtil.isEmpty(url)){
            pro_webview.loadUrl(url);
        }else{
            MyUtil.showSpecToast(mCMMMainActivity,"url 为空");
        }
        //链接在当前WebView内打开
        pro_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView instead
                // of handing it to another app.
                view.loadUrl(url);
                return true;
            }

        });

    }

    @Override
    public String getTitleText() {
        return "投资记录";
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public String getTitleRightText() {
        return "关闭";
    }

    //WebView能后退时由本页处理返回键
    @Override
    public boolean backButtonControl() {
        if (pro_webview.canGoBack()) {
            return true;
        }else{
            return false;
        }
    }

    //拦截手机上面的回退按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        pro_webview.goBack(); // goBack()表示返回WebView的上一页面
        return true;//相当于消费了
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Going back has priority, so the view is popped only when the WebView has no
                // earlier page.
                if(pro_webview.canGoBack()){
                    pro_webview.goBack();
                }else{
                    getController().pop();
                }
            }
        };
    }

    /** 标题栏【关闭】按钮事件 */
    @Override
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getController().pop();
            }
        };
    }

    //把HttpClient中的cookies同步到WebView
    public void test(String toURL) {
        DefaultHttpClient httpclient = HttpManager.sClient;
        List<Cookie> cookies = httpclient.getCookieStore().getCookies();
        // With no cookies in the HttpClient, the WebView cookie store is left untouched.
        if (!cookies.isEmpty()) {
            // createInstance must run before CookieSyncManager.getInstance at the sync call below.
            CookieSyncManager.createInstance(mCMMMainActivity);
            //加载webView之前设置cookie
            CookieManager cookieManager = CookieManager.getInstance();

            for (Cookie cookie : cookies) {
                // For example, a cookie named JSESSIONID with value abc and domain example.com
                // becomes "JSESSIONID=abc; domain=example.com".
                String cookieString =cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                cookieManager.setCookie(toURL, cookieString);
                CookieSyncManager.getInstance().sync();
            }
        }
    }

}
