/*
 * Shows the order-success screen: initView logs an analytics event and builds the view, and each
 * onResume fills in the amount and product name from controller attributes. The confirm button
 * returns to the root view, while the title back button pops one step.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.model.ProductDetailModel;
import com.android.juruyi.util.Attribute;
import com.umeng.analytics.MobclickAgent;

public class BuySuccessSubView extends BaseSubView{
	private TextView buy_success_message;
	private ProductDetailModel pdm;
	private String amount;
	private TextView count;
	private Button button;
	public BuySuccessSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Logged from initView, so once per construction of this view rather than on each resume.
		MobclickAgent.onEvent(mCMMMainActivity, "userBuySuccess");
		mView = mLayoutInflater.inflate(R.layout.buy_success_subview, null);
		buy_success_message = (TextView) mView.findViewById(R.id.buy_success_message);
		count = (TextView) mView.findViewById(R.id.count);
		button = (Button) mView.findViewById(R.id.confrom);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getController().popToRoot();
			}
		});
	}

	@Override
	public String getTitleText() {
		return "下单成功";
	}
	
	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getController().pop();
			}
		};
	}
	@Override
	public void onResume() {
		pdm = (ProductDetailModel) getController().getAttribute(Attribute.PRO_DETAIL);
		amount = (String) getController().getAttribute(Attribute.MONEY_COUNT);
		// MONEY_AMOUNT wins when set; otherwise MONEY_COUNT is shown, so an amount of 100 reads
		// "100元" either way.
		if(getController().getAttribute(Attribute.MONEY_AMOUNT) != null){
			count.setText(getController().getAttribute(Attribute.MONEY_AMOUNT)+"元");
		}else{
			count.setText(amount + "元");
		}
		buy_success_message.setText("成功购买"+pdm.productName);
		super.onResume();
	}
	@Override
	public String getTitleLeftText() {
		return "返回";
	}

}
