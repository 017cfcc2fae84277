/*
 * Shows a fixed product-detail layout with a back button and no data of its own.
 */
package com.android.juruyi.subview;

import android.view.View;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;

/**
 * 理财产品详情
 */

public class ProductDetail2SubView extends BaseSubView {
	public ProductDetail2SubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.pro_detail2_subview, null);
	}

	@Override
	public String getTitleText() {

		return "详细信息";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {

		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back removes this subview through the controller's pop.
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {

		return "返回";
	}

}
