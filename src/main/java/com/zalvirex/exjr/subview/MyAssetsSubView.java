/*
 * Shows the user's asset summary and per-product holdings, fetched from the server each time the
 * view resumes or the user pulls to refresh. Both triggers send the same request with tag
 * GET_ASSETS. onFinished rebuilds the header figures and the holdings rows from the response, and
 * stores a UseModel built from the account data. onClick reads that model to decide whether the
 * account-centre and available-amount taps navigate, so those taps do nothing until a response has
 * arrived. Navigation goes through the controller, and any data the next screen needs is set as a
 * controller attribute before the push.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.UseModel;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.model.AssetsListItem;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.BottomTab;
import com.zalvirex.exjr.widge.PullToRefreshBase;
import com.zalvirex.exjr.widge.PullToRefreshScrollView;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资产
 */
public class MyAssetsSubView extends BaseSubView implements View.OnClickListener, WebRequestTask.WebRequestCallbackInfc {
    /**
     * Header text views, bound in initView and filled from the customerAccount object in
     * onFinished.
     */
    private TextView phone_num, tital_earn, status, all_money_count, data_earn, lookTransactionRecords;
    private RelativeLayout rl1;
    /**
     * Rebuilt from each successful response and null until the first one; onClick skips the taps
     * that need it while it is null.
     */
    private UseModel mUseModel;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private LinearLayout assetsList;
    /**
     * Holdings parsed from productAccountList, cleared and refilled on every response so entries
     * never pile up across refreshes.
     */
    private List<AssetsListItem> list;
    private TextView availableScoreTextView;
    private TextView mAllAvailableAmountView;
    /**
     * Column header above the holdings rows; hidden when a response has no products and shown
     * again on the next non-empty one.
     */
    private LinearLayout title;

