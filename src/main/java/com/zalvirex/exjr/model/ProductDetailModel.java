/*
 * Carries a product's detail values for the detail screen and turns its term text into a day
 * count. The constructor fills ten fields; minAmount, maxAmount, totalCopies, productChannelId and
 * remainingAmount stay zero until assigned directly.
 */
package com.zalvirex.exjr.model;

import android.text.TextUtils;

/**
 * 产品详情信息的bean类
 */
public class ProductDetailModel {

	public String expectedRateStr; // 预期收益
	public long productAmount; // 产品总金额
	public String minOrderAmount; // 起投金额
	public String productName; // 产品名称
	public long remainAmount; // 剩余可投金额
	public String boughtCount; // 交易透明
	public String maturityAndUnit; // 期限
	public String productDetailHtml; // 项目详情
	public float baseAmount; // 投标基数
	public int minAmount; // 起投价格
	public int maxAmount; // 最高投标价格
	public int totalCopies; // 总份数
	public int productChannelId; //第三方渠道id
	public int remainingAmount; //剩余投标金额
	public float interestRate;//年化利率

	public ProductDetailModel(String expectedRateStr, long productAmount, String minOrderAmount, String productName,
			long remainAmount, String boughtCount, String maturityAndUnit, String productDetailHtml, float baseAmount,float interestRate){
		super();
		this.expectedRateStr = expectedRateStr;
		this.productAmount = productAmount;
		this.minOrderAmount = minOrderAmount;
		this.productName = productName;
		this.remainAmount = remainAmount;
		this.boughtCount = boughtCount;
		this.maturityAndUnit = maturityAndUnit;
		this.productDetailHtml = productDetailHtml;
		this.baseAmount = baseAmount;
		this.interestRate = interestRate;
	}

	/**
	 * 转换期限字符串变成天数
	 */
	public int parsePeriodDays(){
		// Zero is the result for every case that cannot be parsed: null or empty text, a unit
		// other than 天, a bare 天, or a prefix that is not a number.
		int periodDays = 0;
		if(!TextUtils.isEmpty(maturityAndUnit) && maturityAndUnit.endsWith("天")){
			if(maturityAndUnit.length() > 1){
				try {
					// Drops the trailing unit and parses the rest, e.g. "90天" gives 90; "3个月"
					// fails the suffix check and " 90天" throws, both giving 0.
					periodDays = Integer.parseInt(maturityAndUnit.substring(0,maturityAndUnit.length()-1));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return periodDays;
	}
}
