/*
 * Static entry point through which the app starts its web requests. Every method follows the same
 * three steps: it builds one task object from the caller's context, dialog flags, dialog message
 * and WebRequestCallbackInfc, tags it with the caller's taskId, and then calls execute with the
 * request's named RequestParameter values. The class keeps no fields, so calls share no state
 * here, and each call makes a fresh task. Every method returns void, so a result can only reach
 * the caller through the callback it passed in. The taskId is set on the task before execute runs.
 */
package com.android.juruyi.webmanager;

import android.content.Context;

import com.android.juruyi.webservice.RequestParameter;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webtask.AboutTask;
import com.android.juruyi.webtask.ActivityListTask;
import com.android.juruyi.webtask.AddBankCardTask;
import com.android.juruyi.webtask.AddIntegralExchangeTask;
import com.android.juruyi.webtask.AddOrderTask;
import com.android.juruyi.webtask.AddUserFeedbackTask;
import com.android.juruyi.webtask.AgreementTemplateTask;
import com.android.juruyi.webtask.AuthRealNameTask;
import com.android.juruyi.webtask.AvailableAmountTask;
import com.android.juruyi.webtask.BankBindTask;
import com.android.juruyi.webtask.BindBankCardTask;
import com.android.juruyi.webtask.BranchListTask;
import com.android.juruyi.webtask.BuyTask;
import com.android.juruyi.webtask.BuyWithTicketTask;
import com.android.juruyi.webtask.CheckClientVersionTask;
import com.android.juruyi.webtask.CityListTask;
import com.android.juruyi.webtask.CountInterestTask;
import com.android.juruyi.webtask.GetProductHtmlTask;
import com.android.juruyi.webtask.GoodsListTask;
import com.android.juruyi.webtask.HelpListTask;
import com.android.juruyi.webtask.InvestListTask;
import com.android.juruyi.webtask.IsAuthRealNameIdAndPayPassTask;
import com.android.juruyi.webtask.IsAuthRealNameTask;
import com.android.juruyi.webtask.IsPayPassTask;
import com.android.juruyi.webtask.IsRegisteredTask;
import com.android.juruyi.webtask.LoginTask;
import com.android.juruyi.webtask.LogoutTask;
import com.android.juruyi.webtask.MoreDotInfoTask;
import com.android.juruyi.webtask.MsgListTask;
import com.android.juruyi.webtask.MyAssertTask;
import com.android.juruyi.webtask.MyAssetsNewTask;
import com.android.juruyi.webtask.MyAwardDetailTask;
import com.android.juruyi.webtask.MyAwardListTask;
import com.android.juruyi.webtask.MyBankCardListTask;
import com.android.juruyi.webtask.MyBankCardTask;
import com.android.juruyi.webtask.MyBankWaterListTask;
import com.android.juruyi.webtask.MyDealRecordTask;
import com.android.juruyi.webtask.MyIntegralExchangeListTask;
import com.android.juruyi.webtask.MyIntegralTask;
import com.android.juruyi.webtask.MyOrderListTask;
import com.android.juruyi.webtask.MyVoucherOne;
import com.android.juruyi.webtask.MyVoucherTwo;
import com.android.juruyi.webtask.OpenChannelAccountTask;
import com.android.juruyi.webtask.OrderAgreementTask;
import com.android.juruyi.webtask.OrderDetailTask;
import com.android.juruyi.webtask.OrderResolveTask;
import com.android.juruyi.webtask.PayAgreementTask;
import com.android.juruyi.webtask.PayWayTask;
import com.android.juruyi.webtask.PrivateAgreementTask;
import com.android.juruyi.webtask.ProductAccountInfoTask;
import com.android.juruyi.webtask.ProductBankListTask;
import com.android.juruyi.webtask.ProductCanBuyTask;
import com.android.juruyi.webtask.ProductDetailHTMLTask;
import com.android.juruyi.webtask.ProductDetailTask;
import com.android.juruyi.webtask.ProductIntroductionTask;
import com.android.juruyi.webtask.ProductListTask;
import com.android.juruyi.webtask.ProductWindControlTask;
import com.android.juruyi.webtask.ProvinceListTask;
import com.android.juruyi.webtask.RechargeListTask;
import com.android.juruyi.webtask.RechargeRequestTask;
import com.android.juruyi.webtask.RechargeResultTask;
import com.android.juruyi.webtask.RecommendedProductTask;
import com.android.juruyi.webtask.RegAndroidTask;
import com.android.juruyi.webtask.RegisterAgreementTask;
import com.android.juruyi.webtask.RegisterTask;
import com.android.juruyi.webtask.SafeInfoTask;
import com.android.juruyi.webtask.SendBackPassCodeTask;
import com.android.juruyi.webtask.SendBackPayPassCodeTask;
import com.android.juruyi.webtask.SendRegCodeTask;
import com.android.juruyi.webtask.SetNewPassTask;
import com.android.juruyi.webtask.SetNewPayPassTask;
import com.android.juruyi.webtask.SetPayPassTask;
import com.android.juruyi.webtask.UpdatePasswordTask;
import com.android.juruyi.webtask.UserDjqTicketCountTask;
import com.android.juruyi.webtask.WithdrawApplyTask;
import com.android.juruyi.webtask.WithdrawListTask;

