/*
 * Shows each ChoiceBankModel's bankName in a plain TextView built in code, padded 10 dp on every
 * side. The context and data list are held by BaseObjectListAdapter, and getItem comes from there.
 */
package com.android.juruyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.MyUtil;

import java.io.Serializable;
import java.util.List;

public class BankAdapter extends BaseObjectListAdapter {
	
	private int padding = 20;

	public BankAdapter(Context context, List<? extends Serializable> datas) {
		super(context, datas);
		padding = MyUtil.dip2px(context, 10);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView contextView;
		// A TextView is created and padded only when nothing is recycled; a reused view already
		// has its padding.
		if (convertView == null) {
			contextView = new TextView(mContext);
			contextView.setPadding(padding, padding, padding, padding);
			convertView = contextView;
		} else {
			contextView = (TextView) convertView;
		}
		// Every item must be a ChoiceBankModel; any other Serializable in the list fails this
		// cast.
		ChoiceBankModel mItem = (ChoiceBankModel) getItem(position);
		contextView.setText(mItem.bankName);
		return convertView;
	}

}
