/*
 * Hosts the app's single-window navigation: a ViewFlipper holds one slot per SubViewEnum value,
 * and SubViewController decides which sub-view fills which slot through show(). The bottom tabs
 * reset the controller's root to one of four pages. The back key pops the controller's stack, and
 * when nothing is left to pop it needs two presses within one second to exit. Focus, resume and
 * activity-result events are passed on to the sub-view being shown. The "forget" and
 * "change_acount" actions, whether in the launch intent or in a requestCode 200 result, log the
 * user out and push a login page.
 */
package com.zalvirex.exjr;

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

import com.zalvirex.exjr.controller.SubViewController;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.subview.BaseSubView;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.BottomTab;
import com.zalvirex.exjr.widge.SpecialTitleBar;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 *
 * @Description: 项目的主Activity
 *
 */
public class CMMMainActivity extends BaseActivity implements BottomTab.OnTabClick,WebRequestTask.WebRequestCallbackInfc {
	private SpecialTitleBar mSpecialTitleBar;
	private ViewFlipper mViewFlipper;
	private BottomTab mBottomTab;
    /**
     * Counts back presses that reached the exit branch; a timer scheduled on each such press sets
     * it back to 0 after one second.
     */
    private int exitCount = 0;
    private SubViewController controller;
    RelativeLayout all_view;
    /**
     * Shared across activities: it starts true, is cleared in this activity's onResume, and
     * CaulatorActivity sets it back to true in its onPause.
     */
    public static boolean isLock=true;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		//设置推送功能
		UmengUpdateAgent.update(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		//注册开启应用消息推送服务
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
			@Override
			public void dealWithCustomAction(Context context, UMessage msg) {
				//引导用户到应用界面
				Intent intent=new Intent(CMMMainActivity.this,CMMMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				CMMMainActivity.this.startActivity(intent);
			}
		};
	

		mPushAgent.setNotificationClickHandler(notificationClickHandler);

		setContentView(R.layout.activity_main);
		
		mSpecialTitleBar = (SpecialTitleBar) findViewById(R.id.title_bar);
		mViewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		mBottomTab = (BottomTab) findViewById(R.id.bottom_tab);
		mBottomTab.setOnTabClick(this);

		controller = new SubViewController(CMMMainActivity.this);
		// Must run after controller and mViewFlipper are assigned, because it fills the flipper
		// and then calls pushRoot on the controller.
		initPage();
		all_view=(RelativeLayout)findViewById(R.id.all_view);

		registerScreenOffReceiver();
		
		// At launch, both actions go to the phone-input page and clear the login state; the
		// activity-result path below sends "change_acount" to LOGIN instead.
		String action=getIntent().getStringExtra("action");
		if("forget".equals(action)||"change_acount".equals(action)){
			getController().push(SubViewEnum.INPUTPHONEREGISTER);//去无密码登录页面
			NetWorkManager.Logout(CMMMainActivity.this, false, false, null, null,0);
			Constants.isLogin = false;
		}
	}
    //收起键盘
    public void hideKeyBoard(EditText editText){
    	InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
	/**
	 * 初始化界面
	 */
	private void initPage() {
		// Adds one placeholder per enum value, so child index i matches ordinal i and show() can
		// replace a slot in place; this works because addView at index i needs i to be at most the
		// current child count, which holds when the loop fills slots in ordinal order.
		SubViewEnum[] e = SubViewEnum.values();
		for (int i = 0; i < e.length; i++) {
			View v = new View(this);
			mViewFlipper.addView(v, e[i].ordinal());
		}
		
		controller.pushRoot(SubViewEnum.HOME_PAGE);
	}
	/**
	 * 设置底部tab的选中项
	 * @param tabEnum
	 */
	public void setSelectTabIndex(BottomTab.TabEnum tabEnum){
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
		default:
			break;
		}
	}

	public void show(BaseSubView view, SubViewEnum subViewEnum) {
		// Removes whatever sits in the page's slot and puts the page's root view there. If view or
		// its root view is null, the old child is still removed and nothing is added in its place.
		if (mViewFlipper.getChildAt(subViewEnum.ordinal()) != null) {
			mViewFlipper.removeViewAt(subViewEnum.ordinal());
		}
		if(view!=null&&view.getmView()!=null){
			this.mViewFlipper.addView(view.getmView(), subViewEnum.ordinal());
			this.mViewFlipper.setDisplayedChild(subViewEnum.ordinal());
		}
	}
	
	public SpecialTitleBar getTitleBar() {
		return mSpecialTitleBar;
	}
	
