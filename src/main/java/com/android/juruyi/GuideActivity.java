/*
 * Shows a full-screen guide overlay whose image and position depend on the KEY_TYPE extra, and
 * records in shared preferences that this guide has been shown. A tap anywhere on the parent
 * layout closes it.
 */
package com.android.juruyi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.juruyi.subview.AcountCenterSubView;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;

public class GuideActivity extends Activity implements View.OnClickListener{
	
	/**
	 * The recognised values are "guide_home", "guide_assets" and "guide_account_center".
	 */
	public static final String KEY_TYPE = "key_type";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_layout);
		ImageView iv = (ImageView) findViewById(R.id.guide_iv);
		String type = getIntent().getStringExtra(KEY_TYPE);
		FrameLayout.LayoutParams lp  =(FrameLayout.LayoutParams) iv.getLayoutParams();
		if ("guide_home".equals(type)) {
			// The home guide keeps the image and position set in the layout and only saves its
			// shown flag.
			SharedpreferencesUtil.saveUserGuide(this,true);
		}else if ("guide_assets".equals(type)) {
			SharedpreferencesUtil.saveBoolean(this,"guide_assets",true);
			iv.setImageResource(R.drawable.guide_assets);
			lp.gravity = Gravity.TOP|Gravity.RIGHT;
			// The margins are given in dp and converted to pixels, so the image lands in the same
			// place across screen densities.
			lp.topMargin = MyUtil.dip2px(this, 115);
			lp.rightMargin = MyUtil.dip2px(this, 35);
			iv.setLayoutParams(lp);
		}else if ("guide_account_center".equals(type)) {
			SharedpreferencesUtil.saveBoolean(this, "guide_account_center", true);
			iv.setImageResource(R.drawable.guide_account_center);
			lp.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
			lp.topMargin = MyUtil.dip2px(this, 230);
			iv.setLayoutParams(lp);
			AcountCenterSubView.isGuide = true;
		}else {
			// A missing or unknown type closes the screen at once; the click listener below is
			// still attached, because finish() does not return from onCreate.
			finish();
		}
		findViewById(R.id.parent_layout).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_layout:
			this.finish();
			break;
		}
	}
}
