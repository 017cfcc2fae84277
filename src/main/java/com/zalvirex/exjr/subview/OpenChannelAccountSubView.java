/*
 * Lets the user open an account for a product channel, then continue to the amount-entry screen.
 * initView reads the channel id from the controller attribute PRO_CHANNEL_ID, so that attribute
 * has to be set before this view is built. Pressing the open button sends the request with tag 0
 * and an inline callback. On success the callback pops this view, shows a success toast and pushes
 * the tender amount input; on failure it only shows a failure toast, and the user stays on this
 * screen.
 */
package com.zalvirex.exjr.subview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.webmanager.NetWorkManager;

/**
 * 开通渠道账户
 */
public class OpenChannelAccountSubView extends BaseSubView implements View.OnClickListener {
    private ImageView icon;
/**
 * Read once in initView and sent as the request parameter.
 */
private String productChannelId;
    private Button openButton;

    public OpenChannelAccountSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.open_channel_subview, null);
        // Read here, so a value set on the controller after the view is built is not picked up.
        productChannelId = (String) getController().getAttribute(Attribute.PRO_CHANNEL_ID);
        openButton = (Button) mView.findViewById(R.id.open_channel_account);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAccount();
            }
        });
    }

    @Override
    public String getTitleText() {
        return "开通渠道账户";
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

    private void openAccount() {
        NetWorkManager.openChannelAccount(mCMMMainActivity, true, false, "加载中...", new WebRequestTask.WebRequestCallbackInfc() {
            @Override
            public void onPreExecute(WebRequestTask wtk) {

            }

            @Override
            public void onFinished(WebRequestTask wtk, Object o, int tag) {
                // Pops this view first, then pushes the amount-entry screen in its place.
                getController().pop();
                MyUtil.showSpecToast(mCMMMainActivity, "开通成功");
                getController().push(SubViewEnum.TENDERINPUTMONEY);
            }

            @Override
            public void onException(WebRequestTask wtk, WebException e, int tag) {
                // Shows a fixed failure text rather than the exception's message, and leaves this
                // screen open so the user can retry.
                MyUtil.showSpecToast(mCMMMainActivity, "开通失败");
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
        },0,productChannelId);
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

}
