/*
 * Builds and starts one server request per public static method. Each method creates a fresh task
 * object from the five shared leading arguments (context, show-loading flag, cancel-handling flag,
 * loading text, callback) and attaches the caller's int tag to it. It then packs its own arguments
 * into a RequestParameter array under fixed key names and hands that array to the task's execute.
 * The class has no fields, so calls share no state and may be made in any order. Any ordering
 * between requests, such as asking for a code before submitting it, is left to the caller. Every
 * method is void, so nothing comes back from here; the callback object is passed on to the task
 * instead.
 */
package com.zalvirex.webmanager;

import android.content.Context;

import com.zalvirex.exjr.webservice.RequestParameter;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.webtask.ActivityListTask;
import com.zalvirex.exjr.webtask.AddBankCardTask;
import com.zalvirex.exjr.webtask.AddIntegralExchangeTask;
import com.zalvirex.exjr.webtask.AddOrderTask;
import com.zalvirex.exjr.webtask.AgreementTemplateTask;
import com.zalvirex.exjr.webtask.AuthRealNameTask;
import com.zalvirex.exjr.webtask.AvailableAmountTask;
import com.zalvirex.exjr.webtask.BankBindTask;
import com.zalvirex.exjr.webtask.BindBankCardTask;
import com.zalvirex.exjr.webtask.BuyTask;
import com.zalvirex.exjr.webtask.CheckClientVersionTask;
import com.zalvirex.exjr.webtask.CityListTask;
import com.zalvirex.exjr.webtask.CountInterestTask;
import com.zalvirex.exjr.webtask.GetProductHtmlTask;
import com.zalvirex.exjr.webtask.GoodsListTask;
import com.zalvirex.exjr.webtask.HelpListTask;
import com.zalvirex.exjr.webtask.InvestListTask;
import com.zalvirex.exjr.webtask.IsAuthRealNameIdAndPayPassTask;
import com.zalvirex.exjr.webtask.IsAuthRealNameTask;
import com.zalvirex.exjr.webtask.IsPayPassTask;
import com.zalvirex.exjr.webtask.IsRegisteredTask;
import com.zalvirex.exjr.webtask.LoginTask;
import com.zalvirex.exjr.webtask.LogoutTask;
import com.zalvirex.exjr.webtask.MobileImeiTask;
import com.zalvirex.exjr.webtask.MoreDotInfoTask;
import com.zalvirex.exjr.webtask.MsgListTask;
import com.zalvirex.exjr.webtask.MyAssertTask;
import com.zalvirex.exjr.webtask.MyBankCardListTask;
import com.zalvirex.exjr.webtask.MyBankCardTask;
import com.zalvirex.exjr.webtask.MyBankWaterListTask;
import com.zalvirex.exjr.webtask.MyIntegralExchangeListTask;
import com.zalvirex.exjr.webtask.MyIntegralTask;
import com.zalvirex.exjr.webtask.MyOrderListTask;
import com.zalvirex.exjr.webtask.OpenChannelAccountTask;
import com.zalvirex.exjr.webtask.OrderAgreementTask;
import com.zalvirex.exjr.webtask.OrderDetailTask;
import com.zalvirex.exjr.webtask.OrderResolveTask;
import com.zalvirex.exjr.webtask.PayAgreementTask;
import com.zalvirex.exjr.webtask.PayWayTask;
import com.zalvirex.exjr.webtask.PrivateAgreementTask;
import com.zalvirex.exjr.webtask.ProductAccountInfoTask;
import com.zalvirex.exjr.webtask.ProductBankListTask;
import com.zalvirex.exjr.webtask.ProductCanBuyTask;
import com.zalvirex.exjr.webtask.ProductDetailHTMLTask;
import com.zalvirex.exjr.webtask.ProductDetailTask;
import com.zalvirex.exjr.webtask.ProductIntroductionTask;
import com.zalvirex.exjr.webtask.ProductListTask;
import com.zalvirex.exjr.webtask.ProductWindControlTask;
import com.zalvirex.exjr.webtask.ProvinceListTask;
import com.zalvirex.exjr.webtask.RechargeListTask;
import com.zalvirex.exjr.webtask.RechargeRequestTask;
import com.zalvirex.exjr.webtask.RechargeResultTask;
import com.zalvirex.exjr.webtask.RecommendedProductTask;
import com.zalvirex.exjr.webtask.RegAndroidTask;
import com.zalvirex.exjr.webtask.RegisterAgreementTask;
import com.zalvirex.exjr.webtask.RegisterTask;
import com.zalvirex.exjr.webtask.SafeInfoTask;
import com.zalvirex.exjr.webtask.SendBackPassCodeTask;
import com.zalvirex.exjr.webtask.SendBackPayPassCodeTask;
import com.zalvirex.exjr.webtask.SendRegCodeTask;
import com.zalvirex.exjr.webtask.SetNewPassTask;
import com.zalvirex.exjr.webtask.SetNewPayPassTask;
import com.zalvirex.exjr.webtask.SetPayPassTask;
import com.zalvirex.exjr.webtask.UpdatePasswordTask;
import com.zalvirex.exjr.webtask.WithdrawApplyTask;
import com.zalvirex.exjr.webtask.WithdrawListTask;

/**
 * Holds only static methods and no fields, so it is used without an instance and keeps nothing
 * between calls. Each method is self-contained: a change to one request's keys never affects
 * another method.
 */
public class NetWorkManager {

