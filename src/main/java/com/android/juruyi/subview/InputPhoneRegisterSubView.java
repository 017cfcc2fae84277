/*
 * Drives the first registration step: the user enters a phone number, accepts the agreement and
 * taps next. A check request then decides whether the flow continues to login or to password
 * setup. The typed number is mirrored into a second field that shows it in spaced groups, with a
 * delete icon that clears the input. The two agreement links fetch HTML text under their own tags,
 * and the same onFinished routes it into the shared web view. A login-timeout flag read in
 * onResume changes which bottom tab is selected when the screen is left.
 */
package com.android.juruyi.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.BottomTab;

/**
 * 手机填写注册子页面
 */
public class InputPhoneRegisterSubView extends BaseSubView  implements View.OnClickListener,WebRequestTask.WebRequestCallbackInfc {
	
	private EditText inputPhone,showInputPhone;
	private Button next;
	private CheckBox check_agree;
	private ImageView deleteInput;
	private TextView terms_agree, use_agree;
	
	/**
	 * Request tags for the two agreement fetches. They differ from tag 0, used for the
	 * registration check, so onFinished can tell the replies apart.
	 */
	private static final Integer RegisterAgreementTag = 100;
	private static final Integer privateAgreementTag = 101;
	
	/**
	 * Copied from Attribute.LOGIN_TIME_OUT in onResume. When true, onPause selects TAB2.
	 */
	private boolean isLoginOut = false;

