/*
 * Shows a row of page-indicator dots. setCount rebuilds one ImageView per page with the first one
 * marked, and setSelection gives only the chosen index the selected background. The constructors
 * add no children, so setCount must run before setSelection.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvirex.exjr.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPoint extends LinearLayout{
	private int count;//图片总数
	/**
	 * Holds the dots created by init; it is cleared together with the child views on each
	 * setCount.
	 */
	private List<ImageView> viewCatch = new ArrayList<ImageView>();
	
	public SelectPoint(Context context) {
		super(context);
	}
	
	public SelectPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		viewCatch.clear();
		removeAllViews();
		
		for (int i = 0; i < count; i ++) {
			// Inflated without a parent, so layout params are supplied when the view is added.
			ImageView v = (ImageView) View.inflate(getContext(), R.layout.point_image, null);
			
			if(i==0){
				v.setBackgroundResource(R.drawable.banner_dian_select);
			}else{
				v.setBackgroundResource(R.drawable.banner_dian_normal);
			}
			
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			llp.leftMargin = 1;
			addView(v, i, llp);
			viewCatch.add(v);
		}
	}
	
	public void setCount(int count) {
		this.count = count;
		init();
	}
	

	
	/**
	 * 当前第几个
	 * @param selection
	 */
	public void setSelection(int selection){
		// An index outside 0..count−1 leaves every dot normal; getChildAt assumes the children are
		// exactly the dots from init.
		for(int i=0;i<count;i++){
			if(selection==i){
				getChildAt(i).setBackgroundResource(R.drawable.banner_dian_select);
			}else{
				getChildAt(i).setBackgroundResource(R.drawable.banner_dian_normal);
			}
		}
	}
}
