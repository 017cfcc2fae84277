/*
 * Base for the sub views. The constructor stores the activity, its layout inflater and a new
 * SubViewController, then calls initView so the subclass builds mView. onResume pushes the title
 * hooks into the activity's title bar, and subclasses override those hooks. The subclasses shown
 * here call super.onResume to keep the title in step.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.controller.SubViewController;
import com.android.juruyi.widge.SpecialTitleBar;

public abstract class BaseSubView {
	protected View mView;
	private SpecialTitleBar title = null;
	protected CMMMainActivity mCMMMainActivity;
	protected LayoutInflater mLayoutInflater;
	protected SubViewController controller;
	
	public BaseSubView(CMMMainActivity cMMMainActivity) {
		this.mCMMMainActivity = cMMMainActivity;
		mLayoutInflater = this.mCMMMainActivity.getLayoutInflater();
		controller = new SubViewController(cMMMainActivity);
		// initView runs inside this constructor, before the subclass's own constructor body and
		// field initializers.
		initView();
	}
	
	abstract void initView();
	
	public void onResume() {
		initTitle();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent intent){
	} 
	
	public boolean backButtonControl() {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	public abstract String getTitleText();

	public void onPause() {

	}

	public LayoutInflater getmLayoutInflater() {
		return mLayoutInflater;
	}

	public SubViewController getController() {
		return controller;
	}

	public View getmView() {
		return mView;
	}
	/**
	 * Copies each hook into the title bar only when the activity has one; by default images are
	 * -1, texts and listeners are null and the arrow is visible.
	 */
	private void initTitle() {
		title = mCMMMainActivity.getTitleBar();
		if (title != null) {
			title.setmLeftButtonImgId(getTitleLeftBt());
			title.setmLeftButtonTxt(getTitleLeftText());
			title.setLeftButtonListener(getTitleLeftOnClickListener());
			title.setmRightButtonTxt(getTitleRightText());
			title.setmRightButtonImgId(getTitleRightBt());
			title.setmTitle(getTitleText(),false);
			title.setRightButtonListener(getTitleRightOnClickListener()); 
			title.setArrowVisibile(isArrowVisible());
		}
	}
	public View.OnClickListener getTitleLeftOnClickListener(){
		return null;
	}
	
	public View.OnClickListener getTitleRightOnClickListener(){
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
