/*
 * Shows one product's detail screen as a sub-view inside the main activity, reading the product id
 * from a controller attribute that must be set before this view is pushed. On every resume, and on
 * pull-to-refresh, it requests the product detail. onFinished then fills the labels, builds a
 * ProductDetailModel and stores it, with the channel id, as controller attributes for later
 * screens. Clicks start further requests, each tagged with an integer constant, and onFinished
 * dispatches on that tag to push the next sub-view or an HTML web view. The fields isCanBuy,
 * cannotBuyCase, rate and pdm carry data from earlier responses into later clicks.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.CaulatorActivity;
import com.android.juruyi.R;
import com.android.juruyi.Share2Activity;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.model.ProductDetailModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.MyProgressBar;
import com.android.juruyi.widge.ProductUtil;
import com.android.juruyi.widge.PullToRefreshBase;
import com.android.juruyi.widge.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

/***
 * 产品详情页
 */
public class ProductDetailSubView extends BaseSubView implements View.OnClickListener, WebRequestTask.WebRequestCallbackInfc {
    /**
     * Labels filled from the "product" object of the GET_PRO_DETAIL response in onFinished.
     */
    private TextView remain_count, buy_number, begin_buy_number, year_earn, link_day, buy_limit_below, pro_name, product_amount;
    private TextView lookDetail;
    private RelativeLayout control, project_des, agrremntTemplate;
    private MyProgressBar mMyProgressBar;
    private CMMMainActivity mCmmMainActivity;
    private String productDetailHtml;
    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * Request tags passed to NetWorkManager and compared in onFinished, where PRODUCT_CAN_BUY,
     * PRODUCT_HTML, GET_PRO_DETAIL, AGREEMENT_TEMPLATE and SAFE_INFO each select one branch.
     */
    private final int ISAUTHREALNAMEIDANDPAYPASS = 10;
    private final int PRODUCT_HTML = 11;
    private final int GET_PRO_DETAIL = 1;
    private final int AGREEMENT_TEMPLATE = 12;
    private final int SAFE_INFO = 15;
    private final int PRODUCT_CAN_BUY = 13;

    /**
     * Stays null when the controller attribute is missing, in which case onResume skips the detail
     * request.
     */
    private String proId;
    /**
     * False until a detail response arrives. In the buy click, false with a non-empty
     * cannotBuyCase only shows a toast; false with an empty message still runs the server
     * eligibility check.
     */
    private boolean isCanBuy;
    private String cannotBuyCase;

    /**
     * Null until the first detail response, so calculator clicks do nothing before then.
     */
    private ProductDetailModel pdm;
    /**
     * Fallback yearly rate for the calculator when the model's interestRate is not positive;
     * replaced by expectedRateCalValue whenever an eligibility response contains it.
     */
    private float rate = 0.12f;

    private ImageView calculatorBt;
    /**
     * Boxed, so it can be null when the response lacks the key; the values 1 and 2 choose between
     * money-based and share-based display.
     */
    private Integer productChannelId;


