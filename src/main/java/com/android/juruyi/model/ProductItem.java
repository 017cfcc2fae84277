/*
 * Holds one product-list entry and formats its annual rate from two interest parts. The
 * constructor fills the display strings, the start amount, the remaining amount, the sale flag and
 * the corner type. normalInterest, awardInterest, productChannelId, minAmount, maxAmount,
 * totalCopies and baseAmount stay zero until they are set directly, so getYearEarnStr prints 0.0%
 * for an item where they were never filled.
 */
package com.android.juruyi.model;

public class ProductItem {

    //产品id
    public String id;
    //产品名称，比如：新手标，1号理财等
    public String proName;
    //预期利率
    public String proYearEarn;
    //产品的有效期字符串
    public String limitData;
    //已经购买数量字符串
    public String buyNumber;
    //起购金额,float型
    public float startBuyMoney;
    //是否已卖完，true：可购买、在售中  false：卖完、售罄
    public boolean isOnSale;
    //额外福利
    public String financePresent;

    // 是否推荐
    public boolean isRecommend;

    //"有新手加息券"字样显示为绿色  "有加息券"字样显示为红色
    public String cornerType;
    /**
     * 基础加息，单位：%
     */
    public double normalInterest;

    /**
     * 额外加息，单位：%
     */
    public double awardInterest;

    public int productChannelId;

    /**
     * 最小投资额
     */
    public int minAmount;

    /**
     * 总份数，-1表示可以无限投标
     */
    public int totalCopies;

    /**
     * 剩余金额
     */
    public long remainAmount;

    /**
     * 购买的倍数,即:floatAmount
     */
    public float baseAmount;


    /**
     * 最大投资金额，元，-1为无限
     */
    public int maxAmount;

    /**
     * @param limitData      产品的有效期
     * @param buyNumber      已经购买数量
     * @param startBuyMoney  起购金额
     * @param isOnSale       是否在售中
     */
    public ProductItem(String id, String proName, String proYearEarn,
                       String limitData, String buyNumber, float startBuyMoney,
                       String financePresent, long remainAmount, boolean isOnSale, String cornerType) {
        this.id = id;
        this.proName = proName;
        this.proYearEarn = proYearEarn;
        this.limitData = limitData;
        this.startBuyMoney = startBuyMoney;
        this.buyNumber = buyNumber;
        this.financePresent = financePresent;
        this.remainAmount = remainAmount;
        this.isOnSale = isOnSale;
        this.cornerType = cornerType;

    }
    
    /**
     * 计算最小起投金额
     */
    public float computeMinBuyAmount(){
    	// Returns startBuyMoney unchanged; baseAmount and minAmount play no part in the result.
    	return this.startBuyMoney;
    }

    /**
     * 此处根据主加息和附加息合能，来得到最终的年化收益率。
     */
    public String getYearEarnStr(){
        // The award part is shown only when it is strictly positive. Normal 10.6 with award 2
        // gives "10.6%+2.0%", while an award of 0 or less gives "10.6%". String.format uses the
        // default locale, so some locales print a comma as the decimal mark.
        if(this.awardInterest > 0) {
            return String.format("%.1f", this.normalInterest) + "%+" + String.format("%.1f", this.awardInterest) + "%";
        } else {
            return String.format("%.1f", this.normalInterest) + "%";
        }
    }

}
