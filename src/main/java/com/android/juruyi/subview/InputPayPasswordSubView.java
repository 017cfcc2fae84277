/*
 * Asks the user for a pay password. On confirm, it stores the entered text in the controller's
 * shared attributes and pushes the tender-confirmation screen. Only an empty field is rejected; no
 * length or format check is made. The title-bar back button pops this screen.
 */
package com.android.juruyi.subview;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;

public class InputPayPasswordSubView extends BaseSubView {
    
    private EditText payPwd;
    private Button compleBt;
    
    private String productId ;
    private String amount ;
    private ChoiceBankModel cbm ;
    
    
    public InputPayPasswordSubView(CMMMainActivity CMMMainActivity) {
        super(CMMMainActivity);
    }

    @Override
    void initView() {
        
        mView = mLayoutInflater.inflate(R.layout.input_pay_ped, null);
        payPwd = (EditText)mView.findViewById(R.id.input_pay_pwd);
        compleBt = (Button)mView.findViewById(R.id.compleat);
        
        compleBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty field only shows a toast. Nothing is stored and the user stays on this
				// screen.
				if(TextUtils.isEmpty(payPwd.getText().toString())){
					MyUtil.showSpecToast(mCMMMainActivity, "请输入支付密码");
				}else{
					// The password is set under Attribute.PAY_PASSWORD before the push, so the
					// attribute already holds it when CONFIRMTENDER is pushed.
					getController().setAttribute(Attribute.PAY_PASSWORD, payPwd.getText().toString());
					getController().push(SubViewEnum.CONFIRMTENDER);
				}
			}
		});
    }
    
    @Override
    public String getTitleText() {
        return "输入支付密码";
    }

    @Override
    public void onResume() {
        super.onResume();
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

}
