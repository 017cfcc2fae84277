/*
 * Shows a horizontal row of indicator dots with one highlighted. setCount rebuilds the child views
 * and highlights the first; setSelection then moves the highlight by child position.
 */
package com.android.juruyi.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.juruyi.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPoint extends LinearLayout {
	private List<ImageView> viewCatch;
	private int count;
	
	public SelectPoint(Context context) {
		super(context);
		viewCatch = new ArrayList<ImageView>();
	}
	
	public SelectPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewCatch = new ArrayList<ImageView>();
	}
	
	private void init(){
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// Clearing both the list and the children keeps viewCatch in step with the children when
		// setCount is called again.
		viewCatch.clear();
		removeAllViews();
		for(int i=0;i<count;i++){
			ImageView view = (ImageView) View.inflate(getContext(), R.layout.point_image, null);
			if(i==0){
				view.setBackgroundResource(R.drawable.banner_dian_select);
			}
			else{
				view.setBackgroundResource(R.drawable.banner_dian_normal);
			}
			LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The margin is in raw pixels, not dp.
			llp.leftMargin = 14;
			addView(view, i, llp);
			viewCatch.add(view);
		}
	}
	
	public void setCount(int count){
		this.count = count;
		init();
	}
	
	public void setSelection(int selection){
		// Loops up to count, so it relies on setCount having created that many children; a
		// selection outside 0 to count−1 leaves every dot normal.
		for(int i=0;i<count;i++){
			if(selection==i){
				getChildAt(i).setBackgroundResource(R.drawable.banner_dian_select);
			}
			else{
				getChildAt(i).setBackgroundResource(R.drawable.banner_dian_normal);
			}
		}
	}

}
