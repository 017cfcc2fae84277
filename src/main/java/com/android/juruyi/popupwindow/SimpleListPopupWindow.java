/*
 * Shows a list in a popup that fills its parent over a translucent backdrop. A tapped row's
 * position goes to the registered OnChoiceListener, and a tap on the outer layout closes the
 * popup. setup() is what looks up the ListView, so it must run before setAdapter.
 */
package com.android.juruyi.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.juruyi.R;
import com.android.juruyi.adapter.BaseObjectListAdapter;

public class SimpleListPopupWindow extends BasePopupWindow {

    private ListView listView;
    private BaseObjectListAdapter adapter;
    private OnChoiceListener listener;

    public interface OnChoiceListener {
        void onChoice(int position);
    }

    public SimpleListPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(
                R.layout.activity_simple_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x55000000));
        // A focusable popup takes touch and key input in place of the screen behind it.
        setFocusable(true);
    }

    @Override
    public void setup() {
        listView = (ListView) mContentView.findViewById(R.id.list_view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before a listener is registered are dropped.
                if(listener !=null){
                    listener.onChoice(position);
                }
            }
        });

        mContentView.findViewById(R.id.popup_parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * listView is assigned only in setup(), so calling this earlier throws NullPointerException.
     * The adapter is kept so that getAdapter can return it.
     */
    public void setAdapter(BaseObjectListAdapter adapter){
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public BaseObjectListAdapter getAdapter(){
        return adapter;
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }
}
