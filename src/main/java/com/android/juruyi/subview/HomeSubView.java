/*
 * Drives the home screen: the layout, a recommended product card and a banner pager.
 * Pull-to-refresh, the title-bar refresh button and onResume each send the same recommendedProduct
 * request tagged BANNER. When the update preference is set, initView also sends a version check
 * tagged CHECK_UPDATE. Both replies arrive in onFinished, which branches on the tag. The BANNER
 * branch rebuilds the pager and fills the product card. The CHECK_UPDATE branch prepares an APK
 * path on external storage and opens an optional or forced update dialog. Either dialog downloads
 * on a background thread and reports back through handler, which installs the file.
 */
package com.android.juruyi.subview;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.GuideActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.model.BannerModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.DownLoadUtils;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SharedpreferencesUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.MarqueeTextView;
import com.android.juruyi.widge.MyProgressBar;
import com.android.juruyi.widge.ProductUtil;
import com.android.juruyi.widge.PullToRefreshBase;
import com.android.juruyi.widge.PullToRefreshScrollView;
import com.android.juruyi.widge.SelectPoint;
import com.android.juruyi.widge.SmartImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc{
	private TextView pro_name,expected_year_earn,buy_limit,people_number;
	private Button buy_bt;
	private MarqueeTextView marqueeTextView;
	private ImageView image;
	private MyProgressBar mMyProgressBar;
	/**
	 * Holds the id from the latest product reply and stays null until one arrives; the buy button
	 * ignores clicks while it is null.
	 */
	private String product_id;
	private SelectPoint mSelectPoint;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	private boolean isOnSale;
	private ViewPager viewPager;
	private List<SmartImageView> smartImageViews;
	/**
	 * Never changed in this class, so the pager is always asked to start on page 0.
	 */
	private int bannerIndex = 0;
	/**
	 * CHECK_UPDATE (5) and BANNER (0) are the request tags given to NetWorkManager and compared in
	 * onFinished and onException. They must differ so each reply reaches its own branch.
	 */
	private final int CHECK_UPDATE = 5;
	private int BANNER = 0;
	/**
	 * Kept index-aligned with smartImageViews: onFinished adds exactly one image view per model.
	 * MyPagerAdapter relies on this to pair page i with model i.
	 */
	private List<BannerModel> bannerModels = new ArrayList<BannerModel>();

	public HomeSubView(CMMMainActivity CMMMainActivity) {
		super(CMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.home_subview_layout, null);
		pro_name = (TextView) mView.findViewById(R.id.pro_name);
		buy_bt = (Button) mView.findViewById(R.id.buy_bt);
		expected_year_earn = (TextView) mView.findViewById(R.id.expected_year_earn);
		buy_limit = (TextView) mView.findViewById(R.id.buy_limit);
		people_number = (TextView) mView.findViewById(R.id.people_number);
		mSelectPoint = (SelectPoint) mView.findViewById(R.id.selectPoint);
		mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pullT_refresh_rcroll_view);
		mMyProgressBar = (MyProgressBar) mView.findViewById(R.id.finance_already);
		
		// The guide activity is started on top, but the rest of setup still runs underneath it.
		if (!SharedpreferencesUtil.isUserGuide(mCMMMainActivity)) {
			mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, GuideActivity.class).putExtra("key_type", "guide_home"));
		}
		
		//下拉刷新
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Passing this with the BANNER tag routes the reply to the banner branch of
				// onFinished, which also ends the pull animation.
				NetWorkManager.recommendedProduct(mCMMMainActivity, true, false, "正在加载数据", HomeSubView.this,BANNER);
			}
		});
		
		//购买
		buy_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(product_id != null){
					//友盟统计，立即购买次数
					MobclickAgent.onEvent(mCMMMainActivity, "userClickBuyInRecommendView");
					// The product id is stored on the controller before the push, so it is already
					// set when the detail screen is shown.
					getController().setAttribute(Attribute.PRO_ID, product_id);//存一个产品id
					getController().push(SubViewEnum.PRODUCTDETAIL);
				}
			}
		});
		
		//幻灯片
		viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
		// Stays empty until the first banner reply, so no adapter is set during setup.
		smartImageViews =new ArrayList<SmartImageView>();
		
		
		viewPager.setCurrentItem(bannerIndex);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Because getCount equals the banner count, the page position is also the dot
				// index.
				mSelectPoint.setSelection(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		//是否检查app升级
		if(SharedpreferencesUtil.isUpdate(mCMMMainActivity)){
			// Sends the installed version code; the reply is tagged CHECK_UPDATE.
			NetWorkManager.checkClientVersion(mCMMMainActivity, true, false, "正在加载数据",this,CHECK_UPDATE,MyUtil.getVersionCode(mCMMMainActivity));
		}
	}

	@Override
	public String getTitleText() {
		return "巨如意";
	}
	@Override
	public String getTitleLeftText() {
		// Agrees with getTitleLeftOnClickListener: when logged in, the label is empty and the
		// listener is null.
		return Constants.isLogin ? "" : "登录";
	}
	
	@Override
	public String getTitleRightText() {
		return "刷新";
	}
	
	@Override
	public boolean isArrowVisible() {
		return false;
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return Constants.isLogin ? null : new View.OnClickListener() {
			public void onClick(View v) {
				// With no saved user name the user goes to phone registration. Otherwise the saved
				// name is passed as the phone number and the login screen opens.
				if(TextUtils.isEmpty(SharedpreferencesUtil.getUserName(mCMMMainActivity))){
					getController().push(SubViewEnum.INPUTPHONEREGISTER);
				}else{
					getController().setAttribute(Attribute.REGISTER_PHONE, SharedpreferencesUtil.getUserName(mCMMMainActivity));
					getController().push(SubViewEnum.LOGIN);
				}
			}
		};
	}
	
	@Override
	public View.OnClickListener getTitleRightOnClickListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				NetWorkManager.recommendedProduct(mCMMMainActivity, true, false, "正在加载数据", HomeSubView.this,BANNER);
			}
		};
	}
	@Override
	public void onResume() {
		//显示title bar
		mCMMMainActivity.showTitleBar();
		// Sends the same request as refresh, so the banners and product card are reloaded on every
		// resume.
		NetWorkManager.recommendedProduct(mCMMMainActivity, true, false, "正在加载数据", HomeSubView.this,BANNER);
		super.onResume();
	}
	@Override
	public void onWindowFocusChanged() {
		super.onWindowFocusChanged();
	}
	
	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if(tag == BANNER){
			mPullToRefreshScrollView.onRefreshComplete();
			// Both lists are cleared first so that repeated refreshes replace the banners instead
			// of appending to them.
			smartImageViews.clear();
			bannerModels.clear();
			WebResponse response = (WebResponse)o;
			JSONArray array = response.result.getJSONObject("data").getJSONArray("bannerList");
			for (int i = 0; i < array.size(); i++) {
				JSONObject item =array.getJSONObject(i);
				BannerModel bm =new BannerModel(item.getString("id"), item.getString("name"), item.getString("imageURI")
						, item.getString("htmlURL"), item.getString("updateTime"));
				bannerModels.add(bm);
				smartImageViews.add(new SmartImageView(mCMMMainActivity, true));
			}
			// With three banners, a new three-page adapter is set and the dots get a count of 3.
			// With none, the adapter is removed and the count becomes 0. A new adapter is made
			// each time so the pager reads the new count.
			if(smartImageViews.size()!=0){
				viewPager.setAdapter(new MyPagerAdapter());
			}else{
				viewPager.setAdapter(null);
			}
			mSelectPoint.setCount(smartImageViews.size());
		
			JSONObject recommendProduct = response.result.getJSONObject("data").getJSONObject("product");
			// Without a product the card keeps its earlier values, but the banners above are
			// already refreshed.
			if(recommendProduct == null){
				return;
			}
			//产品名称
			pro_name.setText(recommendProduct.getString("productName"));
			product_id = recommendProduct.getString("id");
			//预期年收益
			String earnStr = ProductUtil.getProductInterest(recommendProduct);
			expected_year_earn.setText(earnStr);
			// Styles the text from the plus sign to the end. For example, in "8.0%+2.0%" the plus
			// is at index 4, so indices 4 to 9 get size 22.
			int start = earnStr.indexOf("+");
			if(start >= 0){
				StringUtil.addColorAndSize(expected_year_earn, start, earnStr.length(), 0, 22);
			}
			//加载进度条
			mMyProgressBar.setProgress(getSaleProcess(recommendProduct));
			isOnSale = true;
			//认购
			buy_limit.setText("期限" + recommendProduct.getString("maturityDuration")
					+ "," + "每份" + recommendProduct.getString("baseAmount") + "元"
					+ "," + recommendProduct.getString("minAmount") + "份起购");
			//认购人数
			if(recommendProduct.getString("totalBuyNumber") == null){
				people_number.setText("0人");
			}else{
				people_number.setText(recommendProduct.getString("totalBuyNumber") + "人");
			}
			
		}
		//检查更新
		if(tag == CHECK_UPDATE){
			WebResponse response = (WebResponse) o;
			JSONObject obj = response.result.getJSONObject("data");
			
			boolean hasUpdate = obj.getBoolean("needUpdate");

			boolean forceUpdate = obj.getBoolean("forceUpdate");
			String url = obj.getString("updateURL");
			// A forced update wins when both flags are set. An empty URL leads to no dialog at
			// all.
			if(forceUpdate && !StringUtil.isEmpty(url)){//强制更新
				// Both branches use the same fixed file. Any old copy is deleted and an empty file
				// is created before the download writes into it.
				String savePath = Environment.getExternalStorageDirectory()
						.toString() + File.separator + "yuerongdaiupdate.apk";
				File file = new File(savePath);
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				forceUpdateDialog("是否更新到可用版本？", url, savePath);
			}else if(hasUpdate && !StringUtil.isEmpty(url)){//检查是否有更新
				String savePath = Environment.getExternalStorageDirectory()
						.toString() + File.separator + "yuerongdaiupdate.apk";
				File file = new File(savePath);
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				showUpdateDialog("是否下载新版本？", url, savePath);
			}
		}
	}
	/**
	 * 可选升级
	 * */
	protected void showUpdateDialog(String msg,final String downLoadUrl,final String savePath) {
		RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
		
		WebView updateMsg = (WebView) dialogView.findViewById(R.id.wv_update_msg);
		updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));

		// The message is shown as HTML in a WebView inside the dialog view.
		updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
		builder.setTitle("发现新版本");
		builder.setView(dialogView);
		// The dialog cannot be dismissed with back, so one of its three buttons must be chosen.
		builder.setCancelable(false);
		builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Download only runs when external storage is mounted, since savePath lies there;
				// otherwise a toast asks the user to check it.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					pd = new ProgressDialog(mCMMMainActivity);
					pd.setCancelable(false);// 必须一直下载完,不可取消
					pd.setCanceledOnTouchOutside(false);
					pd.setTitle("下载");
					pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pd.setMessage("正在下载新的版本");
					pd.show();
					// The download runs off the main thread. pd is handed to DownLoadUtils, and
					// the result is posted to handler for any UI work.
					new Thread() {
						public void run() {
							// 下载服务器的APK文件
							File file = DownLoadUtils.download(downLoadUrl, savePath, pd);
							Message msg = Message.obtain();
							// A null file is treated as a failed download.
							if (file == null) {
								msg.what = DOWNLOAD_ERROR;
							} else {
								msg.what = DOWNLOAD_SUCCESS;
								msg.obj = file;
							}
							handler.sendMessage(msg);
							pd.dismiss();
						};
					}.start();
				}else{
					MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
				}
			}
		});
		// "Later" only closes the dialog, so the check runs again on the next initView.
		builder.setNegativeButton("暂不更新",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedpreferencesUtil.saveNotUpdate(mCMMMainActivity);
						
					}
				});
		builder.show();
	}

	/**
	 * Message codes understood by handler; they must differ from each other.
	 */
	private static final int DOWNLOAD_ERROR = 6;
	private static final int DOWNLOAD_SUCCESS = 7;
	/**
	 * Shared by both dialogs and replaced each time a download starts.
	 */
	private ProgressDialog pd;
	/**
	 * Created with no Looper argument, so it handles messages on the thread that built this view.
	 * That lets the worker thread hand results back to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case DOWNLOAD_ERROR:
				MyUtil.showSpecToast(mCMMMainActivity, "文件下载失败");
				break;
			case DOWNLOAD_SUCCESS:
				File apkFile = (File) msg.obj;

				installApk(apkFile);
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 安装APK
	 */
	protected void installApk(File apkFile) {
		// The same signature check as the update on the more screen; a mismatch installs nothing.
		if (!MoreSubView.isSignedLikeThisApp(mCMMMainActivity, apkFile)) {
			MyUtil.showSpecToast(mCMMMainActivity, "文件下载失败");
			return;
		}
		// An ACTION_VIEW intent for a file URI with the package-archive MIME type hands the APK to
		// the system installer.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		mCMMMainActivity.startActivity(intent);
	}
	/**
	 * 强制升级
	 * */
	protected void forceUpdateDialog(String msg,final String downLoadUrl,final String savePath) {
		RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
	
		WebView updateMsg = (WebView) dialogView.findViewById(R.id.wv_update_msg);
		updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
		updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);

		AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
		builder.setTitle("当前版本需要升级才能使用");
		builder.setView(dialogView);
		builder.setCancelable(false);
		// The listener is left null here and set on the button after show. This way a click does
		// not auto-dismiss the dialog, and the forced dialog stays up while the download runs.
		builder.setPositiveButton("确认升级", null);
		AlertDialog updateDialog = builder.show();
		// getButton returns a button only after the dialog is shown, so this must follow
		// builder.show().
		updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					pd = new ProgressDialog(mCMMMainActivity);
					pd.setCancelable(false);// 必须一直下载完,不可取消
					pd.setCanceledOnTouchOutside(false);
					pd.setTitle("下载");
					pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					pd.setMessage("正在下载新的版本");
					pd.show();
					new Thread() {
						public void run() {
							// 下载服务器的APK文件
							File file = DownLoadUtils.download(downLoadUrl, savePath, pd);
							Message msg = Message.obtain();
							if (file == null) {
								msg.what = DOWNLOAD_ERROR;
							} else {
								msg.what = DOWNLOAD_SUCCESS;
								msg.obj = file;
							}
							handler.sendMessage(msg);
							pd.dismiss();
						};
					}.start();
				}else{
					MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
				}
			}
		});
	}
	
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Only banner requests end the pull animation; every failure shows the error message as a
		// toast.
		if(tag == BANNER){
			mPullToRefreshScrollView.onRefreshComplete();
		}
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}
	
	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		// Common errors get the same handling as ordinary ones.
		onException(wtk, e, tag);
	}
	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {
	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
	//产品利率文字
	private String getProductInterestString(JSONObject product) {
		Double fixedInterest = product.getDouble("interest");
		Double minInterest = product.getDouble("minInterest");
		Double maxInterest = product.getDouble("maxInterest");
		if(fixedInterest != null && fixedInterest != 0){
			return fixedInterest + "%";
		}else{
			return minInterest + "%~" + maxInterest + "%";
		}
	}
	//产品详情-进度条
	private Float getSaleProcess(JSONObject product) {
		// A missing or zero ratio becomes 0f; any other value is passed on as a float unchanged.
		Double finishRatio = product.getDouble("finishRatio");
		if(finishRatio == null || finishRatio == 0){
			return Float.valueOf(0);
		}else{
			return Float.valueOf(finishRatio.floatValue());
		}
	}
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Positions run from 0 to size minus one, so the modulo in instantiateItem leaves them
			// unchanged.
			return smartImageViews.size();
		}
		@Override
		public boolean isViewFromObject(View v, Object o) {
			// Each page object is its own view, so identity is enough to match them.
			return v == o;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// A view may still be attached from an earlier pass. It is detached from its old
			// parent before being added again, since a view can have only one parent.
			if(smartImageViews.get(position % smartImageViews.size()).getParent()!=null){
				((ViewPager)smartImageViews.get(position % smartImageViews.size()).getParent()).removeView(smartImageViews.get(position % smartImageViews.size()));
			}
			SmartImageView iv = smartImageViews.get(position % smartImageViews.size());
			// Each view loads the image of the model at the same index.
			iv.setImageUrl(bannerModels.get((position % bannerModels.size())).bannerPath);
			container.addView(iv,position % smartImageViews.size());
			iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//在点击时才初始化
					getController().setAttribute(Attribute.WEBVIEW_TITLE,bannerModels.get(position%bannerModels.size()).bannerTitle);
					getController().setAttribute(Attribute.WEBVIEW_URL,bannerModels.get(position%bannerModels.size()).bannerViewURL);
					getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.URL);
					getController().push(SubViewEnum.WEBVIEW);
				}
			});
			return iv;
		}
	}
}
