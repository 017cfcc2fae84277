/*
 * Shows how many coins, red packets and vouchers the user has, and opens a detail page for each.
 * initView inflates the layout, wires the three rows through init and requests the award summary
 * with tag tagNumberzero. onFinished writes the three counts into the labels. A click on a row
 * pushes the matching sub view, and the red packet page gets its web URL first.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

/**
 * 我的奖励页面：金币、红包、代金券
 */
public class MyAwardListSubView extends BaseSubView implements View.OnClickListener,WebRequestTask.WebRequestCallbackInfc {
    private TextView tv_mygood;
    private TextView tv_myredpackge;
    private TextView tv_mydaijinquan;
    private RelativeLayout rl_mygood;
    private RelativeLayout rl_myredpackge;
    private RelativeLayout rl_mydaijinquan;
    /**
     * Request tag sent with myawardlist and compared in onFinished, so only replies to that
     * request update the labels.
     */
    private int tagNumberzero = 0;

    public MyAwardListSubView(CMMMainActivity cmmMainAct) {
        super(cmmMainAct);
    }
    @Override
    void initView() {
        mView = mLayoutInflater.inflate(R.layout.award_list_subview, null);
         tv_mygood=(TextView)mView.findViewById(R.id.tv_mygood);
         tv_myredpackge=(TextView)mView.findViewById(R.id.tv_myredpackge);
         tv_mydaijinquan=(TextView)mView.findViewById(R.id.tv_mydaijinquan);
        // init looks the rows up in mView, so it must run after the inflate above.
        init();
        // The summary is requested once, when the view is built, not on every resume.
        NetWorkManager.myawardlist(mCMMMainActivity, true, false, "正在加载数据", MyAwardListSubView.this,tagNumberzero);
    }
    private void loadData(){
        NetWorkManager.myawardlist(mCMMMainActivity, true, false, "正在加载数据", this,tagNumberzero);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_mygood:
            getController().push(SubViewEnum.MYGOOD);
            break;
        case R.id.rl_myredpackge:
            // The red packet page is a web page; its URL is stored under RED_PACKGE_WEB_VIEW_URL
            // before MYREDPACKGE is pushed.
            String url = Constants.QMMNetWorkBaseURL + "/myDoTicket?showNav=0";
            getController().setAttribute(Attribute.RED_PACKGE_WEB_VIEW_URL, url);
            getController().push(SubViewEnum.MYREDPACKGE);
            break;
        case R.id.rl_mydaijinquan:
            getController().push(SubViewEnum.MYVOUCHER);
            break;
        default:
            break;
        }
    }
    /**
     * Finds the three rows and routes their clicks to onClick, where the view id picks the page to
     * push.
     */
    public void init(){
        rl_mygood =(RelativeLayout)mView.findViewById(R.id.rl_mygood);
        rl_myredpackge =(RelativeLayout)mView.findViewById(R.id.rl_myredpackge);
        rl_mydaijinquan =(RelativeLayout)mView.findViewById(R.id.rl_mydaijinquan);
        rl_mygood.setOnClickListener(this);
        rl_myredpackge.setOnClickListener(this);
        rl_mydaijinquan.setOnClickListener(this);
 }
    @Override
    public String getTitleText() {
        return "我的奖励";
    }
    @Override
    public String getTitleLeftText() {
        return "返回";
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
    public void onPreExecute(WebRequestTask wtk) {
    }
    @Override
    public void handleResult(WebRequestTask wtk, Object result, int what) {
    }
    @Override
    public void onFinished(WebRequestTask wtk, Object result, int what) {
        if(what==tagNumberzero){
            WebResponse responst = (WebResponse)result;
            JSONObject data = responst.result.getJSONObject("data");
            // Each count is joined with its unit, so an availableScore of 120 shows as 120金币 and a
            // userTicketCount of 3 as 3张可用.
            tv_mygood.setText(String.valueOf(data.getInteger("availableScore")+"金币"));
            tv_myredpackge.setText(String.valueOf(data.getInteger("userTicketCount")+"张可用"));
            tv_mydaijinquan.setText(String.valueOf(data.getInteger("userDjqTicketCount")+"张可用"));
        }
    }
    /**
     * Request errors do nothing here, so the labels keep the text they already show.
     */
    @Override
    public void onException(WebRequestTask wtk, WebException e, int what) {
    }
    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int what) {
    }
    @Override
    public void onCanceled(WebRequestTask wtk, int what) {
    }
    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }
}
