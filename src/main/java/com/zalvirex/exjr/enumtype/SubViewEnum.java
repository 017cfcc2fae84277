package com.zalvirex.exjr.enumtype;

/**
 * 页面所放view
 */
public enum SubViewEnum {

	// 首页page
	HOME_PAGE,

	// 产品列表行page
	PRO_LIST,

	// 我的page
	MY_PLACE,

	// 更多
	MOER,

	// 测试子模块
	TEST_SUBVIEW,

	// 理财产品详情
	PRODUCTDETAIL,

	// 投标输入金额
	TENDERINPUTMONEY,

	// 添加银行卡
	ADDBANKCARD,

	// 自动投标功能的选择列表
	CHOICELIST,

	// 确认投标信息
	CONFIRMTENDER,

	// 输入预留手机号码进行注册
	INPUTPHONEREGISTER,

	// 投标成功后的设置密码界面
	SETPASSWORD,

	// 我的资产
	MYASSETS,
	// 交易流水
	TRANSATIONRECORDS,
	// 资产下的产品详情
	PRODUCTDETAIL2,
	// 身份确认
	IDENTITYCONFIRM,
	// 我的投资建议
	SUGUESS,
	// 消息中心
	MESSAGECENTER,
	// 消息中心下的消息详情
	MESSAGEDETAIL,
	// 关于
	ABOUT,
	// 登录
	LOGIN,
	// 账号中心
	ACOUNTCENTER,
	// 重置登录密码的手机号码校验界面
	CHANGELOGINPASSWORDGETCODE,
	// 重置登录密码的密码输入界面
	RESETLOGINPASSWORD,
	// 活动中心
	ACTIVITYCENTER,
	// 设置支付密码
	PAYPASSWORD,
	// 输入支付密码
	INPUTPAYPASSWORD,
	// 帮助中心
	HELPCENTER,
	// web_view
	WEBVIEW,
	// 忘记登录密码界面
	FORGOTPASSWORD,
	// 设置新密码的界面
	FORGETPWDANDSETPWD,
	// 投资记录列表
	TENDERRECODERLIST,
	// 选择银行卡列表
	CHOOSEBANKCARD,
	// 投标失败的界面
	BUYFAILED,
	//重置支付密码的子view
	RESETPAYPASSWORD,
	// 商品列表
	GOODSLIST,
	// 投标成功的界面
	BUYSUCCESS,
	// 我的积分兑换的界面
	MYINTEGRALEXCHANGELIST,
	// 项目说明
	PROJECTDES,
	// 项目控制
	PROJECTCONTROL,
	//开通第三方资金托管
	OPENCHANNELACCOUNT,
	//充值 处理中界面
	RECHARGE,
	//充值 记录界面
	RECHARGE_LIST,
	//提现 界面
	WITHDRAW,
	//提现 记录界面
	WITHDRAW_LIST,
	//投资 记录界面
	INVEST_LIST,
	//提现界面的可用资产
	AVAILABLE_AMOUNT,
	 
	
}