	// 检查手机号码是否注册
	public static void isRegistered(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String phoneNumber) {
		// A new task is built on every call, so two calls never share a task instance. The five
		// leading arguments are forwarded unchanged and in the same order, the shape every method
		// below repeats.
		IsRegisteredTask isRegisteredTask = new IsRegisteredTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		// The tag is attached before execute, the order every method here follows. This class
		// never reads the tag back, so its meaning belongs to whatever receives the task's
		// results.
		isRegisteredTask.setTag(tag);

		// The array is sized to exactly the number of slots that get filled, so no empty element
		// reaches execute. Growing a request means raising this size and adding the new slot
		// together.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"mobile", phoneNumber);

		// The filled array becomes the task's execute arguments. How it is sent and where the
		// answer goes is decided inside the task, not in this class.
		isRegisteredTask.execute(requestParameters);
	}

	// 获取注册码
	public static void sendRegCode(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String phoneNumber) {
		// Same request shape as isRegistered, with the phone number under the key mobile; only the
		// task class differs.
		SendRegCodeTask sendRegCodeTask = new SendRegCodeTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		sendRegCodeTask.setTag(tag);

		// One slot; the number goes out exactly as passed, with no trimming or format check here.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"mobile", phoneNumber);

		sendRegCodeTask.execute(requestParameters);
	}

	// 注册
	public static void register(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String phoneNumber, String password, String code) {
		// Builds the account-creation request from the number, the password and the code the user
		// entered.
		RegisterTask registerTask = new RegisterTask(viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);

		registerTask.setTag(tag);

		// Five slots. The single password argument fills both password and passwordAgain, so those
		// two always match; any check that the user typed the password twice the same must happen
		// before this call.
		RequestParameter requestParameters[] = new RequestParameter[5];
		requestParameters[0] = new RequestParameter(
				"mobile", phoneNumber);
		requestParameters[1] = new RequestParameter(
				"password", password);
		requestParameters[2] = new RequestParameter(
				"passwordAgain", password);
		// channelId is fixed to the text "1" here. regAndroid sends the same five keys but takes
		// channelId from its caller instead.
		requestParameters[3] = new RequestParameter(
				"channelId", "1");
		// code is forwarded as given; nothing here checks that it is non-empty.
		requestParameters[4] = new RequestParameter(
				"code", code);

		registerTask.execute(requestParameters);
	}

	// 登陆
	public static void login(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String phoneNumber, String password) {
		LoginTask loginTask = new LoginTask(viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);

		loginTask.setTag(tag);

		// Two slots. The password goes into its parameter exactly as passed; nothing in this
		// method hashes or encodes it.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"mobile", phoneNumber);
		requestParameters[1] = new RequestParameter(
				"password", password);

		loginTask.execute(requestParameters);
	}
	
	//发送找回密码验证码
	public static void sendBackPassCode(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String phoneNumber) {
		// Same one-slot shape as sendRegCode, again keyed mobile; only the task class tells the
		// two requests apart.
		SendBackPassCodeTask sendBackPassCodeTask = new SendBackPassCodeTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		sendBackPassCodeTask.setTag(tag);

		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"mobile", phoneNumber);

