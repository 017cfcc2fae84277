package com.android.juruyi.enumtype;

/**
 * 子界面枚举类型
 */
public enum SubViewEnum {
	/**
	 * Screens are matched by constant identity. Reordering or inserting constants changes
	 * ordinal() and the order of values().
	 */
	HOME_PAGE, 		   //首页
	PRO_LIST, 			//理财列表
	MY_PLACE,			//个人中心
	MOER,				//理财方式
	TEST_SUBVIEW,		//测试界面
	PRODUCTDETAIL,		//产品详情
	TENDERINPUTMONEY,	//投标输入金额
	ADDBANKCARD,		//添加银行卡
	CHOICELIST,			//选择列表
	CONFIRMTENDER,		//确认投标
	INPUTPHONEREGISTER, //输入手机号注册
	SETPASSWORD,		//设置密码
	MYASSETS,			//我的资产
	TRANSATIONRECORDS,	//交易记录
	PRODUCTDETAIL2,		//产品详情
	IDENTITYCONFIRM,	//身份验证
	SUGUESS,			//投标成功
	MESSAGECENTER,		//消息中心
	MESSAGEDETAIL,		//消息详情
	ABOUT,				//关于
	LOGIN,				//登录
	ACOUNTCENTER,		//账户中心
	CHANGELOGINPASSWORDGETCODE,  //找回登录密码，输入手机号界面
	RESETLOGINPASSWORD,	//重置登录密码
	ACTIVITYCENTER,		//活动中心
	PAYPASSWORD,		//设置支付密码
	INPUTPAYPASSWORD,		//输入支付密码
	HELPCENTER,			//帮助中心
	WEBVIEW,			//网页
	FORGOTPASSWORD,		//忘记密码
	FORGETPWDANDSETPWD,	//忘记支付密码试图切换(进入验证码界面和设定密码界面)
	TENDERRECODERLIST,	//投标记录列表
	CHOOSEBANKCARD,		//选择银行卡
	BUYFAILED,			//购买失败
	RESETPAYPASSWORD,	//重置支付密码
	GOODSLIST,			//礼品兑换列表
	BUYSUCCESS,			//购买成功
	MYINTEGRALEXCHANGELIST,//兑换列表
	PROJECTDES,			//项目说明
	PROJECTDESOR,		//风控控制
	PROJECTCONTROL,		//风控措施界面
	OPENCHANNELACCOUNT,	//开通渠道账户
	
	RECHARGE,        //充值
	RECHARGE_LIST,   //充值明细
	WITHDRAW,         //提现
	WITHDRAW_LIST,	 //提现明细
	INVEST_LIST,  //投资明细
	AVAILABLE_AMOUNT, //可用余额
    MYGOOD,           //已兑换礼品
    GOODDETAIL,       //已兑换礼品详情
    INVEST_RECORD,   //投资记录
    DEALRECORD,      //交易记录
    MYREDPACKGE,    //我的红包
    MYAWARD,        //我的积分
    MYVOUCHER,       //我的代金券
    CANVOUCHER,      //可用代金券
    CESHI            //测试
}
