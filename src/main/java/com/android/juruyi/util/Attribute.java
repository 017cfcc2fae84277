/*
 * Holds string keys, grouped by the screens named in their comments, for values such as the chosen
 * bank, a phone number, a product id or a web page address. A value is found only if the code that
 * stores it and the code that reads it use the same field. The fields are public static and not
 * final, so any class can change a key while the app runs.
 */
package com.android.juruyi.util;

/**
 * 记录常用的属性
 */
public class Attribute {

	// 充值页修改银行卡
	public static String CHOICE_BANK = "choice_bank";
	// 注册页手机号码
	public static String REGISTER_PHONE = "register_phone";
	// 购买成功弹窗信息
	public static String MESSAGE = "message";
	// 转出金额(拿到该属性进入提现申请页)
	public static String MONEY_COUNT = "money_count";
	/**
	 * Separate key from MONEY_COUNT, so both values can be held side by side.
	 */
	public static String MONEY_AMOUNT = "money_amount";
	/**
	 * The key string is spelled "hasPayPasswrod", and a reader must match that spelling exactly.
	 */
	public static String HAS_PAY_PASSWROD="hasPayPasswrod";
	public static String HAS_REALNAME = "hasRealName";

	public static String HAS_ACCOUNT="hasAccount";
	// 项目的详情需要用到产品id和产品简介
	public static String PRODUDT_DESC_PRODCT_ID="productId_desc_id";

	// 项目详情
	public static String PRO_ID = "pro_id";
	public static String PRO_DETAIL = "pro_detail";
	/**
	 * The string value begins with "product_" even though the field name begins with PRO_.
	 */
	public static String PRO_CHANNEL_ID ="product_channel_id";

	//是否从购买页面进入绑定银行卡界面
	public static String IS_CHOOSE_CARD="is_choose_card";
	/**
	 * Its value differs from IS_CHOOSE_CARD, so both flags can be set at once without overwriting
	 * each other.
	 */
	public static String IS_CHOOSE_CARD_NEW="is_choose_card_new";
	public static String IS_PAY="is_pay";
	//输入完交易密码后
	public static String PAY_PASSWORD="pay_password";

	public static String WEBVIEW_TITLE = "webview_title";
	public static String WEBVIEW_TYPE = "webview_type";// 协议、合同
	public static String WEBVIEW_URL = "webview_url";

	//保存用户信息
	public static String USER_INFO = "user_info";
	public static String WEBVIEW_CONTENT = "webview_content";

	public static String PHONE_NUM = "phone_num";

	public static String FIND_PWD_BACK_CODE = "find_pwd_back_code";
	public static String TRANSATION_RECORDER_ITEM = "transation_recorder_item";
	public static String FORGET_LOGIN_CODE = "forget_login_code";
	public static String FORGET_LOGIN_PHONE = "forget_login_phone";
	public static String LOGIN_TIME_OUT="login_time_out";
	//选择列表
	public static String CHOOSE_LIST="choose_list";
	/**
	 * Separate key from CHOOSE_LIST, so a list and a result can be held at the same time.
	 */
	public static String CHOOSE_RESULT="choose_result";
	//项目名称
	public static String PRO_NAME="pro_name";

	//是否在账号与安全界面进入修改交易密码界面
	public static String IS_CHANGE_PAY_PWD="is_change_pay_pwd";
	//用于区分进入设置手势密码的入口
	public static String IS_GO_TO_SET_PATTERN_PWD="is_go_to_set_pattern_pwd";
	//设置售后服务窗的地址
	public static String CUSTOMER_WEB_VIEW_URL ="customer_web_view_url";
	//红包页的地址
	public static String RED_PACKGE_WEB_VIEW_URL="red_packge_web_view_url";

	//打开项目详情页获取当前预选的票的名称
	public static String CURRENT_SELECTED_USER_TICKET="ticket_name";
	//购买产品时候的djqCode 优惠券的编号
	public static String CURRENT_BUY_TICKRT_CODE="ticket_Code";
}
