/*
 * Shows the account center. On resume it does one of two things. If the static isGuide flag is
 * set, it redirects to identity confirmation. Otherwise it reads the cached user model from the
 * controller, requests the points balance, and fills the phone, pay-password, ID and real-name
 * rows from that model. Row taps push other sub-views or start activities, and several targets are
 * chosen from the same model, so they depend on onResume having loaded mUseModel first. The
 * pattern-password switch state is kept both in isTog and in shared preferences. Any exception in
 * onResume or onClick is printed and swallowed.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.juruyi.BindBankCardActivity;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.PatternLoginActivity;
import com.android.juruyi.R;
import com.android.juruyi.UseModel;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.SettingItemView;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 账户中心
 */
public class AcountCenterSubView extends BaseSubView implements OnClickListener, WebRequestCallbackInfc {
	private TextView status;
	private UseModel mUseModel;
	private TextView phone;
	private SettingItemView mRealNameAouthItem;
	private SettingItemView mPersionAouthItem;
	private SettingItemView mChargePasswordItem;
	private ImageView togPassword;
	private SettingItemView mQianDouItem;
	private boolean isTog;

	/**
	 * Public and static, so it can be set without an instance. initView clears it, and onResume
	 * clears it before redirecting, so one setting causes at most one redirect.
	 */
	public static boolean isGuide = false;

	public AcountCenterSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}
	/**
	 * Request tag for the points query, matched in onFinished.
	 */
	private final int  GET_MY_INTEGRAL = 3;
	private float ableWithdrawalAmount = 0f;
	@Override
	void initView() {
		// Records the named analytics event each time the view is built.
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
		// The switch image starts from the stored preference, so it matches the state saved last
		// time.
		isTog = SharedpreferencesUtil.isTogPatternPwd(mCMMMainActivity);
		if(isTog){
			togPassword.setBackgroundResource(R.drawable.common_switch_on);
		}else{
			togPassword.setBackgroundResource(R.drawable.common_switch_off);
		}
		mView.findViewById(R.id.bind_bank_card_item).setOnClickListener(this);
		isGuide = false;
	}

	@Override
	public void onResume() {
		try {
			if(isGuide){
				isGuide = false;
				// On this path mUseModel is not reloaded and no request is sent. Taps that read
				// mUseModel then use whatever value it already had.
				this.getController().push(SubViewEnum.IDENTITYCONFIRM);
			}else{
				// If the controller holds no user info, reading phoneNumber throws. The catch then
				// skips the remaining rows and super.onResume.
				mUseModel = (UseModel) getController().getAttribute(Attribute.USER_INFO);
				NetWorkManager.myIntegral(mCMMMainActivity, true, false, "正在加载数据", this, GET_MY_INTEGRAL);
				status.setText("账户");
				if(mUseModel.phoneNumber!=null){
					phone.setText(mUseModel.phoneNumber);
				}
				if(mUseModel.hasPayPasswrod){
					mChargePasswordItem.setValueText("修改交易密码");
				}
				if(mUseModel.identifierNumber!=null){
					// The masked ID and the real name are shown only when an ID exists and
					// hasRealName is true. An 18-character ID shows as 4 characters, 8 asterisks
					// and 4 characters. An ID shorter than four characters makes substring throw,
					// and the outer catch absorbs it.
					if(mUseModel.hasRealName){
						// show only the first and last four characters of the ID number
						mPersionAouthItem.setValueText(mUseModel.identifierNumber.substring(0, 4)+"********"+mUseModel.identifierNumber.substring(mUseModel.identifierNumber.length()-4,mUseModel.identifierNumber.length()));
						mRealNameAouthItem.setValueText(mUseModel.realName);
					}
				}
			}
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getTitleText() {
		return "账户中心";	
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
	public void onClick(View v) {
		try {
			switch (v.getId()) {
				case R.id.persion_aouth:
				case R.id.real_name_aouth:
					// Both identity rows share this branch. If mUseModel was never loaded, the
					// exception is caught and the tap does nothing.
					if(mUseModel.hasRealName){
						MyUtil.showSpecToast(this.mCMMMainActivity, "您已经进行了身份认证！");
					}else{
						this.getController().push(SubViewEnum.IDENTITYCONFIRM);
					}
					break;
				case R.id.change_login_pwd:
					getController().push(SubViewEnum.CHANGELOGINPASSWORDGETCODE);
					break;
				case R.id.set_charge_pwd:
					if(mUseModel.hasPayPasswrod){
						getController().push(SubViewEnum.RESETPAYPASSWORD);
					}else{
						// The is_form_acount attribute is set only on the first-time path, just
						// before the pay-password screen is pushed.
						getController().setAttribute("is_form_acount", true);
						getController().push(SubViewEnum.PAYPASSWORD);
					}
					break;
				case R.id.tog_password:
					// The new state is shown on the image and saved to preferences before the
					// check for a stored pattern.
					isTog = isTog?false:true;
					if(isTog){
						togPassword.setBackgroundResource(R.drawable.common_switch_on);
					}else{
						togPassword.setBackgroundResource(R.drawable.common_switch_off);
					}
					SharedpreferencesUtil.settogPatternPwd(mCMMMainActivity, isTog);
					// With no pattern stored, toggling in either direction opens
					// PatternLoginActivity in set mode with request code 200, and the controller
					// attribute is set first.
					if(TextUtils.isEmpty(SharedpreferencesUtil.getPatternPassword(mCMMMainActivity))){
						getController().setAttribute(Attribute.IS_GO_TO_SET_PATTERN_PWD, true);
						Intent i = new Intent();
						i.setClass(mCMMMainActivity, PatternLoginActivity.class);
						i.putExtra("is_set_password",true);
						mCMMMainActivity.startActivityForResult(i,200);
					}
					break;
				case R.id.set_pattern_pwd:
					// Unlike the switch, this always opens the pattern screen in reset mode
					// through startActivity, so no result comes back to this screen.
					getController().setAttribute(Attribute.IS_GO_TO_SET_PATTERN_PWD, true);
					Intent intent_reset_password = new Intent(mCMMMainActivity,PatternLoginActivity.class);
					intent_reset_password.putExtra("is_reset_password",true);
					mCMMMainActivity.startActivity(intent_reset_password);
					break;
				case R.id.my_qd_item:
					getController().push(SubViewEnum.MYGOOD);
					break;
				case R.id.bind_bank_card_item:
					mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, BindBankCardActivity.class));
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if(tag == GET_MY_INTEGRAL){
			WebResponse response = (WebResponse) o ;
			// Reads data.customerScore.availableScore and shows it as the value text of the points
			// row.
			String avaliableScore = response.result.getJSONObject("data").getJSONObject("customerScore").getString("availableScore");
			mQianDouItem.setValueText(avaliableScore);
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Only this failure callback shows the server message; the other failure callbacks do
		// nothing.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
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
}
