package com.android.juruyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.juruyi.model.City;
import com.android.juruyi.util.MyUtil;

import java.io.Serializable;
import java.util.List;

/**
 * List of city names, one padded TextView per row.
 */
public class CityAdapter extends BaseObjectListAdapter {
	
	private int padding = 20;

	public CityAdapter(Context context, List<? extends Serializable> datas) {
		super(context, datas);
		// The padding is 10dp in pixels, computed once and used for every new row.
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
		// Every item must be a City, or the cast throws.
		City mItem = (City) getItem(position);
		contextView.setText(mItem.name);
		return convertView;
	}

}
