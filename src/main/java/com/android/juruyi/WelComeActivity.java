/*
 * Acts as the launch screen and as a four-page intro pager. Each start copies the bundled city.db
 * asset into app storage if it is not already there. When the app has been opened before and the
 * "is_about" extra is false, it forwards to pattern login (a pattern password is set and a mobile
 * number is stored) or else to the main screen, and finishes. Otherwise the pager shows four
 * drawables and SelectPoint follows the current page. The button on the last page either closes
 * (about mode) or clears the first-open flag and opens the main screen. onPause sets
 * CMMMainActivity.isLock.
 */
package com.android.juruyi;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.widge.SelectPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WelComeActivity extends BaseActivity {
	private ViewPager viewPager;
	/**
	 * Drawable ids of the intro pages; the index in this list is the pager position.
	 */
	private List<Integer> list = new ArrayList<Integer>();
	/**
	 * True when the "is_about" extra is set: the redirect is skipped and the last-page button
	 * closes this screen instead of opening the main one.
	 */
	private boolean isAbout;
	private SelectPoint mSelectPoint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isAbout = this.getIntent().getBooleanExtra("is_about", false);
		updateCityDataBase();
		if (!SharedpreferencesUtil.isFirstOpenApp(this) && !isAbout) {
			String mobile = SharedpreferencesUtil.getMobile(this);
			if(SharedpreferencesUtil.isTogPatternPwd(this) && !TextUtils.isEmpty(mobile)) {//有手势密码，进入手势登录
				Intent i = new Intent();
				i.setClass(this, PatternLoginActivity.class);
				i.putExtra("is_auto_login", true);
				startActivity(i);
				this.finish();
			} else {
				Intent i = new Intent(this, CMMMainActivity.class);
				startActivity(i);
				this.finish();
			}
		}
		setContentView(R.layout.welcome_activity);
		mSelectPoint = (SelectPoint) findViewById(R.id.select_point);
		// Four dots, one for each drawable added to list below.
		mSelectPoint.setCount(4);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		list.add(R.drawable.welcome_page_1);
		list.add(R.drawable.welcome_page_2);
		list.add(R.drawable.welcome_page_3);
		list.add(R.drawable.welcome_page_4);
		viewPager.setAdapter(new MyPagerAdapter());
		// Only onPageSelected does anything: it moves the dot indicator to the new page index.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				mSelectPoint.setSelection(arg0);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	private class MyPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A page is inflated only when the container has no child at this index; otherwise the
			// container itself is returned as the key.
			if (container.getChildAt(position)==null) {
				final ViewGroup group = container;
				View view = View.inflate(WelComeActivity.this, R.layout.welcom_img, null);
				RelativeLayout welcome_bg = (RelativeLayout)view.findViewById(R.id.welcome_bg);
				welcome_bg.setBackgroundResource(list.get(position));
				Button enter_button = (Button) view.findViewById(R.id.enter_button);
				if (isAbout) {
					enter_button.setText("关闭");
				}
				// Position 3 is the last of the four pages, and only it shows the enter button.
				if (position == 3) {
					enter_button.setVisibility(View.VISIBLE);
				} else {
					enter_button.setVisibility(View.INVISIBLE);
				}
				enter_button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (isAbout) {
							WelComeActivity.this.finish();
						} else {
							// Clearing the first-open flag makes later launches skip the intro and
							// take the redirect in onCreate.
							SharedpreferencesUtil.setIsFirstOpen(WelComeActivity.this, false);
							Intent i = new Intent(WelComeActivity.this, CMMMainActivity.class);
							startActivity(i);
							WelComeActivity.this.finish();
						}
					}
				});
				group.addView(view);
				return view;
			}
			return container;
			
		}
		
	}
	
	private void updateCityDataBase() {
		File file = new File(this.getFilesDir(), "city.db");
		if (!file.exists()) {
			// Runs off the main thread; the copy is written to city.db.tmp and renamed once whole,
			// so a failed or interrupted copy leaves no city.db and a later launch copies it again.
			new Thread() {
				@Override
				public void run() {
					AssetManager assetManager = WelComeActivity.this.getAssets();
					try {
						InputStream is = assetManager.open("city.db");
						File file = new File(WelComeActivity.this.getFilesDir(), "city.db.tmp");
						FileOutputStream fos = new FileOutputStream(file);
						// Copies in 1 KB chunks until read returns -1 at the end of the asset.
						byte[] buf = new byte[1024];
						int readLen;
						while ((readLen = is.read(buf)) != -1) {
							fos.write(buf, 0, readLen);
						}
						is.close();
						fos.close();
						file.renameTo(new File(WelComeActivity.this.getFilesDir(), "city.db"));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
	
	@Override
	protected void onPause() {
		// The static flag is set each time this screen pauses, including when it finishes and
		// hands over to another screen.
		CMMMainActivity.isLock = true;
		super.onPause();
	}
	
}
