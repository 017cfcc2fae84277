/*
 * Confirm-purchase screen: on each resume it reads the product, amount and ticket code from
 * controller attributes and shows them. The confirm button, once the agreement box is ticked,
 * opens PayPasswordActivity with those values, and onActivityResult reads the "result" extra to
 * push the failure, success or reset-password view. Tapping the agreement text fetches the
 * agreement through NetWorkManager.payAgreement and shows it as HTML in the web view. Back pops
 * this view off the controller stack.
 */
package com.android.juruyi.subview;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.PayPasswordActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.model.ProductDetailModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;

/**
 * 确认投标subView
 */
public class ConfirmTenderSubView extends BaseSubView {
    private Button confirm_deder_bt;
    private CheckBox check_agree;
    private ProductDetailModel pdm;
    private TextView pro_name;
    private TextView denderNum;
    /**
     * Filled from controller attributes in onResume and forwarded as intent extras to the password
     * screen, so they carry the values read at the last resume.
     */
    private String productId;
    private String share;//购买金额
    private String ticketCode;
    private TextView agree;

    /**
     * Passed as the request tag to payAgreement; the callback's handlers do not look at the tag.
     */
    private static final Integer PayAgreementTag = 101;//支付扣款协议
    private String payPwd;
    private String password;

    public ConfirmTenderSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.confirm_dender_subview, null);
        agree = (TextView) mView.findViewById(R.id.agree);
        confirm_deder_bt = (Button) mView.findViewById(R.id.confirm_deder_bt);
        check_agree = (CheckBox) mView.findViewById(R.id.check_agree);//检查是同意
        pro_name = (TextView) mView.findViewById(R.id.pro_name);
        denderNum = (TextView) mView.findViewById(R.id.dender_num);
        confirm_deder_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                  // Purchase only proceeds once the agreement box is ticked; otherwise a toast
                  // names the agreement and no screen is opened.
                  if (!check_agree.isChecked()) {
                      MyUtil.showSpecToast(mCMMMainActivity, "支付扣款协议！");
                  } else {
                      //输入交易密码
                      Intent i = new Intent(mCMMMainActivity, PayPasswordActivity.class);
                      i.putExtra("productId",productId);
                      i.putExtra("share", share);
                      i.putExtra("ticketCode", ticketCode);
                      // Request code 100 goes out here, while onActivityResult below keys on the
                      // result code being 100, not on the request code.
                      mCMMMainActivity.startActivityForResult(i, 100);
                  }

            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showPayAgreement();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a result code of 100 is handled; within it the "result" extra picks the next view:
        // "N" failure, "Y" success, "F" reset of the pay password.
        switch (resultCode) {
            case 100:
                if (intent.getStringExtra("result").equals("N")) {//交易失败
                    // A failure that carries no message pushes nothing, so this screen stays in
                    // place.
                    if (intent.getStringExtra("message") != null) {
                        // The message is stored under the controller attribute "error_message"
                        // before the failure view is pushed.
                        getController().setAttribute("error_message",intent.getStringExtra("message"));
                        getController().push(SubViewEnum.BUYFAILED);
                    }
                }else if (intent.getStringExtra("result").equals("Y")) {//交易成功
                    MyUtil.showSpecToast(mCMMMainActivity,"下单申购成功！");
                    getController().push(SubViewEnum.BUYSUCCESS);
                }else if (intent.getStringExtra("result").equals("F")) {//重置交易密码
                    getController().push(SubViewEnum.RESETPAYPASSWORD);
                }

                break;
        }
        // The base class is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public String getTitleText() {
        return "购买下单";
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
    public void onResume() {
        // Attributes are reread on each resume; PRO_DETAIL must be set because pdm.productName is
        // read without a null check.
        pdm = (ProductDetailModel) getController().getAttribute(Attribute.PRO_DETAIL);
        productId = (String) getController().getAttribute(Attribute.PRO_ID);
        share = (String) getController().getAttribute(Attribute.MONEY_COUNT);
        ticketCode =(String) getController().getAttribute(Attribute.CURRENT_BUY_TICKRT_CODE);
        Object o = getController().getAttribute(Attribute.MONEY_AMOUNT);
        // When MONEY_AMOUNT is set it is shown instead of share and the agreement row is hidden;
        // otherwise the MONEY_COUNT value in share is shown.
        if (o != null) {
            denderNum .setText(""+getController().getAttribute(Attribute.MONEY_AMOUNT));
            View aview = mView.findViewById(R.id.agree_layout);
            aview.setVisibility(View.GONE);
        } else {
            denderNum.setText(share);
        }

        pro_name.setText(pdm.productName);
        super.onResume();
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    private void showPayAgreement() {
        // On success the returned object is shown as HTML in the web view and on a request
        // exception its message is toasted; the other callbacks do nothing.
        NetWorkManager.payAgreement(mCMMMainActivity, true, false, "数据加载中...", new WebRequestTask.WebRequestCallbackInfc() {
            @Override
            public void onPreExecute(WebRequestTask wtk) {

            }

            @Override
            public void onFinished(WebRequestTask wtk, Object o, int tag) {
                showWebView(o, "支付扣款协议");
            }

            @Override
            public void onException(WebRequestTask wtk, WebException e, int tag) {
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
        }, PayAgreementTag);
    }

    /**
     * 显示协议
     */
    private void showWebView(Object o, String title) {
        // The agreement payload must be a String, or this cast throws ClassCastException.
        String content = (String) o;
        // Title, content and HTML type are stored as controller attributes before WEBVIEW is
        // pushed.
        getController().setAttribute(Attribute.WEBVIEW_TITLE,title);
        getController().setAttribute(Attribute.WEBVIEW_CONTENT,content);
        getController().setAttribute(Attribute.WEBVIEW_TYPE,WebViewTypeEnum.HTML);
        getController().push(SubViewEnum.WEBVIEW);
    }

}
