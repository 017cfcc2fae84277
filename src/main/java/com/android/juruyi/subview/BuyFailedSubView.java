/*
 * Shows a purchase-failed screen with the product name and an error message, both read from
 * controller attributes once in initView. The title back button returns to the root view rather
 * than the previous one.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.ProductDetailModel;
import com.android.juruyi.util.Attribute;

public class BuyFailedSubView extends BaseSubView{
	private TextView pro_message;
	private TextView message_tv;
	private String proName;
	private String message;
	public BuyFailedSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Runs during construction, so the product detail under Attribute.PRO_DETAIL and the
		// message under "error_message" are read once; later resumes do not refresh the text.
		ProductDetailModel pdm =  (ProductDetailModel) getController().getAttribute(Attribute.PRO_DETAIL);
		mView = mLayoutInflater.inflate(R.layout.buy_failes, null);
		pro_message = (TextView) mView.findViewById(R.id.pro_message);
		message_tv = (TextView) mView.findViewById(R.id.message);
		pro_message.setText(pdm.productName+"购买失败");
		String errprMessage = (String) getController().getAttribute("error_message");
		message_tv.setText(errprMessage);
	}

	@Override
	public String getTitleText() {
		return "购买失败";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getController().popToRoot();
			}
		};
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public String getTitleLeftText() {
		return "返回";
	}
	
}
