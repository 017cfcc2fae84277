/*
 * Base class for screens hosted inside `CMMMainActivity`. The constructor stores the activity and
 * its inflater, creates a `SubViewController`, and then calls the subclass's `initView` to build
 * `mView`. `onResume` copies the title hooks into the activity's title bar, and subclasses
 * override those hooks for their text, images and listeners.
 */
package com.zalvirex.exjr.subview;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.controller.SubViewController;
import com.zalvirex.exjr.widge.SpecialTitleBar;

public abstract class BaseSubView {
	protected View mView;
	private SpecialTitleBar title = null;
	protected CMMMainActivity mCMMMainActivity;
	protected LayoutInflater mLayoutInflater;
	protected SubViewController controller;
	
	abstract void initView();
	
	public BaseSubView(CMMMainActivity activity) {
		this.mCMMMainActivity = activity;
		this.mLayoutInflater = activity.getLayoutInflater();
		controller = new SubViewController(activity);
		// Runs inside the base constructor, before the subclass constructor body and its
		// non-constant field initializers. Any such initializer would overwrite a value set here.
		initView();
	}
	/**
	 * Subclasses that override this must call `super.onResume()` for their title-bar values to be
	 * applied.
	 */
	public void onResume() {
		initTitle();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	public void onPause(){
		
	}
	public LayoutInflater getmLayoutInflater() {
		return mLayoutInflater;
	}
	public SubViewController getController() {
		return controller;
	}
	public View getmView(){
		return mView;
	}
	
	/**
	 * Does nothing when the activity has no title bar. Unset hooks pass -1 for images, null for
	 * texts and listeners, and true for the arrow.
	 */
	private void initTitle() {
		title = mCMMMainActivity.getTitleBar();
		if (title != null) {
			title.setmLeftButtonImgId(getTitleLeftBt()); // 设置左按钮的ImgId
			title.setmLeftButtonTxt(getTitleLeftText()); // 设置左按钮的文本
			title.setLeftButtonListener(getTitleLeftOnClickListener()); // 设置左按钮监听器
			title.setmRightButtonTxt(getTitleRightText()); // 设置右按钮的文本
			title.setmRightButtonImgId(getTitleRightBt()); // 设置右按钮的imgId
			title.setmTitle(getTitleText(), false); // 主标题
			title.setRightButtonListener(getTitleRightOnClickListener()); // 右按钮触发监听器
		           title.setArrowVisibile(isArrowVisible()); // 中间箭头是否可显示       	   
		}
	}

	public abstract String getTitleText();
	
	public OnClickListener getTitleLeftOnClickListener() {
		return null;
	}
	public OnClickListener getTitleRightOnClickListener() {
		return null;
	}
	public int getTitleLeftBt() {
		return -1;
	}
	public int getTitleRightBt() {
		return -1;
	}
	public String getTitleLeftText() {
		return null;
	}
	public String getTitleRightText() {
		return null;
	}
	
	public boolean isArrowVisible(){
		return true;
	}
	
	public void onWindowFocusChanged() {
		
	}
}
