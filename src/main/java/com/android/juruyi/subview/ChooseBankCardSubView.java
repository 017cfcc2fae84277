/*
 * Shows the bank cards the server returns for the current product and moves the purchase on when
 * one is tapped. onResume requests the cards with tag MY_BANK_CARD every time the view becomes
 * active. onFinished fills the list, or with no cards asks whether to bind one. A tap sets the
 * shared purchase attributes, clearing MONEY_AMOUNT and copying the chosen voucher's code, then
 * pushes INPUTPAYPASSWORD.
 */
package com.android.juruyi.subview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.BuyTicket;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;

import java.util.List;

/**
 * 选择银行卡: the step after TenderInputMoneySubView for a channel 1 product. It lists the user's
 * cards for the product; with none it offers to bind one (ADDBANKCARD). Tapping a card carries
 * the purchase on to the pay password screen and from there to CONFIRMTENDER.
 */
public class ChooseBankCardSubView extends BaseSubView implements WebRequestTask.WebRequestCallbackInfc {
	private ListView bankCardList;

	/**
	 * Sent with the card request and checked in onFinished to route its response.
	 */
	private final int MY_BANK_CARD = 0;

	public ChooseBankCardSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.choose_bank_card_subview, null);
		bankCardList = (ListView) mView.findViewById(R.id.choose_bank_card);
		bankCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 渠道1按金额购买：MONEY_COUNT已是金额，确认页和购买成功页不用MONEY_AMOUNT；
				// 代金券编号取购买页选中的代金券
				BuyTicket ticket = (BuyTicket) getController().getAttribute(
						Attribute.CURRENT_SELECTED_USER_TICKET);
				getController().setAttribute(Attribute.MONEY_AMOUNT, null);
				// With no voucher chosen the code is set to null, overwriting any code left from
				// an earlier purchase.
				getController().setAttribute(Attribute.CURRENT_BUY_TICKRT_CODE,
						ticket != null ? ticket.getUseCode() : null);
				getController().push(SubViewEnum.INPUTPAYPASSWORD);
			}
		});
	}

	@Override
	public void onResume() {
		// 每次回到本页都重新获取该产品可用的银行卡（绑卡后返回也会刷新）
		NetWorkManager.myBankCard(mCMMMainActivity, true, false, "正在加载数据", this,
				(String) getController().getAttribute(Attribute.PRO_ID), MY_BANK_CARD);
		// The request is only started here; its result arrives later in onFinished.
		super.onResume();
	}

	@Override
	public String getTitleText() {
		return "选择银行卡";
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public View.OnClickListener getTitleLeftOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		if (tag == MY_BANK_CARD) {
			// The request layer delivers o already parsed as a list of cards, and each row shows a
			// card's toString.
			List<ChoiceBankModel> cards = (List<ChoiceBankModel>) o;
			bankCardList.setAdapter(new ArrayAdapter<ChoiceBankModel>(mCMMMainActivity,
					android.R.layout.simple_list_item_1, cards));
			// The adapter is set first, so an emptied list is already on screen when the dialog
			// appears. Confirming pushes ADDBANKCARD, and coming back from it runs onResume again,
			// which fetches the cards anew.
			if (cards.size() == 0) {
				new AlertDialog.Builder(mCMMMainActivity)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getController().push(SubViewEnum.ADDBANKCARD);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							// Cancel only closes the dialog and leaves the user on the empty list.
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).setMessage("您目前没有可用的银行卡，是否要绑定银行卡？").create().show();
			}
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Only a toast is shown; the list keeps what it showed before.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag) {

	}

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
}
