/*
 * Builds the home screen: a banner pager and one recommended product card, both filled from a
 * single recommended-product request tagged BANNER. That request is sent on resume, on
 * pull-to-refresh and from the title's right button. The same callback also handles a client
 * version check, sent once from initView when a stored preference allows it and tagged
 * CHECK_UPDATE. When the reply asks for an update, a dialog starts a background download whose
 * result comes back through the Handler, which passes a finished file to installApk. The lists
 * bannerModels and smartImageViews are rebuilt together on each reply, and the pager adapter reads
 * both by the same index.
 */
package com.zalvirex.exjr.subview;

import android.annotation.SuppressLint;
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
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.GuideActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.enumtype.WebViewTypeEnum;
import com.zalvirex.exjr.model.BannerModel;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.DownLoadUtils;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SharedpreferencesUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.MyProgressBar;
import com.zalvirex.exjr.widge.ProductUtil;
import com.zalvirex.exjr.widge.PullToRefreshBase;
import com.zalvirex.exjr.widge.PullToRefreshScrollView;
import com.zalvirex.exjr.widge.SelectPoint;
import com.zalvirex.exjr.widge.SmartImageView;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {

    /**
     * Message codes the download thread posts to the handler once the download ends; the two
     * values only need to differ so handleMessage can tell failure from success.
     */
    private static final int DOWNLOAD_ERROR = 6;
    private static final int DOWNLOAD_SUCCESS = 7;

    private TextView pro_name;
    private Button buy_bt;
    /**
     * Null until a reply carries a product, so the buy button does nothing before the first
     * successful load; a later reply without a product leaves the previous id in place.
     */
    private String product_id;
    private boolean isOnSale;
    private MyProgressBar mMyProgressBar;
    private String proId;
    private TextView expected_year_earn;
    private TextView buy_limit;
    private TextView people_number;
    private SelectPoint mSelectPoint;

    private ImageView bannerImg;

    private ViewPager viewPager;

    /**
     * Only read once, as the starting page in initView.
     */
    private int bannerIndex = 0;

    /**
     * Request tag for the recommended-product call, checked in onFinished and onException; it must
     * differ from CHECK_UPDATE (5) so each reply reaches exactly one branch.
     */
    private int BANNER = 0;

    /**
     * Kept parallel to smartImageViews: element i of each list describes the same banner, and both
     * are cleared and refilled together in onFinished, so their sizes match.
     */
    private List<BannerModel> bannerModels = new ArrayList<>();

    private List<SmartImageView> smartImageViews;
    /**
     * 版本更新
     */
    private final int CHECK_UPDATE = 5;
    /**
     * Progress dialog of the running download, replaced each time an upgrade button is pressed;
     * the worker thread passes it to DownLoadUtils and dismisses it when done.
     */
    private ProgressDialog pd;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    public HomeSubView(CMMMainActivity mainActivity) {
        super(mainActivity);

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
        // The guide screen opens only while the stored preference says the user has not been
        // guided yet.
        if (!SharedpreferencesUtil.isUserGuide(mCMMMainActivity)) {
            mCMMMainActivity.startActivity(new Intent(mCMMMainActivity, GuideActivity.class).putExtra("key_type", "guide_home"));
        }
        // Pull-to-refresh sends the same request as onResume; onFinished and onException both call
        // onRefreshComplete for the BANNER tag, so the spinner stops on success and on failure.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                NetWorkManager.recommendedProduct(mCMMMainActivity, true, false, "正在加载数据", HomeSubView.this, BANNER);
            }
        });
        buy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored as a controller attribute before the push so the detail view
                // can read it.
                if(product_id != null) {
                    MobclickAgent.onEvent(mCMMMainActivity, "userClickBuyInRecommendView");
                    getController().setAttribute(Attribute.PRO_ID, product_id);
                    getController().push(SubViewEnum.PRODUCTDETAIL);
                }
            }
        });
        viewPager = (ViewPager) mView.findViewById(R.id.view_pager);
        smartImageViews = new ArrayList<>();
        viewPager.setCurrentItem(bannerIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator dot on the visible banner; the number of dots is set in
                // onFinished through setCount.
                mSelectPoint.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The version check runs only when SharedpreferencesUtil.isUpdate allows it; the update
        // dialog's neutral button stores a preference through saveNotUpdate.
        if (SharedpreferencesUtil.isUpdate(mCMMMainActivity))
            NetWorkManager.checkClientVersion(mCMMMainActivity, true, false, "正在加载数据", this, CHECK_UPDATE, MyUtil.getVersionCode(mCMMMainActivity));

    }


    @Override
    public String getTitleText() {
        return "示例理财";
    }

    @Override
    public String getTitleLeftText() {
        // Title text and the listener below both depend on Constants.isLogin, so a logged-in user
        // gets empty text and no listener.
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
            @Override
            public void onClick(View view) {
                // With no stored user name the user is sent to phone registration; otherwise that
                // name is handed to the login view through REGISTER_PHONE.
                if (TextUtils.isEmpty(SharedpreferencesUtil.getUserName(mCMMMainActivity))) {
                    getController().push(SubViewEnum.INPUTPHONEREGISTER);
                } else {
                    getController().setAttribute(Attribute.REGISTER_PHONE, SharedpreferencesUtil.getUserName(mCMMMainActivity));
                    getController().push(SubViewEnum.LOGIN);
                }
            }
        };
    }

    @Override
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetWorkManager.recommendedProduct(mCMMMainActivity, true, false, "正在加载数据", HomeSubView.this, BANNER);
            }
        };
    }

    @Override
    public void onResume() {
        mCMMMainActivity.showTitleBar();
        // Refreshes on every resume, so returning from another view reloads the banners and the
        // product.
        NetWorkManager.recommendedProduct(mCMMMainActivity, true, false, "正在加载数据", this, BANNER);
        super.onResume();
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {
    }

    @Override
    public void onFinished(WebRequestTask wtk, Object object, int tag) {
        if (tag == BANNER) {
            // Ends the pull spinner before parsing starts.
            mPullToRefreshScrollView.onRefreshComplete();
            // Both lists are cleared and refilled in the same loop so index i keeps pairing a
            // model with its image view; an existing adapter reads these same list objects.
            smartImageViews.clear();
            bannerModels.clear();
            WebResponse response = (WebResponse) object;
            // The reply must carry data.bannerList; each element supplies the five fields
            // BannerModel takes.
            JSONArray array = response.result.getJSONObject("data").getJSONArray("bannerList");
            for (int i = 0; i < array.size(); i++) {
                JSONObject jSONObject = (JSONObject) array.getJSONObject(i);
                BannerModel bm = new BannerModel(jSONObject.getString("id"), jSONObject.getString("name"), jSONObject.getString("imageURI"), jSONObject.getString("htmlURL"), jSONObject.getString("updateTime"));
                bannerModels.add(bm);
                // One new image view per banner, so view i will show bannerModels entry i.
                smartImageViews.add(new SmartImageView(mCMMMainActivity, true));
            }
            // With at least one banner a fresh adapter replaces the old one; with none, the old
            // adapter is notified and its getCount now reads 0, so going from 3 banners to 0
            // empties the pager.
            if (smartImageViews.size() != 0) {
                viewPager.setAdapter(new MyPagerAdapter());
            } else if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
            // Dot count follows the banner count, 0 when the list is empty.
            mSelectPoint.setCount(smartImageViews.size());
            JSONObject recommendProduct = response.result.getJSONObject("data").getJSONObject("product");
            // Without a product the card keeps its previous text, progress and product_id.
            if (recommendProduct == null)
                return;
            pro_name.setText(recommendProduct.getString("productName"));
            product_id = recommendProduct.getString("id");
            String earnStr = ProductUtil.getProductInterestString(recommendProduct);
            expected_year_earn.setText(earnStr);
            // For a string such as "8%+2%", start is 2 and the span 2 to 5 is restyled; a string
            // without "+" gives -1 and stays plain.
            int start = earnStr.indexOf("+");
            if(start >= 0){
                StringUtil.addColorAndSize(expected_year_earn,start,earnStr.length(),0,22);
            }
            // getSaleProcess turns a missing or zero finishRatio into 0f.
            mMyProgressBar.setProgress(getSaleProcess(recommendProduct));
            isOnSale = true;
            // String concatenation prints a missing field as the text "null".
            buy_limit.setText("期限" + recommendProduct.getString("maturityDuration") + ",每份" + recommendProduct.getString("baseAmount") + "元," + recommendProduct.getString("minAmount") + "份起购");
            // A missing buyer count shows "0人" instead of "null人".
            if (recommendProduct.getString("totalBuyNumber") == null) {
                people_number.setText("0人");
            } else {
                people_number.setText(recommendProduct.getString("totalBuyNumber") + "人");
            }
        }
        // A separate if rather than else-if, but the tags differ, so at most one branch runs for a
        // reply.
        if (tag == CHECK_UPDATE) {
            WebResponse response = (WebResponse) object;
            JSONObject obj = response.result.getJSONObject("data");
            boolean hasUpdate = obj.getBoolean("needUpdate");
            boolean forceUpdate = obj.getBoolean("forceUpdate");
            String url = obj.getString("updateURL");
            //如果需要强制更新
            if (forceUpdate && !StringUtil.isEmpty(url)) {
                // Any earlier file at the fixed path is deleted and an empty one created, so the
                // download starts from an empty file; if createNewFile fails, the trace is printed
                // and the dialog is still shown.
                String savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "exjrupdate.apk";
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The forced dialog offers only the upgrade button and cannot be cancelled.
                forceUpdateDialog("是否更新到可用版本？", url, savePath);// 对话框通知用户升级程序
            } else if (hasUpdate && !StringUtil.isEmpty(url)) {
                String savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "exjrupdate.apk";
                File file = new File(savePath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                showUpdateDialog("是否下载新版本？", url, savePath);// 对话框通知用户升级程序
            }
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        if (tag == BANNER) {
            // Only the BANNER request has a spinner to stop; the toast with the error message is
            // shown for every tag.
            mPullToRefreshScrollView.onRefreshComplete();
        }
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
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

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void onWindowFocusChanged() {
        super.onWindowFocusChanged();

    }

    /**
     * Reads the outer lists directly, so a later notifyDataSetChanged reflects the refilled lists
     * without a new adapter.
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return smartImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // getCount equals smartImageViews.size(), so position is below the size and the modulo
            // yields position itself; with 3 banners, positions 0 to 2 map to indices 0 to 2.
            if (smartImageViews.get(position % smartImageViews.size()).getParent() != null) {
                ((ViewPager) smartImageViews.get(position % smartImageViews.size()).getParent()).removeView(smartImageViews.get(position % smartImageViews.size()));
            }
            // The image view at this index is reused, and its image URL is set again from the
            // model at the same index.
            SmartImageView iv = smartImageViews.get(position % smartImageViews.size());
            iv.setImageUrl(bannerModels.get(position % bannerModels.size()).bannerPath);
            container.addView(iv, position % smartImageViews.size());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads bannerModels when tapped, so it uses whatever model sits
                    // at that index at click time.
                    getController().setAttribute(Attribute.WEBVIEW_TITLE, bannerModels.get(position % bannerModels.size()).bannerTitle);
                    getController().setAttribute(Attribute.WEBVIEW_URL, bannerModels.get(position % bannerModels.size()).bannerViewURL);
                    getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.URL);
                    getController().push(SubViewEnum.WEBVIEW);
                }
            });
            return iv;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * toast and installApk run there instead of on the download thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_ERROR:
                    MyUtil.showSpecToast(mCMMMainActivity, "文件下载失败");
                    break;
                case DOWNLOAD_SUCCESS:
                    File file = (File) msg.obj;
                    installApk(file);
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * msg is rendered as HTML in the dialog's WebView with no base URL; callers pass a fixed
     * prompt rather than server text.
     */
    protected void showUpdateDialog(String msg, final String downLoadUrl, final String savePath) {
        RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
        WebView updateMsg = (WebView) dialogView.findViewById(R.id.wv_update_msg);
        updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
        updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
        builder.setTitle("发现新版本");
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // savePath lies on external storage, so the download starts only when it is
                // mounted; otherwise a toast is shown and nothing is fetched.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    pd = new ProgressDialog(mCMMMainActivity);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setTitle("下载");
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setMessage("正在下载新的版本");
                    pd.show();
                    // The download runs off the UI thread; DownLoadUtils.download returning null
                    // becomes DOWNLOAD_ERROR, and any file becomes DOWNLOAD_SUCCESS carrying that
                    // file.
                    new Thread() {
                        @Override
                        public void run() {
                            File file = DownLoadUtils.download(downLoadUrl,
                                    savePath, pd);
                            Message msg = Message.obtain();
                            if (file == null) {
                                msg.what = DOWNLOAD_ERROR;
                            } else {
                                msg.what = DOWNLOAD_SUCCESS;
                                msg.obj = file;
                            }
                            // The message is queued before the progress dialog is dismissed, so
                            // the install or error toast follows the download immediately.
                            handler.sendMessage(msg);
                            pd.dismiss();
                        }

                    }.start();
                } else {
                    MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
                }

            }
        });
        // "Not now" only closes the dialog, so the check can run again on a later start; the
        // neutral button instead stores the choice through saveNotUpdate.
        builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {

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
     * 安装apk
     */
    protected void installApk(File file) {
        // The same signature check as the update on the more screen; a mismatch installs nothing.
        if (!MoreSubView.hasSameSignature(mCMMMainActivity, file)) {
            MyUtil.showSpecToast(mCMMMainActivity, "安装包校验失败");
            return;
        }
        // A VIEW intent with the package-archive MIME type and a file Uri hands the file to the
        // system installer.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        mCMMMainActivity.startActivity(intent);
    }

    /**
     * Same download and install path as showUpdateDialog, but with a single positive button and no
     * neutral or negative choice.
     */
    protected void forceUpdateDialog(String msg, final String downLoadUrl, final String savePath) {
        RelativeLayout dialogView = (RelativeLayout) View.inflate(mCMMMainActivity, R.layout.dialog_update, null);
        WebView updateMsg = (WebView) dialogView.findViewById(R.id.wv_update_msg);
        updateMsg.setBackgroundColor(mCMMMainActivity.getResources().getColor(R.color.white));
        updateMsg.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mCMMMainActivity);
        builder.setTitle("当前版本需要升级才能使用");
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setPositiveButton("确认升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    pd = new ProgressDialog(mCMMMainActivity);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setTitle("下载");
                    pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    pd.setMessage("正在下载新的版本");
                    pd.show();
                    new Thread() {
                        @Override
                        public void run() {
                            File file = DownLoadUtils.download(downLoadUrl,
                                    savePath, pd);
                            Message msg = Message.obtain();
                            if (file == null) {
                                msg.what = DOWNLOAD_ERROR;
                            } else {
                                msg.what = DOWNLOAD_SUCCESS;
                                msg.obj = file;
                            }
                            handler.sendMessage(msg);
                            pd.dismiss();
                        }

                    }.start();
                } else {
                    MyUtil.showSpecToast(mCMMMainActivity, "检查sd卡状态");
                }

            }
        });
        builder.show();
    }
    /**
     * A non-null, non-zero fixed interest wins, so interest 7.2 gives "7.2%". Otherwise the range
     * is used, so interest 0 with min 6.5 and max 8.0 gives "6.5%~8.0%".
     */
    private String getProductInterestString(JSONObject product) {
        Double fixedInterest = product.getDouble("interest");
        Double minInterest = product.getDouble("minInterest");
        Double maxInterest = product.getDouble("maxInterest");
        if (fixedInterest == null || fixedInterest == 0)
            return minInterest + "%~" + maxInterest + "%";
        else return fixedInterest + "%";
    }

    /**
     * Returns finishRatio as a float, so 0.35 becomes 0.35f; a missing or zero value gives 0f,
     * which keeps the progress bar from receiving null.
     */
    private Float getSaleProcess(JSONObject product) {
        Double finishRatio = product.getDouble("finishRatio");
        if (finishRatio == null || finishRatio == 0)
            return Float.valueOf(0.0f);
        return finishRatio.floatValue();
    }

}
