/*
 * Lists the vouchers the server returns for the current product and records the user's pick.
 * initView builds the list and sends the buyWithTicket request tagged CAN_VOUCHER. onFinished
 * turns data.list into BuyTicket objects, hands the adapter the use code of the ticket already
 * stored under CURRENT_SELECTED_USER_TICKET, and shows the empty image when nothing comes back. A
 * tap writes the tapped ticket into that attribute and pops.
 */
package com.android.juruyi.subview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.adapter.CanVoucherAdapter;
import com.android.juruyi.model.BuyTicket;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用代金券: lists the user's vouchers usable for the product (PRO_ID), with the current choice
 * marked. A tap sets CURRENT_SELECTED_USER_TICKET to that voucher and pops back to the purchase
 * screen, which reads it in onResume.
 */
public class CanVoucherSubView extends BaseSubView implements
		WebRequestTask.WebRequestCallbackInfc {
	private ListView lv_canuse;
	private View empty_imageView;
	/**
	 * Backs both the adapter and the tap handler, so a row position indexes straight into it; it
	 * is filled only in onFinished.
	 */
	private List<BuyTicket> vlist;

	/**
	 * Sent with the request and checked in onFinished to route its response.
	 */
	private final int CAN_VOUCHER = 0;

	public CanVoucherSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		// Created before the request is sent, so onFinished can always clear and refill it.
		vlist = new ArrayList<BuyTicket>();
		mView = mLayoutInflater.inflate(R.layout.myvoucher_subview, null);
		lv_canuse = (ListView) mView.findViewById(R.id.lv_canuse);
		empty_imageView = mView.findViewById(R.id.empty_imageView);
		lv_canuse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stores the BuyTicket object itself, replacing any earlier choice.
				getController().setAttribute(Attribute.CURRENT_SELECTED_USER_TICKET,
						vlist.get(position));
				getController().pop();
			}
		});
		// The product id is read from the controller's PRO_ID attribute, and the response comes
		// back in onFinished with tag CAN_VOUCHER.
		NetWorkManager.buyWithTicket(mCMMMainActivity, true, false, "正在加载数据", this,
				CAN_VOUCHER, (String) getController().getAttribute(Attribute.PRO_ID));
	}

	@Override
	public String getTitleText() {
		return "可用代金券";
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
				// Going back leaves CURRENT_SELECTED_USER_TICKET untouched, so the earlier choice
				// stays in force.
				getController().pop();
			}
		};
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if (tag == CAN_VOUCHER) {
			WebResponse res = (WebResponse) o;
			// A missing data.list is treated as an empty array, which ends with the empty image
			// shown.
			JSONArray jsonarray = res.result.getJSONObject("data").getJSONArray(
					"list");
			if (jsonarray == null) {
				jsonarray = new JSONArray();
			}
			// Clearing first keeps a repeated response from appending duplicate tickets.
			vlist.clear();
			for (int i = 0; i < jsonarray.size(); i++) {
				// getFloatValue gives 0 for a missing field, so a ticket without value or useLimit
				// gets 0. A useLimit of 100 becomes the string "100.0", which Float.parseFloat
				// reads back as 100.
				JSONObject jsonobj = jsonarray.getJSONObject(i);
				// useLimit是购买页用Float.parseFloat比较的最低金额，所以按数字读出
				BuyTicket ticket = new BuyTicket(
						jsonobj.getString("ticketType"),
						jsonobj.getFloatValue("value"),
						jsonobj.getString("ticketName"),
						jsonobj.getString("endDate"),
						jsonobj.getString("useCode"),
						String.valueOf(jsonobj.getFloatValue("useLimit")));
				vlist.add(ticket);
			}
			CanVoucherAdapter adapter = new CanVoucherAdapter(mCMMMainActivity, vlist);
			// 标出购买页当前已选的代金券
			BuyTicket selected = (BuyTicket) getController().getAttribute(
					Attribute.CURRENT_SELECTED_USER_TICKET);
			// With no ticket stored, the adapter is given no code.
			if (selected != null) {
				adapter.setSelectedTicketCode(selected.getUseCode());
			}
			lv_canuse.setAdapter(adapter);
			empty_imageView.setVisibility(vlist.size() == 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Only a toast is shown; the list and the empty image stay as they were.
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

}
