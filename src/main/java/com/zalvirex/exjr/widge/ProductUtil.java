/*
 * Static helpers turn a product's JSON fields into display values: an interest label, a
 * sale-progress number, and a drawable id chosen by product type.
 */
package com.zalvirex.exjr.widge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.R;

public class ProductUtil {

    /** 获取产品的一些参数 */

    /**
     * 获取 "7%"、"7%~12%"
     */
    public static String getProductInterestString(JSONObject product) {
        // getDouble yields null for a missing key, and the null checks below handle that case.
        Double interest = product.getDouble("interest");
        Double minInterest = product.getDouble("minInterest");
        Double maxInterest = product.getDouble("maxInterest");
        String apr = "";
        // A missing or zero interest falls back to a range; Double concatenation keeps the
        // decimal, so 7 and 12 give "7.0%~12.0%".
        if (interest==null||interest == 0) {
            apr = minInterest+"%~"+maxInterest+"%";
        } else {
            apr = interest+"%";
        }
        return apr;
    }

    /**
     * 标的销售进度
     */
    public static  Float getSaleProcess(JSONObject product){
        // Null or zero yields 0f; otherwise finishRatio is returned unscaled as a float.
        Float process = 0f;
        Double pro = product.getDouble("finishRatio");
        if (pro==null||pro == 0) {
            process = 0f;
        } else {
            process = pro.floatValue();
        }
        return process;
    }

    /**
     * 获取不同type的产品于首页显示的资源id    体验->taste    活动->activity   已售罄 sale_over
     */
    public static int getProductTypeResource(String type){
        // Any unmatched or null type keeps product_type1, the same as ACTIVITY; TextUtils.equals
        // accepts null.
        int i = R.drawable.product_type1;
        if (TextUtils.equals("ACTIVITY",type)) {
            i = R.drawable.product_type1;
        } else if (TextUtils.equals("TASTE",type)) {
            i = R.drawable.product_type2;
        }else if(TextUtils.equals("SALE_OVER",type)){
            i = R.drawable.product_type3;
        }else if(TextUtils.equals("LENDING",type)){
            i = R.drawable.status_repayment;
        }else if(TextUtils.equals("CLOSED",type)){
            i = R.drawable.status_complete;
        }
        return i;
    }
}
