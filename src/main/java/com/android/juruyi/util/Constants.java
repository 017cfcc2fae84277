/*
 * Holds the network settings the app shares: server base addresses, relative endpoint paths,
 * request error codes and a few process-wide values. The main base address is read once, when the
 * class first loads, from the system property "juruyi.server", with a fixed address ending in
 * "/mobile/" as the fallback. Because that value comes from a method call, it is not a
 * compile-time constant, while the literal String fields are copied into any class that reads them
 * at compile time. Some paths appear under two names, for example "registerForAndroid" and
 * "product/isCanBuy". UserName, isLogin and isSetPassword are the only fields that are not final.
 */
package com.android.juruyi.util;

/**
 * 网络常量设置
 */
public class Constants {
	// 服务器请求返回数据中象征数据请求状态的标识
	public final static String NetWorkResCode = "code";
	/**
	 * Held as a String, so code that needs a number must parse it.
	 */
	public final static String QMMCurrentVersionCode = "0";

	// 调试时为true
	public static final boolean DEBUG = false;

	// 线上测试接口
	public final static String QMMNetWorkBaseURL = System.getProperty("juruyi.server", "http://203.0.113.10:7080/mobile/");
	/**
	 * Points to a different host and port than the base address, and the juruyi.server property
	 * does not change it.
	 */
	public final static String QMMNetWorkResourceURL = "http://203.0.113.20:9999/";
	/**
	 * Ends in "productId=", so a product id must be appended to complete it; for example, adding
	 * 42 gives "...productDetail?showNav=0&productId=42".
	 */
	public final static String NetWorkProjectControlled = "http://203.0.113.10:6081/wap/product/productDetail?showNav=0&productId=";

	// 开放的渠道账号
	public static final String OpenChannelAccount = "account/openProductAccount";

	/**
	 * This is a compile-time constant, so classes that read it embed the value when compiled and
	 * must be rebuilt if it changes.
	 */
	public static final String KEY = "YOUR_KEY_HERE";

	// 用户昵称称
	public static String UserName;
	/**
	 * Like QMMCurrentVersionCode, this is a String rather than an int.
	 */
	public static final String chanel = "0";// 渠道

	/**
	 * Because it is declared as Integer rather than int, it is not a compile-time constant; the
	 * value 10 is boxed once when the class loads and unboxed wherever it is used as an int.
	 */
	public static final Integer COMMON_PAGE_SIZE = 10;// 通用页码

	/**
	 * Process-wide flag that is false each time the class loads and then keeps whatever value a
	 * caller last assigned.
	 */
	public static boolean isLogin = false;
	/**
	 * Has the same lifecycle as isLogin: false when the class loads and changed only by assignment
	 * from other code.
	 */
	public static boolean isSetPassword = false;
	// 忘记+用户中心的接口+二期收款行接口

	// 用户注册
	public static final String NetWorkRegAndroid = "registerForAndroid";
	/**
	 * This path differs from NetWorkRegAndroid only by the inserted "ad", so the two are easy to
	 * confuse.
	 */
	public static final String NetWorkRegAndroid2 = "registerForadAndroid";// 手势密码注册
	// 用户登录
	public static final String NetWorkLogin = "login";
	/**
	 * 我的投资记录（wap）
	 */
	public final static String NetWorkUserInvestHistoryWAP = "mycurrPlan?showNav=0";


	// 获得我的全部优惠券(微信端需要)
	public final static String NetWorkbuyWithTicket = "ticket/usableDJQ";
	// 平台登陆超时
	public static final int NetWorkLoginTimeout = 3;
	// 请求出错
	public static final int NetWorkErrorSocketTimeout = 1000;
	/**
	 * These error codes must stay distinct from each other and from NetWorkLoginTimeout (3) so
	 * that a handler can tell the cases apart; unknown host is 999, just below the 1000 to 1005
	 * run.
	 */
	public static final int NetWorkErrorUnknownHost = 999;
	/**
	 * Codes 1001 to 1005 follow NetWorkErrorSocketTimeout (1000) with no gaps.
	 */
	public static final int NetWorkGeneralError = 1001;
	public static final int NetWorkErrorIOException = 1002;
	public static final int NetWorkErrorConnectionTimeout = 1003;
	public static final int NetWorkErrorSocketError = 1004;
	public static final int NetWorkErrorUnknown = 1005;

	// 用户登出
	public static final String NetWorkLogout = "logout";

	// 注册获得验证码
	public static final String NetWorkSendRegCode = "registerCode";

