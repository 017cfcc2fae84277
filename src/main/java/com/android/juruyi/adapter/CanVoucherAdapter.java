/*
 * Lists BuyTicket entries as myvoucher_item rows showing type, value, name and end date, and marks
 * as chosen the row whose use code equals selectedTicketCode. The choice lives only in that field.
 * Setting it changes no view until rows are bound again, for example after notifyDataSetChanged.
 * Row views are kept in a ViewHolder stored as each row's tag.
 */
package com.android.juruyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.juruyi.R;
import com.android.juruyi.model.BuyTicket;
import com.android.juruyi.util.MyUtil;

import java.util.List;

public class CanVoucherAdapter extends BaseAdapter {
	private String selectedTicketCode;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<BuyTicket> vlist;// 来源数据源
	private int padding = 20;
	private int mLastPosition = -1;

	/**
	 * Returns null until a code has been set.
	 */
	public String getSelectedTicketCode() {
		return selectedTicketCode;
	}

	/**
	 * Stores the code only; visible rows keep their old radio image until they are bound again.
	 */
	public void setSelectedTicketCode(String selectedTicketCode) {
		this.selectedTicketCode = selectedTicketCode;
	}

	public CanVoucherAdapter(Context context, List<BuyTicket> voucherModels) {
		this.padding = MyUtil.dip2px(context, 10);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		vlist = voucherModels;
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

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row is inflated only when the list offers no recycled view; a recycled one already
		// carries its holder as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myvoucher_item, null);
			holder = new ViewHolder();
			holder.ticketType = (TextView) convertView.findViewById(R.id.tv_vouvhername);
			holder.value = (TextView) convertView.findViewById(R.id.tv_value);
			holder.ticketName = (TextView) convertView.findViewById(R.id.tv_ticketName);
			holder.endDate = (TextView) convertView.findViewById(R.id.tv_endDate);
			holder.setSelected((ImageView) convertView.findViewById(R.id.iv_radio_selected));
			holder.llayout = (LinearLayout) convertView.findViewById(R.id.ll_pay_radio_selected);
			 convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BuyTicket ticket=vlist.get(position);
		holder.ticketType.setText(ticket.getTicketType());
		// The end date is shown with a fixed suffix appended.
		holder.endDate.setText(ticket.getEndDate() + "到期");
		// The value is prefixed with a currency sign and always drawn in the red award colour.
		holder.value.setText("￥" + String.valueOf(ticket.getValue()));
		holder.value.setTextColor(mContext.getResources().getColor(R.color.award_red));
		holder.ticketName.setText(ticket.getTicketName());
		// A null code matches no row, so every radio shows the default image. For example, with
		// the code "A1" only the ticket whose use code is "A1" shows the selected drawable. Both
		// branches set the image, so recycled rows are reset.
		if (selectedTicketCode != null && selectedTicketCode.equals(ticket.getUseCode())) {
			holder.getSelected().setBackgroundResource(R.drawable.pay_radio_selected);
		} else {
			holder.getSelected().setBackgroundResource(R.drawable.pay_radio_default);
		}
		return convertView;
	}

	public final class ViewHolder {
		LinearLayout llayout;
		TextView ticketType;
		TextView value;
		TextView ticketName;
		TextView endDate;
		/**
		 * Radio image view, reached through the accessors below.
		 */
		private ImageView selected;

		public ImageView getSelected() {
			return selected;
		}

		public void setSelected(ImageView selected) {
			this.selected = selected;
		}
	}
}
