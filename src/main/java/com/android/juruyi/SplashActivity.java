/*
 * Shows a full-screen splash image for one second, then opens WelComeActivity and finishes so Back
 * does not return here.
 */
package com.android.juruyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

public class SplashActivity extends Activity {
	private ImageView iv_uploadpage;
	/**
	 * Any message starts the next screen; its what value is not checked.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			startActivity(new Intent(SplashActivity.this,
					WelComeActivity.class));
			SplashActivity.this.finish();
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the platform rejects the window feature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash_layout);
		iv_uploadpage = (ImageView) findViewById(R.id.iv_uploadpage);
		iv_uploadpage.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.splash_pic));
		handler.sendEmptyMessageDelayed(1, 1000);
	}
}
