/*
 * Purchase-entry screen for the product detail that the controller holds under PRO_DETAIL. It
 * shows that product's terms, checks the number the user enters, and pushes the next screen. The
 * mode is chosen by productChannelId. In channel 1 the input is a money amount that must be a
 * multiple of baseAmount, and a valid amount leads to bank-card selection. In channel 2 the input
 * is a count of shares, checked against the remaining shares and against the account balance
 * fetched in onResume and returned through onFinished, before the confirmation screen is pushed.
 * onResume reads pdm, so it relies on initView having set it first.
 */
package com.zalvirex.exjr.subview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.model.ProductDetailModel;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.webmanager.NetWorkManager;

import java.math.BigDecimal;

/**
 * 标的投资界面
 */
public class TenderInputMoneySubView extends BaseSubView implements OnClickListener, WebRequestCallbackInfc
{

	private EditText   moneyCount;
	private Button     nextBt;
	private ProductDetailModel  pdm;

	private TextView pro_name, limit_money, limit_data,base_amount;
    
	/**
	 * Request tag for the balance query; onFinished matches it to recognise the balance reply.
	 */
	private static final int AVAILABLE_AMOUNT = 1;

	/**
	 * Balance in yuan, used by the channel 2 cost check. It stays 0 until the balance reply
	 * arrives, so an earlier click with any positive cost opens the recharge dialog.
	 */
	private float availableAmount;
	/**
	 * Assigned only in the channel 2 branch of initView, which matches onResume, where the balance
	 * request is sent only for channel 2.
	 */
	private TextView availableAmountTextView;
	
	public TenderInputMoneySubView(CMMMainActivity context)
	{
		super(context);
	}

	@Override
	void initView()
	{
		pdm =(ProductDetailModel)getController().getAttribute(Attribute.PRO_DETAIL);
		mView = mLayoutInflater.inflate(R.layout.tender_subview, null);
		base_amount=(TextView) mView.findViewById(R.id.base_amount);
		// Channel 1 wording; the channel 2 branch below overwrites this text with a share-based
		// version.
		base_amount.setText("起购金额"+pdm.minOrderAmount+"元,"+pdm.baseAmount+"元递增");
		pro_name = (TextView) mView.findViewById(R.id.pro_name);
		pro_name.setText(pdm.productName);
		limit_money = (TextView) mView.findViewById(R.id.limit_money);
		limit_money.setText("起投金额："+ StringUtil.formatMoney(pdm.minOrderAmount,2));
		limit_data = (TextView) mView.findViewById(R.id.limit_data);
		limit_data.setText("理财期限："+pdm.maturityAndUnit);
		nextBt = (Button) mView.findViewById(R.id.next);
		moneyCount = (EditText) mView.findViewById(R.id.money_count);

		nextBt.setOnClickListener(this);

		// Channel 2 sells in shares, so the labels switch to counts and the price, remaining-share
		// and balance rows become visible.
		if (pdm.productChannelId == 2) {
			limit_money.setText("起投份数："+pdm.minAmount+"份");
			base_amount.setText(String.format("起购份数%s份，每份%.02f元", pdm.minAmount, pdm.baseAmount));
			moneyCount.setHint("购买份数");
			nextBt.setText("确认申购");
			
			TextView priceTextView = (TextView) mView.findViewById(R.id.price_tv);
			priceTextView.setVisibility(View.VISIBLE);
			priceTextView.setText(String.format("每份金额：%.02f元", pdm.baseAmount));
			mView.findViewById(R.id.price_tv_line).setVisibility(View.VISIBLE);
			
			TextView remainingAmountTextView = (TextView) mView.findViewById(R.id.remaining_amount);
			remainingAmountTextView.setVisibility(View.VISIBLE);
			remainingAmountTextView.setText(String.format("剩余份数：%s份", pdm.remainingAmount));

			mView.findViewById(R.id.remaining_amount_line).setVisibility(View.VISIBLE);
			
			mView.findViewById(R.id.limit_data_line).setVisibility(View.VISIBLE);
			
			View availableAmountView = mView.findViewById(R.id.available_amount_view);
			availableAmountView.setVisibility(View.VISIBLE);
			// The balance row is clickable; onClick routes its id to the available-amount screen.
			availableAmountView.setOnClickListener(this);
			availableAmountTextView = (TextView) mView.findViewById(R.id.available_amount);
			// The balance has not been fetched yet at this point, so this first shows the default
			// 0.0 until onFinished replaces it.
			availableAmountTextView.setText(String.format("可用余额：%s元", availableAmount));
		}
	}
	
	
	@Override
	public void onResume() 
	{
		super.onResume();
		if (pdm.productChannelId == 2) {
			// The balance is requested again each time onResume runs, with a loading message, and
			// the reply comes back under tag AVAILABLE_AMOUNT.
			NetWorkManager.availableAmount(mCMMMainActivity, true, false, "正在加载数据", this, AVAILABLE_AMOUNT);
		}
	}
	
