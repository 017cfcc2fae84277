/*
 * Shows each Province in a list as a plain TextView holding its name, with 10 dp of padding on
 * every side; the context and data list come from BaseObjectListAdapter.
 */
package com.android.juruyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.juruyi.model.Province;
import com.android.juruyi.util.MyUtil;

import java.io.Serializable;
import java.util.List;

public class ProvinceAdapter extends BaseObjectListAdapter
{
	/** 内边距 */
	private int padding = 20;

	public ProvinceAdapter(Context context, List<? extends Serializable> datas)
	{
		super(context, datas);
		padding=MyUtil.dip2px(context, 10);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView contextView;
		if (convertView == null)
		{
			// No recycled view exists, so a TextView is built in code rather than inflated from a
			// layout.
			contextView = new TextView(mContext);
			contextView.setPadding(padding, padding, padding, padding);
			convertView = contextView;
		}
		else
		{
			contextView = (TextView) convertView;
		}
		// Every item must be a Province; any other Serializable in the list fails this cast.
		Province item = (Province) getItem(position);
		contextView.setText(item.name);
		return convertView;
	}

}
