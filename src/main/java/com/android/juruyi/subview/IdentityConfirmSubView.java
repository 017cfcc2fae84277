/*
 * Collects a real name and an ID card number, checks them on the device, and sends them through
 * NetWorkManager.authRealName with this view as the callback and AOUTH as the tag. On success,
 * onFinished shows a toast, pops this screen, and then reads two shared controller attributes to
 * choose the next step. If no pay password exists it opens pay-password setup; otherwise, if no
 * account exists, it opens channel-account opening. Any request failure shows the exception's
 * message in a toast.
 */
package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.umeng.analytics.MobclickAgent;

public class IdentityConfirmSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc{
	
	/**
	 * Tag sent with the authentication request and checked in onFinished to recognise its reply.
	 */
	private int AOUTH = 0;
	
	private EditText realName,persionId;
	private Button complate;
	
	public IdentityConfirmSubView(CMMMainActivity CMMMainActivity) {
		super(CMMMainActivity);
	}
	
	@Override
	void initView() {
		
		// Records an analytics event each time this view is built.
		MobclickAgent.onEvent(mCMMMainActivity, "userAuthRealName");
		
		mView = mLayoutInflater.inflate(R.layout.identity_confirm_subview, null);
		realName = (EditText)mView.findViewById(R.id.real_name);
		persionId = (EditText)mView.findViewById(R.id.presion_id);
		complate = (Button)mView.findViewById(R.id.complate);
		
		complate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in a fixed order: name present, ID present, ID format. Only the
				// first failing check shows a toast, and the request is sent only when all three
				// pass.
				if(TextUtils.isEmpty(realName.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity,"请填写真实姓名！");
				}else if(TextUtils.isEmpty(persionId.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity,"请填写身份证号！");
				}else if(!StringUtil.isIDCard(persionId.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity,"请填写正确的身份证号！");
				}else{
					NetWorkManager.authRealName(
							mCMMMainActivity, 
							true, 
							false,
							"正在加载数据",  
							IdentityConfirmSubView.this,
							AOUTH, 
							realName.getText().toString(),
							persionId.getText().toString());
				}
			}
		});
		
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public String getTitleText() {
		return "身份信息确认";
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
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object t, int tag) {
		if(tag == AOUTH){
			MyUtil.showSpecToast(mCMMMainActivity, "实名认证成功！");
			// This screen is popped before any follow-up screen is pushed.
			getController().pop();
			// Both flags are read as Boolean objects, so a missing attribute is null. Null fails
			// both "!= null" tests, so no follow-up screen is pushed.
			Boolean hasPaypass = (Boolean)getController().getAttribute(Attribute.HAS_PAY_PASSWROD);
			Boolean hasAccount = (Boolean)getController().getAttribute(Attribute.HAS_ACCOUNT);
			// Pay-password setup comes first. When both flags are false, only PAYPASSWORD is
			// pushed, after "is_form_acount" is set to false.
			if(hasPaypass != null && !hasPaypass){
				getController().setAttribute("is_form_acount", false);
				getController().push(SubViewEnum.PAYPASSWORD);
			}else if(hasAccount != null && !hasAccount){
				getController().push(SubViewEnum.OPENCHANNELACCOUNT);
			}
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Any request error is shown as the message carried by the WebException.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object t, int tag) {
		
	}
	
}
