/*
 * Lists the user's coin history page by page in a pull-to-refresh list and shows the available
 * score. onRefresh resets pageNumber and loads page 1, while onLoadMore asks for the following
 * page. Both go through loadNextPage, which raises pageNumber before sending the request with tag
 * 0. onFinished appends each page to listItem, which the adapter shares, and decides whether more
 * pages can be pulled.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.adapter.AwardAdapter;
import com.android.juruyi.model.AwardDetailModel;
import com.android.juruyi.util.Constants;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.NewXListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的奖励明细页面
 */
public class MyAwardDetailSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc,NewXListView.IXListViewListener{
    private AwardAdapter adapter;
    private NewXListView nlist;
    private List<AwardDetailModel> listItem;
    /**
     * Number of the last requested page; 0 means nothing has been requested, and loadNextPage
     * increments it before each request, so the first request asks for page 1.
     */
    private Integer pageNumber = 0;
    private TextView award_money;
    private ImageView empty;

    public MyAwardDetailSubView(CMMMainActivity cMMMainActivity) {
        super(cMMMainActivity);
    }

    @Override
    void initView() {
        
        listItem = new ArrayList<AwardDetailModel>();
        
        mView = mLayoutInflater.inflate(R.layout.award_detail, null);
        nlist =(NewXListView)mView.findViewById(R.id.listview_award);
        nlist.setXListViewListener(this);
        award_money =(TextView)mView.findViewById(R.id.txt_money);
        empty=(ImageView)mView.findViewById(R.id.emptypicture);
        adapter = new AwardAdapter(mCMMMainActivity, listItem);
        nlist.setAdapter(adapter);
  }
    
    @Override
    public void onResume() {
        // Each resume reloads from page 1, replacing the shown list.
        onRefresh();
        super.onResume();
    }
    
    @Override
    public String getTitleLeftText() {
        return "返回";
    }

    @Override
    public View.OnClickListener getTitleLeftOnClickListener() {
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getController().pop();
            }
        };
    }
    
    @Override
    public String getTitleText() {
        return "金币明细";
    }

    @Override
    public void onPreExecute(WebRequestTask wtk) {
    }

    @Override
    public void handleResult(WebRequestTask wtk, Object result, int what) {
    }

    @Override
    public void onFinished(WebRequestTask wtk, Object result, int what) {
        if(what==0){
        WebResponse response = (WebResponse)result;
      JSONObject data = response.result.getJSONObject("data");
      JSONArray list=data.getJSONArray("list");
      // A missing list is treated as an empty page, so the loop below adds nothing.
      if (list == null) {
          list = new JSONArray();
      }
      // Only a refresh, which asks for page 1, clears the old items; later pages append to them.
      if( pageNumber == 1) {
          listItem.clear();
      }
      // A page shorter than COMMON_PAGE_SIZE is taken as the last one and turns load-more off; a
      // full page keeps it on, so a final full page leads to one more request that comes back
      // short.
      if (list.size() < Constants.COMMON_PAGE_SIZE ) {
          nlist.setPullLoadEnable(false);
      } else {
          nlist.setPullLoadEnable(true);
      }
      nlist.stopLoadMore();
      nlist.stopRefresh();
      for (int i=0;i<list.size();i++) {
           JSONObject obj=list.getJSONObject(i);
           // score is read with getIntValue, so a missing score becomes "0" in the model.
           AwardDetailModel award=new AwardDetailModel(obj.getString("scoreOperTypeName"), obj.getString("createTime"), obj.getBoolean("plus"),String.valueOf(obj.getIntValue("score")));
           listItem.add(award);
        }
      if(listItem.size()==0){
          empty.setVisibility(View.VISIBLE);
      }
      // listItem is the same list handed to the adapter in initView, so notifying the adapter is
      // enough to redraw it.
      adapter.notifyDataSetChanged();
     
      Integer availableScore=data.getInteger("availableScore");
      award_money.setText(String.valueOf(availableScore));
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int what) {
        nlist.stopLoadMore();
        nlist.stopRefresh();
        // Rolls back the page counter so the next load-more asks again for the page that failed;
        // for example, a failed page 3 leaves pageNumber at 2.
        if (pageNumber > 0) {
            --pageNumber;
        }
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int what) {
        onException(wtk, e, what);
    }

    @Override
    public void onCanceled(WebRequestTask wtk, int what) {
    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }
    private void loadNextPage(boolean showLoading) {
        ++pageNumber;
        NetWorkManager.awarddetail(mCMMMainActivity, showLoading, false, "正在加载数据", this, 0, this.pageNumber, Constants.COMMON_PAGE_SIZE);
    }

    @Override
    public void onRefresh() {
        pageNumber = 0;
        loadNextPage(true);
    }

    @Override
    public void onLoadMore() {
        loadNextPage(false);
    }
 
}
