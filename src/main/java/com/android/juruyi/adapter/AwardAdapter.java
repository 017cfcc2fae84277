/*
 * Binds AwardDetailModel records to award_detail_layout rows, keeping the row's views in a
 * ViewHolder stored as the row's tag. getGoods chooses between a red "+" and a blue "-" display of
 * the score, with a matching colour on the marker button. The charge and date text come straight
 * from the model.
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
import com.android.juruyi.util.MyUtil;

import java.util.List;

public class AwardAdapter extends BaseAdapter{
	private AwardDetailModel award_detail;
	private LayoutInflater mInflater;
	private Context mContext;
	private List<AwardDetailModel> mList;
	private int padding = 20;
	public AwardAdapter(Context context, List<AwardDetailModel> datas) {
		// Converts 10 dp to pixels for this context's screen density, replacing the default of 20.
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
		// The row position doubles as the item id.
		return position;
	}
	
	/**
	 * Caches the row's views so a recycled row needs no findViewById calls.
	 */
	public final class ViewHolder {
		TextView mydate,myscore,mycharge;
		Button btn_color;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row is inflated only when the list offers no recycled view; a recycled one already
		// carries its holder as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.award_detail_layout, null);
			holder = new ViewHolder();
			holder.btn_color = (Button) convertView.findViewById(R.id.btn_color);
			holder.mycharge = (TextView) convertView.findViewById(R.id.txt_award_charge);
			holder.mydate = (TextView) convertView.findViewById(R.id.txt_award_date);
			holder.myscore = (TextView) convertView.findViewById(R.id.txt_award_goods);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// For example, getGoods true with score 5 shows "+5" in red, and false shows "-5" in blue.
		// Both branches set colour, text and background, so a recycled row keeps nothing from its
		// previous item.
		if (mList.get(position).getGoods()) {
			holder.myscore.setTextColor(mContext.getResources().getColor(R.color.award_word_red));
			holder.myscore.setText("+"+mList.get(position).getMyscore());
			holder.btn_color.setBackgroundResource(R.color.award_red);
		}else {
			holder.myscore.setTextColor(mContext.getResources().getColor(R.color.award_word_blue));
			holder.myscore.setText("-"+mList.get(position).getMyscore());
			holder.btn_color.setBackgroundResource(R.color.award_blue);
		}
		holder.mycharge.setText(mList.get(position).getCharge());
		holder.mydate.setText(mList.get(position).getDatetime());
		return convertView;
	}

}
