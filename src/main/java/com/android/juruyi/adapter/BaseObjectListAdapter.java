/*
 * Base adapter over a list of serializable objects: the count, the items and the ids (each row's
 * position) come from the list, and subclasses build rows in getView.
 */
package com.android.juruyi.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 以对象列表为数据的列表适配器基类，子类只需实现 getView。
 */
public abstract class BaseObjectListAdapter extends BaseAdapter {

	protected Context mContext;
	protected List<? extends Serializable> mDatas;

	public BaseObjectListAdapter(Context context, List<? extends Serializable> datas) {
		this.mContext = context;
		this.mDatas = datas;
	}

	/** 替换数据并刷新列表 */
	public void setDatas(List<? extends Serializable> datas) {
		// The list is held as given, not copied, so later changes to it appear after the next
		// notifyDataSetChanged.
		this.mDatas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
