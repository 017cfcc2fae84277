/*
 * A base activity that removes the window title and keeps one lazily built loading dialog that
 * subclasses show and dismiss around network work, closing it in onDestroy so the dialog does not
 * outlive the activity window.
 */
package com.zalvirex.exjr;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.zalvirex.exjr.widge.XSProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

	private List<Activity> list = new ArrayList<Activity>();

	protected void onCreate(Bundle savedInstanceState) {
		list.add(this);
		// Requested before super.onCreate so it precedes any setContentView in subclasses, which
		// Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	protected void exitApp() {

		for (Activity activity : list) {

			activity.finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	private XSProgressDialog loadingDialog;

	protected void showProgressDialog() {
		// Built once and reused; later calls only re-show it when hidden.
		if (loadingDialog == null) {
			loadingDialog = XSProgressDialog.show(this, null,
					"正在请求数据", true, false);
			loadingDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							loadingDialog.dismiss();
						}
					});
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public void dismissProgressDialog() {
		// isFinishing keeps this from touching a dialog whose activity is going away.
		if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	@Override
	protected void onDestroy() {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

}
