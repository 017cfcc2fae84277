/*
 * Holds the app's network settings: the server base address, numeric codes for network failures,
 * the response field name for the result code, a default page size and the relative paths of the
 * server endpoints. The base URL ends with a slash, while the paths below start without one.
 * Several names share one path: NetWorkRegister and NetWorkRegAndroid are both registerForAndroid,
 * and the deprecated NetWorkIsAuthRealNameIdAndPayPass equals NetWorkProductCanBuy, while the
 * three bank-card binding names use three different paths. UserName, isLogin and isSetPassword are
 * mutable static state shared by the whole process rather than constants.
 */
package com.zalvirex.exjr.util;

/**
 * 常量类
 * 
 */
public class Constants {

	/**
	 * A compile-time constant, so the compiler copies its value into every class that reads it,
	 * and changing it needs those classes rebuilt.
	 */
	public static final boolean DEBUG = true;
	/**
	 * Not final and null until some code assigns it; every reader sees the last value written.
	 */
	public static String UserName;
	public static final String onlineServer = "http://www.app-server.example/mobile/";
	
	/**
	 * Same address as onlineServer, but the two are separate fields, so editing one literal leaves
	 * the other as it was.
	 */
	public static final String QMMNetWorkBaseURL ="http://www.app-server.example/mobile/";
	
	/**
	 * Distinct from the failure codes 999 to 1005 below, so a check for those codes does not cover
	 * an expired login.
	 */
	public static final int NetWorkLoginTimeout = 3;				// 登录过期
	/**
	 * This and NetWorkErrorConnectionTimeout are both timeouts but carry different values, 1000
	 * and 1003, so a caller must test each one.
	 */
	public static final int NetWorkErrorSocketTimeout = 1000; 		// 超时
	public static final int NetWorkErrorUnknownHost = 999; 			// DNS未解析
	public static final int NetWorkGeneralError = 1001;				// 普通错误
	public static final int NetWorkErrorIOException = 1002; 		// IOException
	public static final int NetWorkErrorConnectionTimeout = 1003; 	// 超时
	public static final int NetWorkErrorSocketError = 1004; 		// Socket
	public static final int NetWorkErrorUnknown = 1005; 			// 未知错误
	/**
	 * Names the result-code field in a response; it is not a numeric code like the ones above.
	 */
	public static final String NetWorkResCode = "code";				// 返回编码

	/**
	 * Declared as a boxed Integer, so it is unboxed wherever an int is needed.
	 */
	public static final Integer COMMON_PAGE_SIZE = 10;

	public final static String KEY = "YOUR_ENCRYPTION_KEY";

	/**
	 * Mutable and not persisted here, so it is false again each time the process starts.
	 */
	public static boolean isLogin = false;
	/**
	 * An absolute address with a fixed productId query, unlike the relative paths around it.
	 */
	public static final String DDD ="http://203.0.113.10:6081/wap/product/productDetail?productId=944";
	/**
	 * 是否设置过密码的标记{true:设置过，false:没设置过}
	 */
	public static boolean isSetPassword = false;

	public static final String OpenChannelAccount = "account/openProductAccount";

	/** 移动设备IMEI */
	public static final String NetWorkMobileImei = "http://www.app-server.example/ad/private/activation";

	// 法律法规
	public static final String NetWorkSafeInfo = "template/securityTemplate";
	/** 用户帮助列表 */
	public static final String NetWorkHelpList = "help/list";
	/** 注册协议 */
	public static final String NetWorkRegisterAgreement = "agreement/registerAgreement";

	/** 检测版本号 */
	public static final String NetWorkCheckClientVersion = "version/check";
	/** 个人协议 */
	public static final String NetWorkPrivateAgreement = "agreement/privacyAgreement";

	/**
	 * 产品介绍
	 * */
	public static final String NetWorkProductIntroduction = "product/productDesc";

	public static final String NetWorkCountInterest = "product/countInterest";

	public static final String NetWorkMoreDotInfo = "more/dot";

	/** 我的信息 */
	public static final String NetWorkMsgList = "message/list";

	/** 我的积分 */
	public static final String NetWorkMyIntegral = "customerScore/score";
	/** 积分兑换记录列表 */
	public static final String NetWorkMyIntegralExchangeList = "winners/list";

	/** 奖品列表 */
	public static final String NetWorkGoodsList = "prize/list";

	/** 加入积分兑换 */
	public static final String NetWorkAddIntegralExchange = "winners/exchange";

	/** 产品详情 */
	public static final String NetWorkProductDetail = "product/productInfo";

	/**
	 * A different path from NetWorkProductDetail (product/productInfo), so the two name separate
	 * endpoints.
	 */
	public static final String NetWorkProductDetailHTML = "product/detailProduct";
	/** 产品协议 */
	public static final String NetWorkOrderAgreement = "account/productAgreement";

