/*
 * Turns a page constant into a newly built page object for the main activity. Sub pages and root
 * pages go through separate switches, and each call constructs a fresh instance with no caching.
 * SubViewController keeps that instance only while its constant is on the stack, so a page that is
 * popped and pushed again starts over with new state.
 */
package com.zalvirex.exjr.controller;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.subview.AboutSubView;
import com.zalvirex.exjr.subview.AcountCenterSubView;
import com.zalvirex.exjr.subview.ActivityCenterSubView;
import com.zalvirex.exjr.subview.AddBankCardSubView;
import com.zalvirex.exjr.subview.AvailableSubview;
import com.zalvirex.exjr.subview.BaseSubView;
import com.zalvirex.exjr.subview.BuyFailedSubView;
import com.zalvirex.exjr.subview.BuySuccessSubView;
import com.zalvirex.exjr.subview.ChangeLoginPasswordGetCodeSubView;
import com.zalvirex.exjr.subview.ChoiceListSubView;
import com.zalvirex.exjr.subview.ChooseBankCardSubView;
import com.zalvirex.exjr.subview.ConfirmTenderSubView;
import com.zalvirex.exjr.subview.ForgetPwdAndSetPwdSubView;
import com.zalvirex.exjr.subview.ForgotPasswordSubView;
import com.zalvirex.exjr.subview.GoodsListSubView;
import com.zalvirex.exjr.subview.HelpCenterSubView;
import com.zalvirex.exjr.subview.HomeSubView;
import com.zalvirex.exjr.subview.IdentityConfirmSubView;
import com.zalvirex.exjr.subview.InputPayPasswordSubView;
import com.zalvirex.exjr.subview.InputPhoneRegisterSubView;
import com.zalvirex.exjr.subview.InvestListSubView;
import com.zalvirex.exjr.subview.LoginSubView;
import com.zalvirex.exjr.subview.MessageCenterSubView;
import com.zalvirex.exjr.subview.MessageDetailSubView;
import com.zalvirex.exjr.subview.MoreSubView;
import com.zalvirex.exjr.subview.MyAssetsSubView;
import com.zalvirex.exjr.subview.MyIntegralExchangeListSubview;
import com.zalvirex.exjr.subview.OpenChannelAccountSubView;
import com.zalvirex.exjr.subview.PayPasswordSubView;
import com.zalvirex.exjr.subview.ProductDetail2SubView;
import com.zalvirex.exjr.subview.ProductDetailSubView;
import com.zalvirex.exjr.subview.ProductListSubView;
import com.zalvirex.exjr.subview.ProjectControlSubView;
import com.zalvirex.exjr.subview.ProjectDesSubView;
import com.zalvirex.exjr.subview.RechargeListSubView;
import com.zalvirex.exjr.subview.RechargeSubView;
import com.zalvirex.exjr.subview.ResetLoginPasswordSubView;
import com.zalvirex.exjr.subview.ResetPayPasswordSubView;
import com.zalvirex.exjr.subview.SetPasswordSubView;
import com.zalvirex.exjr.subview.SuguessSubView;
import com.zalvirex.exjr.subview.TenderInputMoneySubView;
import com.zalvirex.exjr.subview.TenderRecoderListSubView;
import com.zalvirex.exjr.subview.TransationRecordsSubView;
import com.zalvirex.exjr.subview.WebViewSubView;
import com.zalvirex.exjr.subview.WithdrawListSubView;
import com.zalvirex.exjr.subview.WithdrawSubView;

/*
 * 页面创建工厂类
 */
