/*
 * Maps each SubViewEnum constant to a newly built screen, passing the main activity to its
 * constructor. getSubView covers screens pushed above the root and getRootView covers the tab
 * roots; SubViewController calls the first from push and the second from pushRoot. Each call
 * builds a fresh instance and keeps no reference, so any reuse is left to the caller's cache. A
 * constant the called method does not handle falls to the empty default and yields null.
 */
package com.android.juruyi.controller;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.subview.AboutSubView;
import com.android.juruyi.subview.AcountCenterSubView;
import com.android.juruyi.subview.ActivityCenterSubView;
import com.android.juruyi.subview.AddBankCardSubView;
import com.android.juruyi.subview.AvailableSubview;
import com.android.juruyi.subview.BaseSubView;
import com.android.juruyi.subview.BuyFailedSubView;
import com.android.juruyi.subview.BuySuccessSubView;
import com.android.juruyi.subview.CanVoucherSubView;
import com.android.juruyi.subview.ChangeLoginPasswordGetCodeSubView;
import com.android.juruyi.subview.ChoiceListSubView;
import com.android.juruyi.subview.ChooseBankCardSubView;
import com.android.juruyi.subview.ConfirmTenderSubView;
import com.android.juruyi.subview.CustomWebViewSubView;
import com.android.juruyi.subview.DealRecordSubView;
import com.android.juruyi.subview.ForgetPwdAndSetPwdSubView;
import com.android.juruyi.subview.ForgotPasswordSubView;
import com.android.juruyi.subview.GoodsListSubView;
import com.android.juruyi.subview.HelpCenterSubView;
import com.android.juruyi.subview.HomeSubView;
import com.android.juruyi.subview.IdentityConfirmSubView;
import com.android.juruyi.subview.InputPayPasswordSubView;
import com.android.juruyi.subview.InputPhoneRegisterSubView;
import com.android.juruyi.subview.InvestListSubView;
import com.android.juruyi.subview.LoginSubView;
import com.android.juruyi.subview.MessageCenterSubView;
import com.android.juruyi.subview.MessageDetailSubView;
import com.android.juruyi.subview.MoreSubView;
import com.android.juruyi.subview.MyAssetsSubView;
import com.android.juruyi.subview.MyAwardDetailSubView;
import com.android.juruyi.subview.MyAwardListSubView;
import com.android.juruyi.subview.MyAwardSubView;
import com.android.juruyi.subview.MyIntegralExchangeListSubview;
import com.android.juruyi.subview.MyRedPackgeSubView;
import com.android.juruyi.subview.MyVoucherSubView;
import com.android.juruyi.subview.OpenChannelAccountSubView;
import com.android.juruyi.subview.PayPasswordSubView;
import com.android.juruyi.subview.ProductDetail2SubView;
import com.android.juruyi.subview.ProductDetailSubView;
import com.android.juruyi.subview.ProductListSubView;
import com.android.juruyi.subview.ProjectControlSubView;
import com.android.juruyi.subview.ProjectControlledSubView;
import com.android.juruyi.subview.ProjectDesSubView;
import com.android.juruyi.subview.RechargeListSubView;
import com.android.juruyi.subview.RechargeSubView;
import com.android.juruyi.subview.ResetLoginPasswordSubView;
import com.android.juruyi.subview.ResetPayPasswordSubView;
import com.android.juruyi.subview.SetPasswordSubView;
import com.android.juruyi.subview.SuguessSubView;
import com.android.juruyi.subview.TenderInputMoneySubView;
import com.android.juruyi.subview.TenderRecoderListSubView;
import com.android.juruyi.subview.TransationRecordsSubView;
import com.android.juruyi.subview.WebViewSubView;
import com.android.juruyi.subview.WithdrawListSubView;
import com.android.juruyi.subview.WithdrawSubView;
import com.android.juruyi.subview.XSubView;

/**
 * 创建主视图
 */
public class ViewFactory
{

