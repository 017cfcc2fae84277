/*
 * Wraps a Spinner whose items are KeyValueModel entries. It shows each item's text and reports
 * selections to an OnSelectchange listener as this view's id, the item key, the text and the
 * position.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.zalvirex.exjr.R;

/**
 * 自定义下拉框
 */
public class MySpinner extends FrameLayout {
    private Spinner mSpinner;
    /**
     * Kept so setAdapter can build the ArrayAdapter after construction.
     */
    private Context context;
    private OnSelectchange onSelectchange;

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySpinner(Context context) {
        super(context);
        init(context);
    }
    public void init(Context context){
        this.context = context;
        View.inflate(context, R.layout.my_spinner_layout,this);
        mSpinner = ((Spinner) findViewById(R.id.spinner));
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectchange!=null){
                    // The cast holds only when the adapter was set through setAdapter.
                    ArrayAdapter<KeyValueModel> adapter = (ArrayAdapter<KeyValueModel>) parent.getAdapter();
                    // Passing this view's own id lets one listener tell apart several spinners on
                    // a screen.
                    onSelectchange.change(getId(),adapter.getItem(position).key,adapter.getItem(position).text,position);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    /**
     * Each element becomes a row, and the row text comes from KeyValueModel.toString().
     */
    public void setAdapter(KeyValueModel[] KeyValueModel){
        ArrayAdapter<KeyValueModel> arrayAdapterBanck = new ArrayAdapter<>(context,R.layout.spinner_item,KeyValueModel);
        arrayAdapterBanck.setDropDownViewResource(R.layout.spinner_down);
        mSpinner.setAdapter(arrayAdapterBanck);
    }
    /**
     * Returns the key, not the text, so an item built from text alone reports "-1".
     */
    public String getSelectItem() {
        return ((KeyValueModel)mSpinner.getSelectedItem()).key;
    }
    public interface OnSelectchange{
        void change(int id,String key,String text,int position);
    }

    public void setOnSelectchange(OnSelectchange onSelectchange) {
        this.onSelectchange = onSelectchange;
    }

    public Spinner getmSpinner() {
        return mSpinner;
    }

    /**
     * A display item whose key defaults to "-1" and whose toString gives the text that
     * ArrayAdapter renders.
     */
    public static class KeyValueModel{
        public String key="-1";
        public String text;
        public String limit;
        public String code;
        public KeyValueModel(String text) {
            this.text = text;
        }

        public KeyValueModel(String key, String text) {
            this.key = key;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
