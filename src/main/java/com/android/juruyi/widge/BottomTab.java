/*
 * Bottom navigation bar with four tabs, inflated from bottom_tab_layout. init finds the four item
 * views by name and stores them in tabItemViews, so list index equals TabEnum ordinal; the image,
 * selected-image and title arrays are indexed the same way. Every selection change runs setNormal,
 * then setSelect, then notifies OnTabClick. A user click only does this when the tab actually
 * changes, while the public setSelect(TabEnum) always does it.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.juruyi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航标签控件
 */
public class BottomTab extends LinearLayout implements View.OnClickListener {
    public enum TabEnum {
        TAB1, TAB2, TAB3, TAB4;
    }

    /**
     * The bar starts on TAB1, and init paints it as selected without firing the callback.
     */
    private TabEnum currectTab = TabEnum.TAB1;
    /**
     * This must equal the number of TabEnum constants and the length of each array below, because
     * the loops index all of them with the same i.
     */
    private static final int TAB_SIZE = 4;
    private OnTabClick onTabClick;
    private int[] normalImgID = new int[] { R.drawable.tab1_normal, R.drawable.tab2_normal, R.drawable.tab3_normal,
            R.drawable.tab4_normal };
    private int[] pressImgId = new int[] { R.drawable.tab1_select, R.drawable.tab2_select, R.drawable.tab3_select,
            R.drawable.tab4_select };
    private static int selectColor = Color.parseColor("#f73b2f");
    private static int normalColor = Color.parseColor("#aaaaaa");
    /**
     * This is filled in ordinal order by init, for example index 2 holds tab_item_layout3 and
     * therefore TAB3.
     */
    private List<ViewGroup> tabItemViews = new ArrayList<ViewGroup>();
    private String[] tabTitles = { "精品推荐", "理财产品", "我的资产", "更多" };

    public BottomTab(Context context) {
        super(context);
        init(context);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View convertView = View.inflate(context, R.layout.bottom_tab_layout, this);
        for (int i = 1; i <= TAB_SIZE; i++) {
            // The ids are resolved by name at runtime, so the layout must define tab_item_layout1
            // through tab_item_layout4 under this package name.
            int id = context.getResources().getIdentifier("tab_item_layout" + i, "id", "com.android.juruyi");
            ViewGroup tabItemView = (ViewGroup) convertView.findViewById(id);
            tabItemViews.add(tabItemView);

            TextView tabTitle = (TextView) tabItemView.findViewById(R.id.tab_title);
            // The loop counter starts at 1 to match the id suffixes, so the title array is read at
            // i - 1.
            tabTitle.setText(tabTitles[i - 1]);

            tabItemView.setOnClickListener(this);
        }
        // setNormal must run first: it resets all four tabs, then setSelect repaints just the
        // current one.
        setNormal();
        setSelect();
    }

    private void setNormal() {
        for (int i = 0; i < TAB_SIZE; i++) {
            // The cast steps that follow assume each item layout has its ImageView as child 0 and
            // its TextView as child 1.
            tabItemViews.get(i).setBackgroundColor(Color.WHITE);
            ((ImageView) tabItemViews.get(i).getChildAt(0)).setImageResource(normalImgID[i]);
            ((TextView) tabItemViews.get(i).getChildAt(1)).setTextColor(normalColor);
        }
    }

    private void setSelect() {
        // The enum ordinal picks both the view and the drawable. For example, TAB4 has ordinal 3,
        // so it gets tab4_select.
        int index = currectTab.ordinal();
        ((ImageView) tabItemViews.get(index).getChildAt(0)).setImageResource(pressImgId[index]);
        TextView textView = (TextView) tabItemViews.get(index).getChildAt(1);
        textView.setTextColor(selectColor);
    }

    @Override
    public void onClick(View v) {
        TabEnum newTab = null;
        switch (v.getId()) {
            case R.id.tab_item_layout1:
                newTab = TabEnum.TAB1;
                break;
            case R.id.tab_item_layout2:
                newTab = TabEnum.TAB2;
                break;
            case R.id.tab_item_layout3:
                newTab = TabEnum.TAB3;
                break;
            case R.id.tab_item_layout4:
                newTab = TabEnum.TAB4;
                break;
        }
        // Tapping the already selected tab changes nothing and does not notify the listener.
        if (currectTab != newTab) {
            currectTab = newTab;
            setNormal();
            setSelect();
            if (onTabClick != null) {
                onTabClick.tabClick(currectTab);
            }
        }

    }

    public void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    public TabEnum getCurrectTab() {
        return currectTab;
    }

    /**
     * Unlike onClick, this repaints and fires tabClick even when the given tab is already current.
     */
    public void setSelect(TabEnum index) {
        currectTab = index;
        setNormal();
        setSelect();
        if (onTabClick != null) {
            onTabClick.tabClick(currectTab);
        }
    }

    public interface OnTabClick {
        void tabClick(TabEnum tabSelect);
    }
};
