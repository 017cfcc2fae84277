/*
 * Holds the data for one product detail screen and derives the term in days from maturityAndUnit.
 * The constructor sets only ten fields. productChannelId, minAmount, maxAmount, totalCopies and
 * remainingAmount keep their default of zero until they are assigned directly.
 */
package com.android.juruyi.model;

import android.text.TextUtils;

public class ProductDetailModel {

	/**
	 * 产品PID
	 */
	public int productChannelId;

	/**
	 * 年化收益率的显示值（例如：10.6%+2%）
	 */
	public String expectedRateStr;

	/**
	 * 投资金额上限
	 */
	public long productAmount;
	
	/**
	 * 最小投资数额
	 */
	public int minAmount;
	
	/**
	 * 最小开标额度
	 */
	public String minOrderAmount;
	
	/**
	 * 最大投资金额，元，-1为无限
	 */
	public int maxAmount;
	
	/**
	 * 总份数，-1表示可以无限投标
	 */
	public int totalCopies;
	
	/**
	 * 剩余金额（剩余库存，元）
	 */
	public int remainingAmount;

	/**
	 * 产品名称
	 */
	public String productName;

	/**
	 * 剩余金额（剩余库存，元）
	 */
	public long remainAmount;

	/**
	 * 已购买金额,显示：xxx人已投资
	 */
	public String boughtCount;

	/**
	 * 期限和单位(如：6月，90天，12月)
	 */
	public String maturityAndUnit;

	public String productDetailHtml;

	public float baseAmount;

	public float interestRate;

	public ProductDetailModel(String expectedRateStr, long productAmount, String minOrderAmount,
			String productName, long remainAmount, String boughtCount, String maturityAndUnit,
			String productDetailHtml, float baseAmount, float interestRate) {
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
	 * 返回多少天的理财。
	 */
	public int parsePeriodDays() {
		// The result stays 0 for null or empty text, for text not ending in 天, for a lone 天, and
		// for a non-numeric prefix.
		int periodDays = 0;
		if (!TextUtils.isEmpty(this.maturityAndUnit)) {
			// Only day units are parsed. "90天" drops its last character and yields 90, while "6月"
			// returns 0 rather than a month count.
			if (this.maturityAndUnit.endsWith("天") && this.maturityAndUnit.length() > 1) {
				try {
					periodDays = Integer
							.parseInt(this.maturityAndUnit.substring(0, this.maturityAndUnit.length() - 1));
				} catch (NumberFormatException e) {
					// A bad prefix such as "abc天" is printed and swallowed, leaving 0.
					e.printStackTrace();
				}
			}
		}
		return periodDays;
	}
}
