/*
 * Turns product JSON fields into display values: interest text, sale progress and a corner-badge
 * drawable. Each static method reads only its own keys from the product object.
 */
package com.android.juruyi.widge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.R;

public class ProductUtil {

	public static String getProductInterestString(JSONObject product){
		String first;
		Double interest = product.getDouble("interest");
		Double minInterest = product.getDouble("minInterest");
		Double maxInterest = product.getDouble("maxInterest");
		// A set, non-zero interest wins; otherwise the range is shown, so minInterest 6.0 and
		// maxInterest 8.0 give "6.0%~8.0%".
		if(interest!=null&&interest!=0){
			first = interest+"%";
		}else{
			first = minInterest+"%~"+maxInterest+"%";
		}
		return first;
	}
	
	public static String getProductInterest(JSONObject product){
		String second;
		Double normalInterest = product.getDouble("normalInterest");
		Double awardInterest = product.getDouble("awardInterest");
		// The award is shown only when positive: normal 7.5 and award 1 give "7.5%+1.0%".
		if(awardInterest!=null&&awardInterest>0){
			second = String.format("%.1f",normalInterest)+"%+"+String.format("%.1f",awardInterest)+"%";
		}else{
			second = String.format("%.1f",normalInterest)+"%";
		}
		return second;
	}
	
	public static Float getSaleProcess(JSONObject product){
		Float sale = 0F;
		Double finishRatio = product.getDouble("finishRatio");
		// A missing ratio and a zero ratio both give 0.
		if(finishRatio!=null&&finishRatio!=0){
			sale = finishRatio.floatValue();
		}
		return sale;
	}
	
	public static int getProductTypeResource(String cornerType){
		// product_type1 is also the result for null or unrecognised types.
		int resId = R.drawable.product_type1;
		if(TextUtils.equals("ACTIVITY", cornerType)){
			resId = R.drawable.product_type1;
		}else if(TextUtils.equals("TASTE", cornerType)){
			resId = R.drawable.product_type2;
		}else if(TextUtils.equals("SALE_OVER", cornerType)){
			resId = R.drawable.product_type3;
		}else if(TextUtils.equals("LENDING", cornerType)){
			resId = R.drawable.status_repayment;
		}else if(TextUtils.equals("CLOSED", cornerType)){
			resId = R.drawable.status_complete;
		}
		return resId;
	}
}