    public MyAssetsSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    /**
     * Inflates the layout, binds the views and wires the click and refresh listeners, and records
     * an analytics event each time the view is built. It sends no request itself, since onResume
     * does that.
     */
    @Override
    void initView() {
        MobclickAgent.onEvent(mCMMMainActivity, "useMyAsset");
        list = new ArrayList<>();
        mView = mLayoutInflater.inflate(R.layout.my_assets_subview, null);
        mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pullT_refresh_rcroll_view);
        title = ((LinearLayout) mView.findViewById(R.id.title));
        tital_earn = (TextView) mView.findViewById(R.id.tital_earn);
        all_money_count = (TextView) mView.findViewById(R.id.all_money_count);
        data_earn = (TextView) mView.findViewById(R.id.data_earn);
        availableScoreTextView = (TextView) mView.findViewById(R.id.qian_dou_tv);
        availableScoreTextView.setOnClickListener(this);
        status = (TextView) mView.findViewById(R.id.status);
        phone_num = (TextView) mView.findViewById(R.id.phone_num);
        rl1 = (RelativeLayout) mView.findViewById(R.id.rl1);
        rl1.setOnClickListener(this);
        assetsList = (LinearLayout) mView.findViewById(R.id.assets_list);
        lookTransactionRecords = (TextView) mView.findViewById(R.id.look_recoder);
        lookTransactionRecords.setVisibility(View.GONE);
        lookTransactionRecords.setOnClickListener(this);
        // Pulling down re-sends the same request as onResume, so onFinished and onException must
        // call onRefreshComplete to stop the spinner.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                NetWorkManager.myAssert(mCMMMainActivity, true, false, "正在加载数据", MyAssetsSubView.this, GET_ASSETS);
            }
        });
        mView.findViewById(R.id.product_account_list_more).setOnClickListener(this);
        mView.findViewById(R.id.all_available_layout).setOnClickListener(this);
        mAllAvailableAmountView = (TextView) mView.findViewById(R.id.all_available_count);
        mAllAvailableAmountView.setOnClickListener(this);
    }

    /**
     * Fetches fresh data on every resume, so coming back from a pushed screen such as the account
     * centre reloads the figures.
     */
    @Override
    public void onResume() {
        mCMMMainActivity.showTitleBar();
        NetWorkManager.myAssert(mCMMMainActivity, true, false, "正在加载数据", this, GET_ASSETS);
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "我的资产";
    }

    /**
     * Returns a new listener on each call; tapping the title's right button opens the message
     * centre.
     */
    @Override
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getController().push(SubViewEnum.MESSAGECENTER);
            }
        };
    }

    @Override
    public int getTitleRightBt() {
        return R.drawable.top_bar_envelope_icon;
    }

    @Override
    public boolean isArrowVisible() {
        return false;
    }

    /**
     * Dispatches on view id. The look_recoder check is a separate if and is tested alongside the
     * else-if chain, but the ids differ, so at most one branch acts.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.look_recoder) {
            getController().push(SubViewEnum.TENDERRECODERLIST);
        }

        if (id == R.id.rl1) {
            // Hands the current user model to the account centre through the controller before
            // pushing it.
            if (mUseModel != null) {
                getController().setAttribute(Attribute.USER_INFO, mUseModel);
                getController().push(SubViewEnum.ACOUNTCENTER);
            }

        } else if (id == R.id.qian_dou_tv) {
            getController().push(SubViewEnum.GOODSLIST);

        } else if (id == R.id.product_account_list_more) {
            getController().push(SubViewEnum.INVEST_LIST);

        } else if (id == R.id.all_available_layout || id == R.id.all_available_count) {
            if (mUseModel != null) {
                if (mUseModel.hasRealName) {
                    getController().push(SubViewEnum.AVAILABLE_AMOUNT);
                } else {
                    getController().push(SubViewEnum.IDENTITYCONFIRM);
                }
            }
        }
    }

    /**
     * Request tag passed to myAssert and checked in onFinished and onException to recognise the
     * asset response.
     */
    private final int GET_ASSETS = 1;

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, final Object o, int tag) {
        // The spinner is stopped and the old rows are removed before parsing, so a refresh
        // replaces the rows instead of appending to them.
        if (tag == GET_ASSETS) {
            mPullToRefreshScrollView.onRefreshComplete();
            assetsList.removeAllViews();
            WebResponse response = (WebResponse) o;
            // Expects result.data to hold a customerAccount object and a productAccountList array.
            JSONObject data = response.result.getJSONObject("data");
            JSONObject accountInfo = data.getJSONObject("customerAccount");
            JSONArray array = data.getJSONArray("productAccountList");
            mUseModel = new UseModel(accountInfo.getString("mobile"), accountInfo.getString("realName"),
                    accountInfo.getString("idCardNumber"), accountInfo.getBooleanValue("hasPayPwd"),
                    accountInfo.getBooleanValue("realNameAuthed"));
            // Unverified users get a fixed label and phone_num keeps whatever it showed before;
            // verified users see their real name and mobile.
            if (!accountInfo.getBooleanValue("realNameAuthed")) {
                status.setText("未认证用户");
            } else {
                status.setText(accountInfo.getString("realName"));
                phone_num.setText(accountInfo.getString("mobile"));
            }
            data_earn.setText(StringUtil.formatMoney(accountInfo.getString("todayTotalEarnings"), 2));
            all_money_count.setText(StringUtil.formatMoney(accountInfo.getString("totalAssets"), 2));
            tital_earn.setText(StringUtil.formatMoney(accountInfo.getString("totalEarnings"), 2));
            availableScoreTextView.setText(String.valueOf(accountInfo.getIntValue("availableScore")));
            // Two decimal places, so for example 1234.5 is shown as "1234.50".
            // getBigDecimal is passed straight into the format, so a missing field would not yield a number.
            mAllAvailableAmountView.setText(String.format("%.02f", accountInfo.getBigDecimal("totalAvailable")));
            list.clear();
            title.setVisibility(View.VISIBLE);

            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Only the product id, record id, name, total bought and total earnings come from
                // the response; the six trailing fields are empty strings.
                list.add(new AssetsListItem(obj.getString("productId"),
                        obj.getString("id"), obj.getString("productName"),
                        obj.getString("totalBuyAmount"), obj.getString("totalEarnings"),
                        "", "", "", "", "", ""));
            }

            // With no holdings, the rows are replaced by a placeholder whose button switches the
            // bottom tab to TAB2 instead of opening a screen here.
            if (list.size() == 0) {
                title.setVisibility(View.GONE);
                View view = View.inflate(mCMMMainActivity, R.layout.assets_list_empty, null);
                assetsList.addView(view);
                Button begin_earn = (Button) view.findViewById(R.id.begin_earn);
                begin_earn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCMMMainActivity.setSelectTabIndex(BottomTab.TabEnum.TAB2);
                    }
                });

            } else {

                // Each row is inflated fresh and captures its own item; principal uses the default
                // money format, while earnings get two decimals.
                for (int i = 0; i < list.size(); i++) {
                    final AssetsListItem ali = list.get(i);
                    View view = View.inflate(mCMMMainActivity, R.layout.assets_list_item, null);
                    TextView proName = (TextView) view.findViewById(R.id.pro_name);
                    TextView principal = (TextView) view.findViewById(R.id.principal);
                    TextView earn = (TextView) view.findViewById(R.id.earn);
                    proName.setText(ali.proName);
                    principal.setText(StringUtil.formatMoney(ali.principal));
                    earn.setText(StringUtil.formatFloatStr(ali.earn, 2));
                    assetsList.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped item is stored as an attribute before the records screen
                            // is pushed.
                            getController().setAttribute(Attribute.TRANSATION_RECORDER_ITEM, ali);
                            getController().push(SubViewEnum.TRANSATIONRECORDS);
                        }
                    });
                }
            }
        }
    }

    /**
     * The spinner is stopped only for the asset request, but the error message is toasted for any
     * tag.
     */
    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        if (tag == GET_ASSETS) {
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

    /**
     * Adapter over list. Unlike the rows built in onFinished, it formats earnings with formatMoney
     * and no decimals argument.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public AssetsListItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates only when no recycled view is given; the three text views are looked up
            // again on every call.
            if (view == null) {
                view = View.inflate(mCMMMainActivity, R.layout.assets_list_item, null);
            }
            AssetsListItem ali = getItem(position);
            TextView proName = (TextView) view.findViewById(R.id.pro_name);
            TextView principal = (TextView) view.findViewById(R.id.principal);
            TextView earn = (TextView) view.findViewById(R.id.earn);
            proName.setText(ali.proName);
            principal.setText(StringUtil.formatMoney(ali.principal));
            earn.setText(StringUtil.formatMoney(ali.earn));
            return view;
        }
    }
}
