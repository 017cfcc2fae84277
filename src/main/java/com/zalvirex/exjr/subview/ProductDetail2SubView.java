/*
 * Shows a fixed detail layout with no data binding, titled with a back button that pops the
 * controller.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;

public class ProductDetail2SubView extends BaseSubView
{

	public ProductDetail2SubView(CMMMainActivity cMMMainActivity)
	{
		super(cMMMainActivity);
	}

	@Override
	void initView()
	{
		// The layout is used as inflated; nothing in it is looked up or filled.
		mView = mLayoutInflater.inflate(R.layout.pro_detail2_subview, null);
	}

	@Override
	public String getTitleText()
	{
		return "详细信息";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener()
	{
		return new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText()
	{
		return "返回";
	}

}
