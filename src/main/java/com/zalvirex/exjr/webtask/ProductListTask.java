/*
 * Loads the product list and turns each JSON entry into a ProductItem. For each entry it derives
 * the rate text and sale progress through ProductUtil, and only for channel id 2 it copies the
 * copy count and amount limits. A missing list gives an empty list.
 */
package com.zalvirex.exjr.webtask;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.model.ProductItem;
import com.zalvirex.exjr.webservice.WebRequest;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.ProductUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductListTask extends WebRequestTask {

	private static final long serialVersionUID = 3006601845617680534L;

	public ProductListTask(Context mContext, boolean showDialog,
			boolean cancelAble, String dialogLoadingStr,
			WebRequestCallbackInfc mCallbackInfc) {
		super(mContext, showDialog, cancelAble, dialogLoadingStr, mCallbackInfc);
	}

	@Override
	protected WebRequest getRequest() {
		return new WebRequest("https://www.invest-app.example/mobile/product/list", true);
	}

	@Override
	public Object handleResult(WebResponse webResponse){
		List<ProductItem> list = new ArrayList<ProductItem>();
		JSONObject obj = webResponse.result;
		// data must be present, but the list inside it may be absent; the null check below covers
		// only the list.
		JSONArray array = obj.getJSONObject("data").getJSONArray("list");
		if(array!=null){
			for(int i =0;i <array.size();i++){
				JSONObject o = (JSONObject)array.get(i);
				String productRateString = ProductUtil.getProductInterestString(o);
				// Concatenating with an empty string passes whatever getSaleProcess returns in its
				// string form.
				String salteRatioString =  (ProductUtil.getSaleProcess(o) + "");
				// A missing remainingAmount is passed as 0 rather than null.
				ProductItem pi = new ProductItem(o.getString("id"), o.getString("productName"),
						productRateString, o.getString("maturityDuration"),o.getString("totalBuyNumber"), o.getFloat("minAmount"),
						salteRatioString, o.getLong("remainingAmount")==null?0:o.getLong("remainingAmount"),true,o.getString("cornerType"));
				// Unboxing to int means every entry must carry productChannelId; a null here
				// throws.
				int productChannelId = o.getInteger("productChannelId");
				pi.productChannelId = productChannelId;
				// channel 2 products also carry copy counts and amount limits
				if (productChannelId == 2) {
					pi.totalCopies = o.getInteger("totalCopies");
					pi.baseAmount = o.getFloat("baseAmount");
					// minAmount, which went to the constructor as a float, is stored here again as
					// an integer for channel 2.
					pi.minAmount = o.getInteger("minAmount");
					pi.maxAmount = o.getInteger("maxAmount");
				}
				list.add(pi);
			}
		}
		return list;
	}
	
}