public class ViewFactory {

	
	/*
	 * 子页面创建
	 */
	public static BaseSubView getSubView(CMMMainActivity mainActivity,
			SubViewEnum subViewEnum) {
		// Stays null for any constant that has no case below, including the root constants such as
		// HOME_PAGE.
		BaseSubView view = null;
		// Switching on a null enum throws NullPointerException before any case is tried, so
		// callers must pass a real constant.
		switch (subViewEnum) {
		// Every case passes the activity to the page constructor, giving the page its host for
		// display and navigation.
		case PRODUCTDETAIL:
			view = new ProductDetailSubView(mainActivity);
			break;
		case TENDERINPUTMONEY:
			view = new TenderInputMoneySubView(mainActivity);
			break;
		case ADDBANKCARD:
			view = new AddBankCardSubView(mainActivity);
			break;
		case CHOICELIST:
			view = new ChoiceListSubView(mainActivity);
			break;
		case CONFIRMTENDER:
			view = new ConfirmTenderSubView(mainActivity);
			break;
		case SETPASSWORD:
			view = new SetPasswordSubView(mainActivity);
			break;
		case INPUTPHONEREGISTER:
			view = new InputPhoneRegisterSubView(mainActivity);
			break;
		case TRANSATIONRECORDS:
			view = new TransationRecordsSubView(mainActivity);
			break;
		case PRODUCTDETAIL2:
			view = new ProductDetail2SubView(mainActivity);
			break;
		case IDENTITYCONFIRM:
			view = new IdentityConfirmSubView(mainActivity);
			break;
		case SUGUESS:
			view = new SuguessSubView(mainActivity);
			break;
		case MESSAGECENTER:
			view = new MessageCenterSubView(mainActivity);
			break;
		case MESSAGEDETAIL:
			view = new MessageDetailSubView(mainActivity);
			break;
		case ABOUT:
			view = new AboutSubView(mainActivity);
			break;
		case LOGIN:
			view = new LoginSubView(mainActivity);
			break;
		case ACOUNTCENTER:
			view = new AcountCenterSubView(mainActivity);
			break;
		case CHANGELOGINPASSWORDGETCODE:
			view = new ChangeLoginPasswordGetCodeSubView(mainActivity);
			break;
		case RESETLOGINPASSWORD:
			view = new ResetLoginPasswordSubView(mainActivity);
			break;
		case ACTIVITYCENTER:
			view = new ActivityCenterSubView(mainActivity);
			break;
		case PAYPASSWORD:
			view = new PayPasswordSubView(mainActivity);
			break;
		case INPUTPAYPASSWORD:
			view = new InputPayPasswordSubView(mainActivity);
			break;
		case HELPCENTER:
			view = new HelpCenterSubView(mainActivity);
			break;
		case WEBVIEW:
			view = new WebViewSubView(mainActivity);
			break;
		case FORGOTPASSWORD:
			view = new ForgotPasswordSubView(mainActivity);
			break;
		case FORGETPWDANDSETPWD:
			view = new ForgetPwdAndSetPwdSubView(mainActivity);
			break;
		case TENDERRECODERLIST:
			view = new TenderRecoderListSubView(mainActivity);
			break;
		case CHOOSEBANKCARD:
			view = new ChooseBankCardSubView(mainActivity);
			break;
		case BUYFAILED:
			view = new BuyFailedSubView(mainActivity);
			break;
		case RESETPAYPASSWORD:
			view = new ResetPayPasswordSubView(mainActivity);
			break;
		case GOODSLIST:
			view = new GoodsListSubView(mainActivity);
			break;
		case BUYSUCCESS:
			view = new BuySuccessSubView(mainActivity);
			break;
		case MYINTEGRALEXCHANGELIST:
			view = new MyIntegralExchangeListSubview(mainActivity);
			break;
		case PROJECTDES:
			view = new ProjectControlSubView(mainActivity);
			break;
		case PROJECTCONTROL:
			view = new ProjectDesSubView(mainActivity);
			break;
		case OPENCHANNELACCOUNT:
			view = new OpenChannelAccountSubView(mainActivity);
			break;
		case RECHARGE:
			view = new RechargeSubView(mainActivity);
			break;
		case RECHARGE_LIST:
			view = new RechargeListSubView(mainActivity);
			break;
		case WITHDRAW:
			view = new WithdrawSubView(mainActivity);
			break;
		case WITHDRAW_LIST:
			view = new WithdrawListSubView(mainActivity);
			break;
		case INVEST_LIST:
			view = new InvestListSubView(mainActivity);
			break;
		case AVAILABLE_AMOUNT:
			view = new AvailableSubview(mainActivity);
			break;
		}
		// Returns null for a constant without a case. SubViewController.push still stores that
		// null in its map, and showLastView then hands it to show but skips onResume.
		return view;

	}

	/*
	 * 根页面创建
	 */
	public static BaseSubView getRootView(CMMMainActivity activity,
			SubViewEnum rootViewEnum) {
		// Stays null for any constant outside the five root cases, for example LOGIN.
		BaseSubView view = null;
		switch (rootViewEnum) {
		case HOME_PAGE:
			view = new HomeSubView(activity);
			break;
		case PRO_LIST:
			view = new ProductListSubView(activity);
			break;
		// MY_PLACE and MYASSETS both build a MyAssetsSubView, so either constant opens the same
		// kind of root page.
		case MY_PLACE:
			view = new MyAssetsSubView(activity);
			break;
		case MOER:
			view = new MoreSubView(activity);
			break;
		case MYASSETS:
			view = new MyAssetsSubView(activity);
			break;
		}
		// A null result here reaches pushRoot, which has already reset the stack and so leaves a
		// null page as the only entry.
		return view;
	}
}
