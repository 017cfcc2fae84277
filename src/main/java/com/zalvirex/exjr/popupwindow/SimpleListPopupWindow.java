/*
 * Shows a full-screen, focusable popup whose content is only a list. `setup()` finds the ListView
 * in the inflated content and sends item clicks to an optional OnChoiceListener, and a click on
 * the parent layout dismisses the popup. `setup()` must run before `setAdapter()`, because
 * `listView` stays null until `setup()` assigns it.
 */
package com.zalvirex.exjr.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvirex.exjr.R;
import com.zalvirex.exjr.adapter.BaseObjectListAdapter;

/**
 * description: 弹出框中只有列表的Popupwindow
 */

public class SimpleListPopupWindow extends BasePopupWindow
{
	private ListView listView;

	private BaseObjectListAdapter adapter;

	private OnChoiceListener listener;

	public SimpleListPopupWindow(Context context)
	{
		// The layout is inflated with no parent, so its root layout params are ignored. The
		// popup's width and height are both set to MATCH_PARENT here instead.
		super(LayoutInflater.from(context).inflate(
				R.layout.activity_simple_list, null), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(0x55000000));
		// A focusable popup receives key events, such as back, instead of the window beneath it.
		this.setFocusable(true);
	}

	@Override
	public void setup()
	{
		listView = (ListView) mContentView.findViewById(R.id.list_view);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The listener is optional, so clicks made before `setOnChoiceListener()` are
				// ignored. The value passed on is the adapter position that the ListView reports.
				if (listener != null)
				{
					listener.onChoice(position);
				}
			}
		});
		
		mContentView.findViewById(R.id.popup_parent_layout).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dismiss();
			}
		});
	}

	/**
	 * This reads `listView`, so it throws if called before `setup()` has assigned it.
	 */
	public void setAdapter(BaseObjectListAdapter adapter)
	{
		this.adapter = adapter;
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public BaseObjectListAdapter getAdapter()
	{
		return adapter;
	}

	public void setOnChoiceListener(OnChoiceListener l)
	{
		this.listener = l;
	}

	public static interface OnChoiceListener
	{
		void onChoice(int position);
	}
}