/**
 * Holds only static methods and no fields, so nothing here needs an instance or needs locking; two
 * calls at once build two separate tasks. The Javadoc names above each method give its purpose,
 * while the body decides which task type runs and which parameter keys are sent.
 */
public class NetWorkManager {
	
	/**
	 * 是否注册
	 */
	public static void isRegistered(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,String phone) {
		// isDialogShow, isTouch, dialogMessage and callBackDelegate go to the task constructor
		// unchanged; this method does not read them, and the same holds for every method below.
		IsRegisteredTask task = new IsRegisteredTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		// The tag is set before execute, so the caller's taskId is already on the task when the
		// request starts; every method here uses this same order.
		task.setTag(taskId);
		// The phone number is sent under the key "mobile", the same key used by sendRegCode,
		// register, login, sendBackPassCode, setNewPass and regAndroid.
		task.execute(new RequestParameter("mobile", phone));
	}

	/**
	 * 注册（获取验证码）
	 */
	public static void sendRegCode(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String phone) {
		// Same shape as isRegistered: one "mobile" parameter. Only the task type differs, so the
		// choice of task class alone sets which request is made.
		SendRegCodeTask task = new SendRegCodeTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("mobile", phone));
	}

	/**
	 * 注册
	 */
	public static void register(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String phone, String password, String mcode) {
		RegisterTask task = new RegisterTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The one password argument is sent twice, as "password" and "passwordAgain", so both
		// values always match when sent from here. channelId is fixed to the string "1", while
		// regAndroid takes channelId from its caller and also sends "imei".
		task.execute(new RequestParameter("mobile", phone), new RequestParameter(
				"password", password), new RequestParameter("passwordAgain",
				password), new RequestParameter("channelId", "1"),new RequestParameter(
				"code", mcode));
	}

	
	/**
	 * 登录
	 */
	public static void login(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String phone, String password) {
		LoginTask task = new LoginTask(context, isDialogShow, isTouch,
				dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends exactly two parameters, phone as "mobile" and password as "password"; no confirm
		// value or channel is added.
		task.execute(new RequestParameter("mobile", phone), new RequestParameter(
				"password", password));
	}

	/**
	 * 发送找回密码验证码
	 */
	public static void sendBackPassCode(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String phone) {
		SendBackPassCodeTask task = new SendBackPassCodeTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends the phone number only, under "mobile". sendBackPayPassCode, the pay-password
		// counterpart, sends no parameters at all.
		task.execute(new RequestParameter("mobile", phone));
	}

	/**
	 * 设置新密码
	 */
	public static void setNewPass(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String phone, String password, String mcode) {
		SetNewPassTask task = new SetNewPassTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Like register, the single password fills both "password" and "passwordAgain". The
		// verification code goes under "code", but no "channelId" is added here.
		task.execute(new RequestParameter("mobile", phone), new RequestParameter(
				"password", password), new RequestParameter("code", mcode),
				new RequestParameter("passwordAgain", password));
	}

	/**
	 * 是否已实名认证
	 */
	public static void isAuthRealName(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		IsAuthRealNameTask task = new IsAuthRealNameTask(
				context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// execute is called with no arguments, so this method adds no request parameters; the same
		// holds for every method below that calls execute().
		task.execute();
	}
	
	/**
	 * 是否设置支付密码
	 */
	public static void isPayPass(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		IsPayPassTask task = new IsPayPassTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	/**
	 * 是否实名认证和设置支付密码（弃用）
	 */
	@Deprecated
	public static void isAuthRealNameIdAndPayPass(Context context,
			boolean isDialogShow, boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Marked @Deprecated but still works in full: it builds its task, tags it and executes it
		// with no parameters, just like isAuthRealName and isPayPass.
		IsAuthRealNameIdAndPayPassTask task = new IsAuthRealNameIdAndPayPassTask(
				context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	/**
	 * 实名认证
	 */
	public static void authRealName(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String realName, String identifierNumber) {
		AuthRealNameTask task = new AuthRealNameTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The identifierNumber argument is sent under "idCardNumber", the same key setNewPayPass
		// uses for its identityNumber argument.
		task.execute(new RequestParameter("realName", realName),
				new RequestParameter("idCardNumber", identifierNumber));
	}

	/**
	 * 设置支付密码
	 */
	public static void setPayPass(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String payPassword) {
		SetPayPassTask task = new SetPayPassTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The one payPassword argument fills both "password" and "passwordAgain". These are the
		// same keys the login-password methods use; only the task type tells the two requests
		// apart.
		task.execute(new RequestParameter("password", payPassword),
				new RequestParameter("passwordAgain", payPassword));
	}

	/**
	 * 找回支付密码（获取验证码）
	 */
	public static void sendBackPayPassCode(Context context,
			boolean isDialogShow, boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		SendBackPayPassCodeTask task = new SendBackPayPassCodeTask(
				context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Unlike sendBackPassCode, no phone number is passed; the method takes no request data at
		// all.
		task.execute();
	}

	/**
	 * 设置新支付密码
	 */
	public static void setNewPayPass(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String payPassword, String mcode, String identityNumber) {
		SetNewPayPassTask task = new SetNewPayPassTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends four parameters. The new pay password is duplicated into "password" and
		// "passwordAgain", mcode goes as "code", and identityNumber as "idCardNumber".
		task.execute(new RequestParameter("password", payPassword),
				new RequestParameter("passwordAgain", payPassword),
				new RequestParameter("code", mcode), new RequestParameter(
						"idCardNumber", identityNumber));
	}
	
	
	/**
	 * 添加银行卡
	 */
	public static void addBankCard(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String bank_id,String bankCode, String bankCard) {
		AddBankCardTask task = new AddBankCardTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The key "bank_id" has an underscore, while bindBankCard and bindCard send a bank id
		// under "bankId"; keys are sent exactly as written, so renaming one changes the request.
		task.execute(new RequestParameter("bank_id", bank_id),new RequestParameter("bankCode", bankCode),
				new RequestParameter("bankCard", bankCard));
	}

	
	/**
	 * 推荐产品
	 */
	public static void recommendedProduct(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		RecommendedProductTask task = new RecommendedProductTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// productChannelId is fixed to the int 2 here. productBankList and myBankCardList take the
		// channel id from their caller as a String.
		task.execute(new RequestParameter("productChannelId", 2));
	}

	/**
	 * 产品列表
	 */
	public static void productList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			int productChannelId, Integer pageSize, Integer pageNumber) {
		ProductListTask task = new ProductListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// productChannelId is passed as an int, while the page values are turned into strings by
		// concatenation, e.g. pageSize 10 and pageNumber 1 give "10" and "1". A null Integer gives
		// the string "null", not an exception. pageNumber is sent under the key "pageNow".
		task.execute(new RequestParameter("productChannelId", productChannelId),
				new RequestParameter("pageSize", pageSize+""),
				new RequestParameter("pageNow", pageNumber+""));
	}
	
	/**
	 * 产品详情
	 */
	public static void productDetail(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String product_id) {
		ProductDetailTask task = new ProductDetailTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The argument product_id is sent under "productId", while getProductHtml sends its own
		// product_id argument under "product_id".
		task.execute(new RequestParameter("productId", product_id));
	}

	/**
	 * 产品银行列表
	 */
	public static void productBankList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String productChannelId) {
		ProductBankListTask task = new ProductBankListTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("productChannelId", productChannelId));
	}
	
	/**
	 * 查看产品详情
	 */
	public static void getProductHtml(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String product_id) {
		GetProductHtmlTask task = new GetProductHtmlTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The key here is "product_id", unlike the "productId" used by productDetail and most
		// other product methods.
		task.execute(new RequestParameter("product_id", product_id));
	}

	/**
	 * 购买下单
	 */
	public static void addOrder(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String productId, String amount, String bankCardNumber,
			String bankCode, String bankProvince, String bankCity) {
		AddOrderTask task = new AddOrderTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends six string parameters in a fixed order. bankProvince and bankCity keep their names
		// as keys, while bindBankCard sends its province and city under "bankCardProvince" and
		// "bankCardCity".
		task.execute(new RequestParameter("productId", productId),
				new RequestParameter("amount", amount), new RequestParameter(
						"bankCardNumber", bankCardNumber), new RequestParameter(
						"bankCode", bankCode),new RequestParameter("bankProvince", bankProvince),new RequestParameter("bankCity", bankCity));
	}

	/**
	 * 我的订单列表
	 */
	public static void myOrderList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String pageSize, String PageNumber) {
		MyOrderListTask task = new MyOrderListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The page values are Strings passed unchanged, and the page key is "PageNumber" with a
		// capital P. The Integer-based list methods send "pageNow" instead.
		task.execute(new RequestParameter("pageSize", pageSize),new RequestParameter("PageNumber", PageNumber));
	}

	/**
	 * 订单详情
	 */
	public static void orderDetail(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String orderId) {
		OrderDetailTask task = new OrderDetailTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends one parameter, "orderId".
		task.execute(new RequestParameter("orderId", orderId));
	}
	
	
	/**
	 * 我的资产
	 */
	public static void myAssert(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId){
		MyAssertTask task = new MyAssertTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters. myAssetsNew and availableAmount use their own task types, also with
		// no parameters.
		task.execute();
	}
	
	/**
	 * 消息列表
	 */
	public static void msgList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String pageSize, String PageNumber) {
		MsgListTask task = new MsgListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Uses the same two keys as myOrderList, "pageSize" and "PageNumber", with String values
		// passed unchanged.
		task.execute(new RequestParameter("pageSize", pageSize),new RequestParameter("PageNumber", PageNumber));
	}
	
	
	/**
	 * 意见反馈
	 */
	public static void addUserFeedback(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String content, String phoneNumber) {
		AddUserFeedbackTask task = new AddUserFeedbackTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends the feedback text as "content" and the contact number as "phoneNumber", not under
		// the "mobile" key used by the account methods.
		task.execute(new RequestParameter("content", content),
				new RequestParameter("phoneNumber", phoneNumber));
	}

	/**
	 * 检查更新
	 */
	public static void checkClientVersion(Context context,
			boolean isDialogShow, boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String clientVersionNumber) {
		CheckClientVersionTask task = new CheckClientVersionTask(
				context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Besides the caller's version string, "osType" is always sent as the fixed value
		// "OS_ANDROID".
		task.execute(new RequestParameter("versionNumber",
				clientVersionNumber), new RequestParameter("osType",
				"OS_ANDROID"));
	}

	
	/**
	 * 退出登录
	 */
	public static void Logout(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate,
			int taskId) {
		LogoutTask task = new LogoutTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters. The method name starts with a capital L, unlike the other methods,
		// and callers must use it as written.
		task.execute();
	}
	
	
	/**
	 * 我的银行卡
	 */
	public static void myBankCard(Context context,
			boolean isDialogShow, boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, String productId,int taskId) {
		// In this signature productId comes before taskId, unlike every other method, where taskId
		// follows callBackDelegate. Callers must pass the arguments in this order.
		MyBankCardTask task = new MyBankCardTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("productId", productId));
	}
	
	
	/**
	 * 我的银行卡列表
	 */
	public static void myBankCardList(Context context,
			boolean isDialogShow, boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String productChannelId) {
		MyBankCardListTask task = new MyBankCardListTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// productChannelId is taken as a String and sent as is, unlike recommendedProduct's fixed
		// int 2.
		task.execute(new RequestParameter("productChannelId", productChannelId));
	}

	
	/**
	 * 绑定银行卡
	 */
	public static void bindBankCard(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String bankId, String channelId, String bankCardNumber, String reservePhoneNumber,
			String bankProvince, String bankCity, String bankBranchName) {
		BindBankCardTask task = new BindBankCardTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Parameters are sent in a different order from the method signature. The bank province
		// and city go out as "bankCardProvince" and "bankCardCity", and channelId goes out as
		// "productChannelId".
		task.execute(new RequestParameter("bankId", bankId),
				new RequestParameter("bankCardNumber", bankCardNumber),
				new RequestParameter("reservePhoneNumber", reservePhoneNumber),
				new RequestParameter("bankCardProvince", bankProvince),
				new RequestParameter("bankCardCity", bankCity),
				new RequestParameter("bankBranchName", bankBranchName),
				new RequestParameter("productChannelId", channelId)
				);
	}
	
	

	/**
	 * 购买
	 */
	public static void buy(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String productId, String share, String ticketCode,
			String payPassword) {
		BuyTask task = new BuyTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends four parameters, including "ticketCode" and "payPassword". buyWithTicket, by
		// contrast, sends only "productId".
		task.execute(new RequestParameter("productId", productId),
				new RequestParameter("share", share), new RequestParameter(
						"ticketCode", ticketCode), new RequestParameter(
						"payPassword", payPassword));
	}
	
	@Deprecated
	public static void orderResolve(Context context, boolean isDialogShow,boolean isTouch, String dialogMessage, 
			WebRequestCallbackInfc callBackDelegate, int taskId,String productId, String bankCardNumber) {
		
		// Deprecated and without a Javadoc, but it still builds, tags and executes an
		// OrderResolveTask with "productId" and "bankCardNumber".
		OrderResolveTask task = new OrderResolveTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("productId", productId),
				new RequestParameter("bankCardNumber", bankCardNumber));
		
	}
	

	/**
	 * 活动列表
	 */
	public static void activityList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			Integer pageSize, Integer PageNumber) {
		ActivityListTask task = new ActivityListTask(context,
				isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The arguments come in the order pageSize, then PageNumber. Each is made a string by
		// concatenation, so pageSize 20 gives "20" and a null gives "null".
		task.execute(new RequestParameter("pageSize", pageSize+""),new RequestParameter("pageNow", PageNumber+""));
	}
	

	/**
	 * 帮助列表
	 */
	public static void helpList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			Integer page, Integer pageSize) {
		HelpListTask task = new HelpListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The arguments come in the order page, then pageSize, the reverse of activityList, though
		// both send the same "pageSize" and "pageNow" keys. Swapping the arguments at a call site
		// would swap the two values without any compile error.
		task.execute(new RequestParameter("pageSize", pageSize+""),new RequestParameter("pageNow", page+""));
	}
	
	/**
	 * 我的银行卡流水
	 */
	public static void myBankWaterList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		MyBankWaterListTask task = new MyBankWaterListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters.
		task.execute();
	}
	
	/**
	 * 礼品列表
	 */
	public static void goodsList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			Integer page, Integer pageSize) {
		GoodsListTask task = new GoodsListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends "pageNow" before "pageSize"; both come from Integer arguments by concatenation, so
		// a null becomes "null".
		task.execute(new RequestParameter("pageNow", page+""),new RequestParameter("pageSize", pageSize+""));
	}
	
	
	
	/**
	 * 注册
	 */
	public static void regAndroid(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String phone, String password, String mcode, String channelId, String imei) {
		RegAndroidTask task = new RegAndroidTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Same password duplication as register, but channelId and imei come from the caller, and
		// "code" is placed before "channelId".
		task.execute(new RequestParameter("mobile", phone), new RequestParameter(
				"password", password), new RequestParameter("passwordAgain",
				password), new RequestParameter("code", mcode),new RequestParameter(
						"channelId", channelId),new RequestParameter("imei", imei));
	}
	
	/**
	 * 修改密码
	 */
	public static void updatePassword(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String password, String newPassword) {
		// Only this construction line differs in layout from the others; the task takes the same
		// five constructor arguments.
		UpdatePasswordTask task = new UpdatePasswordTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The new password is sent once, as "newPassword". There is no "passwordAgain" key here,
		// unlike register and setNewPass.
		task.execute(new RequestParameter("password",password),new RequestParameter("newPassword", newPassword));
	}
	
	/**
	 * 礼品兑换
	 */
	public static void addIntegralExchange(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String goodsId) {
		AddIntegralExchangeTask task = new AddIntegralExchangeTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The goodsId argument is sent under the key "prizeId".
		task.execute(new RequestParameter("prizeId",goodsId));
	}
	
	/**
	 * 礼品兑换列表
	 */
	public static void myIntegralExchangeList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			Integer page, Integer pageSize) {
		MyIntegralExchangeListTask task = new MyIntegralExchangeListTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The page key is "pageNow", taken from the Integer page argument; e.g. page 2 and
		// pageSize 15 become "2" and "15".
		task.execute(new RequestParameter("pageNow",page+""),new RequestParameter("pageSize",pageSize+""));
	}

	/**
	 * 我的积分
	 */
	public static void myIntegral(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		MyIntegralTask task = new MyIntegralTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters.
		task.execute();
	}
	
	/**
	 * 产品风控信息
	 */
	public static void productWindControl(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String productId) {
		ProductWindControlTask task = new ProductWindControlTask(context,isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends one parameter, "productId". productIntroduction, productDetailHtml,
		// productAgreementTemplate and isProductCanBuy each send only that same key, so their task
		// type is the only difference between them.
		task.execute(new RequestParameter("productId",productId));
	}
	
	/**
	 * 产品详情介绍信息
	 * 
	 */
	public static void productIntroduction(Context context,boolean isDialogShow,boolean isTouch, String dialogMessage,
			WebRequestCallbackInfc callBackDelegate, int taskId, String productId) {
		ProductIntroductionTask task = new ProductIntroductionTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Same single "productId" parameter as productWindControl, but run through
		// ProductIntroductionTask.
		task.execute(new RequestParameter("productId",productId));
	}
	
	/**
	 * 产品详情介绍 显示HtML
	 * 
	 */
	public static void productDetailHtml(Context context,boolean isDialogShow,boolean isTouch, String dialogMessage,
			WebRequestCallbackInfc callBackDelegate, int taskId, String productId) {
		ProductDetailHTMLTask task = new ProductDetailHTMLTask(context,isDialogShow,isTouch, "", callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("productId",productId));
	}
	
	/**
	 * 产品模板协议
	 */
	public static void productAgreementTemplate(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,String productId) {
		AgreementTemplateTask task = new AgreementTemplateTask(context,isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends one parameter, "productId", through AgreementTemplateTask.
		task.execute(new RequestParameter("productId",productId));
	}
	
	
	/**
	 * 产品托管信息
	 */
	public static void productAccountInfo(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String  productAccount_id) {
		ProductAccountInfoTask task = new ProductAccountInfoTask(context,isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The productAccount_id argument is sent under "productAccountId".
		task.execute(new RequestParameter("productAccountId",productAccount_id));
	}
	
	
	
	/**
	 * 产品购买状态
	 */
	public static void isProductCanBuy(Context context, boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,String productId) {
		ProductCanBuyTask task = new ProductCanBuyTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends one parameter, "productId", through ProductCanBuyTask.
		task.execute(new RequestParameter("productId",productId));
	}
	
	

	/**
	 * 再此预览注册协议
	 */
	public static void registerAgreement(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		RegisterAgreementTask task = new RegisterAgreementTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters. privateAgreement, payAgreement and safeInfo differ from this method
		// only in their task types.
		task.execute();
	}
	
	
	/**
	 * 私募协议
	 */
	public static void privateAgreement(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		PrivateAgreementTask task = new PrivateAgreementTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters, through PrivateAgreementTask.
		task.execute();
	}
	
	
	/**
	 * 代扣协议
	 */
	public static void payAgreement(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		PayAgreementTask task = new PayAgreementTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters, through PayAgreementTask.
		task.execute();
	}
	
	
	/**
	 * 安全信息
	 */
	public static void safeInfo(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		SafeInfoTask task = new SafeInfoTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters, through SafeInfoTask.
		task.execute();
	}
	
	/**
	 * 订单协议
	 */
	public static void orderAgreement(Context context, boolean isDialogShow, boolean isTouch, String dialogMessage,
			WebRequestCallbackInfc callBackDelegate, int taskId, String productSubAccountId) {
		
		OrderAgreementTask task = new OrderAgreementTask(context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends one parameter, "productSubAccountId", passed unchanged.
		task.execute(new RequestParameter("productSubAccountId",productSubAccountId));
	
	}
	
	/**
	 * 开通二级账户
	 */
	public static void openChannelAccount(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String productChannelId) {
		OpenChannelAccountTask task = new OpenChannelAccountTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends the caller's channel id as a String under "productChannelId".
		task.execute(new RequestParameter("productChannelId",productChannelId));
	}
	
	/**
	 * 获取引导信息
	 */
	public static void getMoreDotInfo(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		MoreDotInfoTask task = new MoreDotInfoTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters.
		task.execute();
	}

	/**
	 * 地区“省份”列表
	 */
	public static void provinceList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) 
	{
		ProvinceListTask task = new ProvinceListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters. cityList takes a provinceCode from its caller.
		task.execute();
	}

	
	/**
	 * 地区 “城市”列表
	 */
	public static void cityList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String provinceCode) 
	{
		CityListTask task = new CityListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The provinceCode argument is sent under the same key name, "provinceCode".
		task.execute(new RequestParameter("provinceCode", provinceCode));
	}
	
	
	/**
	 * 银行所在地 “支行”列表
	 */
	public static void branchList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String cardNumber, 
			String bankCode, String cityCode, String branch) 
	{
		BranchListTask task = new BranchListTask(context, isDialogShow,
				isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// branch is trimmed before sending, e.g. " Main " becomes "Main". A null branch throws
		// NullPointerException while the arguments are being built, after the task has been
		// created and tagged but before execute runs.
		task.execute(new RequestParameter("cardNumber", cardNumber),
				new RequestParameter("bankCode", bankCode),
				new RequestParameter("cityCode", cityCode),
				new RequestParameter("branch", branch.trim()));
	}
	
	
	
	/**
	 * 绑定银行卡
	 */
	public static void bindCard(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String bankId,String bankCardNumber,String bankProvinceCode,String bankCityCode, String bankBranchName, String channelId) {
		BankBindTask task = new BankBindTask(context, isDialogShow, isTouch,
				dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The keys differ from bindBankCard: province and city go out as "branchProviceCode" and
		// "branchCityCode", the branch as "branchName", and there is no reserve phone number. The
		// keys are sent exactly as spelled here.
		task.execute(new RequestParameter("bankId", bankId),
				new RequestParameter("bankCardNumber",bankCardNumber),
				new RequestParameter("branchProviceCode", bankProvinceCode),
				new RequestParameter("branchCityCode", bankCityCode),
				new RequestParameter("branchName", bankBranchName),
				new RequestParameter("productChannelId", channelId));
	}
	
	
	
	/**
	 * 充值列表
	 */
	public static void rechargeList(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String productChannelId, Integer pageSize, Integer pageNumber) {
		RechargeListTask task = new RechargeListTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The channel id is a String passed unchanged, while the Integer page values are
		// concatenated into strings; pageNumber is sent under "pageNow".
		task.execute(new RequestParameter("productChannelId",productChannelId),new RequestParameter("pageSize",pageSize+""),
				new RequestParameter("pageNow",pageNumber+""));
	}
	
	
	/**
	 * 充值申请
	 */
	public static void rechargeRequest(Context context, boolean isDialogShow,
			boolean isTouch, String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String productChannelId, String userBankCardId, String amount) {
		RechargeRequestTask task = new RechargeRequestTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends three strings: the channel id, the user's bank card id under "userBankCardId", and
		// the amount unchanged.
		task.execute(new RequestParameter("productChannelId",productChannelId),
				new RequestParameter("userBankCardId",userBankCardId),
				new RequestParameter("amount",amount));
	}
	
	/**
	 * 充值返回(解析)
	 */
	public static void rechargeResult(Context context,boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,String response) {
		
		RechargeResultTask task = new RechargeResultTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// The caller's response string is sent back unchanged under the key "response".
		task.execute(new RequestParameter("response",response));
		
	}
	
	
	/**
	 * 提现申请
	 */
	public static void withdrawApply(Context context,boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
			String userBankCardId, String productChannelId, float amount, String paypwd) {
		
		WithdrawApplyTask task = new WithdrawApplyTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// amount is passed as a float, not turned into a string here, unlike the String amounts in
		// rechargeRequest and payWay. The pay password goes under "payPassword".
		task.execute(new RequestParameter("userBankCardId", userBankCardId),
				new RequestParameter("productChannelId", productChannelId),
				new RequestParameter("amount", amount),
				new RequestParameter("payPassword", paypwd));
	}
	
	
	/**
	 * 提现列表
	 */
	public static void withdrawList(Context context,boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,String productChannelId, Integer pageSize,
			Integer pageNumber) {
		
		WithdrawListTask task = new WithdrawListTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Same paging keys as rechargeList: "pageSize" plus "pageNow", each made from an Integer
		// by concatenation, with the channel id sent first.
		task.execute(new RequestParameter("productChannelId",productChannelId), new RequestParameter("pageSize",pageSize+""),
				new RequestParameter("pageNow",pageNumber+""));
	}
	
	
	/**
	 * 投资列表
	 * 还款计划 和 投资中
	 */
	public static void investList(Context context,boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, Integer pageSize, Integer pageNumber) {
		InvestListTask task = new InvestListTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Takes pageSize before pageNumber and sends them as "pageSize" and "pageNow". There is no
		// channel parameter, unlike withdrawList.
		task.execute(new RequestParameter("pageSize", pageSize+""),new RequestParameter("pageNow", pageNumber+""));
	}
	
	/**
	 * 剩余金额  可用余额
	 */
	public static void availableAmount(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		AvailableAmountTask task = new AvailableAmountTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		// Sends no parameters.
		task.execute();
	}


    /**
     * 获取可用余额和可用券张数
     */
    public static void availableAndDjqCount(Context context, boolean isDialogShow, boolean isTouch,
                                            String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String productId) {
        UserDjqTicketCountTask task = new UserDjqTicketCountTask(context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
        task.setTag(taskId);
        // Sends only "productId"; the task type, not the parameters, separates this call from the
        // other product requests.
        task.execute(new RequestParameter("productId", productId));
    }

    /**
     * 计算利息
     */
    public static void countInterest(Context context, boolean isDialogShow, boolean isTouch,
                                            String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, String productId, String productAmount) {
        CountInterestTask task = new CountInterestTask(context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
        task.setTag(taskId);
        // The productAmount argument is sent under "amount", the same key used by addOrder and
        // rechargeRequest.
        task.execute(new RequestParameter("productId", productId), new RequestParameter("amount", productAmount));
    }


	/**
	 * 我的礼品列表
	 */
	public static void awarddetail(Context context,boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId, Integer page, Integer pageSize) {
		// Takes page before pageSize and sends "pageNow" first, then "pageSize", both as strings
		// made by concatenation.
		MyAwardDetailTask task = new MyAwardDetailTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("pageNow", page+""),new RequestParameter("pageSize", pageSize+""));
	}
	
	
	/**
	 * 我的礼品 剩余数量
	 */
	public static void award(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Uses the same GoodsListTask as goodsList but calls execute with no parameters, so no
		// "pageNow" or "pageSize" is sent.
		GoodsListTask task = new GoodsListTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	
	
	/**
	 * 账户总金额
	 */
	public static void myAssetsNew(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Sends no parameters.
		MyAssetsNewTask task = new MyAssetsNewTask(context,isDialogShow,isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	/**
	 * 交易记录
	 */
	public static void dealRecord(Context context,boolean isDialogShow,boolean isTouch,
                                           String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,
                                           Integer pageNow, Integer pageSize) {
		// Takes pageNow before pageSize, the same order goodsList and awarddetail use, and sends
		// both as concatenated strings.
		MyDealRecordTask task = new MyDealRecordTask(context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("pageNow",pageNow+""),
                new RequestParameter("pageSize", pageSize+""));
	}
	
	
	/**
	 * 奖品列表
	 */
	public static void myawardlist(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Sends no parameters.
		MyAwardListTask task = new MyAwardListTask(context, isDialogShow, isTouch, dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	
	/**
	 * 我的优惠券 1
	 */
	public static void myvoucherlistone(Context context,boolean isDialogShow,boolean isTouch, 
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Sends no parameters. myvoucherlisttwo differs from this method only in its task class.
		MyVoucherOne task = new MyVoucherOne(context, isDialogShow, isTouch, 
                dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	/**
	 * 我的优惠券 2
	 */
	public static void myvoucherlisttwo(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Sends no parameters, through MyVoucherTwo.
		MyVoucherTwo task = new MyVoucherTwo(context, isDialogShow, isTouch, 
                dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
	
	/**
	 * 抢购
	 */
	public static void buyWithTicket(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId,String productId) {
		// Sends only "productId". buy, by contrast, also sends share, ticketCode and payPassword.
		BuyWithTicketTask task = new BuyWithTicketTask(context, isDialogShow, isTouch, 
				dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("productId", productId));
	}
	
	/**
	 * 支付方式
	 */
	public static void payWay(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId , String bankCardId, String amount) {
		// productChannelId is fixed to the string "2", while recommendedProduct sends the int 2
		// under the same key. The bank card id argument goes out as "userBankCardId".
		PayWayTask task = new PayWayTask(context, isDialogShow, isTouch, 
				dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute(new RequestParameter("userBankCardId", bankCardId),
				new RequestParameter("amount", amount),
				new RequestParameter("productChannelId", "2")
				);
	}
	
	
	/**
	 * 关于我们
	 */
	public static void aboutWe(Context context,boolean isDialogShow,boolean isTouch,
			String dialogMessage, WebRequestCallbackInfc callBackDelegate, int taskId) {
		// Sends no parameters.
		AboutTask task = new AboutTask(context, isDialogShow, isTouch, 
				dialogMessage, callBackDelegate);
		task.setTag(taskId);
		task.execute();
	}
	
}
