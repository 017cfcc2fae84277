/*
 * A minimal page that inflates the test layout, sets a fixed title, and pops the controller's
 * stack when the title's left button is clicked.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;

public class TestSubView extends BaseSubView {

	public TestSubView(CMMMainActivity context) {
		super(context);
	}

	@Override
	void initView() {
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
			public void onClick(View v) {
				controller.pop();
			}
		};
	}

}
