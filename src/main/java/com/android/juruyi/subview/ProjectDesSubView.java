/*
 * Shows one product's description screen. It reads the product id from the controller's PRO_ID
 * attribute and calls NetWorkManager.productIntroduction on resume, on pull-to-refresh and from
 * the right title button. The reply arrives in onFinished, which fills three text fields from
 * data.productInfo and rebuilds the image column with one SmartImageView row per URL in
 * data.picUrls. Failures end the pull indicator and show the server message as a toast. proId is
 * shared by the three request paths, so the title button reuses whatever id the last resume or
 * refresh read.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.PullToRefreshBase;
import com.android.juruyi.widge.PullToRefreshScrollView;
import com.android.juruyi.widge.SmartImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectDesSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {

    private PullToRefreshScrollView mPullToRefreshScrollView;
    private TextView project_des ;
    private TextView control_type ;
    private TextView img_des ;
    private List<String> imageUrl = new ArrayList<String>();
    private LinearLayout image_list;
    /**
     * Set only when the controller holds a PRO_ID. It keeps its earlier value, null before the
     * first read, when the attribute is missing.
     */
    String proId = null;

    public ProjectDesSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }

    @Override
    void initView() {
        // The layout is inflated without a parent, so the base class decides where mView is
        // attached.
        mView = mLayoutInflater.inflate(R.layout.project_des_, null);
        project_des = (TextView) mView.findViewById(R.id.project_des);
        control_type = (TextView) mView.findViewById(R.id.control_type);
        img_des = (TextView) mView.findViewById(R.id.img_des);
        image_list = (LinearLayout) mView.findViewById(R.id.image_list);
        mPullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pullT_refresh_rcroll_view);
        // A pull-down gesture runs the same load as onResume. The indicator started by the gesture
        // is closed by onRefreshComplete in onFinished or onException.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // PRO_ID is read again on each refresh so that a product set on the controller
                // since the last load is picked up. A missing id only raises a toast, and proId
                // keeps its previous value.
                if(getController().getAttribute(Attribute.PRO_ID)==null){
                    MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
                }else{
                    proId = (String) getController().getAttribute(Attribute.PRO_ID);
                }
                                NetWorkManager.productIntroduction(mCMMMainActivity, true, false, "正在加载数据",
                                        ProjectDesSubView.this, 0, proId);
            }
        });
    }

    @Override
    public String getTitleText() {
        return "项目说明";
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning to this screen always shows fresh data for the
        // current PRO_ID.
        if(getController().getAttribute(Attribute.PRO_ID)==null){
            MyUtil.showSpecToast(mCMMMainActivity, "产品Id为空！");
        }else{
            proId = (String) getController().getAttribute(Attribute.PRO_ID);
        }
        NetWorkManager.productIntroduction(mCMMMainActivity, true, false, "正在加载数据",
                ProjectDesSubView.this, 0, proId);
        // The request is queued before the base resume runs, so the loading dialog is started from
        // within this screen's resume.
        super.onResume();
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
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public View.OnClickListener getTitleRightOnClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike refresh and resume, the title button does not read PRO_ID again and sends
                // the proId already stored.
                NetWorkManager.productIntroduction(mCMMMainActivity, true, false, "正在加载数据", ProjectDesSubView.this,
                        0, proId);
            }
        };
    }

    @Override
    public String getTitleRightText() {
        return "刷新";
    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    /**
     * Only one request kind, with tag 0, is sent, so the tag is not checked and o is always
     * treated as a WebResponse.
     */
    @Override
    public void onFinished(WebRequestTask wtk, Object o, int what) {
        WebResponse response = (WebResponse) o;
        // The indicator is closed before parsing, so it stops even if the reply turns out to hold
        // no product or images.
        mPullToRefreshScrollView.onRefreshComplete();
        // Old image rows are dropped first. If picUrls is missing or empty, the image area is left
        // blank rather than showing the previous product's pictures.
        image_list.removeAllViews();
        JSONObject result = response.result;
        JSONObject obj = result.getJSONObject("data");
        JSONObject ProductInfo = obj.getJSONObject("productInfo");
        // Without productInfo, the three text fields keep their current text, and the images are
        // still processed.
        if(ProductInfo !=null){
            project_des.setText(ProductInfo.getString("desciption"));
            control_type.setText(ProductInfo.getString("desciptionTitle"));
            img_des.setText(ProductInfo.getString("mortgageDesc"));
        }
        JSONArray  imagesURLs = obj.getJSONArray("picUrls");
        if(imagesURLs==null || imagesURLs.size() ==0){
                return ;
        }
        // The URL list is rebuilt from scratch so that it matches the rows added below. For
        // example, a reply with three URLs ends with three list entries and three child views.
        imageUrl.clear();
        for (int i = 0; i < imagesURLs.size(); i++) {
                // This local String shadows the imageUrl list field, so the next line needs this.
                // to reach the list.
                String imageUrl = imagesURLs.getString(i) ;
                this.imageUrl.add(imageUrl) ;
                // Each URL gets its own inflated row added to the LinearLayout in reply order.
                // SmartImageView loads the picture from the URL.
                View view = View.inflate(mCMMMainActivity, R.layout.project_des_item, null);
                SmartImageView image = (SmartImageView) view.findViewById(R.id.image);
                image.setImageUrl(imageUrl) ;
                image_list.addView(view) ;
            }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int what) {
        // The pull indicator must be closed on failure too, or it would keep spinning after a
        // failed refresh.
        mPullToRefreshScrollView.onRefreshComplete();
        MyUtil.showSpecToast(mCMMMainActivity, e.msg);
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int what) {
        // Common errors are handled exactly like request errors: the indicator is closed and the
        // message is shown.
        onException(wtk, e, what);
    }

    @Override
    public void onCanceled(WebRequestTask wtk, int what) {

    }

    @Override
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageUrl.size();
        }

        public String getItem(int position) {
            return imageUrl.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mCMMMainActivity, R.layout.project_des_item, null);
            SmartImageView image = (SmartImageView) view.findViewById(R.id.image);
            image.setImageUrl(getItem(position));
            return view;
        }

    }

}
