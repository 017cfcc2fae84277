/*
 * Builds the "about" screen. `initView()` inflates the layout and routes three rows to this
 * class's `onClick()`, which picks an action by view id: open the welcome activity, call a fixed
 * number, or open the website in a browser. Long-pressing the icon shows a toast with the site
 * address and the channel value from the manifest metadata. The title's back button pops this view
 * from the controller.
 */
package com.zalvirex.exjr.subview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.WelComeActivity;
import com.zalvirex.exjr.util.MyUtil;

public class AboutSubView extends BaseSubView implements View.OnClickListener{

	private ImageView icon;
	private RelativeLayout welcome_page,phone,webset;
	public AboutSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {

		mView = mLayoutInflater.inflate(R.layout.about_subview, null);
		icon = (ImageView) mView.findViewById(R.id.icon);
		icon.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The channel is read from the manifest meta-data key `UMENG_CHANNEL`, with "0"
				// passed as the fallback argument. Returning false leaves the long press
				// unconsumed.
				Toast.makeText(mCMMMainActivity, "http://www.finance-app.example/mobile/渠道号为："+MyUtil.getMetaDataValue(mCMMMainActivity, "UMENG_CHANNEL", "0"), 1000).show();
				return false;
			}
		});
		welcome_page = (RelativeLayout) mView.findViewById(R.id.welcome_page);
		phone = (RelativeLayout) mView.findViewById(R.id.phone);
		webset = (RelativeLayout) mView.findViewById(R.id.webset);
		welcome_page.setOnClickListener(this);
		phone.setOnClickListener(this);
		webset.setOnClickListener(this);
	}

	@Override
	public String getTitleText() {
		return "关于示例应用";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener() {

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
	public void onClick(View v) {
		int id = v.getId();
		// Each row has its own id, so at most one of these branches runs per click.
		if (id == R.id.welcome_page) {
			Intent i = new Intent(mCMMMainActivity, WelComeActivity.class);
			// The `is_about` extra marks that WelComeActivity was started from this screen, not at
			// app launch.
			i.putExtra("is_about", true);
			mCMMMainActivity.startActivity(i);
		}
		if (id == R.id.phone) {
			// ACTION_CALL places the call at once, without a dialer step, and needs the CALL_PHONE
			// permission.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:400-123-4567"));
	        mCMMMainActivity.startActivity(intent);
		}
		if (id == R.id.webset) {
			Intent intent= new Intent();        
			// A VIEW intent with an http URI opens in whatever app handles web links.
			intent.setAction("android.intent.action.VIEW");    
			Uri content_url = Uri.parse("http://www.finance-app.example/");   
			intent.setData(content_url);  
			mCMMMainActivity.startActivity(intent);
		}
		
	}
}
