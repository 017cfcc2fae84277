/*
 * Binds MoneyDetailModel records to deal_record_layout rows, keeping the row's views in a
 * ViewHolder stored as the row's tag. getPointColorType picks a colour for both the amount text
 * and the marker button, getMyPlus picks the sign, and the amount and remaining balance are shown
 * with fixed currency wording. Colour and sign are chosen separately, so a red row can show a
 * minus.
 */
package com.android.juruyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.juruyi.R;
import com.android.juruyi.model.AwardDetailModel;
import com.android.juruyi.model.MoneyDetailModel;
import com.android.juruyi.util.MyUtil;

import java.util.List;

public class DealAdapter extends BaseAdapter{
	private AwardDetailModel Deal_detail;
	private LayoutInflater mInflater;
	private Context mContext;
	private List<MoneyDetailModel> mList;
	private int padding = 20;
	public DealAdapter(Context context, List<MoneyDetailModel> datas) {
		padding = MyUtil.dip2px(context, 10);
		mContext = context;
		mList = datas;
		mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public final class ViewHolder {
		TextView amount,availableAmount,createTime,customerPointTypeName;
		Button btn_deal_color;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row is inflated only when the list offers no recycled view; a recycled one already
		// carries its holder as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.deal_record_layout, null);
			holder = new ViewHolder();
			holder.btn_deal_color = (Button) convertView.findViewById(R.id.btn_deal_color);
			holder.availableAmount = (TextView) convertView.findViewById(R.id.txt_deal_balance);
			holder.createTime = (TextView) convertView.findViewById(R.id.txt_deal_date);
			holder.amount = (TextView) convertView.findViewById(R.id.txt_deal_goods);
			holder.customerPointTypeName = (TextView) convertView.findViewById(R.id.txt_deal_extract);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Type 1 is red, 2 is blue, and any other value (0, 3, negative) falls to gray. Every
		// branch sets both colours, so a recycled row is fully reset.
		if (mList.get(position).getPointColorType() == 1) {
			holder.btn_deal_color.setBackgroundResource(R.color.award_red);
			holder.amount.setTextColor(mContext.getResources().getColor(R.color.award_word_red));
		}else if(mList.get(position).getPointColorType() == 2) {
			holder.amount.setTextColor(mContext.getResources().getColor(R.color.award_word_blue));
			holder.btn_deal_color.setBackgroundResource(R.color.award_blue);
		} else {
			holder.amount.setTextColor(mContext.getResources().getColor(R.color.award_gray));
			holder.btn_deal_color.setBackgroundResource(R.color.award_gray);
		}
		// For example, getMyPlus true with amount 100 shows "+100元", and false shows "-100元".
		if (mList.get(position).getMyPlus()) {
			holder.amount.setText("+"+mList.get(position).getMyAmount()+"元");
		}else {
			holder.amount.setText("-"+mList.get(position).getMyAmount()+"元");
		}
		holder.customerPointTypeName.setText(mList.get(position).getcustomerPointTypeName());
		holder.createTime.setText(mList.get(position).getMydatetime());
		// The remaining balance is shown with a fixed prefix and the same currency suffix as the
		// amount.
		holder.availableAmount.setText("剩余"+mList.get(position).getMyAvailableAmount()+"元");
		return convertView;
	}

}