	@Override
	public String getTitleText() 
	{
		return "购买";
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener()
	{
		return new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText()
	{
		return "返回";
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.next:
			if (TextUtils.isEmpty(moneyCount.getText().toString())) 
			{
				MyUtil.showSpecToast(mCMMMainActivity, "请输入购买金额！");
		    } else if(Float.parseFloat(pdm.minOrderAmount)>Long.parseLong(moneyCount.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "购买金额不能小于"+pdm.minOrderAmount+"元");
				
			} else if (pdm.productChannelId == 1 && Long.parseLong(moneyCount.getText().toString())%pdm.baseAmount!=0) {
				MyUtil.showSpecToast(mCMMMainActivity, "输入的金额必须为" + pdm.baseAmount + "的整数倍！");
			} else {
				
				if (pdm.productChannelId == 1) {
					// The raw entered text is stored as the amount for the bank-card screen to
					// read.
					getController().setAttribute(Attribute.MONEY_COUNT, moneyCount.getText().toString());
					getController().push(SubViewEnum.CHOOSEBANKCARD);
				} else {
					// If parsing fails, the count stays 0 and the checks below run with that
					// value.
					int buyCount = 0;
					try {
						buyCount = Integer.parseInt(moneyCount.getText().toString().trim());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
						
					if (buyCount > pdm.remainingAmount) {
						MyUtil.showSpecToast(mCMMMainActivity, String.format("最多只能申购%s份", pdm.remainingAmount));
						return;
					}
					
					
					// Cost is shares times the price per share; for example, 3 × 100.00 = 300.0,
					// and a balance of 250 would open the recharge dialog.
					float money = buyCount * pdm.baseAmount;
					if (availableAmount < money) {
						showRechargeDialog();
						return;
					} else {
						// Both values are stored as strings before the push, so the confirmation
						// screen finds them when it opens.
						getController().setAttribute(Attribute.MONEY_AMOUNT, "" + money);
						getController().setAttribute(Attribute.MONEY_COUNT, "" + buyCount);
						getController().push(SubViewEnum.CONFIRMTENDER);
					}
				}
				
			}
			break;
		case R.id.available_amount_view:
			//调整到可用余额界面
			getController().push(SubViewEnum.AVAILABLE_AMOUNT);
			break;
		default:
			break;
		}
	}

	private void showRechargeDialog() 
	{
		// The second setMessage call replaces the first, so the dialog asks whether to recharge.
		// Confirm pushes the recharge screen, and cancel only closes the dialog.
		new AlertDialog.Builder(mCMMMainActivity)
			.setMessage("提示")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					getController().push(SubViewEnum.RECHARGE);
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
				}
			})
			.setMessage("余额不足，是否充值？").create().show();
	}
	
	@Override
	public void onPreExecute(WebRequestTask wtk)
	{
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) 
	{
		if (tag == AVAILABLE_AMOUNT) {
			// For this tag the result is expected to be a BigDecimal holding the balance.
			availableAmount = ((BigDecimal) o).floatValue();
			// The label shows the BigDecimal's own text, while the comparison uses the float copy
			// stored above.
			availableAmountTextView.setText(String.format("可用余额：%s元", o));
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag)
	{
		// Both error callbacks show the server's message as a toast.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) 
	{
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object o, int tag)
	{
		
	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	
	
}
