/*
 * Paged list of the user's account transactions with the available balance, plus buttons that push
 * the withdraw and recharge views. Paging is driven by pageNumber: onRefresh resets it and
 * loadNextPage increments it before each request, which is always sent with tag 0. onFinished
 * clears the list on page 1, appends rows, disables load-more after a short page and updates the
 * balance. onException undoes the increment so the failed page is asked for again. Each resume
 * starts over from page 1.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.adapter.DealAdapter;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.MoneyDetailModel;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 【交易明细】
 */
public class DealRecordSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,
        View.OnClickListener,NewXListView.IXListViewListener {

    //可用余款
    private TextView balance;
    //提现
    private Button withdraw;
    //充值
    private Button recharge;
    //可刷新和上拉加载的列表
    private NewXListView nlist;
    //交易明细list
    private List<MoneyDetailModel> listItem;
    //交易明细的适配器
    private DealAdapter adapter;
    // 当前页面，第几页
    private Integer pageNumber = 0;
    //空的时候显示的图片
    private ImageView empty;

    public DealRecordSubView(CMMMainActivity mCMMMainActivity) {
        super(mCMMMainActivity);
    }


    @Override
    void initView() {
        //数据
        listItem=new ArrayList<MoneyDetailModel>();
        mView = mLayoutInflater.inflate(R.layout.deal_record_subview, null);
        //余款，金额
        balance = (TextView) mView.findViewById(R.id.txt_balance);
        //提现，充值
        withdraw = (Button) mView.findViewById(R.id.btn_withdraw);
        recharge = (Button)mView.findViewById(R.id.btn_recharge);
        //交易明细列表
        nlist = (NewXListView)mView.findViewById(R.id.list_deal_record);
        //列表适配器
        adapter = new DealAdapter(mCMMMainActivity,listItem);
        nlist.setAdapter(adapter);
        //空的时候设置图片
        empty=(ImageView)mView.findViewById(R.id.emptypicture);

        // This view receives the list's pull-to-refresh and load-more callbacks through onRefresh
        // and onLoadMore.
        nlist.setXListViewListener(this);
        //设置按钮监听器
        withdraw.setOnClickListener(this);
        recharge.setOnClickListener(this);

    }

    @Override
    public String getTitleText() {
        return "交易明细";
    }

    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getController().pop();
            }
        };
    }
    @Override
    public void onClick(View view) {
        // Only the withdraw and recharge buttons are registered with this listener.
        switch (view.getId()){
            case  R.id.btn_withdraw://提现
                getController().push(SubViewEnum.WITHDRAW);
                break;
            case R.id.btn_recharge://充值
                getController().push(SubViewEnum.RECHARGE);
                break;
        }
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        // Only tag 0, the transaction-record request, is handled.
        if(tag==0){
            // The response's result.data holds "list", the entries of this page, and
            // "customerAccount", which supplies the balance.
            WebResponse wr=(WebResponse)o;
            //data
            JSONObject data=wr.result.getJSONObject("data");
            //list
            JSONArray listArry=data.getJSONArray("list");
            //没有数据时构造一个空的json
            if(listArry==null){
                listArry = new JSONArray();
            }
            //用户账号信息
            JSONObject customerAccount=data.getJSONObject("customerAccount");
            //如果是第一页清空数据
            if (pageNumber == 1) {
                // Page 1 is a fresh load, so earlier entries are dropped; later pages append to
                // what is already shown.
                listItem.clear();
            }
            //判断当前不能再刷新
            if (listArry.size()< Constants.COMMON_PAGE_SIZE) {
                // A page shorter than COMMON_PAGE_SIZE is treated as the last one: if the page
                // size were 10, a page of 7 entries turns load-more off, while a full page of 10
                // leaves it on.
                nlist.setPullLoadEnable(false);
            } else {
                //还可以继续刷新
                nlist.setPullLoadEnable(true);
            }
            nlist.stopRefresh();
            //遍历刷新后操作，item的数据填充
            for(int i=0;i<listArry.size();i++){
                //list中的第i个元素
                JSONObject firstObj=listArry.getJSONObject(i);
                // Both amounts are formatted to two decimals, so 12.5 becomes "12.50"; plus and
                // pointColorType are passed through as read.
                MoneyDetailModel itemModel=new MoneyDetailModel(firstObj.getString("customerPointTypeName"),firstObj.getString("createTime"),
                        firstObj.getBoolean("plus"),String.format("%.02f",firstObj.getBigDecimal("amount")),String.format("%.02f",firstObj.getBigDecimal("availableAmount")),
                        firstObj.getIntValue("pointColorType"));
                listItem.add(itemModel);
            }
            //没有数据时显示空图片
            if (listItem.size() == 0) {
                // Checked on the whole accumulated list, so an empty later page keeps earlier rows
                // visible and hides the empty picture.
                empty.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // Balance is rewritten from customerAccount.totalAvailable on every page, with the
            // same two-decimal format as the rows.
            balance.setText(String.format("%.02f", customerAccount.getBigDecimal("totalAvailable")));

        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        if (tag == 0) {
            // Rolls back the page counter so the next load asks for the failed page again: a
            // failed request for page 3 leaves pageNumber at 2; the check keeps it from going
            // below 0.
            if (pageNumber > 0) {
                pageNumber--;
            }
            nlist.stopRefresh();
            MyUtil.showSpecToast(mCMMMainActivity, e.msg);
        }
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
        // Common exceptions get the same rollback, refresh stop and toast.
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

    @Override
    public void onResume() {
        // Each resume reloads from page 1, so the list and balance are rebuilt whenever the view
        // is resumed.
        onRefresh();

        super.onResume();
    }



    /**
     * 加载下一页数据
     */
    private void loadNextPage(boolean showDialog) {
        // Incremented before the request, so the counter holds the page last asked for;
        // onException undoes it on failure.
        pageNumber++;
        NetWorkManager.dealRecord(mCMMMainActivity,showDialog,false,"正在加载数据",this,0,pageNumber,Constants.COMMON_PAGE_SIZE);
    }


    @Override
    public void onRefresh() {
        // Reset to 0 so loadNextPage asks for page 1, which onFinished treats as a fresh list.
        pageNumber = 0;
        loadNextPage(true);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page with showDialog false, unlike the refresh, which passes true.
        loadNextPage(false);
    }
}
