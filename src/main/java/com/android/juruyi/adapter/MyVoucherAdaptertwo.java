/*
 * Fills a list of vouchers, one row per VoucherModel, built from the my_voucher_sub2 layout. The
 * adapter keeps the caller's list itself, not a copy, and getCount, getItem and getView all read
 * it directly. Rows are recycled. On a fresh row, getView looks up its views once and stores them
 * in a ViewHolder tag. Later binds read that tag back and only reset text and colour.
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

public class MyVoucherAdaptertwo extends BaseAdapter {

	 private LayoutInflater mInflater;
	 private VoucherModel vouchermodel;
	 private Context mContext;
	 private List<VoucherModel> vlist;
	 private int padding = 20;


	 public MyVoucherAdaptertwo(Context pContext, List<VoucherModel> pmlist) {
         // Converts 10 dp to pixels for the current screen density, replacing the default of 20.
         padding=MyUtil.dip2px(pContext, 10);
	        mContext = pContext;
	        vlist=pmlist;
	        mInflater = LayoutInflater.from(pContext);
	 }
	 public int getCount() {
	        return vlist.size();
	 }
	 public Object getItem(int position) {
	        return vlist.get(position);
	 }
	 public long getItemId(int position) {
	        // The position doubles as the id, so an item's id changes when rows before it are
	        // added or removed.
	        return position;
	 }
	 public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder = null;
	        // A null convertView means no recycled row is available, so a new row is inflated and
	        // its views are found once; otherwise the holder stored in the tag is reused.
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.my_voucher_sub2, null);
	            holder=new ViewHolder();
	            holder.ticketType=(TextView)convertView.findViewById(R.id.tv_ticketType);
	            holder.value=(TextView)convertView.findViewById(R.id.tv_value);
	            holder.ticketName=(TextView)convertView.findViewById(R.id.tv_ticketName);
	            holder.endDate=(TextView)convertView.findViewById(R.id.tv_endDate);
	            holder.rv_myvoucher2=(RelativeLayout)convertView.findViewById(R.id.rv_myvoucher2);
	            
	            convertView.setTag(holder);
	        }else
	        {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        // Set on every bind, not only on inflate, so a recycled row always shows the value in
	        // gray whatever colour it had before.
	        holder.value.setTextColor(mContext.getResources().getColor(R.color.award_gray));
	        holder.ticketType.setText(vlist.get(position).getTicketType());
	        // The value gets the yuan sign in front with no number formatting, so a value of 50
	        // reads ￥50 in whatever form String.valueOf gives for its type.
	        holder.value.setText("￥"+String.valueOf(vlist.get(position).getValue()));
	        holder.ticketName.setText(vlist.get(position).getTicketName());
	        // Appends 已用 (used) after the end date text.
	        holder.endDate.setText(vlist.get(position).getEndDate()+"已用");
	        return convertView;
	}
	        
	 /**
	  * Holds the views of one row so findViewById runs only once per inflated row.
	  */
	 public final class ViewHolder
	 {
	         TextView ticketType;
	         TextView value;
	         TextView ticketName;
	         TextView endDate;
	         RelativeLayout rv_myvoucher2;
	         
	 }



}