	// 注册
	public static final String NetWorkRegister = "registerForAndroid";
	// 重置密码
	public static final String NetWorkSendBackPassCode = "resetLoginPasswordCode";
	// 重置支付密码 获取验证码
	public static final String NetWorkSendBackPayPassCode = "account/resetPayPasswordCode";
	
	// 设置新的登录密码
	public static final String NetWorkSetNewPass = "account/resetLoginPassword";

	// 更改密码
	public static final String NetWorkUpdatePassword = "updatePassword";

	// 我的资产信息
	public static final String NetWorkMyAssert = "account/index";
	//微信接口新
	public static final String NetWorkMyAssetsNew="account/indexNew";
	// 排重手机号
	public static final String NetWorkIsRegistered = "mobileRegistered";
	// 查询产品列表
	public static final String NetWorkProductList = "product/list";

	public static final String NetWorkWithdrawApply = "account/withdrawApply";
	/**
	 * 检查更新版本
	 */
	public final static String NetWorkCheckClientVersion = "version/check";

	/**
	 * 银行列表
	 */
	public final static String NetWorkbankList = "bank/listByProductChannel";

	/**
	 * 我的银行卡列表
	 */
	public final static String NetWorkMyBankCard = "userBankCard/list";
	/**
	 * Shares the "userBankCard/" prefix with NetWorkMyBankCard but is a separate endpoint, keyed
	 * by channel id.
	 */
	public final static String NetWorkMyBankCardList = "userBankCard/listByChannelId";

	/**
	 * 我的投资记录
	 */
	public final static String NetWorkMyBankWaterList = "myBankWaterList";

	/**
	 * 我的收支记录
	 */
	public final static String NetWorkDealRecord = "account/customerPointHistory";




	/**
	 * 检查是否设置支付密码
	 */
	public static final String NetWorkIsPayPass = "isPayPass";

	/**
	 * 查询充值方式
	 */
	public static final String NetWorkPayWay = "pay/rechargeRounte";
	/**
	 * Requesting a recharge and fetching its result are separate "account/" endpoints, and
	 * NetWorkPayWay above is the path for recharge routes.
	 */
	public static final String NetWorkRechargeRequest = "account/rechargeRequest";
	public static final String NetWorkRechargeResult = "account/rechargeResult";

	/**
	 * 检查是否设置资金密码
	 */
	public static final String NetWorkCheckPayPass = "checkPayPass";
	/**
	 * h 小项目
	 */
	public final static String NetWorkRecommendedProduct = "recommend";
	/**
	 * 查询产品所属的代金券可用张数
	 */
	public final static String NetWorkTicketListAllUsableDJQ = "ticket/listAllUsableDJQ";
	/**
	 * 查询产品所属的代金券已使用和过期张数
	 */
	public final static String NetWorkTicketListAllOverDJQ = "ticket/listAllOverDJQ";
	/**
	 * h 我的投资列表
	 */
	public final static String NetWorkInvestList = "account/productAccountList";
	/**
	 * 查询订单
	 */
	public final static String NetWorkMyOrderList = "myOrderList";

	/**
	 * 查询用户帮助信息入口列表
	 */
	public final static String NetWorkHelpList = "help/list";

	/**
	 * 查询预期收益接口
	 */
	public final static String NetWorkCountInterest = "product/countInterest";

	/**
	 * 查询产品类型中的城市列表
	 */
	public final static String NetWorkCityList = "city/list";

	/**
	 * 查询产品类型中的省列表
	 */
	public final static String NetWorkProvinceList = "province/list";

	/**
	 * 查看银行分行列表
	 */
	public final static String NetWorkBranchList = "bank/branchQuery";

	/**
	 * 添加银行卡
	 */
	public final static String NetWorkAddBankCard = "addBankCard";

	/**
	 * 客户服务||添加
	 */
	public final static String NetWorkAddUserFeedback = "rest/customerservice/target";

	/**
	 * 关于我们
	 */
	public final static String NetWorkAbout = "rest/qianmamabout";

	/**
	 * 根据产品ID查询销售合同模板
	 */
	public final static String NetWorkAgreementTemplate = "product/productAgreementTemplate";

	/**
	 * 用户下单
	 */
	public final static String NetWorkAddOrder = "addOrder";

	/**
	 * 系统消息列表
	 */
	public final static String NetWorkMsgList = "message/list";

	/**
	 * 订单详情
	 */
	public final static String NetWorkOrderDetail = "orderDetail";

	/**
	 * 纠纷处理
	 */
	public final static String NetWorkOrderResolve = "orderResolve";

