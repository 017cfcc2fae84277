/*
 * Generic picker screen. The caller stores a list under CHOOSE_LIST and pushes this view, then
 * reads CHOOSE_RESULT after the pop. Each row shows the element's toString.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表: shows the elements of CHOOSE_LIST (banks, provinces or cities) one per row by their
 * toString(); a tap hands the tapped element back in CHOOSE_RESULT and pops.
 */
public class ChoiceListSubView extends BaseSubView {
	private ListView bankList;
	private List<Object> chooseList;

	public ChoiceListSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@SuppressWarnings("unchecked")
	@Override
	void initView() {
		// 清掉上一次的选择结果，返回时不选则不带回任何东西
		getController().setAttribute(Attribute.CHOOSE_RESULT, null);
		// The cast is unchecked, so a list of any element type is accepted; a missing list becomes
		// an empty one, which shows an empty picker.
		chooseList = (List<Object>) getController().getAttribute(Attribute.CHOOSE_LIST);
		if (chooseList == null) {
			chooseList = new ArrayList<Object>();
		}
		mView = mLayoutInflater.inflate(R.layout.choice_bank_subview, null);
		bankList = (ListView) mView.findViewById(R.id.bank_list);
		// The adapter wraps chooseList directly, which is the same list object stored under
		// CHOOSE_LIST.
		bankList.setAdapter(new ArrayAdapter<Object>(mCMMMainActivity,
				android.R.layout.simple_list_item_1, chooseList));
		bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The result is the element itself, not its position, so the caller casts it back
				// to the type it stored.
				getController().setAttribute(Attribute.CHOOSE_RESULT, chooseList.get(position));
				getController().pop();
			}
		});
	}

	@Override
	public String getTitleText() {
		return "选择列表";
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back leaves CHOOSE_RESULT null, which tells the caller nothing was picked.
				getController().pop();
			}
		};
	}
}
