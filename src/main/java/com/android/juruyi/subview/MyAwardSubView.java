/*
 * Shows the user's coin balance and a list of prizes that can be exchanged for coins, and sends an
 * exchange request when a row's button is confirmed. Each onResume clears the prize list and
 * requests it again under tag 0. onFinished then fills the list, attaches a fresh Myadapter and
 * shows the balance from the same response. A confirmed exchange is sent under tag 2, and its
 * success calls onResume, so the list and balance are reloaded. The title bar goes back on the
 * left and opens the exchange record screen on the right, while tapping the rtive_mygood area
 * opens the goods detail screen.
 */
package com.android.juruyi.subview;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.GoodListItem;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

public class MyAwardSubView extends BaseSubView implements OnClickListener,WebRequestCallbackInfc{

	public MyAwardSubView(CMMMainActivity activity) {
		super(activity);
	}
	private ListView lv_awarditem;
	private List<GoodListItem> list;
	private RelativeLayout Rtive_money;
	private TextView tv_money;
	/**
	 * Request tag for the prize list load; onFinished compares the callback tag against it to
	 * decide how to parse the response.
	 */
	private int tagNumberzero=0;
	private ImageView empty;
	/**
	 * Request tag for an exchange request, kept apart from tagNumberzero so that its success is
	 * handled as an exchange rather than as a list load.
	 */
	private int tagNumbertwo=2; 
	@Override
	void initView() {
		list=new ArrayList<GoodListItem>();
		mView = mLayoutInflater.inflate(R.layout.my_award, null);
		lv_awarditem=(ListView) mView.findViewById(R.id.listView_awarditem);
		tv_money=(TextView) mView.findViewById(R.id.tv_moneydou);
		Rtive_money=(RelativeLayout) mView.findViewById(R.id.rtive_mygood);
		Rtive_money.setOnClickListener(this);
		empty=(ImageView) mView.findViewById(R.id.empty_jpg);
	}
	
	@Override
	public void onResume() {
		// Clearing comes first because onFinished appends to list; without it, a reload after a
		// successful exchange would show every prize twice.
		list.clear();
		loadData();
		super.onResume();
	}
	
	@Override
	public String getTitleText() {
		return "我的金币";
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}
	/**
	 * Requests the prize list with a loading message; the response comes back to onFinished under
	 * tagNumberzero.
	 */
	private void loadData() {
		NetWorkManager.award(mCMMMainActivity, true, false, "正在加载数据", this, tagNumberzero);
		
	}
	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getController().pop();
			}
		};
	}
	@Override
	public String getTitleRightText() {
		return "兑换记录";
	}
	@Override
	public OnClickListener getTitleRightOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getController().push(SubViewEnum.MYINTEGRALEXCHANGELIST);
			}
		};
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rtive_mygood:
			getController().push(SubViewEnum.GOODDETAIL);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Reads the shared list field, so it only shows items already appended by onFinished; a new
	 * instance is set after each load.
	 */
	class Myadapter extends BaseAdapter{
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public GoodListItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			// Final so that the button and dialog listeners below capture this row's item and send
			// its id.
			final GoodListItem gli=getItem(position);
			ViewHolder holder;
			if(convertView==null){
				convertView = View.inflate(mCMMMainActivity, R.layout.my_good_item, null);
				holder=new ViewHolder();
				holder.name=(TextView) convertView.findViewById(R.id.txt_huafei);
				holder.count=(TextView) convertView.findViewById(R.id.txt_qiandou);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			// 每次绑定当前行的商品，复用的行才不会兑换到其他商品
			Button buy=(Button) convertView.findViewById(R.id.btn_exchange);
			buy.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyUtil.showDialogWithOkCancleAction(mCMMMainActivity, "是否确认兑换？",
							"确定", "取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Sends the exchange for the captured item under tagNumbertwo;
									// the cancel listener below does nothing, so the dialog just
									// closes.
									NetWorkManager.addIntegralExchange(mCMMMainActivity, true, false, "正在加载数据", MyAwardSubView.this, tagNumbertwo, gli.id);
								}
							}, new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									
								}
							});
				}
			});
			holder.count.setText(gli.intergral+"金币");
			holder.name.setText("兑换"+gli.name);
			holder.count.setTextColor(mView.getContext().getResources().getColor(R.color.text_color));
			return convertView;
		}
		
	}
	
	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if(tag == tagNumberzero) {
			WebResponse responst=(WebResponse) o;
			JSONObject data=responst.result.getJSONObject("data");
			JSONArray array=data.getJSONArray("list");
			// A missing list array is treated as empty, so the loop runs zero times and the empty
			// image is shown.
			if(array == null){
				array = new JSONArray();
		    }
			for(int i=0;i<array.size();i++) {
				JSONObject obj=array.getJSONObject(i);
				GoodListItem gli=new GoodListItem(obj.getString("id"), obj.getString("prizeName"), obj.getString("prizeDesc"), obj.getString("needScore"),"");
				list.add(gli);
			}
			// The empty image is only made visible here, when no prizes were parsed.
			if(list.size()==0){
				empty.setVisibility(View.VISIBLE);
			}
			lv_awarditem.setAdapter(new Myadapter());
			tv_money.setText(String.valueOf(data.getInteger("availableScore")));
		}
		// A successful exchange shows a toast and reruns onResume, which clears and reloads both
		// the list and the balance.
		if(tag ==tagNumbertwo) {
			MyUtil.showSpecToast(mCMMMainActivity, "兑换成功！");
			onResume();
		}
		
	}
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Any failure, whether a list load or an exchange, only shows the server message; the list
		// keeps its current contents.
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
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	/**
	 * Caches the two row text views in the row's tag so that recycled rows skip the lookups.
	 */
	public final class ViewHolder{
		TextView count,name;
	}
}
