/*
 * Declares the string keys that other code uses to pass or look up values such as the chosen bank,
 * product id and detail, webview title, URL and content, phone numbers, verification codes and
 * several yes/no flags. Each field is public static but not final, so any code can reassign it,
 * and every reader then sees the last value written.
 */
package com.zalvirex.exjr.util;

public class Attribute {

	// 选择的银行
	public static String CHOICE_BANK = "choice_bank";
	public static String REGISTER_PHONE = "register_phone";
	public static String MESSAGE = "message";
	/**
	 * 启动页显示金额项数量
	 */
	public static String MONEY_COUNT = "money_count";
	/**
	 * 启动页某项金额
	 */
	public static String MONEY_AMOUNT = "money_amount";
	/**
	 * 是否设置交易密码
	 */
	public static String HAS_PAY_PASSWROD = "hasPayPasswrod";
	/**
	 * 是否实名认证
	 */
	public static String HAS_REALNAME = "hasRealName";
	/**
	 * 是否开通账户
	 */
	public static String HAS_ACCOUNT = "hasAccount";
	/** 产品id */
	public static String PRO_ID = "pro_id";
	/** 产品详情 */
	public static  String PRO_DETAIL = "pro_detail";
	/**产品渠道**/
	public static String PRO_CHANNEL_ID = "product_channel_id";
	/**是否换卡**/
	public static String IS_CHOOSE_CARD = "is_choose_card";
	/**是否换卡**/
	public static String IS_CHOOSE_CARD_NEW = "is_choose_card_new";
	/**是否来自支付**/
	public static String IS_PAY = "is_pay";
	public static String PAY_PASSWORD = "pay_password";

	/** webview的标题 */
	public static String WEBVIEW_TITLE = "webview_title";
	public static String WEBVIEW_TYPE = "webview_type";
	/** webview加载的url */
	public static String WEBVIEW_URL = "webview_url";
	/**
	 * Has the same text as SharedpreferencesUtil.USER_INFO, yet the two are separate fields, so
	 * reassigning one leaves the other unchanged.
	 */
	public static String USER_INFO = "user_info";
	/** webview加载的内容 */
	public static String WEBVIEW_CONTENT = "webview_content";
	/** 获取验证码输入的手机号 */
	public static String PHONE_NUM = "phone_num";
	/** 修改登录密码下一步返回的验证码 */
	public static String FIND_PWD_BACK_CODE = "find_pwd_back_code";
	/** 交易记录详情项 */
	public static String TRANSATION_RECORDER_ITEM = "transation_recorder_item";
	/** 忘记登录密码找回的验证码*/
	public static String FORGET_LOGIN_CODE = "forget_login_code";
	/** 忘记登录密码找回填写的手机号*/
	public static String FORGET_LOGIN_PHONE = "forget_login_phone";
	/** 登录超时 */
	public static String LOGIN_TIME_OUT = "login_time_out";
	/**
	 * CHOOSE_LIST and CHOOSE_RESULT hold different strings, so a value stored under one key is not
	 * found under the other.
	 */
	public static String CHOOSE_LIST = "choose_list";
	public static String CHOOSE_RESULT = "choose_result";
	public static  String PRO_NAME = "pro_name";
	/** 是否修改支付密码 */
	public static String IS_CHANGE_PAY_PWD = "is_change_pay_pwd";
	/** 是否去设置图案密码*/
	public static String IS_GO_TO_SET_PATTERN_PWD = "is_go_to_set_pattern_pwd";

}