	/**
	 * Builds the screen for a constant pushed above the root; root constants such as HOME_PAGE are
	 * not handled here and give null.
	 */
	public static BaseSubView getSubView(CMMMainActivity pCMMMainActivity,
			SubViewEnum pSubViewEnum)
	{
		// Stays null unless one of the cases below matches.
		BaseSubView bsv = null;
		switch (pSubViewEnum)
		{
		// Each case builds exactly one class and breaks, so one call never creates two screens.
		case PRODUCTDETAIL:
			bsv = new ProductDetailSubView(pCMMMainActivity);
			break;
		case TENDERINPUTMONEY:
			bsv = new TenderInputMoneySubView(pCMMMainActivity);
			break;
		case ADDBANKCARD:
			bsv = new AddBankCardSubView(pCMMMainActivity);
			break;
		case CHOICELIST:
			bsv = new ChoiceListSubView(pCMMMainActivity);
			break;
		case CONFIRMTENDER:
			bsv = new ConfirmTenderSubView(pCMMMainActivity);
			break;
		case SETPASSWORD:
			bsv = new SetPasswordSubView(pCMMMainActivity);
			break;
		case INPUTPHONEREGISTER:
			bsv = new InputPhoneRegisterSubView(pCMMMainActivity);
			break;
		case TRANSATIONRECORDS:
			bsv = new TransationRecordsSubView(pCMMMainActivity);
			break;
		// PRODUCTDETAIL2 has its own class, separate from the PRODUCTDETAIL screen above.
		case PRODUCTDETAIL2:
			bsv = new ProductDetail2SubView(pCMMMainActivity);
			break;
		case IDENTITYCONFIRM:
			bsv = new IdentityConfirmSubView(pCMMMainActivity);
			break;
		case SUGUESS:
			bsv = new SuguessSubView(pCMMMainActivity);
			break;
		// PROJECTDESOR builds ProjectControlledSubView, a different class from the one PROJECTDES
		// builds further down.
		case PROJECTDESOR:
			bsv = new ProjectControlledSubView(pCMMMainActivity);
			break;
		case MESSAGECENTER:
			bsv = new MessageCenterSubView(pCMMMainActivity);
			break;
		case MESSAGEDETAIL:
			bsv = new MessageDetailSubView(pCMMMainActivity);
			break;
		case ABOUT:
			bsv = new AboutSubView(pCMMMainActivity);
			break;
		// LOGIN is an ordinary pushed screen here, so showing it through SubViewController.push
		// hides the tab bar.
		case LOGIN:
			bsv = new LoginSubView(pCMMMainActivity);
			break;
		case ACOUNTCENTER:
			bsv = new AcountCenterSubView(pCMMMainActivity);
			break;
		case CHANGELOGINPASSWORDGETCODE:
			bsv = new ChangeLoginPasswordGetCodeSubView(pCMMMainActivity);
			break;
		case RESETLOGINPASSWORD:
			bsv = new ResetLoginPasswordSubView(pCMMMainActivity);
			break;
		case ACTIVITYCENTER:
			bsv = new ActivityCenterSubView(pCMMMainActivity);
			break;
		case PAYPASSWORD:
			bsv = new PayPasswordSubView(pCMMMainActivity);
			break;
		case INPUTPAYPASSWORD:
			bsv = new InputPayPasswordSubView(pCMMMainActivity);
			break;
		case HELPCENTER:
			bsv = new HelpCenterSubView(pCMMMainActivity);
			break;
		// WEBVIEW builds WebViewSubView, while INVEST_RECORD further down builds
		// CustomWebViewSubView.
		case WEBVIEW:
			bsv = new WebViewSubView(pCMMMainActivity);
			break;
		case FORGOTPASSWORD:
			bsv = new ForgotPasswordSubView(pCMMMainActivity);
			break;
		case FORGETPWDANDSETPWD:
			bsv = new ForgetPwdAndSetPwdSubView(pCMMMainActivity);
			break;
		case TENDERRECODERLIST:
			bsv = new TenderRecoderListSubView(pCMMMainActivity);
			break;
		case CHOOSEBANKCARD:
			bsv = new ChooseBankCardSubView(pCMMMainActivity);
			break;
		case BUYFAILED:
			bsv = new BuyFailedSubView(pCMMMainActivity);
			break;
		case RESETPAYPASSWORD:
			bsv = new ResetPayPasswordSubView(pCMMMainActivity);
			break;
		case GOODSLIST:
			bsv = new GoodsListSubView(pCMMMainActivity);
			break;
		case BUYSUCCESS:
			bsv = new BuySuccessSubView(pCMMMainActivity);
			break;
		case MYINTEGRALEXCHANGELIST:
			bsv = new MyIntegralExchangeListSubview(pCMMMainActivity);
			break;
		// PROJECTDES builds ProjectControlSubView and PROJECTCONTROL builds ProjectDesSubView, so
		// find a screen by its constant rather than by matching class names.
		case PROJECTDES:
			bsv = new ProjectControlSubView(pCMMMainActivity);
			break;
		case PROJECTCONTROL:
			bsv = new ProjectDesSubView(pCMMMainActivity);
			break;
		case OPENCHANNELACCOUNT:
			bsv = new OpenChannelAccountSubView(pCMMMainActivity);
			break;
		case RECHARGE:
			bsv = new RechargeSubView(pCMMMainActivity);
			break;
		// The recharge, withdraw and invest list screens use underscore constants and each gets
		// its own class.
		case RECHARGE_LIST:
			bsv = new RechargeListSubView(pCMMMainActivity);
			break;
		case WITHDRAW:
			bsv = new WithdrawSubView(pCMMMainActivity);
			break;
		case WITHDRAW_LIST:
			bsv = new WithdrawListSubView(pCMMMainActivity);
			break;
		case INVEST_LIST:
			bsv = new InvestListSubView(pCMMMainActivity);
			break;
		case AVAILABLE_AMOUNT:
			bsv = new AvailableSubview(pCMMMainActivity);
			break;
		// MYGOOD and GOODDETAIL build MyAwardSubView and MyAwardDetailSubView, while MYAWARD below
		// builds MyAwardListSubView.
		case MYGOOD:
			bsv = new MyAwardSubView(pCMMMainActivity);
			break;
		case GOODDETAIL:
			bsv = new MyAwardDetailSubView(pCMMMainActivity);
			break;
		case INVEST_RECORD:
			bsv = new CustomWebViewSubView(pCMMMainActivity);
			break;
		case DEALRECORD:
			bsv = new DealRecordSubView(pCMMMainActivity);
			break;
		case MYREDPACKGE:
			bsv = new MyRedPackgeSubView(pCMMMainActivity);
			break;
		case MYAWARD:
			bsv = new MyAwardListSubView(pCMMMainActivity);
			break;
		// MYVOUCHER and CANVOUCHER build two separate voucher screens.
		case MYVOUCHER:
			bsv = new MyVoucherSubView(pCMMMainActivity);
			break;
		case CANVOUCHER:
			bsv = new CanVoucherSubView(pCMMMainActivity);
			break;
		// CESHI builds XSubView.
		case CESHI:
			bsv = new XSubView(pCMMMainActivity);
			break;
		// Any other constant, root constants included, leaves bsv null, and SubViewController.push
		// stores that null in its view cache.
		default:
		}
		// Unknown constants produce null rather than an exception, so callers must allow for a
		// null screen.
		return bsv;
	}

	/**
	 * Builds the root screen for pushRoot; only the five constants below are handled, and any
	 * pushed-screen constant gives null.
	 */
	public static BaseSubView getRootView(CMMMainActivity pCMMMainActivity,
			SubViewEnum pSubViewEnum)
	{
		BaseSubView bsv = null;
		switch (pSubViewEnum)
		{
		case HOME_PAGE:
			bsv = new HomeSubView(pCMMMainActivity);
			break;
		case PRO_LIST:
			bsv = new ProductListSubView(pCMMMainActivity);
			break;
		// MY_PLACE and MYASSETS both build MyAssetsSubView, each as a new instance, so either
		// constant yields the same kind of root screen.
		case MY_PLACE:
			bsv = new MyAssetsSubView(pCMMMainActivity);
			break;
		case MOER:
			bsv = new MoreSubView(pCMMMainActivity);
			break;
		case MYASSETS:
			bsv = new MyAssetsSubView(pCMMMainActivity);
			break;
		// Unhandled constants return null, and SubViewController.showLastView then skips onResume
		// for that null view.
		default:
		}
		return bsv;
	}
}
