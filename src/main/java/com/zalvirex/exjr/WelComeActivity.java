/*
 * Shows four swipeable welcome images with a dot indicator, or skips them. On a launch that is
 * neither the first nor opened as "about", it goes to pattern login when a pattern password is on
 * and a mobile number is stored, and to the main screen otherwise. First it starts a background
 * copy of the bundled city.db asset into the app's files directory when that file is absent. The
 * button on the last page clears the first-open flag and opens the main screen, or just closes in
 * about mode.
 */
package com.zalvirex.exjr;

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

import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.widge.SelectPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WelComeActivity extends BaseActivity{
	
	private ViewPager viewPager;
	private SelectPoint mSelectPoint;
	private boolean isAbout;
	private List<Integer> list=new ArrayList<Integer>();
	/**
	 * Must equal the four drawables added to list: the dot count and the last-page button check
	 * use pageSize, while the adapter count uses list.size().
	 */
	private final static int pageSize=4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			
		super.onCreate(savedInstanceState);
		isAbout=getIntent().getBooleanExtra("is_about", false);
		//为city.db赋值 开启一个子线程完成之  
		updateCityDataBase();
		if(! SharedpreferencesUtil.isFirstOpenApp(this) && !isAbout){
			
			//跳转到手势登录页面或主页面
			String mobile = SharedpreferencesUtil.getMobile(this);
			if(SharedpreferencesUtil.isTogPatternPwd(this) && !TextUtils.isEmpty(mobile)){
				Intent i = new Intent();
				i.setClass(this, PatternLoginActivity.class);
				i.putExtra("is_auto_login", true);
				startActivity(i);
				finish();
			}else{
				Intent i = new Intent(this,CMMMainActivity.class);
				startActivity(i);
				finish();
			}
		}
		setContentView(R.layout.welcome_activity);
		mSelectPoint = (SelectPoint) findViewById(R.id.select_point);
		mSelectPoint.setCount(pageSize);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Add order sets page order, so the page at index 3 carries the button.
		list.add(R.drawable.welcome_page_2);
		list.add(R.drawable.welcome_page_3);
		list.add(R.drawable.welcome_page_1);
		list.add(R.drawable.welcome_page_4);
		//设置数据
		viewPager.setAdapter(new MyPagerAdapter());
		
		//设置ViewPager的滑动监听
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				mSelectPoint.setSelection(position);
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});	
	}
	
	private void updateCityDataBase() {
		// The existence check means the copy runs only until city.db is in place.
		File file = new File(getFilesDir(), "city.db");
		if (file.exists()) {
			return;
		}
		new Thread(){
			public void run() {
				// city.db子线程赋值
				AssetManager assets = getAssets();
				try {
					InputStream inputStream = assets.open("city.db");
					File file = new File(getFilesDir(),"city.db");
					// Writes to a temporary file and then renames it, so city.db never appears
					// half written; if the rename fails the temp file is deleted, and since
					// city.db is still absent the copy runs again on the next launch. IOException
					// is only logged.
					File tmpFile = new File(getFilesDir(),"city.db.tmp");
					FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
					byte[] buffer = new byte[1024];
					int len;
					// read returns -1 at end of stream, and only the len bytes actually read are
					// written from the 1024-byte buffer.
					while ((len = inputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, len);
					}
					inputStream.close();
					fileOutputStream.close();
					if (!tmpFile.renameTo(file)) {
						tmpFile.delete();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			};
		}.start();
		
	}
	
	
	
	@Override
	protected void onPause() {
		// Sets the static isLock flag on CMMMainActivity each time this screen pauses, including
		// after it finishes to redirect.
		CMMMainActivity.isLock=true;
		super.onPause();
	}
	
	
	
	
	private class MyPagerAdapter extends PagerAdapter{
		
		@Override
		public int getCount() {
			
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			
			return view == object;
		}
		
		/**
		 * 页面不销毁*/
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
		
		/**
		 * 设置图片*/
		@Override
		public Object instantiateItem(ViewGroup group, int position) {
			// A page is built only when the container has no child at that index; pages are added
			// in order and never removed, since destroyItem does nothing. Otherwise the container
			// itself is returned as the page key.
			View view = group;
			if(group.getChildAt(position) == null){				
				
				view = View.inflate(WelComeActivity.this, R.layout.welcom_img, null);
				RelativeLayout welcom_bg = (RelativeLayout) view.findViewById(R.id.welcome_bg);
				welcom_bg.setBackgroundResource(list.get(position));
				Button enter_button = (Button) view.findViewById(R.id.enter_button);
				if(isAbout){
					enter_button.setText("关闭");
				}
				// For example, position 3 equals pageSize - 1 and shows the button; positions 0 to
				// 2 use INVISIBLE, which keeps its layout space.
				if(position == pageSize-1){
					enter_button.setVisibility(View.VISIBLE);
				}else{
					enter_button.setVisibility(View.INVISIBLE);
				}
				enter_button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//点击进入应用 发送标识 setIsFirstOpen false
						if(isAbout){
							finish();
						}else{

							// Clearing the flag before opening the main screen means the next
							// launch takes the redirect in onCreate.
							SharedpreferencesUtil.setIsFirstOpen(WelComeActivity.this, false);
							Intent i = new Intent(WelComeActivity.this,CMMMainActivity.class);
							startActivity(i);
							finish();
						}
						
					}
				});
				
				group.addView(view);
				
			}
			
			return view;
		}
		
	}

}
