/*
 * Extends the title bar with a popup menu holder, a filter-selection callback and a display/value
 * pair type; the code here only stores these, and hidePopMenu closes the popup when one has been
 * assigned.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class SpecialTitleBar extends TitleBar {
    ArrayList<Object> selectItem;
    PopupWindow popupWindowMenu;
    PopInfc mpopInfo;
    ListView popList;

    public SpecialTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectItem = new ArrayList<>();
    }







    /**
     * Delegates unchanged, so the TitleBar rules for ellipsis and center visibility apply.
     */
    public void setmTitle(String mTitle,boolean mshow) {
       super.setmTitle(mTitle,mshow);

    }


    public void hidePopMenu(){
        if(popupWindowMenu!=null){
            popupWindowMenu.dismiss();
        }

    }
    /**
     * Callback that receives the chosen filter object, set and read through setMpopInfo and
     * getMpopInfo.
     */
    public interface PopInfc {
        void selectFilter(Object obj);
    }

    public PopInfc getMpopInfo() {
        return mpopInfo;
    }

    public void setMpopInfo(PopInfc mpopInfo) {
        this.mpopInfo = mpopInfo;
    }

    /**
     * Pairs the text shown to the user with the value behind it.
     */
    public class TitleFilter {
        public String display;
        public String value;

        public TitleFilter(String display, String value) {
            this.display = display;
            this.value = value;
        }

        @Override
        public String toString() {
            return "TitleFilter [display=" + display + ", value=" + value + "]";
        }
    }


    class SelectViewHolder {
        TextView select;
    }

}
