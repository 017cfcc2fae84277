/*
 * Shows the account center. `initView()` inflates the settings rows, wires them to `onClick()` and
 * reads the stored pattern-lock switch state. Each `onResume()` starts a points request tagged
 * GET_MY_INTEGRAL, then fills in name, phone and verification rows from the user model stored on
 * the controller. `onFinished()` writes the returned available score into the points row.
 * `onClick()` pushes other subviews or launches PatternLoginActivity depending on `mUseModel`,
 * which is assigned only in `onResume()`, so clicks rely on a resume having run first.
 */
package com.zalvirex.exjr.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.PatternLoginActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.UseModel;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.SettingItemView;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

public class AcountCenterSubView extends BaseSubView implements View.OnClickListener,WebRequestTask.WebRequestCallbackInfc{

	/**
	 * Mirrors the pattern-password switch stored in shared preferences. It is loaded in
	 * `initView()` and flipped in `onClick()`.
	 */
	private boolean isTog = false;
	
	private ImageView togPassword;
	private TextView status,phone;
	private SettingItemView mRealNameAouthItem, mPersionAouthItem,mQianDouItem, mChargePasswordItem;
	private UseModel mUseModel;
	/**
	 * Request tag sent with the points request and checked in `onFinished()` to recognise its
	 * response.
	 */
	private final int GET_MY_INTEGRAL = 3;

	public AcountCenterSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		
		// Records an analytics event each time the view is built.
		MobclickAgent.onEvent(mCMMMainActivity, "howPersonalInfo");
		
		mView = mLayoutInflater.inflate(R.layout.account_center_subview, null);
		mQianDouItem = (SettingItemView) mView.findViewById(R.id.my_qd_item);
		mView.findViewById(R.id.set_pattern_pwd).setOnClickListener(this);
		status = (TextView) mView.findViewById(R.id.status);
		phone = (TextView) mView.findViewById(R.id.phone);
		mRealNameAouthItem = (SettingItemView) mView.findViewById(R.id.real_name_aouth);
		mPersionAouthItem = (SettingItemView) mView.findViewById(R.id.persion_aouth);
		mView.findViewById(R.id.change_login_pwd).setOnClickListener(this);
		mChargePasswordItem = (SettingItemView) mView.findViewById(R.id.set_charge_pwd);
		mChargePasswordItem.setOnClickListener(this);
		togPassword = (ImageView) mView.findViewById(R.id.tog_password);
		mRealNameAouthItem.setOnClickListener(this);
		mPersionAouthItem.setOnClickListener(this);
		togPassword.setOnClickListener(this);
		mQianDouItem.setOnClickListener(this);

		// The switch image starts out matching the stored state, so the UI and the preference
		// agree.
		isTog = SharedpreferencesUtil.isTogPatternPwd(mCMMMainActivity);
		if (isTog) {
			togPassword.setBackgroundResource(R.drawable.common_switch_on);
		} else {
			togPassword.setBackgroundResource(R.drawable.common_switch_off);
		}
		
	}

	@Override
	public void onResume() {
		// The request is sent on every resume with a loading dialog. Its result arrives later
		// through `onFinished()`.
		NetWorkManager.myIntegral(mCMMMainActivity, true, false, "正在加载数据", this, GET_MY_INTEGRAL); 
		
		// The user model is shared through the controller's attributes and must be a UseModel.
		mUseModel = (UseModel) getController().getAttribute(Attribute.USER_INFO);

		status.setText(mUseModel.realName);
		// The phone row keeps its layout text when no number is known.
		if(mUseModel.phoneNumber != null)
		{
			phone.setText(mUseModel.phoneNumber);
		}
		if (mUseModel.hasPayPasswrod) {
			mChargePasswordItem.setValueText("修改交易密码");
		}
		if (mUseModel.hasRealName) {
			// Masks the ID number, keeping the first and last four characters, so
			// "ABCD12345678WXYZ" shows as "ABCD********WXYZ". This assumes at least four
			// characters.
			mPersionAouthItem.setValueText(mUseModel.identifierNumber.substring(0,4)+"********"+mUseModel.identifierNumber.substring(mUseModel.identifierNumber.length()-4,mUseModel.identifierNumber.length()));
			mRealNameAouthItem.setValueText(mUseModel.realName);
		}
		super.onResume();
	}
	
	
	private float ableWithdrawalAmount = 0;
	@Override
	public String getTitleText() {
		return "账户中心";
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
		// Both verification rows share one check. They open identity confirmation only if the user
		// has not yet been verified.
		if (id == R.id.persion_aouth || id == R.id.real_name_aouth) {
			if(mUseModel.hasRealName){
				MyUtil.showSpecToast(mCMMMainActivity, "您已经进行了身份认证！");
			}else{
				getController().push(SubViewEnum.IDENTITYCONFIRM);
			}
		}
		if (id == R.id.change_login_pwd) {
			getController().push(SubViewEnum.CHANGELOGINPASSWORDGETCODE);
		}
		if (id == R.id.set_charge_pwd) {
			if(mUseModel.hasPayPasswrod){
				getController().push(SubViewEnum.RESETPAYPASSWORD);
			}else{
				// This flag is stored on the controller before the push so the pushed view can
				// read it.
				getController().setAttribute("is_form_acount", true);
				getController().push(SubViewEnum.PAYPASSWORD);
			}
		}
		if (id == R.id.tog_password) {
			// The new state is shown and persisted at once, before checking whether a pattern
			// exists.
			isTog = !isTog;
			if (isTog) {
				togPassword.setBackgroundResource(R.drawable.common_switch_on);
			} else {
				togPassword.setBackgroundResource(R.drawable.common_switch_off);
			}
			SharedpreferencesUtil.settogPatternPwd(mCMMMainActivity, isTog);
			
			// With no saved pattern, turning the switch on or off opens PatternLoginActivity to
			// create one. Its result, request code 200, goes to the host activity's
			// `onActivityResult()`, not to this view.
			if(TextUtils.isEmpty(SharedpreferencesUtil.getPatternPassword(mCMMMainActivity)))
			{
				//没有开启过手势密码，需要设置
				getController().setAttribute(Attribute.IS_GO_TO_SET_PATTERN_PWD, true);
				Intent i = new Intent();
				i.setClass(mCMMMainActivity, PatternLoginActivity.class);
				i.putExtra("is_set_password", true);
				mCMMMainActivity.startActivityForResult(i, 200);
			}
		}
		if (id == R.id.set_pattern_pwd) {
			// Unlike the switch path, this starts the activity without waiting for a result.
			getController().setAttribute(Attribute.IS_GO_TO_SET_PATTERN_PWD, true);
			Intent intent = new Intent(mCMMMainActivity, PatternLoginActivity.class);
			intent.putExtra("is_reset_password", true);
			mCMMMainActivity.startActivity(intent);
		}
		if(id == R.id.my_qd_item){
			getController().push(SubViewEnum.GOODSLIST);
		}
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		// Only the points response is handled. The score is read from
		// `data.customerScore.availableScore` and shown as text.
		if (tag == GET_MY_INTEGRAL) {
			WebResponse response = (WebResponse) result;
			
			String avaliableScore = response.result.getJSONObject("data").getJSONObject("customerScore").getString("availableScore");
			
			mQianDouItem.setValueText(avaliableScore);
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Request errors are shown to the user as a toast with the message from the WebException.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		// Returns null instead of this object.
		return null;
	}
}
