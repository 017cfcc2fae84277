/*
 * Shows each BankBranch in the list as one padded TextView holding its branch name. It builds a
 * new TextView only when the list supplies no recycled view, and otherwise reuses that view as a
 * TextView.
 */
package com.zalvirex.exjr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvirex.exjr.model.BankBranch;
import com.zalvirex.exjr.util.MyUtil;

import java.io.Serializable;
import java.util.List;

public class BranchAdapter extends BaseObjectListAdapter {
	
	private int padding = 20;
	
	public BranchAdapter(Context context, List<? extends Serializable> datas) {
		super(context, datas);
		// Replaces the 20 pixel default with 10 dp converted to pixels, so the padding scales with
		// screen density.
		padding = MyUtil.dip2px(context, 10);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView contextView;
		if (convertView == null) {
			contextView = new TextView(mContext);
			contextView.setPadding(padding, padding, padding, padding);
			convertView = contextView;
		} else {
			contextView = (TextView) convertView;
		}
		BankBranch item = (BankBranch) getItem(position);
		contextView.setText(item.branchName);
		return convertView;
	}

}
