/*
 * Shows a purchase failure screen with the product name and an error message. Both values are read
 * from the controller attributes `PRO_DETAIL` and "error_message" during construction, so they
 * must be set before this view is built. The back button returns to the root screen.
 */
package com.zalvirex.exjr.subview;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.ProductDetailModel;
import com.zalvirex.exjr.util.Attribute;

public class BuyFailedSubView extends BaseSubView{
	private String proName;
	private TextView pro_message ;
	private TextView message_tv;
	private String message;
	public BuyFailedSubView(CMMMainActivity activity) {
		super(activity);
	}
	@Override
	void initView() {
		// Runs during construction. A missing `PRO_DETAIL` leaves `pdm` null, and
		// `pdm.productName` then throws.
		ProductDetailModel pdm = 
		  (ProductDetailModel) getController().getAttribute(Attribute.PRO_DETAIL);
		
		mView = mLayoutInflater.inflate(R.layout.buy_failes, null);
		pro_message = (TextView) mView.findViewById(R.id.pro_message);
		message_tv = (TextView) mView.findViewById(R.id.message);
		pro_message.setText(pdm.productName + "购买失败");
		String errprMessage = (String)getController().getAttribute("error_message");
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
			// Returns to the root screen, not the previous one, so the user does not land back on
			// the purchase flow.
			getController().popToRoot();
			}
		};
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