	public InputPhoneRegisterSubView(CMMMainActivity CMMMainActivity) {
		super(CMMMainActivity);
	}
	
	
	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.input_phone_register_subview, null);
		terms_agree = (TextView)mView.findViewById(R.id.terms_agree);
		use_agree = (TextView)mView.findViewById(R.id.use_agree);
		check_agree = (CheckBox)mView.findViewById(R.id.check_agree);
		next = (Button)mView.findViewById(R.id.next);
		deleteInput = (ImageView)mView.findViewById(R.id.delete_input);
		// The delete icon stays hidden until the input watcher shows it.
		deleteInput.setVisibility(View.INVISIBLE);
		inputPhone = (EditText)mView.findViewById(R.id.input_phone);
		showInputPhone = (EditText)mView.findViewById(R.id.show_input_phone);
		
		next.setOnClickListener(this);
		deleteInput.setOnClickListener(this);
		terms_agree.setOnClickListener(this);
		use_agree.setOnClickListener(this);
		
	    // Puts spaces into the display field at index 3 and index 8, giving a 3-4-4 layout for an
	    // eleven-digit number.
	    showInputPhone.addTextChangedListener(new TextWatcher() {
	        
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            
	        }
	        
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count,
	                int after) {
	            
	        }
	        
	        @Override
	        public void afterTextChanged(Editable e) {
	            String str = e.toString();
	            // Example: "13812345678" gets a space at index 3 and becomes "138 12345678". Index
	            // 8 of that text is '5', so a second space goes in, giving "138 1234 5678".
	            if(str.length() >= 4){
	                if(str.charAt(3) != ' '){
	                    e.insert(3, " ");
	                }
	            }
	            // Re-reads the text, since the earlier insert (and the watcher calls it triggered)
	            // may have shifted characters and already added the space at index 8.
	            str = e.toString();
	            if(str.length()  >= 10){
	                if(str.charAt(8) != ' '){
	                    e.insert(8, " ");
	                }
	            }
	        }
	    });
		
		inputPhone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// Clearing the input hides the display field and the delete icon. Any other change
				// shows both if hidden and copies the raw text, which then triggers the spacing
				// watcher above.
				if(TextUtils.isEmpty(editable.toString()) && showInputPhone.isShown()){
					showInputPhone.setVisibility(View.GONE);
					deleteInput.setVisibility(View.INVISIBLE);
				}else{
					if(!showInputPhone.isShown()){
						showInputPhone.setVisibility(View.VISIBLE);
						deleteInput.setVisibility(View.VISIBLE);
					}
					showInputPhone.setText(editable.toString());
				}
			}
		});
	}

	@Override
	public void onResume() {
		// The attribute is only read when present, so isLoginOut keeps its previous value
		// otherwise.
		if(getController().getAttribute(Attribute.LOGIN_TIME_OUT) != null){
			isLoginOut = (Boolean)getController().getAttribute(Attribute.LOGIN_TIME_OUT);
		}
		// Resets the flag right after reading it, so a timeout affects only the next time this
		// screen is shown.
		getController().setAttribute(Attribute.LOGIN_TIME_OUT, false);
		mCMMMainActivity.hideTitleBar();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		if(isLoginOut){
			// Switches the main activity to TAB2 when this screen was reached after a login
			// timeout.
			mCMMMainActivity.setSelectTabIndex(BottomTab.TabEnum.TAB2);
		}
		super.onPause();
	}
	
	@Override
	public String getTitleText() {
		return "填写手机号码";
	}

	@Override
	public boolean isArrowVisible() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// Checks run in order: number present, number format via StringUtil.isPhoneNm,
			// agreement ticked. The registration check is sent only when all three pass.
			if(TextUtils.isEmpty(inputPhone.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入电话号码！");
			}else if(!StringUtil.isPhoneNm(inputPhone.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入正确的电话号码！");
			}else if(!check_agree.isChecked()){
			    MyUtil.showSpecToast(mCMMMainActivity, "请勾选巨如意使用协议！");
			}else{
				// The number is trimmed for the request but stored untrimmed in onFinished.
				NetWorkManager.isRegistered(
						mCMMMainActivity,
						true, 
						false, 
						"正在努力加载数据", 
						InputPhoneRegisterSubView.this, 0, 
						inputPhone.getText().toString().trim());
			}
			break;
		case R.id.delete_input:
			inputPhone.setText("");
			break;
		// use_agree opens the registration agreement (tag 100) and terms_agree opens the private
		// agreement (tag 101).
		case R.id.use_agree:
			this.showRegisterAgreement();
			break;
		case R.id.terms_agree:
			this.showPrivateAgreement();
			break;
		default:
			break;
		}
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
	
	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object t, int tag) {
		// Tag 0 is the registration-check reply. The number is saved for the next screen, and
		// data.registered in the response JSON picks LOGIN when true and SETPASSWORD when false.
		if(tag == 0){
			getController().setAttribute(Attribute.REGISTER_PHONE, inputPhone.getText().toString());
			WebResponse respone = (WebResponse)t;
			boolean phoneRegistered = respone.result.getJSONObject("data").getBoolean("registered");
			if(phoneRegistered){
				getController().push(SubViewEnum.LOGIN);
			}else{
				getController().push(SubViewEnum.SETPASSWORD);
			}
		}if(tag == RegisterAgreementTag){
			showWebView(t, "用户使用协议");
		}if(tag == privateAgreementTag){
			showWebView(t, "隐私协议");
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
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
	
	/**
	 * 获得注册协议
	 */
	private void showRegisterAgreement(){
		NetWorkManager.registerAgreement(mCMMMainActivity, 
						true, 
						false, 
						"数据加载中...", 
						this, 
						RegisterAgreementTag);
	}
	
	
	/**
	 * 获得私密协议
	 */
	private void showPrivateAgreement(){
		NetWorkManager.privateAgreement(mCMMMainActivity, 
				true, 
				false, 
				"数据加载中...", 
				this, 
				privateAgreementTag);
	}
	
	
	/**
	 * 显示协议
	 */
	private void showWebView(Object obj, String title){
		// The agreement reply is cast to String and handed to the web view as HTML, together with
		// its title, through controller attributes set before the push.
		String content = (String)obj;
		getController().setAttribute(Attribute.WEBVIEW_TITLE, title);
		getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
		getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.HTML);
		getController().push(SubViewEnum.WEBVIEW);
	}

}
