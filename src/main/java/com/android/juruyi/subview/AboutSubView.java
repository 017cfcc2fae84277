/*
 * Shows the about screen. Each time it resumes it asks the server for the company info under tag
 * THIS_IS_NUMBER. When the answer arrives, onFinished writes the intro, phone, email and website
 * into text views, each behind a fixed prefix. onClick later reads the phone and website back out
 * of those same views by splitting on the first colon, so the prefixes in onFinished and the
 * parsing in onClick must stay in step. Long-pressing the icon shows the UMENG_CHANNEL metadata
 * value. The welcome-page row starts WelComeActivity with the is_about extra.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.WelComeActivity;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;

/*
 * 关于我们
 */
public class AboutSubView extends BaseSubView implements OnClickListener, WebRequestCallbackInfc {
	private RelativeLayout welcome_page;
	private RelativeLayout phone;
	private RelativeLayout webset;
	private TextView tv_jieshao;
	private TextView tv_tel;
	private TextView tv_email;
	private TextView tv_url;
	/**
	 * Tag passed with the request in onResume and checked in onFinished, so only that answer fills
	 * the views.
	 */
	private int THIS_IS_NUMBER = 1;
	private ImageView icon;
	public AboutSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.about_subview, null);
		icon = (ImageView) mView.findViewById(R.id.icon);
		icon.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// "0" is passed as the fallback argument of the metadata lookup. Returning false
				// leaves the long press unconsumed.
				Toast.makeText(mCMMMainActivity, "渠道号为："+MyUtil.getMetaDataValue(mCMMMainActivity, "UMENG_CHANNEL", "0"), 1000).show();
				return false;
			}
		});
		welcome_page = (RelativeLayout) mView.findViewById(R.id.welcome_page);
		phone = (RelativeLayout) mView.findViewById(R.id.phone);
		webset = (RelativeLayout) mView.findViewById(R.id.webset);
		welcome_page.setOnClickListener(this);
		phone.setOnClickListener(this);
		webset.setOnClickListener(this);
		tv_jieshao = (TextView) mView.findViewById(R.id.title_jieshao);
		tv_email = (TextView) mView.findViewById(R.id.title_email);
		tv_tel = (TextView) mView.findViewById(R.id.title_tel);
		tv_url = (TextView) mView.findViewById(R.id.title_url);
	}

	@Override
	public String getTitleText() {
		return "关于巨如意";
	}

	@Override
	public void onResume() {
		// Runs on every resume, so the info is fetched again each time the screen is shown.
		NetWorkManager.aboutWe(mCMMMainActivity, true, false, "正在加载数据", this, THIS_IS_NUMBER);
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
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if (tag == THIS_IS_NUMBER) {
			WebResponse responst = (WebResponse) o;
			// Expects result.data to hold jieshao, tel, email and url. Each label puts an ASCII
			// colon right after its prefix, which onClick depends on.
			JSONObject data = responst.result.getJSONObject("data");
			tv_jieshao.setText(data.getString("jieshao"));
			tv_tel.setText("客服电话:" + data.getString("tel"));
			tv_email.setText("客服邮箱:" + data.getString("email"));
			tv_url.setText("网站:" + data.getString("url"));
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.welcome_page:
				Intent i = new Intent(mCMMMainActivity, WelComeActivity.class);
				i.putExtra("is_about",true);
				mCMMMainActivity.startActivity(i);
				break;
			case R.id.phone:
				// Before the request finishes the text has no colon, so the tap is ignored.
				String str = tv_tel.getText().toString();
				// A limit of 2 keeps any later colon inside the value. For example, "客服电话:4001234"
				// splits into the prefix and "4001234", which becomes the URI tel:4001234.
				String[] strs = str.split(":", 2);
				if (strs.length < 2) {
					break;
				}
				// ACTION_CALL places the call directly instead of opening the dialer.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + strs[1]));
				mCMMMainActivity.startActivity(intent);
				break;
			case R.id.webset:
				// text is "网站:http://...", so everything after the first colon is the address
				String str_url = tv_url.getText().toString();
				String[] strs_url = str_url.split(":", 2);
				if (strs_url.length < 2) {
					break;
				}
				Intent intent_url = new Intent();
				intent_url.setAction("android.intent.action.VIEW");
				String address = strs_url[1];
				if (!address.contains("://")) {
					address = "http://" + address;
				}
				Uri content_url = Uri.parse(address);
				intent_url.setData(content_url);
				mCMMMainActivity.startActivity(intent_url);
				break;
			default:break;
		}
	}
}