		sendBackPassCodeTask.execute(requestParameters);
	}
	
	//重设新密码
	public static void setNewPass(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String phoneNumber, String password, String code) {
		// Builds the password-reset request from the number, the new password and the code.
		SetNewPassTask setNewPassTask = new SetNewPassTask(viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);

		setNewPassTask.setTag(tag);

		// Four slots, with no channelId, unlike register. code sits before passwordAgain, and the
		// one password argument again fills both password keys.
		RequestParameter requestParameters[] = new RequestParameter[4];
		requestParameters[0] = new RequestParameter(
				"mobile", phoneNumber);
		requestParameters[1] = new RequestParameter(
				"password", password);
		requestParameters[2] = new RequestParameter(
				"code", code);
		requestParameters[3] = new RequestParameter(
				"passwordAgain", password);

		setNewPassTask.execute(requestParameters);
	}
	
	// 是否实名验证
	public static void isAuthRealName(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag) {
		// Takes no request data beyond the five shared arguments and the tag.
		IsAuthRealNameTask isAuthRealNameTask = new IsAuthRealNameTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		isAuthRealNameTask.setTag(tag);

		// A zero-length array is passed, not null, so the task receives an empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];

		isAuthRealNameTask.execute(requestParameters);
	}
	
	// 是否设置支付密码
	public static void isPayPass(Context viewInfc, boolean isShowLoading,
					boolean isHandleCancel, String initializeLoading,
					WebRequestCallbackInfc callBackDelegate, int tag) {
		IsPayPassTask isPayPassTask = new IsPayPassTask(
					viewInfc, isShowLoading, isHandleCancel, initializeLoading,
					callBackDelegate);
		
		isPayPassTask.setTag(tag);
		
		// Empty parameter list, same as isAuthRealName; the only difference between the two
		// methods is the task class.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		isPayPassTask.execute(requestParameters);
	}
	
	// 是否实名验证(加上了进入是否支付密码)
	@Deprecated
	public static void isAuthRealNameIdAndPayPass(Context viewInfc,
			boolean isShowLoading, boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Marked @Deprecated, so callers get a compiler warning, but it still builds and starts
		// its task with an empty parameter list, just as isAuthRealName does.
		IsAuthRealNameIdAndPayPassTask isAuthRealNameIdAndPayPassTask = new IsAuthRealNameIdAndPayPassTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		isAuthRealNameIdAndPayPassTask.setTag(tag);

		RequestParameter requestParameters[] = new RequestParameter[0];

		isAuthRealNameIdAndPayPassTask.execute(requestParameters);
	}

	// 实名验证
	public static void authRealName(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String realName, String idCardNumber) {
		AuthRealNameTask authRealNameTask = new AuthRealNameTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		authRealNameTask.setTag(tag);

		// Two slots, neither checked here. The ID number travels as a string, so leading zeros or
		// a trailing letter reach the parameter intact.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"realName", realName);
		requestParameters[1] = new RequestParameter(
				"idCardNumber", idCardNumber);

		authRealNameTask.execute(requestParameters);
	}

	// 设置支付密码
	public static void setPayPass(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String password) {
		// Sets the payment password with the same two-key pattern that register and setNewPass use
		// for the login password.
		SetPayPassTask setPayPassTask = new SetPayPassTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		setPayPassTask.setTag(tag);

		// The single password argument fills both password and passwordAgain, so the two sent
		// values never differ.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"password", password);
		requestParameters[1] = new RequestParameter(
				"passwordAgain", password);

		setPayPassTask.execute(requestParameters);
	}
	
	//找回支付密码验证码
	public static void sendBackPayPassCode(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag) {
		// Unlike sendBackPassCode, no mobile number is taken or sent.
		SendBackPayPassCodeTask sendBackPayPassCodeTask = new SendBackPayPassCodeTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);
		
		sendBackPayPassCodeTask.setTag(tag);
		
		// Empty parameter list; the request carries only what the task itself supplies.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		sendBackPayPassCodeTask.execute(requestParameters);
	}
	
	//找回支付密码
	public static void setNewPayPass(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String password,
			String code, String idCardNumber) {
		// Payment-password reset needs three inputs here: the new password, the code and the ID
		// number.
		SetNewPayPassTask setNewPayPassTask = new SetNewPayPassTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		setNewPayPassTask.setTag(tag);

		// Four slots: password twice (password and passwordAgain), then code, then idCardNumber.
		RequestParameter requestParameters[] = new RequestParameter[4];
		requestParameters[0] = new RequestParameter(
				"password", password);
		requestParameters[1] = new RequestParameter(
				"passwordAgain", password);
		requestParameters[2] = new RequestParameter(
				"code", code);
		requestParameters[3] = new RequestParameter(
				"idCardNumber", idCardNumber);

		setNewPayPassTask.execute(requestParameters);
	}
	
	// 添加银行卡
	public static void addBankCard(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String bank_id, String bankCode, String bankCard) {
		// Registers a card with three caller values and no channel or location data, unlike
		// bindBankCard and bindCard.
		AddBankCardTask addBankCardTask = new AddBankCardTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		addBankCardTask.setTag(tag);

		// Key names differ in style: bank_id has an underscore while bankCode and bankCard do not,
		// whereas bindBankCard and bindCard send the bank under bankId. Each key must be kept
		// exactly as written.
		RequestParameter requestParameters[] = new RequestParameter[3];
		requestParameters[0] = new RequestParameter(
				"bank_id", bank_id);
		requestParameters[1] = new RequestParameter(
				"bankCode", bankCode);
		requestParameters[2] = new RequestParameter(
				"bankCard", bankCard);
		// execute is called directly after the last slot is filled, so all three values are set
		// when the task starts.
		addBankCardTask.execute(requestParameters);
	}
	
	// 首页推荐
	public static void recommendedProduct(Context viewInfc,
			boolean isShowLoading, boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Home-page request whose only parameter is fixed inside the method; the caller cannot
		// choose the channel.
		RecommendedProductTask recommendedProductTask = new RecommendedProductTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		recommendedProductTask.setTag(tag);

		// productChannelId is the int literal 2, not text. productBankList and several other
		// methods send productChannelId as a String, and payWay fixes it to the text "2".
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productChannelId",
				2);

		recommendedProductTask.execute(requestParameters);
	}
	
	// 产品页
	public static void productList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			int productChannelId, Integer pageSize, Integer pageNumber) {
		// Paged product request. The channel is an int here, while the paging values arrive as
		// Integer objects.
		ProductListTask productListTask = new ProductListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		productListTask.setTag(tag);

		// Three slots: channel, page size, page index.
		RequestParameter requestParameters[] = new RequestParameter[3];
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);
		// ""+pageSize turns the Integer into text; for example, pageSize 20 with pageNumber 3
		// sends "20" and "3". A null Integer becomes the four-letter text "null" rather than an
		// exception.
		requestParameters[1] = new RequestParameter(
				"pageSize", ""+pageSize);
		// The page index is sent under the key pageNow, even though the parameter is called
		// pageNumber.
		requestParameters[2] = new RequestParameter(
				"pageNow", ""+pageNumber);

		productListTask.execute(requestParameters);
	}

	// 产品详情
	public static void productDetail(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String productId) {
		ProductDetailTask productDetailTask = new ProductDetailTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		productDetailTask.setTag(tag);

		// One slot keyed productId, the same key used by productWindControl, productIntroduction,
		// productDetailHtml and others.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);

		productDetailTask.execute(requestParameters);
	}
	
	//产品支持的银行列表
	public static void productBankList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String productChannelId) {
		ProductBankListTask productBankListTask = new ProductBankListTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		productBankListTask.setTag(tag);

		// Here productChannelId is a String from the caller, unlike productList, which sends an
		// int.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);

		productBankListTask.execute(requestParameters);
	}

	// 获取产品链接
	public static void getProductHtml(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String product_id) {
		GetProductHtmlTask getProductHtmlTask = new GetProductHtmlTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		getProductHtmlTask.setTag(tag);
		
		// The key is product_id with an underscore, not productId as in productDetail and
		// productDetailHtml, so these requests' keys cannot be swapped.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"product_id", product_id);
		
		getProductHtmlTask.execute(requestParameters);
	}

	// 下单
	public static void addOrder(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String productId, String amount, String bankCardNumber,
			String bankCode, String bankProvince, String bankCity) {
		// Places an order from six caller strings; no tag or key is fixed inside the method.
		AddOrderTask addOrderTask = new AddOrderTask(viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);

		addOrderTask.setTag(tag);

		// Six slots, all strings. Because the amount is text, caller formatting such as "1000.00"
		// reaches the parameter as typed.
		RequestParameter requestParameters[] = new RequestParameter[6];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		requestParameters[1] = new RequestParameter(
				"amount", amount);
		requestParameters[2] = new RequestParameter(
				"bankCardNumber", bankCardNumber);
		requestParameters[3] = new RequestParameter(
				"bankCode", bankCode);
		// Location keys here are bankProvince and bankCity. bindBankCard uses bankCardProvince and
		// bankCardCity, and bindCard uses branchProviceCode and branchCityCode.
		requestParameters[4] = new RequestParameter(
				"bankProvince", bankProvince);
		requestParameters[5] = new RequestParameter(
				"bankCity", bankCity);

		addOrderTask.execute(requestParameters);
	}
	
	// 购买记录
	public static void myOrderList(Context viewInfc,boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String pageSize, String PageNumber) {
		// Paged order history. Both paging values arrive as strings and are forwarded without
		// conversion.
		MyOrderListTask myOrderListTask = new MyOrderListTask(viewInfc, 
				isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		myOrderListTask.setTag(tag);
		
		// The page index goes under PageNumber with a capital P. The Integer-based list methods
		// use pageNow instead, so the two styles are not interchangeable.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageSize", pageSize);
		requestParameters[1] = new RequestParameter(
				"PageNumber", PageNumber);
		
		myOrderListTask.execute(requestParameters);
	}
	
	 // 购买记录中的详情
	public static void orderDetail(Context viewInfc,boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String orderId) {
		OrderDetailTask orderDetailTask  = new OrderDetailTask(viewInfc, 
				isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		orderDetailTask.setTag(tag);
		
		// One slot holding the order id exactly as passed.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"orderId", orderId);
		
		orderDetailTask.execute(requestParameters);
	}
	
	// 整体的概况
	public static void myAssert(Context viewInfc,boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag) {
		// Account summary request with no caller data.
		MyAssertTask myAssertTask = new  MyAssertTask(viewInfc, 
				isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		myAssertTask.setTag(tag);
		
		// Empty parameter list; the five shared arguments and the tag are the only inputs.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		myAssertTask.execute(requestParameters);
	}
	
	// 个人中心信息
	public static void msgList(Context viewInfc,boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String pageSize, String PageNumber) {
		// Same request shape as myOrderList: two string paging values passed through unchanged.
		MsgListTask msgListTask = new  MsgListTask(viewInfc, 
				isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		msgListTask.setTag(tag);
		
		// Two slots: pageSize and the page number, sent under the key "PageNumber".
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageSize", pageSize);
		requestParameters[1] = new RequestParameter(
				"PageNumber", PageNumber);
		
		msgListTask.execute(requestParameters);
	}
	
	// 版本检测
	public static void checkClientVersion(Context viewInfc,
			boolean isShowLoading, boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String clientVersionNumber) {
		// Version check that sends the caller's version number together with a fixed platform
		// value.
		CheckClientVersionTask checkClientVersionTask = new CheckClientVersionTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		checkClientVersionTask.setTag(tag);

		// Two slots: versionNumber is forwarded as given, and osType is always the literal text
		// OS_ANDROID.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"versionNumber",
				clientVersionNumber);
		requestParameters[1] = new RequestParameter(
				"osType",
				"OS_ANDROID");

		checkClientVersionTask.execute(requestParameters);
	}
	
	//退出登陆
	public static void Logout(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag) {
		// The method name starts with a capital L, unlike every other method here; callers must
		// use Logout exactly.
		LogoutTask logoutTask = new LogoutTask(viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);

		logoutTask.setTag(tag);

		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];

		logoutTask.execute(requestParameters);
	}
	
	//某产品绑定的银行卡
	public static void myBankCard(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, 
			String productId, int tag) {
		// Here productId comes before tag in the parameter list, while every other method places
		// tag directly after the callback. Because one is a String and the other an int, passing
		// them in the usual order fails to compile rather than mixing them up.
		MyBankCardTask  myBankCardTask  = new MyBankCardTask (viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);

		myBankCardTask .setTag(tag);

		// One slot keyed productId.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);

		myBankCardTask .execute(requestParameters);
	}
	
	//当前渠道绑定的银行卡列表
	public static void myBankCardList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String productChannelId) {
		// Card list for one channel; the channel id is a String passed straight through.
		MyBankCardListTask myBankCardListTask  = new MyBankCardListTask (viewInfc, isShowLoading,
				isHandleCancel, initializeLoading, callBackDelegate);
		
		myBankCardListTask .setTag(tag);
		
		// One slot keyed productChannelId.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);
		
		myBankCardListTask .execute(requestParameters);
	}

	// 绑定银行卡
	public static void bindBankCard(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String bankId, String channelId, String bankCardNumber,
			String reservePhoneNumber, String bankProvince, String bankCity,
			String bankBranchName) {
		// Seven caller strings; the channelId argument ends up under a different key name.
		BindBankCardTask bindBankCardTask = new BindBankCardTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		bindBankCardTask.setTag(tag);

		// Seven slots. bankProvince and bankCity go out as bankCardProvince and bankCardCity, and
		// channelId fills the last slot under productChannelId.
		RequestParameter requestParameters[] = new RequestParameter[7];
		requestParameters[0] = new RequestParameter(
				"bankId", bankId);
		requestParameters[1] = new RequestParameter(
				"bankCardNumber", bankCardNumber);
		requestParameters[2] = new RequestParameter(
				"reservePhoneNumber", reservePhoneNumber);
		requestParameters[3] = new RequestParameter(
				"bankCardProvince", bankProvince);
		requestParameters[4] = new RequestParameter(
				"bankCardCity", bankCity);
		requestParameters[5] = new RequestParameter(
				"bankBranchName", bankBranchName);
		requestParameters[6] = new RequestParameter(
				"productChannelId", channelId);

		bindBankCardTask.execute(requestParameters);
	}

	// 购买
	public static void buy(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String productId,
			String amount, String bankCardId, String payPassword) {
		// Purchase request that forwards the payment password with the order data.
		BuyTask buyTask = new BuyTask(viewInfc, isShowLoading, isHandleCancel,
				initializeLoading, callBackDelegate);

		buyTask.setTag(tag);

		// Four slots. bankCardId is sent under userBankCardId, the key also used by
		// rechargeRequest, withdrawApply and payWay.
		RequestParameter requestParameters[] = new RequestParameter[4];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		requestParameters[1] = new RequestParameter(
				"amount", amount);
		requestParameters[2] = new RequestParameter(
				"userBankCardId", bankCardId);
		// The payment password is forwarded as passed, with no encoding in this method.
		requestParameters[3] = new RequestParameter(
				"payPassword", payPassword);

		buyTask.execute(requestParameters);
	}
	
	@Deprecated
	//根据商品和卡快速解除银行卡
	public static void orderResolve(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag, String productId,
			String bankCardNumber) {
		OrderResolveTask orderResolveTask = new OrderResolveTask(viewInfc,
				isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);

		orderResolveTask.setTag(tag);

		// Two slots, productId and bankCardNumber, both unchecked.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		requestParameters[1] = new RequestParameter(
				"bankCardNumber", bankCardNumber);

		orderResolveTask.execute(requestParameters);
	}
	
	// 活动列表
	public static void activityList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, Integer pageSize, Integer PageNumber) {
		// Paged activity list taking Integer paging values.
		ActivityListTask activityListTask = new ActivityListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		activityListTask.setTag(tag);

		// pageSize goes first, then the index under pageNow. Each Integer is turned into text by
		// concatenation, so null becomes "null".
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageSize", ""+pageSize);
		requestParameters[1] = new RequestParameter(
				"pageNow", ""+PageNumber);
		activityListTask.execute(requestParameters);
	}

	// 帮助列表
	public static void helpList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, Integer page, Integer pageSize) {
		// The parameter order is (page, pageSize), the reverse of activityList's (pageSize,
		// PageNumber); a caller copying arguments between them will swap size and index.
		HelpListTask helpListTask = new HelpListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		helpListTask.setTag(tag);

		// pageSize fills slot 0 and page fills slot 1 under pageNow, whatever order the method
		// declares them in.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageSize", ""+pageSize);
		requestParameters[1] = new RequestParameter(
				"pageNow", ""+page);
		helpListTask.execute(requestParameters);
	}
	
	//用户充值提现的水单
	public static void myBankWaterList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Deposit and withdrawal history with no paging, unlike the other list requests.
		MyBankWaterListTask myBankWaterListTask = new MyBankWaterListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading,
				callBackDelegate);
		
		myBankWaterListTask.setTag(tag);
	
		// Empty parameter list, so the whole history is requested in one call as far as this
		// method is concerned.
		RequestParameter requestParameters[] = new RequestParameter[0];
		myBankWaterListTask.execute(requestParameters);
	}

	// 商品列表
	public static void goodsList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, Integer page, Integer pageSize) {
		// Takes (page, pageSize), the same order as helpList and myIntegralExchangeList.
		GoodsListTask goodsListTask = new GoodsListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		goodsListTask.setTag(tag);
		
		// Unlike helpList, page goes in slot 0 under pageNow and pageSize in slot 1.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageNow", ""+page);
		requestParameters[1] = new RequestParameter(
				"pageSize", ""+pageSize);
		
		goodsListTask.execute(requestParameters);
	}
	
	// 注册
	public static void regAndroid(Context viewInfc, boolean isShowLoading,
					boolean isHandleCancel, String initializeLoading,
					WebRequestCallbackInfc callBackDelegate, int tag,
					String mobile, String password, String code, String channelId){
		// Builds a registration request with the same keys as register but with a caller-chosen
		// channel.
		RegAndroidTask regAndroidTask = new RegAndroidTask(viewInfc,
						isShowLoading, isHandleCancel, initializeLoading,
						callBackDelegate);
		
		regAndroidTask.setTag(tag);
		
		// Five slots. As in register, the one password fills password and passwordAgain, but here
		// code precedes channelId and channelId comes from the caller rather than being fixed to
		// "1".
		RequestParameter parms[] = new RequestParameter[5];
		parms[0] = new RequestParameter("mobile", mobile);
		parms[1] = new RequestParameter("password", password);
		parms[2] = new RequestParameter("passwordAgain", password);
		parms[3] = new RequestParameter("code", code);
		parms[4] = new RequestParameter("channelId", channelId);
		
		regAndroidTask.execute(parms);
	}
	
	// 修改登录密码
	public static void updatePassword(Context viewInfc, boolean isShowLoading,
					boolean isHandleCancel, String initializeLoading,
					WebRequestCallbackInfc callBackDelegate, int tag,
					String password, String newPassword){
		// Changes the login password, taking the current and new values.
		UpdatePasswordTask updatePasswordTask = new UpdatePasswordTask(viewInfc, isShowLoading, isHandleCancel, 
				initializeLoading, callBackDelegate);
		
		updatePasswordTask.setTag(tag);
		
		// Two slots. No passwordAgain is sent, so any confirmation of the new password has to
		// happen before this call.
		RequestParameter params[] = new RequestParameter[2];
		params[0] = new RequestParameter("password", password);
		params[1] = new RequestParameter("newPassword", newPassword);
		
		updatePasswordTask.execute(params);
	}
	
	// 下单兑换
	public static void addIntegralExchange(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel, String initializeLoading,
			WebRequestCallbackInfc callBackDelegate, int tag,
			String goodsId){
		// Redeems one item from a single caller-supplied id.
		AddIntegralExchangeTask addIntegralExchangeTask = new AddIntegralExchangeTask(viewInfc, isShowLoading, isHandleCancel, 
				initializeLoading, callBackDelegate);
		
		addIntegralExchangeTask.setTag(tag);
		
		RequestParameter params[] = new RequestParameter[1];
		// The goodsId argument is sent under the key prizeId.
		params[0] = new RequestParameter("prizeId", goodsId);

		addIntegralExchangeTask.execute(params);
	}
	
	// 我的兑换列表
	public static void myIntegralExchangeList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, Integer page, Integer pageSize) {
		// Paged list of the user's redemptions.
		MyIntegralExchangeListTask myIntegralExchangeListTask = new MyIntegralExchangeListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		myIntegralExchangeListTask.setTag(tag);

		// Same layout as goodsList: pageNow first, then pageSize, each Integer turned into text.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageNow", ""+page);
		requestParameters[1] = new RequestParameter(
				"pageSize", ""+pageSize);
		
		myIntegralExchangeListTask.execute(requestParameters);
	}
	
	//我的积分
	public static void myIntegral(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Points total request with no caller data.
		MyIntegralTask myIntegralTask = new MyIntegralTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		myIntegralTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		myIntegralTask.execute(requestParameters);
	}
	
	//产品的风控措施信息
	public static void productWindControl(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productId) {
		// Asks for one product's risk information.
		ProductWindControlTask productWindControlTask = new ProductWindControlTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		productWindControlTask.setTag(tag);
		
		// One slot keyed productId.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		
		productWindControlTask.execute(requestParameters);
	}
	
	//产品介绍
	public static void productIntroduction(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productId) {
		// Same one-slot productId request as productWindControl; only the task class differs.
		ProductIntroductionTask productIntroductionTask = new ProductIntroductionTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		productIntroductionTask.setTag(tag);
		
		// One slot; the id goes out exactly as passed.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		
		productIntroductionTask.execute(requestParameters);
	}
	
	//获取某一产品的HTML说明
	public static void productDetailHtml(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productId) {
		// The loading text passed to the task is the empty string "", so whatever the caller gives
		// as initializeLoading is ignored for this request.
		ProductDetailHTMLTask productDetailHTMLTask = new ProductDetailHTMLTask(
				viewInfc, isShowLoading, isHandleCancel, "", 
				callBackDelegate);
		
		productDetailHTMLTask.setTag(tag);
		
		// One slot keyed productId, unlike getProductHtml's product_id.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		
		productDetailHTMLTask.execute(requestParameters);
	}
	
	//某产品协议模板
	public static void productAgreementTemplate(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productId) {
		// The method name says productAgreementTemplate, but the task built is
		// AgreementTemplateTask.
		AgreementTemplateTask agreementTemplateTask = new AgreementTemplateTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		agreementTemplateTask.setTag(tag);
		
		// One slot keyed productId.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		
		agreementTemplateTask.execute(requestParameters);
	}
	
	//下单获取某一产品的子账户信息
	public static void productAccountInfo(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productAccountId) {
		// Looks up one product account by its id.
		ProductAccountInfoTask productAccountInfoTask = new ProductAccountInfoTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		productAccountInfoTask.setTag(tag);
		
		// One slot keyed productAccountId; orderAgreement uses a different key,
		// productSubAccountId.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productAccountId", productAccountId);
		
		productAccountInfoTask.execute(requestParameters);
	}
	
	//判断产品是否在可购买状态
	public static void isProductCanBuy(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productId) {
		// The method is named isProductCanBuy, while the task class is ProductCanBuyTask.
		ProductCanBuyTask productCanBuyTask = new ProductCanBuyTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		productCanBuyTask.setTag(tag);
		
		// One slot keyed productId.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		
		productCanBuyTask.execute(requestParameters);
	}
	
	//注册用户服务协议
	public static void registerAgreement(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// The local variable is named privateAgreementTask but holds a RegisterAgreementTask; it
		// is unrelated to the privateAgreement method below.
		RegisterAgreementTask privateAgreementTask = new RegisterAgreementTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);

		privateAgreementTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];

		privateAgreementTask.execute(requestParameters);
	}
	
	//隐私权声明
	public static void privateAgreement(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Same shape as registerAgreement, with only the task class changed.
		PrivateAgreementTask privateAgreementTask = new PrivateAgreementTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);

		privateAgreementTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];

		privateAgreementTask.execute(requestParameters);
	}
	
	//快捷支付协议
	public static void payAgreement(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Another fixed-content request with no caller data.
		PayAgreementTask payAgreementTask = new PayAgreementTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);

		payAgreementTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];

		payAgreementTask.execute(requestParameters);
	}
	
	//安全保障
	public static void safeInfo(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Fixed-content request with no caller data.
		SafeInfoTask safeInfoTask = new SafeInfoTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		safeInfoTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		safeInfoTask.execute(requestParameters);

	}
	
	//下单后获取协议模板
	public static void orderAgreement(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productSubAccountId) {
		// Fetches agreement content for one order's sub-account.
		OrderAgreementTask orderAgreementTask = new OrderAgreementTask(viewInfc, isShowLoading, isHandleCancel, 
				initializeLoading, callBackDelegate);
		
		orderAgreementTask.setTag(tag);
		
		RequestParameter params[] = new RequestParameter[1];
		// One slot keyed productSubAccountId; the array is named params rather than
		// requestParameters, with no change in behaviour.
		params[0] = new RequestParameter("productSubAccountId", productSubAccountId);

		orderAgreementTask.execute(params);
	}
	
	//开通渠道账户接口
	public static void openChannelAccount(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productChannelId) {
		// Opens a channel account; the channel id is a String passed straight through.
		OpenChannelAccountTask openChannelAccountTask = new OpenChannelAccountTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);

		openChannelAccountTask.setTag(tag);
		
		RequestParameter requestParameters[] = new RequestParameter[1];
		// One slot keyed productChannelId.
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);

		openChannelAccountTask.execute(requestParameters);
	}
	
	//更多中的信息
	public static void getMoreDotInfo(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Fetches information for the more section with no caller data.
		MoreDotInfoTask moreDotInfoTask = new MoreDotInfoTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, callBackDelegate);
		
		moreDotInfoTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		moreDotInfoTask.execute(requestParameters);

	}
	
	// 省份列表
	public static void provinceList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Province list request taking no filter.
		ProvinceListTask provinceListTask = new ProvinceListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		provinceListTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		provinceListTask.execute(requestParameters);
	}
	
	// 城市列表
	/*@param provinceCode： 省编号*/
	public static void cityList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String provinceCode) {
		// City list for one province.
		CityListTask cityListTask = new CityListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		cityListTask.setTag(tag);
		
		// provinceCode is forwarded as given; nothing here checks that it names a province.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"provinceCode", provinceCode);
		
		cityListTask.execute(requestParameters);
	}
	
	// 绑卡接口
		/*@param bankId， bankCardNumber， bankProvinceCode， bankCityCode， 
		 * bankBranchName， channelId */
	public static void bindCard(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String bankId, String bankCardNumber, String bankProvinceCode,
			String bankCityCode, String bankBranchName, String channelId) {
		// Card binding by province and city codes. It differs from bindBankCard, which takes no
		// phone-number-free form: bindBankCard also sends a reserved phone number under different
		// location keys.
		BankBindTask bankBindTask = new BankBindTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		bankBindTask.setTag(tag);
		
		// Six slots. The key text branchProviceCode is sent exactly as written; editing it changes
		// the key that the request carries.
		RequestParameter requestParameters[] = new RequestParameter[6];
		requestParameters[0] = new RequestParameter(
				"bankId", bankId);
		requestParameters[1] = new RequestParameter(
				"bankCardNumber", bankCardNumber);
		requestParameters[2] = new RequestParameter(
				"branchProviceCode", bankProvinceCode);
		requestParameters[3] = new RequestParameter(
				"branchCityCode", bankCityCode);
		requestParameters[4] = new RequestParameter(
				"branchName", bankBranchName);
		// The channelId argument goes out under productChannelId, as in bindBankCard.
		requestParameters[5] = new RequestParameter(
				"productChannelId", channelId);
		
		bankBindTask.execute(requestParameters);
	}

	// 充值列表
	/*@param productChannelId， pageSize， pageNumber*/
	public static void rechargeList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productChannelId, Integer pageSize, Integer pageNumber) {
		// Paged deposit list for one channel.
		RechargeListTask rechargeListTask = new RechargeListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		rechargeListTask.setTag(tag);
		
		// The channel id stays a String, while both Integer paging values become text; for
		// example, 10 and 1 send "10" and pageNow "1".
		RequestParameter requestParameters[] = new RequestParameter[3];
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);
		requestParameters[1] = new RequestParameter(
				"pageSize", ""+pageSize);
		requestParameters[2] = new RequestParameter(
				"pageNow", ""+pageNumber);
		
		rechargeListTask.execute(requestParameters);
	}

	// 发起充值
	/*@param productChannelId， userBankCardId， amount*/
	public static void rechargeRequest(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productChannelId, String userBankCardId, String amount) {
		// Starts a deposit from three caller strings.
		RechargeRequestTask rechargeRequestTask = new RechargeRequestTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		rechargeRequestTask.setTag(tag);
		
		// Three slots: channel, card id under userBankCardId, and the amount as text.
		RequestParameter requestParameters[] = new RequestParameter[3];
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);
		requestParameters[1] = new RequestParameter(
				"userBankCardId", userBankCardId);
		requestParameters[2] = new RequestParameter(
				"amount", amount);
		
		rechargeRequestTask.execute(requestParameters);
	}
	
	// 充值结果
	public static void rechargeResult(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String response) {
		// Forwards one caller string to the server.
		RechargeResultTask rechargeResultTask = new RechargeResultTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		rechargeResultTask.setTag(tag);
		
		// One slot: the response argument is sent whole under the key response, with no parsing
		// here.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"response", response);
		
		rechargeResultTask.execute(requestParameters);
	}
	
	// 提现申请
	/*@param  * 
	*userBankCardId：用户银行卡的编号 
	*productChannelId: 渠道账户ID 
	*amount：申请提现的金额 
	*paypwd ：支付密码*/
	public static void withdrawApply(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String userBankCardId, String productChannelId, float amount, String paypwd) {
		// Withdrawal request. It is the only method here that takes the amount as a float rather
		// than a String.
		WithdrawApplyTask withdrawApplyTask = new WithdrawApplyTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		withdrawApplyTask.setTag(tag);
		
		RequestParameter requestParameters[] = new RequestParameter[4];
		requestParameters[0] = new RequestParameter(
				"userBankCardId", userBankCardId);
		requestParameters[1] = new RequestParameter(
				"productChannelId", productChannelId);
		// The float goes straight into the parameter with no conversion to text in this method. A
		// float keeps about seven significant digits, so an amount such as 1234567.89 is not held
		// exactly.
		requestParameters[2] = new RequestParameter(
				"amount", amount);
		// The paypwd argument is sent under payPassword, the same key that buy uses.
		requestParameters[3] = new RequestParameter(
				"payPassword", paypwd);
		
		withdrawApplyTask.execute(requestParameters);
	}
	
	// 提现列表
	/*@param productChannelId， pageSize， pageNumber*/
	public static void withdrawList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productChannelId, Integer pageSize, Integer pageNumber) {
		// Same layout as rechargeList: a String channel plus Integer paging turned into text.
		WithdrawListTask withdrawListTask = new WithdrawListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		withdrawListTask.setTag(tag);
		
		// Three slots: productChannelId, pageSize and pageNow.
		RequestParameter requestParameters[] = new RequestParameter[3];
		requestParameters[0] = new RequestParameter(
				"productChannelId", productChannelId);
		requestParameters[1] = new RequestParameter(
				"pageSize", ""+pageSize);
		requestParameters[2] = new RequestParameter(
				"pageNow", ""+pageNumber);
		
		withdrawListTask.execute(requestParameters);
	}
	
	// 投资列表
	/*@param pageSize， pageNumber*/
	public static void investList(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, Integer pageSize, Integer pageNumber) {
		// Paged investment list with no channel.
		InvestListTask investListTask = new InvestListTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		investListTask.setTag(tag);
		
		// Two slots; a null Integer becomes the text "null".
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"pageSize", ""+pageSize);
		requestParameters[1] = new RequestParameter(
				"pageNow", ""+pageNumber);
		investListTask.execute(requestParameters);
	}
	
	// 查询可用余额
	public static void availableAmount(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag) {
		// Balance request with no caller data.
		AvailableAmountTask availableAmountTask = new AvailableAmountTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		availableAmountTask.setTag(tag);
		
		// Empty parameter list.
		RequestParameter requestParameters[] = new RequestParameter[0];
		
		availableAmountTask.execute(requestParameters);
	}
	
	// 计算收益
	/*@param amount， productId*/
	public static void countInterest(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String productId, String amount) {
		// The product id comes first in both the signature and the array.
		CountInterestTask countInterestTask = new CountInterestTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		countInterestTask.setTag(tag);
		
		// The amount is text, so caller formatting is preserved; for example, "5000" and "5000.00"
		// reach the parameter as two different strings.
		RequestParameter requestParameters[] = new RequestParameter[2];
		requestParameters[0] = new RequestParameter(
				"productId", productId);
		requestParameters[1] = new RequestParameter(
				"amount", amount);
		
		countInterestTask.execute(requestParameters);
	}
	
	// 支付方式
	/*@param bankCardId， amount*/
	public static void payWay(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String bankCardId, String amount) {
		// Takes a card id and an amount; the channel is fixed inside the method.
		PayWayTask payWayTask = new PayWayTask(
				viewInfc, isShowLoading, isHandleCancel, initializeLoading, 
				callBackDelegate);
		
		payWayTask.setTag(tag);
		
		// Three slots. productChannelId is fixed to the text "2", while recommendedProduct sends
		// the int 2 under the same key.
		RequestParameter requestParameters[] = new RequestParameter[3];
		requestParameters[0] = new RequestParameter(
				"userBankCardId", bankCardId);
		requestParameters[1] = new RequestParameter(
				"amount", amount);
		requestParameters[2] = new RequestParameter(
				"productChannelId", "2");
		
		payWayTask.execute(requestParameters);
	}
	
	
	// 获取服务器mobileimei
	public static void getMoblieImei(Context viewInfc, boolean isShowLoading,
			boolean isHandleCancel,
			String initializeLoading, WebRequestCallbackInfc callBackDelegate,
			int tag, String ukey){
		// The method name is spelled getMoblieImei, while the task is MobileImeiTask; callers must
		// use the method name exactly as written.
		MobileImeiTask mobileImeiTask = new MobileImeiTask(viewInfc, isShowLoading, isHandleCancel, 
				initializeLoading, callBackDelegate);
		
		mobileImeiTask.setTag(tag);
		
		// One slot: ukey is forwarded exactly as passed.
		RequestParameter requestParameters[] = new RequestParameter[1];
		requestParameters[0] = new RequestParameter(
				"ukey", ukey);
		
		mobileImeiTask.execute(requestParameters);
	}
}
