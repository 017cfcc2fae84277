/*
 * Extends WebView with a 5-pixel horizontal ProgressBar added as a child at the top, driven by its
 * own WebChromeClient, with built-in zoom enabled.
 */
package com.android.juruyi.subview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.android.juruyi.R;

public class ProgressWebview extends WebView {
	private ProgressBar pro_webview;

	public ProgressWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		pro_webview = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		pro_webview.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5, 0, 0));
		Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
		pro_webview.setProgressDrawable(drawable);
		addView(pro_webview);
		setWebChromeClient(new WebChromeClient());
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
	}

	/**
	 * The bar sits at absolute coordinates inside the scrolled content, so moving it to the new
	 * scroll offset keeps it at the visible top edge; LayoutParams here is
	 * AbsoluteLayout.LayoutParams, whose x and y fields hold that position.
	 */
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		LayoutParams lp = (LayoutParams) pro_webview.getLayoutParams();
		lp.x = l;
		lp.y = t;
		pro_webview.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the page is done and the bar is hidden; any lower value shows it again and
			// sets its level.
			if (newProgress == 100) {
				pro_webview.setVisibility(GONE);
			} else {
				if (pro_webview.getVisibility() == GONE)
					pro_webview.setVisibility(VISIBLE);
				pro_webview.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

	}
	
    public void reload(){
         super.reload();
    }

}
