/*
 * Extends the title bar with a popup-menu field, a callback interface for a chosen filter, and a
 * display/value filter pair. hidePopMenu closes the popup when one is held, and setmTitle defers
 * entirely to the parent.
 */
package com.zalvirex.exjr.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class SpecialTitleBar extends TitleBar{

	public SpecialTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	ArrayList<Object> selectItem = new ArrayList<Object>();
	PopupWindow popupWindowMenu;
	ListView popList;
	
	@Override
	public void setmTitle(String mTitleInfo,boolean mShowBefore) {
		super.setmTitle(mTitleInfo, mShowBefore);
		
	}
	public void hidePopMenu(){
		// With no popup held, the call does nothing.
		if(popupWindowMenu!=null){
			popupWindowMenu.dismiss();
		}
	}
	
	PopInfc mpopInfo;
	
	public PopInfc getMpopInfo() {
		return mpopInfo;
	}

	public void setMpopInfo(PopInfc mpopInfo) {
		this.mpopInfo = mpopInfo;
	}

	public interface PopInfc{
		public void selectFilter(Object obj);
	}
	
	class SelectViewHolder{
		TextView select;
	}
	
	/**
	 * TitleFilter is a non-static inner class, so each instance needs an enclosing bar, created as
	 * bar.new TitleFilter(display, value).
	 */
	public class TitleFilter{
		public String display;
		public String value;
		public TitleFilter(String display,String value){
			this.display = display;
			this.value = value;
		}
		@Override
		public String toString() {
			
			return "TitleFilter [display="+display+", value="+value+"]" ;
		}
		
	}
	
}