	public void hideTitleBar(){
		if(mSpecialTitleBar!=null){
			mSpecialTitleBar.setVisibility(View.GONE);
		}
	}
	
	public void showTitleBar(){
		if(mSpecialTitleBar!=null){
			mSpecialTitleBar.setVisibility(View.VISIBLE);
		}
	}
	
	public SubViewController getController() {
		return controller;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// pop() returning true means the controller handled the back press itself; false means
		// there is nothing left to go back to.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(controller.pop())
				return true;
			else {
		        // Example: a press at 0 s makes the count 1 and returns true; a second press at
		        // 0.6 s makes it 2 and calls exitApp, then falls through to return false. If the
		        // second press comes at 1.2 s, the timer has already reset the count, so it
		        // becomes 1 again.
		        exitCount++; // 计数          
		        MyUtil.showSpecToast(CMMMainActivity.this,"连点两次将退出应用程序");        
		        Timer tExit = new Timer();    
		        tExit.schedule(new TimerTask() {     
		             @Override     
		             public void run() {      
		                  exitCount = 0; // cancel      
		             }     
		        }, 1000); // 1秒后重置计数         
		        if (exitCount == 2) {   
		        	exitApp();
		             
		        } else {          
		             return true;      
		        }
			}
		}
		return false;
	}
	//隐藏底部导航栏
	public void hideTabBar(){
		mBottomTab.setVisibility(View.GONE);
	}
	//显示底部导航栏
	public void showTabBar(){
		mBottomTab.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// Only focus gain is forwarded, and it goes to whichever sub-view the controller
			// reports as shown.
			controller.getShowView().onWindowFocusChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(this);
		// 是否跳到去设置手势密码的页面
		Boolean isGotoSetPatternPwd = (Boolean) getController().getAttribute(
				Attribute.IS_GO_TO_SET_PATTERN_PWD);
		if (isGotoSetPatternPwd != null) {
			isGotoSetPatternPwd.booleanValue();
		}
		// Once a pattern password is stored, the flag is cleared in the controller's attribute
		// map.
		if (SharedpreferencesUtil.isSetPatternPassword(CMMMainActivity.this)) {
			getController().setAttribute(Attribute.IS_GO_TO_SET_PATTERN_PWD,
					false);
		}

		BaseSubView baseSubView = this.getController().getShowView();
		if (baseSubView != null) {
			baseSubView.onResume();
		}

		// Cleared after every resume; other screens set it again when they pause.
		isLock=false;
	}

	private BroadcastReceiver receiver;
	/**
	 * Registered once in onCreate and unregistered in onDestroy, so the two calls must stay
	 * paired; the receiver listens only for screen-off broadcasts.
	 */
	private void registerScreenOffReceiver(){
		IntentFilter filter = new IntentFilter();  
        filter.addAction(Intent.ACTION_SCREEN_OFF);  
        receiver = new BroadcastReceiver() {     
            @Override     
            public void onReceive(Context context, Intent intent) {  
                if(Constants.isLogin && SharedpreferencesUtil.isTogPatternPwd(CMMMainActivity.this)){
                }
            }     
        };     
        registerReceiver(receiver, filter); 
	}
	
    @Override 
    protected void onDestroy() {
		unregisterReceiver(receiver);
    	super.onDestroy(); 
    }
    
    //接受用户登录返回的信息并做出相应的操作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {			
    	// Results with null data are ignored. requestCode 200 carries the login screen's action,
    	// and every other code goes to the shown sub-view and then to the superclass.
    	if(data!=null){    		
    		if (requestCode==200) {
        		String action=data.getStringExtra("action");
        		if(action!=null){
        			if(action.equals("forget")){//去无密码登录页面
        				getController().push(SubViewEnum.INPUTPHONEREGISTER);
						NetWorkManager.Logout(CMMMainActivity.this, false, false, null, null,0);
						Constants.isLogin = false;
					}
					if(action.equals("change_acount")){//去有密码登录页面
						// Hands Constants.UserName to the LOGIN page through the controller's
						// attribute store before pushing it.
						getController().setAttribute(Attribute.REGISTER_PHONE, Constants.UserName);
						getController().push(SubViewEnum.LOGIN);
						NetWorkManager.Logout(CMMMainActivity.this, false, false, null, null,0);
						Constants.isLogin = false;
					}
				}
        	}else{
        		controller.getShowView().onActivityResult(requestCode, resultCode, data);
        		super.onActivityResult(requestCode, resultCode, data);
        	}
		}
	}

	@Override
	public com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	//网络请求成功时回调方法，tag用于标记同一个页面连续发出的不同请求
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		
	}

	//网络请求失败的回调方法
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
		
	}
}
