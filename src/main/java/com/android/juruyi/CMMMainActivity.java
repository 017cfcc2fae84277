/*
 * Main screen that hosts the app's sub-views. The ViewFlipper holds one slot per SubViewEnum
 * value, indexed by its ordinal, and show puts a sub-view's view into its slot and displays it.
 * SubViewController pushes and pops the sub-views, and the bottom tabs reset its stack to one of
 * four roots. The back key goes first to the current sub-view, then to the controller's pop, and
 * exits the app after two presses within a second when nothing is left to pop. It also starts push
 * and update checks, keeps a screen-off receiver for its lifetime, and handles the forgot-password
 * and account-switch flows.
 */
package com.android.juruyi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.android.juruyi.controller.SubViewController;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.subview.BaseSubView;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.BottomTab;
import com.android.juruyi.widge.SpecialTitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

public class CMMMainActivity extends BaseActivity implements BottomTab.OnTabClick,
		WebRequestTask.WebRequestCallbackInfc {

	private SpecialTitleBar mSpecialTitleBar;
	private BottomTab mBottomTab;
	private ViewFlipper mViewFlipper;
	private SubViewController controller;
	private int exitCount = 0;
	RelativeLayout all_view;
	private BroadcastReceiver receiver;

	/**
	 * Shared by all instances; it starts true and is set to false in every onResume.
	 */
	public static boolean isLock = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);

		final PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		// A notification with a custom action brings this activity up in a new task.
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				Intent i = new Intent(CMMMainActivity.this,
						CMMMainActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		};
		mPushAgent.setNotificationClickHandler(notificationClickHandler);

		setContentView(R.layout.activity_main);

		mSpecialTitleBar = (SpecialTitleBar) findViewById(R.id.title_bar);
		mViewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		mBottomTab = (BottomTab) findViewById(R.id.bottom_tab);
		mBottomTab.setOnTabClick(this);
		controller = new SubViewController(this);
		// initPage must run after the controller is built, because it pushes the home page through
		// it.
		initPage();
		
		all_view = (RelativeLayout) findViewById(R.id.all_view);
		
		registerScreenOffReceiver();
		
		// 当找回密码和切换用户时调用,首先执行登出清除数据
		String action = getIntent().getStringExtra("action");
		// Launching with the action forget or change_acount starts at the phone-entry sub-view. It
		// logs out with no dialog or callback and marks the user as logged out.
		if ("forget".equals(action) || "change_acount".equals(action)) {
			getController().push(SubViewEnum.INPUTPHONEREGISTER);
			NetWorkManager.Logout(this, false, false, null, null, 0);
			Constants.isLogin = false;
		}
	}

	// 隐藏软键盘，返回是否获取到输入法服务
	public boolean hideKeyBoard(EditText edit_text) {
		boolean bool = false;
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The decor view's token is used, so the keyboard is hidden whichever view has focus.
			// False is returned only when the input method service can't be obtained.
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
			bool = true;
		}
		return bool;

	}

	private void initPage() {
		SubViewEnum[] e = SubViewEnum.values();
		// One empty placeholder per enum value makes every ordinal a valid index, so show can
		// remove and insert at it. Adding them in enum order keeps each index equal to its
		// ordinal.
		for (int i = 0; i < e.length; i++) {
			View v = new View(this);
			mViewFlipper.addView(v, e[i].ordinal());
		}

		controller.pushRoot(SubViewEnum.HOME_PAGE);

	}

	public void setSelectTabIndex(BottomTab.TabEnum tabEnum) {
		mBottomTab.setSelect(tabEnum);
	}

	@Override
	public void tabClick(BottomTab.TabEnum tabEnum) {
		switch (tabEnum) {
		case TAB1:
			controller.pushRoot(SubViewEnum.HOME_PAGE);
			break;
		case TAB2:
			controller.pushRoot(SubViewEnum.PRO_LIST);
			break;
		case TAB3:
			controller.pushRoot(SubViewEnum.MYASSETS);
			break;
		case TAB4:
			controller.pushRoot(SubViewEnum.MOER);
			break;
		}

	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	public void show(BaseSubView view, SubViewEnum subViewEnum) {
		// The slot's current child is replaced, so each ordinal keeps one child.
		if (mViewFlipper.getChildAt(subViewEnum.ordinal()) != null) {
			mViewFlipper.removeViewAt(subViewEnum.ordinal());
		}
		if (view != null && view.getmView() != null) {
			mViewFlipper.addView(view.getmView(), subViewEnum.ordinal());
			mViewFlipper.setDisplayedChild(subViewEnum.ordinal());
		}
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {

	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object result, int tag) {

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	public SpecialTitleBar getTitleBar() {
		return mSpecialTitleBar;
	}

	public void hideTitleBar() {
		if (mSpecialTitleBar != null) {
			mSpecialTitleBar.setVisibility(View.GONE);
		}
	}

	public void showTitleBar() {
		if (mSpecialTitleBar != null) {
			mSpecialTitleBar.setVisibility(View.VISIBLE);
		}
	}

	public SubViewController getController() {
		return controller;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BaseSubView currentShowView = controller.getShowView();
			// A sub-view that claims the back button handles the key itself, and the key is
			// consumed.
			if (currentShowView.backButtonControl()) {
				currentShowView.onKeyDown(keyCode, event);
			} else {
				// pop returns false when there is nothing to pop. The first press then sets
				// exitCount to 1, and a timer resets it to 0 after 1000 ms, so only a second press
				// within that second reaches 2 and calls exitApp.
				if (!controller.pop()) {
					exitCount++;

					MyUtil.showSpecToast(this, "连点两次将退出应用程序");
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {

						@Override
						public void run() {
							exitCount = 0;
						}
					}, 1000);

					if (exitCount == 2) {
						exitApp();
						// Returning false here also passes the back key on to the default
						// handling.
						return value;
					}
				} else {
					return true;
				}
			}
			value = true;
		}

		return value;
	}

	public void hideTabBar() {
		mBottomTab.setVisibility(View.GONE);
	}

	public void showTabBar() {
		mBottomTab.setVisibility(View.VISIBLE);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Focus changes are forwarded to the current sub-view only when the window gains
			// focus.
			controller.getShowView().onWindowFocusChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		Boolean go_to_set_pattern = false;
		// The flag counts as false while the attribute is unset. Once a pattern password is saved,
		// the attribute is forced back to false in the controller.
		if (getController().getAttribute(
				Attribute.IS_GO_TO_SET_PATTERN_PWD) != null) {
			go_to_set_pattern = (Boolean) getController().getAttribute(
					Attribute.IS_GO_TO_SET_PATTERN_PWD);
		}
		if (SharedpreferencesUtil.isSetPatternPassword(this)) {
			go_to_set_pattern = false;
			getController().setAttribute(
					Attribute.IS_GO_TO_SET_PATTERN_PWD, go_to_set_pattern);
		}

		// 从后台回来执行
		BaseSubView showView = getController().getShowView();
		if (showView != null) {
			showView.onResume();
		}
		isLock = false;
	}
	
	private void registerScreenOffReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (Constants.isLogin && SharedpreferencesUtil.isTogPatternPwd(CMMMainActivity.this)) {
				}
			}
		};
		// Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
		// because unregistering a receiver that was never registered throws.
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with no data intent are dropped. Request code 200 carries the forget or
		// change_acount action, and every other code is handed to the current sub-view.
		if (data != null) {
			if (requestCode == 200) {
				String action = data.getStringExtra("action");
				if (action != null) {
					if (action.equals("forget")) {
						getController().push(SubViewEnum.INPUTPHONEREGISTER);
						NetWorkManager.Logout(CMMMainActivity.this, false, false, null, null, 0);
						Constants.isLogin = false;
					}
					if (action.equals("change_acount")) {
						// The current user name is stored as the phone for the login sub-view
						// before it is pushed, and then the session is logged out.
						getController().setAttribute(Attribute.REGISTER_PHONE, Constants.UserName);
						getController().push(SubViewEnum.LOGIN);
						NetWorkManager.Logout(CMMMainActivity.this, false, false, null, null, 0);
						Constants.isLogin = false;
					}

				}
			} else {
				controller.getShowView().onActivityResult(requestCode,
						resultCode, data);
				super.onActivityResult(requestCode, resultCode, data);
			}

		}
	}

}