	/** 我的订单 */
	public static final String NetWorkMyOrderList = "myOrderList";

	/** 我的资产 */
	public static final String NetWorkMyAssert = "account/index";

	/** 我的投资 */
	public static final String NetWorkInvestList = "account/productAccountList";

	/** 产品账户详情 */
	public static final String NetWorkProductAccount = "account/productAccount";

	// 手机注册 发送注册验证码
	public static final String NetWorkSendRegCode = "registerCode";

	// 手机号是否已注册
	public static final String NetWorkIsRegistered = "mobileRegistered";

	// 注册
	public static final String NetWorkRegister = "registerForAndroid";

	// 注册(适用Android版本)
	public static final String NetWorkRegAndroid = "registerForAndroid";

	// 登陆
	public static final String NetWorkLogin = "login";

	// 登出
	public static final String NetWorkLogout = "logout";

	// 认证交易密码
	public static final String NetWorkIsPayPass = "isPayPass";

	// 认证实人认证状态
	public static final String NetWorkIsAuthRealName = "isAuthRealName";

	// 校验是否可以购买
	@Deprecated
	public static final String NetWorkIsAuthRealNameIdAndPayPass = "product/isCanBuy";

	// 找回登录密码时发送验证码
	public static final String NetWorkSendBackPassCode = "resetLoginPasswordCode";

	// 找回密码设置新密码
	public static final String NetWorkSetNewPass = "account/resetLoginPassword";

	// 找回交易密码时发送验证码
	public static final String NetWorkSendBackPayPassCode = "account/resetPayPasswordCode";

	// 找回交易密码设置新密码
	public static final String NetWorkSetNewPayPass = "account/resetPayPassword";

	// 修改密码
	public static final String NetWorkUpdatePassword = "updatePassword";

	// 充值首页
	public static final String NetWorkAvailableAmount = "account/available";
	// 充值
	public static final String NetWorkRechargeRequest = "account/rechargeRequest";
	/** 充值记录列表 */
	public static final String NetWorkRechargeList = "account/listRechargeRecord";
	/** 失败重新充值 */
	public static final String NetWorkRechargeResult = "account/rechargeResult";

	// 购买
	public static final String NetWorkBuy = "product/buy";

	// 产品列表
	public static final String NetWorkProductList = "product/list";

	// 产品推荐
	public static final String NetWorkRecommendedProduct = "recommend";

	// 获取产品风控
	public static final String NetWorkProductWindControl = "product/productRisk";

	// 产品是否可购买
	public static final String NetWorkProductCanBuy = "product/isCanBuy";

	// 协议模板
	public static final String NetWorkAgreementTemplate = "product/productAgreementTemplate";

	// 设置交易密码
	public static final String NetWorkSetPayPass = "account/addPayPassword";

	// 实名认证
	public static final String NetWorkAuthRealName = "account/identityVerification";

	// 活动专区
	public static final String NetWorkActivityList = "activity/list";

	/** 提现申请 */
	public static final String NetWorkWithdrawApply = "account/withdrawApply";

	/** 提现记录列表 */
	public static final String NetWorkWithdrawList = "account/listWithdrawalRecord";

	/** 银行流水列表 */
	public static final String NetWorkMyBankWaterList = "myBankWaterList";

	/** 营业部列表 */
	public static final String NetWorkBranchList = "bank/branchQuery";

	/** 用户反馈意见 */
	public static final String NetWorkAddUserFeedback = "rest/customerservice/target";

	// 获取账户的银行卡列表
	public static final String NetWorkMyBankCard = "userBankCard/list";
	//省份列表
	public static final String NetWorkProvinceList = "province/list";
	//城市列表
	public static final String NetWorkCityList = "city/list";
	//银行列表
	public static final String NetWorkbankList ="bank/listByProductChannel";
	//@银行卡列表
	public static final String NetWorkMyBankCardList ="userBankCard/listByChannelId";
	//绑定银行卡
	public static final String NetWorkBankBind ="bankCard/addWithoutPrcptcd";
	//绑定银行卡
	public static final String NetWorkAddBankCard ="addBankCard";
	//提交订单并支付
	public static final String NetWorkAddOrder ="addOrder";
	//校验支付密码
	public static final String NetWorkCheckPayPass ="checkPayPass";
	//获取产品页面
	public static final String NetWorkGetProductHtml ="getProductHtml";
	//锁定电子协议列表
	public static final String NetWorkPayAgreement ="agreement/sequestrateAgreement";
	//订单详情
	public static final String NetWorkOrderDetail ="orderDetail";
	//投资回款协议
	public static final String NetWorkOrderResolve ="orderResolve";
	//绑定银行卡
	public static final String NetWorkBindBankCard = "userBankCard/bindBankCard";
	//查询支付通道支持的充值类型
	public static final String NetWorkPayWay = "pay/rechargeRounte";

}
