/*
 * Base for the app's activities: it sets the soft keyboard to resize the window, drops the title
 * bar and records the instance, and it manages one lazily built loading dialog that subclasses
 * show and dismiss around requests. The dialog is released when the activity is destroyed.
 */
package com.android.juruyi;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.android.juruyi.widge.XSProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述: Activity基类
 */
public class BaseActivity extends Activity{
	/**等待对话框*/
	private XSProgressDialog loadingDialog;
	
	/**存放Activity实例的集合*/
	private List<Activity> list = new ArrayList<Activity>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 软键盘弹出时调整界面大小
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
		
		list.add(this);
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window options are set before super.onCreate, so they are in place before a subclass
		// calls setContentView, which the title-bar request requires.
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 退出程序
	 */
	protected void exitApp() {
		Iterator<Activity> iterator = list.iterator();
		while(iterator.hasNext()){
			Activity a = iterator.next();
			a.finish();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * 显示等待对话框
	 */
	protected void showProgressDialog() {
		// The dialog is built once per activity and reused. Its cancel listener dismisses it, so
		// the cancel call in dismissProgressDialog closes it.
		if(loadingDialog == null){
			loadingDialog = XSProgressDialog.show(this, null, "正在请求数据", true, false);
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					loadingDialog.dismiss();
				}
			});
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}
	
	/**
	 * 关闭等待对话框
	 */
	public void dismissProgressDialog() {
		// The isFinishing check keeps a finishing activity from touching a dialog whose window is
		// going away.
		if(!isFinishing() && loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps a dialog that is still showing from outliving
		// its window.
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

}
