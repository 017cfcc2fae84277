/*
 * Lists VoucherModel entries as my_voucher_sub1 rows showing type, value, name and end date. The
 * expire flag switches a row between a grayed expired look and the normal red look, and also
 * chooses the wording after the end date. Row views are kept in a ViewHolder stored as each row's
 * tag.
 */
package com.android.juruyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.juruyi.R;
import com.android.juruyi.model.VoucherModel;
import com.android.juruyi.util.MyUtil;

import java.util.List;

public class MyVoucherAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<VoucherModel> vlist;//来源数据源
	private int padding = 20;

	public MyVoucherAdapter(Context context, List<VoucherModel> voucherModels) {
		padding = MyUtil.dip2px(context, 10);
		mContext = context;
		vlist = voucherModels;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return vlist.size();
	}

	@Override
	public Object getItem(int position) {
		return vlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's views so a recycled row needs no findViewById calls.
	 */
	public final class ViewHolder {
		TextView ticketType;
		TextView value;
		TextView ticketName;
		TextView endDate;
		RelativeLayout rv_myvoucher1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row is inflated only when the list offers no recycled view; a recycled one already
		// carries its holder as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_voucher_sub1, null);
			holder = new ViewHolder();
			holder.ticketType = (TextView) convertView.findViewById(R.id.tv_ticketType);
			holder.value = (TextView) convertView.findViewById(R.id.tv_value);
			holder.ticketName = (TextView) convertView.findViewById(R.id.tv_ticketName);
			holder.endDate = (TextView) convertView.findViewById(R.id.tv_endDate);
			holder.rv_myvoucher1 = (RelativeLayout) convertView.findViewById(R.id.rv_myvoucher1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Expired vouchers get the second background, gray value text and an expired suffix.
		// Active ones get the normal background, red value text and a due suffix. Both branches
		// set all three, so a recycled row never keeps the previous item's state.
		if (vlist.get(position).expire) {
			holder.endDate.setText(vlist.get(position).getEndDate() + "已过期");
			holder.rv_myvoucher1.setBackgroundResource(R.drawable.voucher_list_bg2);
			holder.value.setTextColor(mContext.getResources().getColor(R.color.award_gray));
		} else {
			holder.endDate.setText(vlist.get(position).getEndDate() + "到期");
			holder.rv_myvoucher1.setBackgroundResource(R.drawable.voucher_list_bg);
			holder.value.setTextColor(mContext.getResources().getColor(R.color.award_red));
		}
		holder.ticketType.setText(vlist.get(position).getTicketType());
		// The value is prefixed with a currency sign; its colour was already chosen above from the
		// expire flag.
		holder.value.setText("￥" + String.valueOf(vlist.get(position).getValue()));
		holder.ticketName.setText(vlist.get(position).getTicketName());
		
		return convertView;
	}

}
