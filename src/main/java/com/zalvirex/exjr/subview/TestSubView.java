/*
 * Minimal test screen: it inflates test_subview, shows a fixed title, and pops itself off the
 * controller's stack when the title bar's left button is tapped.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;

/**
 * 测试界面SubView
 *
 */
public class TestSubView extends BaseSubView {

	public TestSubView(CMMMainActivity context) {
		super(context);
	}
	
	@Override
	void initView() 
	{
		mView = mLayoutInflater.inflate(R.layout.test_subview, null);
	}

	@Override
	public String getTitleText() {
		return "测试的一级界面";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				controller.pop();
			}
		};
	}

}
