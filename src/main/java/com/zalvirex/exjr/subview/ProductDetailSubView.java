/*
 * Shows one product's details, fetched by the id stored in the PRO_ID attribute, and drives the
 * purchase flow. Every request goes through NetWorkManager with this view as callback and one of
 * the tag constants. onFinished dispatches on that tag to fill the layout, store shared attributes
 * or push another view. The detail response fills the text fields by channel, builds a
 * ProductDetailModel stored as PRO_DETAIL, and records canBuy with its refusal message. Tapping
 * buy either shows that message or sends a purchase check, whose response pushes the first missing
 * step. The detail is requested on resume, on pull-to-refresh and from the title's right button.
 */
package com.zalvirex.exjr.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.CaulatorActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.enumtype.WebViewTypeEnum;
import com.zalvirex.exjr.model.ProductDetailModel;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.MyProgressBar;
import com.zalvirex.exjr.widge.ProductUtil;
import com.zalvirex.exjr.widge.PullToRefreshBase;
import com.zalvirex.exjr.widge.PullToRefreshBase.OnRefreshListener;
import com.zalvirex.exjr.widge.PullToRefreshScrollView;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

public class ProductDetailSubView extends BaseSubView implements
        OnClickListener, WebRequestCallbackInfc {
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private String proId;
    private RelativeLayout control;
    private RelativeLayout project_des;
    private RelativeLayout agrremntTemplate;
    /**
     * Request tags: each is passed with a request and compared in onFinished to choose how the
     * response is handled.
     */
    private final int ISAUTHREALNAMEIDANDPAYPASS = 10;
    private final int PRODUCT_HTML = 11;
    private final int GET_PRO_DETAIL = 1;
    private final int AGREEMENT_TEMPLATE = 12;
    private final int SAFE_INFO = 15;
    private final int PRODUCT_CAN_BUY = 13;
    /**
     * Stays false until a detail response arrives; while cannotBuyCase is still null, a buy tap
     * goes straight to the purchase check.
     */
    private boolean isCanBuy; // 探测产品是否可以购买
    private String cannotBuyCase; // 产品不可以购买的情况
    private TextView year_earn, pro_name, begin_buy_number, remain_count,
            buy_number, product_amount, link_day, buy_limit_below;
    private ImageView calculatorBt;
    private TextView lookDetail;
    /**
     * Null until the first detail response; the calculator tap is ignored while it is null.
     */
    private ProductDetailModel pdm;
    private MyProgressBar mMyProgressBar;
    private String productDetailHtml;
    /**
     * Taken from the detail response; 1 shows amounts as money, 2 shows them as copies, and null
     * leaves the channel-specific texts untouched.
     */
    private Integer productChannelId;

    public ProductDetailSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        // proId stays null when the attribute is missing; onResume and the refresh button then
        // skip the request, while pull-to-refresh and other taps still pass null.
        if (getController().getAttribute(Attribute.PRO_ID) == null) {
            MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
        } else {
            proId = (String) getController().getAttribute(Attribute.PRO_ID);
        }
        mView = mLayoutInflater.inflate(R.layout.product_detail_subview, null);
        mPullToRefreshScrollView = (PullToRefreshScrollView) mView
                .findViewById(R.id.pullT_refresh_rcroll_view);
        mPullToRefreshScrollView
                .setOnRefreshListener(new OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        NetWorkManager.productDetail(mCMMMainActivity, true,
                                false, "正在加载数据", ProductDetailSubView.this,
                                GET_PRO_DETAIL, proId);
                    }
                });

        control = (RelativeLayout) mView.findViewById(R.id.control);
        project_des = (RelativeLayout) mView.findViewById(R.id.project_des);
        agrremntTemplate = (RelativeLayout) mView
                .findViewById(R.id.agreementTemplate);
        buy_limit_below = (TextView) mView.findViewById(R.id.buy_limit_below);
        link_day = (TextView) mView.findViewById(R.id.link_day);
        buy_number = (TextView) mView.findViewById(R.id.buy_number);
        product_amount = (TextView) mView.findViewById(R.id.product_amount);
        remain_count = (TextView) mView.findViewById(R.id.remain_count);
        pro_name = (TextView) mView.findViewById(R.id.pro_name);
        year_earn = (TextView) mView.findViewById(R.id.year_earn);
        begin_buy_number = (TextView) mView.findViewById(R.id.begin_buy_number);
        calculatorBt = (ImageView) mView.findViewById(R.id.calculator);
        mMyProgressBar = (MyProgressBar) mView
                .findViewById(R.id.finance_progress);
        // The buy area is wired directly without keeping a field for it.
        mView.findViewById(R.id.buy_view).setOnClickListener(this);
        lookDetail = (TextView) mView.findViewById(R.id.look_detail);

        calculatorBt.setOnClickListener(this);
        lookDetail.setOnClickListener(this);
        project_des.setOnClickListener(this);
        control.setOnClickListener(this);
        agrremntTemplate.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        mCMMMainActivity.showTitleBar();
        // pro_id为null时不请求详情
        if (proId != null) {
            // Requested on every resume, so returning from a pushed view reloads the detail.
            NetWorkManager.productDetail(mCMMMainActivity, true, false,
                    "正在加载数据", ProductDetailSubView.this, GET_PRO_DETAIL, proId);
        }
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    @Override
    public OnClickListener getTitleLeftOnClickListener() {
        return new OnClickListener() {
            public void onClick(View v) {
                getController().pop();
            }
        };
    }

    @Override
    public OnClickListener getTitleRightOnClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // pro_id为null时不请求详情
                if (proId != null) {
                    NetWorkManager.productDetail(mCMMMainActivity, true, false,
                            "正在加载数据", ProductDetailSubView.this,
                            GET_PRO_DETAIL, proId);
                }

            }
        };
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public String getTitleRightText() {
        return "刷新";
    }

    /**
     * Fallback calculator rate, used when pdm.interestRate is not positive, e.g. when maxInterest
     * was missing and parsed as 0. A purchase check replaces it with expectedRateCalValue when
     * that key is present.
     */
    private float rate = 0.12f;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Separate if checks rather than else-if; each view has one id, so at most one branch runs
        // per tap.
        if (id == R.id.project_des) {
            getController().push(SubViewEnum.PROJECTCONTROL);
        }
        if (id == R.id.control) {
            getController().push(SubViewEnum.PROJECTDES);
        }
        if (id == R.id.agreementTemplate) {
            loadAgreementTemplate();
        }
        if (id == R.id.calculator && pdm != null) {
            Intent i = new Intent(mCMMMainActivity, CaulatorActivity.class);
            // pdm is only set after a detail response, so tapping the calculator before loading
            // finishes does nothing. A positive rate is a percentage, e.g. 8.5 becomes 0.085.
            if (pdm.interestRate > 0)
            {
                i.putExtra("rate", pdm.interestRate / 100);
            } else {
                i.putExtra("rate", rate);
            }
            // Period and ids go to the calculator along with the rate chosen above.
            i.putExtra("product_period", pdm.parsePeriodDays());
            i.putExtra("product_id", proId);
            i.putExtra("product_channel_id", productChannelId);
            mCMMMainActivity.startActivity(i);
        }

        if (id == R.id.buy_view) {
            MobclickAgent.onEvent(mCMMMainActivity, "userClickBuyInDetailVIew");

            // 当探测到产品不可购买时，单用户点击，告知无法购买的情况。反之，使用产品的购买流程
            if (!isCanBuy && !TextUtils.isEmpty(cannotBuyCase)) {
                MyUtil.showSpecToast(mCMMMainActivity, cannotBuyCase);
            } else {
                // When canBuy is true or no message was given, the server check decides the next
                // step in onFinished.
                checkProductCanBuy();
            }
        }
        if (id == R.id.look_detail) {
            MobclickAgent.onEvent(mCMMMainActivity, "userClickProductDetailHTML");
            // Sent with an empty progress message; the response is handled under PRODUCT_HTML.
            NetWorkManager.productDetailHtml(mCMMMainActivity, true, false, "",
                    this, PRODUCT_HTML, proId);
        }
    }

    @Override
    public void onWindowFocusChanged() {
        super.onWindowFocusChanged();
    }

    @Override
    public WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void handleResult(WebRequestTask wtk, Object mObj, int result_code) {

    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object obj, int tag) {
        // Stops the refresh indicator for every response tag, including those not started by a
        // pull.
        mPullToRefreshScrollView.onRefreshComplete();

        // The three flags are stored as attributes before any push, so the pushed views can read
        // them; PayPasswordSubView, for instance, reads HAS_ACCOUNT.
        if (tag == PRODUCT_CAN_BUY) {
            WebResponse response = (WebResponse) obj;
            JSONObject obj2 = response.result;
            JSONObject data = obj2.getJSONObject("data");
            boolean hasPayPasswrod = data.getBoolean("hasPayPassword");
            boolean cardAuth = data.getBoolean("idCardAuth");
            boolean hasChannelAccount = data.getBoolean("subAccount");
            getController().setAttribute(Attribute.HAS_ACCOUNT,
                    hasChannelAccount);
            getController().setAttribute(Attribute.HAS_PAY_PASSWROD,
                    hasPayPasswrod);
            getController().setAttribute(Attribute.HAS_REALNAME, cardAuth);

            // rate is overwritten only when the key exists; otherwise the previous value stays.
            if (obj2.getJSONObject("data")
                    .containsKey("expectedRateCalValue")) {
                rate = obj2.getJSONObject("data").getFloatValue(
                        "expectedRateCalValue");
            }

            // Steps are checked in order (identity, pay password, channel account) and only the
            // first missing one is pushed. For example, cardAuth true and hasPayPassword false
            // pushes PAYPASSWORD with is_form_acount false, so that view continues to the account
            // or amount step afterwards.
            if (!cardAuth) {
                getController().push(SubViewEnum.IDENTITYCONFIRM);
                return;
            }

            if (!hasPayPasswrod) {
                getController().setAttribute("is_form_acount", false);
                getController().push(SubViewEnum.PAYPASSWORD);
                return;
            }

            if (!hasChannelAccount) {
                getController().push(SubViewEnum.OPENCHANNELACCOUNT);
                return;
            }
            getController().push(SubViewEnum.TENDERINPUTMONEY);
        }

        if (tag == PRODUCT_HTML) {
            // The HTML is handed to the web view through three attributes before it is pushed.
            WebResponse mRes = (WebResponse) obj;
            JSONObject obj2 = mRes.result;
            JSONObject data = obj2.getJSONObject("data");
            String content = data.getString("productDetail");
            getController().setAttribute(Attribute.WEBVIEW_TITLE, "产品详情");
            getController().setAttribute(Attribute.WEBVIEW_TYPE,
                    WebViewTypeEnum.HTML);
            getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
            getController().push(SubViewEnum.WEBVIEW);
        }

        if (tag == GET_PRO_DETAIL) {
            WebResponse mRes = (WebResponse) obj;
            JSONObject obj2 = mRes.result.getJSONObject("data");
            JSONObject productInfo = obj2.getJSONObject("product");
            productChannelId = productInfo.getInteger("productChannelId");
            // Stored as a string attribute only when present; the comparisons below match no
            // channel if it is null.
            if (productChannelId != null) {
                getController().setAttribute(Attribute.PRO_CHANNEL_ID, "" + productChannelId);
            }

            // The same interest string is shown here and passed into the model below.
            String productInterestString = ProductUtil.getProductInterestString(productInfo);

            year_earn.setText(productInterestString);
            // Total amount is formatted with zero decimals for every channel.
            product_amount.setText(StringUtil.formatMoney(productInfo.getString("totalAmount"), 0));

            // 渠道1
            if (productChannelId != null && productChannelId == 1) {
                // Channel 1 shows minAmount as money directly. Channel 2 below multiplies copies
                // by the price of one copy: minAmount 10 with baseAmount 100.0 gives "1000.0",
                // formatted with zero decimals.
                begin_buy_number.setText(StringUtil.formatMoney(productInfo.getString("minAmount"), 0));
            } else if (productChannelId != null && productChannelId == 2) {
                // 渠道2：minAmount 起购份数，baseAmount 每份金额
                begin_buy_number.setText(StringUtil
                        .formatMoney("" + productInfo.getInteger("minAmount") * productInfo.getFloat("baseAmount"), 0));

                // Shown only for channel 2; nothing here hides it again.
                TextView remainingAmountTextView = (TextView) mView.findViewById(R.id.remaining_amount_tv);
                remainingAmountTextView.setVisibility(View.VISIBLE);
                remainingAmountTextView.setText(String.format("剩余份数%s份", productInfo.getString("remainingAmount")));
            }

            pro_name.setText(productInfo.getString("productName"));
            // 渠道1：剩余金额
            if (productChannelId != null && productChannelId == 1) {
                // A missing remainingAmount is shown as 0 rather than an empty value.
                if (productInfo.getString("remainingAmount") != null) {
                    remain_count.setText("剩余金额:"
                            + StringUtil.formatMoney(
                            productInfo.getString("remainingAmount"), 2) + "元");
                } else {
                    remain_count.setText("剩余金额:" + "0" + "元");
                }
            } else if (productChannelId != null && productChannelId == 2) {
                // 渠道2：剩余份数
                if (productInfo.getString("remainingAmount") != null) { // 剩余份数
                    remain_count.setText("剩余份额:" + productInfo.getString("remainingAmount") + "份");
                } else {
                    remain_count.setText("剩余份额:" + "0" + "份");
                }
            }

            // A missing purchase count is shown as "0".
            if (productInfo.getString("totalBuyNumber") == null) {
                buy_number.setText("0");
            } else {
                buy_number.setText(productInfo.getString("totalBuyNumber"));
            }
            link_day.setText("期限" + productInfo.getString("maturityDuration"));
            // minAmount is formatted with two decimals here regardless of channel.
            buy_limit_below.setText(StringUtil.formatMoney(
                    productInfo.getString("minAmount"), 2));

            // 最大利率，用于计算器
            String interestRate = productInfo.getString("maxInterest");
            // Stays 0 when maxInterest is absent, which makes the calculator fall back to the rate
            // field.
            Float interestRat = 0f;
            if (interestRate != null) {
                interestRat = Float.parseFloat(interestRate);
            }

            ((TextView) mView.findViewById(R.id.end_buy_time_tv))
                    .setText(productInfo.getString("maturityDuration"));

            ((TextView) mView.findViewById(R.id.title_description_tv))
                    .setText(productInfo.getString("descriptionTitle"));
            ((TextView) mView.findViewById(R.id.activity_description_tv))
                    .setText(productInfo.getString("activityDescription"));

            // remainingAmount is read with getLongValue, which yields 0 when the key is missing;
            // maxInterest becomes the model's interest rate.
            pdm = new ProductDetailModel(productInterestString,
                    productInfo.getLong("totalAmount"),
                    productInfo.getString("minAmount"),
                    productInfo.getString("productName"),
                    productInfo.getLongValue("remainingAmount"),
                    productInfo.getString("totalBuyNumber"),
                    productInfo.getString("maturityDuration"), "",
                    productInfo.getFloat("baseAmount"), interestRat);
            if (productChannelId != null) {
                pdm.productChannelId = productChannelId;
            }
            // For channel 2 the copy-based fields are overwritten with the values from the
            // response.
            if (productChannelId != null && productChannelId == 2) {
                pdm.totalCopies = productInfo.getInteger("totalCopies");
                pdm.baseAmount = productInfo.getFloat("baseAmount");
                pdm.minAmount = productInfo.getInteger("minAmount");
                pdm.maxAmount = productInfo.getInteger("maxAmount");
                pdm.remainingAmount = productInfo.getInteger("remainingAmount");
            }

            // Shared so later views in the purchase flow can read the loaded product.
            getController().setAttribute(Attribute.PRO_DETAIL, pdm);

            mMyProgressBar.setProgress(productInfo.getFloatValue("finishRatio"));
            // canBuy comes from the data object, not from the product. The message is stored only
            // when it is false, and the buy tap checks both values.
            isCanBuy = obj2.getBoolean("canBuy");
            if (!isCanBuy) {
                cannotBuyCase = obj2.getString("canBuMessage");
            }
        }
        // 合同模板
        if (tag == AGREEMENT_TEMPLATE) {
            // The contract HTML is nested under agreementTemplate inside data.
            WebResponse mRes = (WebResponse) obj;
            JSONObject obj2 = mRes.result.getJSONObject("data");
            String content = obj2.getJSONObject("agreementTemplate").getString(
                    "agreementContent");
            getController().setAttribute(Attribute.WEBVIEW_TITLE, "合同模板");
            getController().setAttribute(Attribute.WEBVIEW_TYPE,
                    WebViewTypeEnum.HTML);
            getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
            getController().push(SubViewEnum.WEBVIEW);
        }

        if (tag == SAFE_INFO) {
            // This response arrives as a plain String rather than a WebResponse; it is requested
            // by loadSafeInfo.
            String content = (String) obj;
            getController().setAttribute(Attribute.WEBVIEW_TITLE, "安全保障");
            getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
            getController().setAttribute(Attribute.WEBVIEW_TYPE,
                    WebViewTypeEnum.HTML);
            getController().push(SubViewEnum.WEBVIEW);
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int arg2) {

        // Both exception callbacks show the server's message the same way.
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
    }

    @Override
    public void onCanceled(WebRequestTask wtk, int tag) {

    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
    }

    private void loadAgreementTemplate() {
        // Handled in onFinished under AGREEMENT_TEMPLATE, which opens the contract in the web
        // view.
        NetWorkManager.productAgreementTemplate(mCMMMainActivity, true, false,
                "数据加载中...", this, AGREEMENT_TEMPLATE, proId);
    }

    private void loadSafeInfo() {
        NetWorkManager.safeInfo(mCMMMainActivity, true, false, "数据加载中...", this,
                SAFE_INFO);
    }

    private void checkProductCanBuy() {
        // Handled in onFinished under PRODUCT_CAN_BUY, which stores the account flags and pushes
        // the next step.
        NetWorkManager.isProductCanBuy(mCMMMainActivity, true, false,
                "数据加载中...", ProductDetailSubView.this, PRODUCT_CAN_BUY, proId);
    }

}
