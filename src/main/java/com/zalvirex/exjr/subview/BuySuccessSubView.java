/*
 * Shows an order success screen with the product name and the amount. Construction logs an
 * analytics event and wires the confirm button to return to root. `onResume` refreshes the text
 * from controller attributes each time.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.model.ProductDetailModel;
import com.zalvirex.exjr.util.Attribute;
import com.umeng.analytics.MobclickAgent;

public class BuySuccessSubView extends BaseSubView{

	private TextView buy_success_message;
	private TextView count;
	private Button button;
	private String amount;
	private ProductDetailModel pdm;
	public BuySuccessSubView(CMMMainActivity activity) {
		super(activity);
	}
	@Override
	void initView() {
		// Logged once for each time this view is constructed, not on each resume.
		MobclickAgent.onEvent(mCMMMainActivity, "userBuySuccess");
		mView = mLayoutInflater.inflate(R.layout.buy_success_subview, null);
		buy_success_message = (TextView) mView.findViewById(R.id.buy_success_message);
		count = (TextView) mView.findViewById(R.id.count);
		button = (Button) mView.findViewById(R.id.confrom);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Confirm goes back to the root screen, while the title back button pops only one
				// screen.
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
		// `PRO_DETAIL` must be set, or `pdm.productName` throws below.
		pdm = (ProductDetailModel) getController().getAttribute(Attribute.PRO_DETAIL);
		amount = (String)getController().getAttribute(Attribute.MONEY_COUNT);
		// `MONEY_AMOUNT` takes priority over `MONEY_COUNT`. For example, if `MONEY_AMOUNT` is 500
		// the text is "500元". If it is absent and `MONEY_COUNT` is "200", the text is "200元".
		if (getController().getAttribute(Attribute.MONEY_AMOUNT) != null) {
			count.setText(getController().getAttribute(Attribute.MONEY_AMOUNT) + "元");
		}else{
			count.setText(amount + "元");
		}
		
		buy_success_message.setText("成功购买"+ pdm.productName);
		super.onResume();
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

}
