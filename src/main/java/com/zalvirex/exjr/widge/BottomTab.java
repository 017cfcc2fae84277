/*
 * A four-tab bottom bar that inflates its layout and finds the tab containers by resource name. It
 * colours every tab as normal and then the current one as selected. Tab index, TabEnum ordinal and
 * the image and title arrays all share one index. A click or setSelect changes the shared current
 * tab, repaints and tells the OnTabClick listener.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvirex.exjr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Tab控件
 */
public class BottomTab extends LinearLayout implements View.OnClickListener{
    /**
     * Starts on TAB1, so the first tab is highlighted right after init.
     */
    private TabEnum currectTab = TabEnum.TAB1; //当前选中的Tab
    /**
     * The declaration order matters: setSelect uses ordinal() as the index into tabItemViews and
     * the image arrays.
     */
    public static enum TabEnum{
        TAB1,TAB2,TAB3,TAB4;
    }
    private static final int TAB_SIZE = 4; //Tab数量

    private static int selectColor = Color.parseColor("#ffffff"); //选中Tab颜色
    private static int normalColor = Color.parseColor("#53b0f9"); //普通Tab颜色

    /**
     * Indexed by tab position 0..3. The length must match TAB_SIZE, or setNormal goes out of
     * bounds.
     */
    private int[]normalImgID={R.drawable.tab1_normal,R.drawable.tab2_normal,R.drawable.tab3_normal,R.drawable.tab4_normal}; //Tab正常状态下的图片
    private int[]pressImgId={R.drawable.tab1_select,R.drawable.tab2_select,R.drawable.tab3_select,R.drawable.tab4_select}; //Tab选中状态下的图片

    /**
     * Filled in init in order, so element i is the container whose id ends in i+1.
     */
    private List<ViewGroup> tabItemViews = new ArrayList<>(); //Tab根容器
    private String[] tabTitles = {"精品推荐","产品列表","我的资产","更多"}; //Tab标题

    private OnTabClick onTabClick; //Tab点击事件

    public BottomTab(Context context) {
        super(context);
        init(context);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds names "tab_item_layout1" to "tab_item_layout4" and resolves them with getIdentifier
     * under the app package. For i=3 it finds tab_item_layout3, which is stored at index 2 with
     * title tabTitles[2].
     */
    private void init(Context context){
        View rootView = View.inflate(context, R.layout.bottom_tab_layout,this);
        for (int i = 1; i <= BottomTab.TAB_SIZE; i++){
            String rId = "tab_item_layout"+i;
            int resourceId = context.getResources().getIdentifier(rId,"id","com.zalvirex.exjr");
            ViewGroup view = (ViewGroup) rootView.findViewById(resourceId);
            tabItemViews.add(view);
            ((TextView)(view.findViewById(R.id.tab_title))).setText(tabTitles[i-1]);
            view.setOnClickListener(this);
        }
        // Resetting every tab first and then painting only the current one means just one tab ever
        // shows the selected look.
        setNormal();
        setSelect();
    }

    /**
     * Assumes each tab container has its ImageView as child 0 and its TextView as child 1.
     */
    private void setNormal(){
        for (int i = 0; i < TAB_SIZE; i++) {
            tabItemViews.get(i).setBackgroundColor(normalColor);
            ((ImageView)(tabItemViews.get(i).getChildAt(0))).setImageResource(normalImgID[i]);
            ((TextView)(tabItemViews.get(i).getChildAt(1))).setTextColor(Color.WHITE);
        }
    }
    /**
     * The selected tab swaps colours: a white background with the blue shade used as its text
     * colour.
     */
    private void setSelect(){
        int i = currectTab.ordinal();
        tabItemViews.get(i).setBackgroundColor(selectColor);
        ((ImageView)(tabItemViews.get(i).getChildAt(0))).setImageResource(pressImgId[i]);
        ((TextView)(tabItemViews.get(i).getChildAt(1))).setTextColor(normalColor);
    }

    @Override
    public void onClick(View v) {
        TabEnum newTab = null; //新Tab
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

        // Clicking the tab that is already selected neither repaints nor calls the listener.
        if (currectTab != newTab){ //切换新Tab
            currectTab = newTab;
            setNormal();
            setSelect();
            if (onTabClick!=null){
                onTabClick.tabClick(currectTab);
            }
        }
    }

    public interface OnTabClick{
        void tabClick(TabEnum currectTab);
    }

    public void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    public TabEnum getCurrectTab() {
        return currectTab;
    }

    /**
     * Unlike onClick, this repaints and notifies the listener even when the tab is unchanged.
     */
    public void setSelect(TabEnum currectTab) {
        this.currectTab = currectTab;
        setNormal();
        setSelect();
        if (onTabClick!=null){
            onTabClick.tabClick(currectTab);
        }
    }
}