    public ProductDetailSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        // A missing id only produces a toast; the layout is still inflated, and proId stays null.
        if (getController().getAttribute(Attribute.PRO_ID) == null) {
            MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
        } else {
            proId = (String) getController().getAttribute(Attribute.PRO_ID);
        }
        mView = mLayoutInflater.inflate(R.layout.product_detail_subview, null);
        mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pullT_refresh_rcroll_view);
        // Pull-to-refresh reissues the same detail request as onResume, with the same tag.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                NetWorkManager.productDetail(mCMMMainActivity, true, false, "正在加载数据", ProductDetailSubView.this, GET_PRO_DETAIL, proId);
            }
        });
        control = (RelativeLayout) mView.findViewById(R.id.control);
        project_des = (RelativeLayout) mView.findViewById(R.id.project_des);
        agrremntTemplate = (RelativeLayout) mView.findViewById(R.id.agreementTemplate);
        buy_limit_below = (TextView) mView.findViewById(R.id.buy_limit_below);
        link_day = (TextView) mView.findViewById(R.id.link_day);
        buy_number = (TextView) mView.findViewById(R.id.buy_number);
        product_amount = (TextView) mView.findViewById(R.id.product_amount);
        remain_count = (TextView) mView.findViewById(R.id.remain_count);
        pro_name = (TextView) mView.findViewById(R.id.pro_name);
        year_earn = (TextView) mView.findViewById(R.id.year_earn);
        begin_buy_number = (TextView) mView.findViewById(R.id.begin_buy_number);
        calculatorBt = (ImageView) mView.findViewById(R.id.calculator);
        mMyProgressBar = (MyProgressBar) mView.findViewById(R.id.finance_progress);
        // The buy button is not kept in a field because onClick only needs its id.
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
        // Requesting on every resume means that returning from a pushed sub-view refreshes the
        // amounts and the canBuy flag.
        if (proId != null) {
            NetWorkManager.productDetail(mCMMMainActivity, true, false, "正在加载数据", ProductDetailSubView.this, GET_PRO_DETAIL, proId);
        }
        super.onResume();
    }

    @Override
    public String getTitleText() {
        return "详情";
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getController().pop();
            }
        };
    }

    @Override
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The share activity receives the product id under "proId"; it is null if the
                // attribute was missing.
                Intent i = new Intent(mCMMMainActivity, Share2Activity.class);
                i.putExtra("proId", proId);
                mCMMMainActivity.startActivity(i);
            }
        };
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public String getTitleRightText() {
        return "分享";
    }


    @Override
    public void onClick(View v) {
        // The id checks are separate ifs rather than else-ifs, but a view has one id, so at most
        // one branch runs per click.
        int id = v.getId();
        if (id == R.id.control) {  //风控措施
            // The product id is stored under its own attribute so that the pushed sub-view can
            // read it from the controller.
            getController().setAttribute(Attribute.PRODUDT_DESC_PRODCT_ID, proId);
            getController().push(SubViewEnum.PROJECTDESOR);
        }
        if (id == R.id.agreementTemplate) { // 合同模板
            loadAgreementTemplate();
        }
        if (id == R.id.calculator && pdm != null) {
            Intent i = new Intent(mCMMMainActivity, CaulatorActivity.class);
            // A positive interestRate is divided by 100, so a percentage of 8.5 is sent as 0.085;
            // otherwise the rate field is sent, either 0.12 or the last server value.
            if (pdm.interestRate > 0) {
                i.putExtra("rate", pdm.interestRate / 100);
            } else {
                i.putExtra("rate", rate);
            }
            i.putExtra("product_period", pdm.parsePeriodDays());
            i.putExtra("product_id", proId);
            // This may be a null Integer if the detail response had no channel id.
            i.putExtra("product_channel_id", productChannelId);

            mCMMMainActivity.startActivity(i);
        }
        if (id == R.id.buy_view) { //我要投资
            MobclickAgent.onEvent(mCMMMainActivity, "userClickBuyInDetailVIew");
            // A block only happens when the server gave a reason; otherwise checkProductCanBuy
            // asks the server, and its response routes the user.
            if (!isCanBuy && !TextUtils.isEmpty(cannotBuyCase)) {//产品不可购买，且有提示内容
                MyUtil.showSpecToast(mCMMMainActivity, cannotBuyCase);
                return;
            }
            checkProductCanBuy();
        }
        if (id == R.id.look_detail) {  //查看详情
            MobclickAgent.onEvent(mCMMMainActivity, "userClickProductDetailHTML");
            // The HTML arrives in the PRODUCT_HTML branch of onFinished, which opens it in the web
            // view sub-view.
            NetWorkManager.productDetailHtml(mCMMMainActivity, true, false, "", ProductDetailSubView.this, PRODUCT_HTML, proId);
        }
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
        // Runs first for every tag, so any successful response ends the pull-to-refresh spinner.
        mPullToRefreshScrollView.onRefreshComplete();
        if (tag == PRODUCT_CAN_BUY) {

            WebResponse response = (WebResponse) o;
            JSONObject obj = response.result;
            JSONObject data = obj.getJSONObject("data");
            // The three account flags are stored as controller attributes before routing, so
            // whichever sub-view is pushed next can read them.
            boolean hasPayPasswrod = data.getBoolean("hasPayPassword");
            boolean cardAuth = data.getBoolean("idCardAuth");
            boolean hasChannelAccount = data.getBoolean("subAccount");
            getController().setAttribute(Attribute.HAS_ACCOUNT, hasChannelAccount);
            getController().setAttribute(Attribute.HAS_PAY_PASSWROD, hasPayPasswrod);
            getController().setAttribute(Attribute.HAS_REALNAME, cardAuth);

            // Updated before routing, so the next calculator click uses the server's expected
            // rate.
            if (obj.getJSONObject("data").containsKey("expectedRateCalValue")) {
                rate = obj.getJSONObject("data").getFloatValue("expectedRateCalValue"); //计算器预期收益率
            }
            // The order is fixed: identity check, then pay password, then channel account. The
            // amount-entry view is pushed only when all three are true; for example, cardAuth true
            // and hasPayPassword false leads to the password view, even if the account is also
            // missing.
            if (!cardAuth) { //没有实名认证
                getController().push(SubViewEnum.IDENTITYCONFIRM);
                return;
            } else if (!hasPayPasswrod) { //没有设置支付密码
                getController().setAttribute("is_form_acount", false);
                getController().push(SubViewEnum.PAYPASSWORD);
                return;
            } else if (!hasChannelAccount) {
                getController().push(SubViewEnum.OPENCHANNELACCOUNT); //开通第三方账户
                return;
            } else {
                getController().push(SubViewEnum.TENDERINPUTMONEY);
            }
        }
        if (tag == PRODUCT_HTML) {
            WebResponse response = (WebResponse) o;
            JSONObject result = response.result;
            JSONObject data = result.getJSONObject("data");
            // The detail HTML body is passed to the pushed web view through the title, type and
            // content attributes.
            String content = data.getString("productDetail");
            getController().setAttribute(Attribute.WEBVIEW_TITLE, "产品详情");
            getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.HTML);
            getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
            getController().push(SubViewEnum.WEBVIEW);
        }
        if (tag == GET_PRO_DETAIL) {
            WebResponse response = (WebResponse) o;
            JSONObject obj = response.result.getJSONObject("data");
            JSONObject productInfo = obj.getJSONObject("product");
            // Saved as a string attribute when present, so 2 becomes "2".
            productChannelId = productInfo.getInteger("productChannelId");
            //保存产品渠道id
            if (productChannelId != null) {
                getController().setAttribute(Attribute.PRO_CHANNEL_ID, productChannelId + "");
            }

            String productInterestString = ProductUtil.getProductInterestString(productInfo);

            String yearEarn = ProductUtil.getProductInterest(productInfo);

            year_earn.setText(yearEarn);
            // If the interest text contains '+', the span from the plus to the end is restyled
            // with Color.TRANSPARENT and size 20. For example, "8%+1%" gives start 2, so "+1%" is
            // styled.
            int start = yearEarn.indexOf("+");
            if (start >= 0) {
                StringUtil.addColorAndSize(year_earn, start, yearEarn.length(), Color.TRANSPARENT, 20);
            }
            product_amount.setText(StringUtil.formatMoney(productInfo.getString("totalAmount"), 0));
            // Channel 1 shows minAmount formatted as money. Channel 2 shows minAmount times
            // baseAmount, so 2 shares at 100.0 gives "200.0", formatted with 0 decimals, and also
            // reveals the remaining-shares label. Any other or null channel leaves
            // begin_buy_number unchanged.
            if (productChannelId != null && productChannelId == 1) {
                begin_buy_number.setText(StringUtil.formatMoney(productInfo.getString("minAmount"), 0));
            } else if (productChannelId != null && productChannelId == 2) {
                begin_buy_number.setText(StringUtil.formatMoney(productInfo.getInteger("minAmount") * productInfo.getFloat("baseAmount") + "", 0));
                TextView remainingAmountTextView = (TextView)mView.findViewById(R.id.remaining_amount_tv);
                remainingAmountTextView.setVisibility(View.VISIBLE);
                remainingAmountTextView.setText(String.format("剩余份数%s份", productInfo.getString("remainingAmount")));
            }
            pro_name.setText(productInfo.getString("productName"));

            // Channel 1 shows the remainder as money with 2 decimals, and channel 2 as a count of
            // shares. A missing remainingAmount shows 0 in either case.
            if (productChannelId != null && productChannelId == 1) {
                if (productInfo.getString("remainingAmount") != null) {
                    remain_count.setText("剩余金额:" + StringUtil.formatMoney(productInfo.getString("remainingAmount"), 2) + "元");
                } else {
                    remain_count.setText("剩余金额:0元");
                }
            } else if (productChannelId != null && productChannelId == 2) {
                if (productInfo.getString("remainingAmount") != null) {
                    remain_count.setText("剩余份额:" + productInfo.getString("remainingAmount") + "份");
                } else {
                    remain_count.setText("剩余份额:0份");
                }
            }

            // A missing total buyer count is shown as "0".
            if (productInfo.getString("totalBuyNumber") == null) {
                buy_number.setText("0");
            } else {
                buy_number.setText(productInfo.getString("totalBuyNumber"));
            }
            link_day.setText("期限" + productInfo.getString("maturityDuration"));
            buy_limit_below.setText(StringUtil.formatMoney(productInfo.getString("minAmount"), 2));

            // maxInterest is parsed to a float and stays 0.0 when absent; the value becomes the
            // model's last constructor argument.
            String interestRate =  productInfo.getString("maxInterest");

            Float interestRat = 0.0f;

            if (interestRate != null) {
                interestRat = Float.parseFloat(interestRate);
            }

            ((TextView)mView.findViewById(R.id.end_buy_time_tv)).setText(productInfo.getString("maturityDuration"));

            ((TextView)mView.findViewById(R.id.title_description_tv)).setText(productInfo.getString("descriptionTitle"));

            ((TextView)mView.findViewById(R.id.activity_description_tv)).setText(productInfo.getString("activityDescription"));



            // The model is built from the same product object. getLongValue yields 0 for a missing
            // remainingAmount, and the maturityDuration string is kept for parsePeriodDays in the
            // calculator click.
            pdm = new ProductDetailModel(productInterestString, productInfo.getLong("totalAmount"),
                    productInfo.getString("minAmount"), productInfo.getString("productName"),
                    productInfo.getLongValue("remainingAmount"),
                    productInfo.getString("totalBuyNumber"),
                    productInfo.getString("maturityDuration"), //期限
                    "",
                    productInfo.getFloat("baseAmount"),
                    interestRat
                    );
            if (productChannelId != null) {
                pdm.productChannelId = productChannelId;
            }
            // For share-based products, these fields are overwritten with the integer share counts
            // and the per-share base amount from the response.
            if(productChannelId != null && productChannelId == 2){
                pdm.totalCopies = productInfo.getInteger("totalCopies");
                pdm.baseAmount = productInfo.getFloat("baseAmount");
                pdm.minAmount = productInfo.getInteger("minAmount");
                pdm.maxAmount = productInfo.getInteger("maxAmount");
                pdm.remainingAmount = productInfo.getInteger("remainingAmount");

            }
            // Storing the model lets later sub-views in the buy flow read the product without
            // another request.
            getController().setAttribute(Attribute.PRO_DETAIL, pdm);
            // getFloatValue gives 0 when finishRatio is absent, so the progress bar then shows
            // empty.
            mMyProgressBar.setProgress(productInfo.getFloatValue("finishRatio"));
            // cannotBuyCase is only written when the product is not buyable. An older message can
            // remain afterwards, but it is ignored once isCanBuy is true.
            isCanBuy = obj.getBoolean("canBuy");
            if (!isCanBuy) {
                cannotBuyCase = obj.getString("canBuMessage");
            }
        }
        if (tag == AGREEMENT_TEMPLATE) {
            WebResponse response = (WebResponse) o;
            JSONObject obj = response.result.getJSONObject("data");
            // The contract HTML sits under data.agreementTemplate.agreementContent and is shown
            // through the same web view attributes as the detail HTML.
            String content = obj.getJSONObject("agreementTemplate").getString("agreementContent");
            getController().setAttribute(Attribute.WEBVIEW_TITLE, "合同模板");
            getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.HTML);
            getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
            getController().push(SubViewEnum.WEBVIEW);
        }
        if (tag == SAFE_INFO) {
            // For this tag the result object is cast directly to String, unlike the other tags,
            // which receive a WebResponse.
            String content = (String) o;
            getController().setAttribute(Attribute.WEBVIEW_TITLE, "安全保障");
            getController().setAttribute(Attribute.WEBVIEW_CONTENT, content);
            getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.HTML);
            getController().push(SubViewEnum.WEBVIEW);


        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        // Server or network errors are only shown to the user as a toast of the exception message.
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);

    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);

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
     * The result is handled in the AGREEMENT_TEMPLATE branch of onFinished.
     */
    private void loadAgreementTemplate() {
        NetWorkManager.productAgreementTemplate(mCMMMainActivity, true, false, "数据加载中...", ProductDetailSubView.this, AGREEMENT_TEMPLATE, proId);
    }

    /**
     * The result is handled in the SAFE_INFO branch of onFinished, which pushes it as HTML.
     */
    private void loadSafeInfo() {
        NetWorkManager.safeInfo(mCMMMainActivity, true, false, "数据加载中...", ProductDetailSubView.this, SAFE_INFO);
    }

    /**
     * The response carries the real-name, pay-password and channel-account flags that onFinished
     * uses to choose the next screen.
     */
    private void checkProductCanBuy() {
        NetWorkManager.isProductCanBuy(mCMMMainActivity, true, false, "数据加载中...", ProductDetailSubView.this, PRODUCT_CAN_BUY, proId);
    }
}
