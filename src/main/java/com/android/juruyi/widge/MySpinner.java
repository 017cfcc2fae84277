/*
 * Wraps a styled Spinner and reports selections as key/text pairs. setAdapter fills it with
 * KeyValueModel items, whose toString supplies the displayed text. The selection listener set in
 * init then forwards each pick to OnSelectchange along with this wrapper's view id and the
 * position.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.android.juruyi.R;

/**
 * 定制样式Spinner
 */
public class MySpinner extends FrameLayout {
    private Spinner mSpinner;

    /**
     * This exposes the inner Spinner for settings this wrapper does not cover.
     */
    public Spinner getmSpinner() {
        return mSpinner;
    }

    /**
     * The constructor context is kept so that setAdapter can build the ArrayAdapter later.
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

    public void init(Context context) {
        this.context = context;
        View convertView = View.inflate(context, R.layout.my_spinner_layout, this);
        mSpinner = (Spinner) convertView.findViewById(R.id.spinner);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectchange != null) {
                    // The cast assumes the adapter was installed by setAdapter, or is another
                    // ArrayAdapter of KeyValueModel.
                    ArrayAdapter<KeyValueModel> adapter = (ArrayAdapter<KeyValueModel>) parent.getAdapter();
                    // getId() is the id of this MySpinner, not of the inner spinner, so one
                    // listener can tell several MySpinners apart.
                    onSelectchange.change(getId(), adapter.getItem(position).key, adapter.getItem(position).text, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setAdapter(KeyValueModel[] keyValueModel) {
        ArrayAdapter<KeyValueModel> arrayAdapterBanck = new ArrayAdapter<MySpinner.KeyValueModel>(context,
                R.layout.spinner_item, keyValueModel);
        arrayAdapterBanck.setDropDownViewResource(R.layout.spinner_down);
        mSpinner.setAdapter(arrayAdapterBanck);
    }

    public String getSelectItem() {
        // This returns "-1" when the selected item was built with the text-only constructor.
        return ((KeyValueModel) mSpinner.getSelectedItem()).key;
    }

    public void setOnSelectchange(OnSelectchange onSelectchange) {
        this.onSelectchange = onSelectchange;
    }

    public static class KeyValueModel {
        /**
         * The default "-1" marks items that carry text but no key, such as a prompt entry.
         */
        public String key = "-1";
        public String text;
        public String code;
        public String limit;

        public KeyValueModel(String text) {
            super();
            this.text = text;
        }

        public KeyValueModel(String key, String text) {
            super();
            this.key = key;
            this.text = text;
        }

        @Override
        public String toString() {
            // ArrayAdapter displays each item by calling toString, so this text is what the user
            // sees.
            return text;
        }
    }

    public interface OnSelectchange {
        /**
         * viewId is the MySpinner's own id, and index is the adapter position of the chosen item.
         */
        void change(int viewId, String key, String text, int index);
    }
}