	/**
	 * 查询客户自己积分
	 */
	public final static String NetWorkMyIntegral = "customerScore/score";

	/**
	 * 查询积分记录列表
	 */
	public final static String NetWorkScoreRecordList = "customerScore/scoreRecordlist";

	/**
	 * 90+红包||客户自己中奖列表
	 */
	public final static String NetWorkCustomerListMyAward = "customer/listMyAward";

	/**
	 * 产品详情接口
	 * 
	 * */
	public final static String NetWorkMoreDotInfo = "more/dot";

	/**
	 * 获得我的已兑奖的积分
	 */
	public final static String NetWorkMyIntegralExchangeList = "winners/list";
	/**
	 * 积分兑换
	 */
	public static final String NetWorkAddIntegralExchange = "winners/exchange";

	/**
	 * 获取产品的合同模板地址
	 */
	public final static String NetWorkSafeInfo = "template/securityTemplate";

	/**
	 * 根据用户id查询投资详情
	 */
	public static final String NetWorkProductAccount = "account/productAccount";

	/**
	 * 查询客户充值记录
	 */
	public static final String NetWorkRechargeList = "account/listRechargeRecord";

	/**
	 * 查询客户提现(包括提现成功/申请中/提现中/提现失败)记录(不包括已撤销数据)
	 */
	public static final String NetWorkWithdrawList = "account/listWithdrawalRecord";

	/**
	 * 根据产品ID查询产品详情
	 */
	public static final String NetWorkProductDetail = "product/productInfo";

	/**
	 * Differs from NetWorkProductDetail ("product/productInfo") and from NetWorkGetProductHtml
	 * ("getProductHtml"), so three separate paths exist for product detail.
	 */
	public static final String NetWorkProductDetailHTML = "product/detailProduct";

	/**
	 * 根据产品ID查询产品介绍
	 */
	public static final String NetWorkProductIntroduction = "product/productDesc";


	/**
	 * 根据产品ID查询产品风控
	 */
	public static final String NetWorkProductWindControl = "product/productRisk";

	/**
	 * 根据产品ID查询协议列表
	 */
	public static final String NetWorkPayAgreement = "agreement/sequestrateAgreement";

	/**
	 * 注册协议
	 */
	public static final String NetWorkRegisterAgreement = "agreement/registerAgreement";

	/**
	 * 隐私协议
	 */
	public static final String NetWorkPrivateAgreement = "agreement/privacyAgreement";
	/**
	 * 查看用户产品购买协议
	 */
	public static final String NetWorkOrderAgreement = "account/productAgreement";

	/**
	 * 根据产品ID查询产品详情（html）
	 */
	public static final String NetWorkGetProductHtml = "getProductHtml";

	/**
	 * 根据产品ID查询可用量以及优惠券列表
	 */
	public static final String NetWorkavailableAndDjqCount = "product/availableAndDjqCount";

	/**
	 * 根据优惠券编号提交购买信息
	 */
	public static final String NetWorkBuyWithTicket = "product/buyWithTicket";

	/**
	 * 可用余额查询
	 */
	public static final String NetWorkAvailableAmount = "account/available";

	/**
	 * 用户提交实名认证
	 */
	public static final String NetWorkAuthRealName = "account/identityVerification";

	/**
	 * 添加用户的支付密码接口
	 */
	public static final String NetWorkSetPayPass = "account/addPayPassword";

	/**
	 * 查询是否已实名认证
	 */
	public static final String NetWorkIsAuthRealName = "isAuthRealName";

	/**
	 * 绑定银行卡
	 */
	public static final String NetWorkBindBankCard = "userBankCard/bindBankCard";

	/**
	 * 银行卡绑定
	 */
	public static final String NetWorkBankBind = "bankCard/addWithoutPrcptcd";

	/**
	 * 查询用户是否实名认证并且可以直接购买
	 */
	@Deprecated
	public static final String NetWorkIsAuthRealNameIdAndPayPass = "product/isCanBuy";
	/** 查询产品能否购买 */
	public static final String NetWorkProductCanBuy = "product/isCanBuy";

	/**
	 * 查询现场兑奖活动列表
	 * */
	public static final String NetWorkActivityList = "activity/list";
	/**
	 * 查询中奖列表 （二期接口）
	 * */
	public static final String NetWorkGoodsList = "prize/list";

	/**
	 * 查询中奖列表 （二期接口）
	 * */
	public static final String NetWorkGoodsListNew = "prize/listNew";

	/** 自动设置新的支付密码 */
	public static final String NetWorkSetNewPayPass = "account/resetPayPassword";

}
