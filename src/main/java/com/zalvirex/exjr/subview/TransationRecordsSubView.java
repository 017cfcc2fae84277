/*
 * Holding-detail screen for one product account. onResume reads the AssetsListItem the previous
 * screen stored under TRANSATION_RECORDER_ITEM and requests that account's info. onFinished fills
 * in the three totals and builds one row per sub-account order inside a LinearLayout. Tapping a
 * successful row fetches its purchase contract as HTML and opens it in the web view screen, while
 * tapping a failed row toasts its error message. ali is set only in onResume, so getTitleText and
 * the buy button rely on onResume having run.
 */
package com.zalvirex.exjr.subview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.enumtype.WebViewTypeEnum;
import com.zalvirex.exjr.model.AssetsListItem;
import com.zalvirex.exjr.model.TransationListItem;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.exjr.widge.SmartImageView;
import com.zalvirex.webmanager.NetWorkManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TransationRecordsSubView extends BaseSubView implements
		WebRequestCallbackInfc {
	private Button buy;
	private TextView data_earn, pro_principal, total_income;
	/**
	 * Set from the controller in onResume; it supplies the title, the account id for the request
	 * and the product id for the buy button.
	 */
	private AssetsListItem ali;
	/**
	 * Rebuilt from scratch on every response, then used to create the row views.
	 */
	private List<TransationListItem> list;
	private LinearLayout assetsList;
	private SmartImageView bank_card_img;
	private TextView bank_card_num;
	private RelativeLayout all_conter;

	public TransationRecordsSubView(CMMMainActivity context) {
		super(context);
	}

	@Override
	void initView() {
		list = new ArrayList<TransationListItem>();
		mView = mLayoutInflater.inflate(R.layout.transaction_records, null);
		buy = (Button) mView.findViewById(R.id.buy);
		data_earn = (TextView) mView.findViewById(R.id.data_earn);
		pro_principal = (TextView) mView.findViewById(R.id.pro_principal);
		total_income = (TextView) mView.findViewById(R.id.total_income);
		assetsList = (LinearLayout) mView.findViewById(R.id.assets_list);
		all_conter = (RelativeLayout) mView.findViewById(R.id.all_conter);
		buy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reopens the detail page for the product whose holdings are shown here.
				getController().setAttribute(Attribute.PRO_ID, ali.productId);
				getController().push(SubViewEnum.PRODUCTDETAIL);
			}
		});

	}

	@Override
	public void onResume() {
		ali = (AssetsListItem) getController().getAttribute(
				Attribute.TRANSATION_RECORDER_ITEM);
		// The productAccountId chooses which account's totals and orders the server returns.
		NetWorkManager.productAccountInfo(mCMMMainActivity, true, false,
				"正在加载数据...", this, 0, ali.productAccountId);
		super.onResume();
	}

	@Override
	public String getTitleText() {
		return ali.proName;
	}

	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().pop();
			}
		};
	}

	@Override
	public String getTitleLeftText() {
		return "返回";
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {

	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		WebResponse response = (WebResponse) o;
		// The reply nests everything under data: productAccount holds the totals and
		// productSubAccountList holds the orders.
		JSONObject data = response.result.getJSONObject("data");
		JSONObject productAccount = data.getJSONObject("productAccount");
		String todayTotalEarnings = productAccount
				.getString("todayTotalEarnings");
		String totalBuyAmount = productAccount.getString("totalBuyAmount");
		String totalEarnings = productAccount.getString("totalEarnings");
		// Today's earnings are shown to 4 decimal places; principal and total earnings are shown
		// to 2.
		data_earn.setText(StringUtil.formatFloatStr(todayTotalEarnings, 4));
		pro_principal.setText(StringUtil.formatFloatStr(totalBuyAmount, 2));
		total_income.setText(StringUtil.formatFloatStr(totalEarnings, 2));
		JSONArray productSubAccountList = data
				.getJSONArray("productSubAccountList");
		// Both the list and the rows are cleared first, so a repeated resume replaces the rows
		// instead of adding duplicates.
		list.clear();
		assetsList.removeAllViews();
		for (int i = 0; i < productSubAccountList.size(); i++) {
			JSONObject order_info = productSubAccountList.getJSONObject(i);
			TransationListItem tli = new TransationListItem(
					order_info.getInteger("id"),
					order_info.getString("buyTime"),
					order_info.getString("bankCardNumer"),
					order_info.getString("totalBuyAmount"),
					order_info.getString("totalEarnings"),
					order_info.getString("bankIco"),
					order_info.getString("status"),
					order_info.getString("errorMsg"));
			// The success flag is set separately from the constructor; it decides each row's hint
			// text and what a tap does.
			tli.isSuccess = order_info.getBoolean("success");
			list.add(tli);
		}
		for (int i = 0; i < list.size(); i++) {
			View v = View.inflate(mCMMMainActivity,
					R.layout.transation_list_item, null);
			View diver = v.findViewById(R.id.diver);
			// Declared final so that this row's click listener can capture its own item.
			final TransationListItem item = list.get(i);
			TextView dataView = (TextView) v.findViewById(R.id.data);
			TextView principal = (TextView) v.findViewById(R.id.principal);
			TextView earn = (TextView) v.findViewById(R.id.earn);
			TextView status = (TextView) v.findViewById(R.id.status);
			TextView bank_card_end_num = (TextView) v
					.findViewById(R.id.bank_card_end_num);
			bank_card_end_num.setText(item.bankCardNumber);
			SmartImageView bank_icon = (SmartImageView) v
					.findViewById(R.id.bank_icon);
			// The icon URL is loaded only when it is present; otherwise the layout's default image
			// remains.
			if(item.bankIco!=null){
				bank_icon.setImageUrl(item.bankIco);
			}
			TextView is_fail = (TextView) v.findViewById(R.id.is_fail);
			if(item.isSuccess){
				is_fail.setText("点击查看合同");
			}else{
				is_fail.setText("点击查看失败原因");
			}
			dataView.setText(item.buyDate);
			principal.setText(StringUtil.formatFloatStr(item.principal, 2));
			// Null or empty earnings show as 0.00 instead of being passed to the formatter.
			if (TextUtils.isEmpty(item.earn)) {
				earn.setText("0.00");
			} else {
				earn.setText(StringUtil.formatFloatStr(item.earn, 2));
			}
			status.setText(item.status);
			// Only the last row hides its divider; for example, with 3 rows, only the third one's
			// divider is hidden.
			if (i == list.size() - 1) {
				diver.setVisibility(View.INVISIBLE);
			}
			assetsList.addView(v);
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(item.isSuccess){
					Integer Id = item.productSubaccountId;
					// The contract is requested with tag 1 and the sub-account id as a string. Its
					// error and cancel callbacks do nothing, so a failed fetch shows no message.
					NetWorkManager.orderAgreement(mCMMMainActivity, true,
					       false, "加载中...", new WebRequestCallbackInfc() {

							@Override
							public void onPreExecute(WebRequestTask wtk) {

							}

							@Override
							public void onFinished(WebRequestTask wtk,
									Object o, int tag) {
								// The reply is the contract as HTML. The title, content and type
								// are set before the push so that the web view screen can read
								// them when it opens.
								String content = (String) o;
								getController().setAttribute(
										Attribute.WEBVIEW_TITLE, "购买合同");
								getController().setAttribute(
										Attribute.WEBVIEW_CONTENT, content);
								getController().setAttribute(
										Attribute.WEBVIEW_TYPE,
										WebViewTypeEnum.HTML);
								getController().push(SubViewEnum.WEBVIEW);
							}

							@Override
							public void onException(WebRequestTask wtk,
									WebException e, int tag) {

							}

							@Override
							public void onCommenException(WebRequestTask wtk,
									WebException e, int tag) {

							}

							@Override
							public void onCanceled(WebRequestTask wtk, int tag) {

							}

							@Override
							public void handleResult(WebRequestTask wtk,
									Object o, int tag) {

							}

							@Override
							public WebRequestCallbackInfc getCallback() {
								return null;
							}
						}, 1, ""+Id);
				}else{
				MyUtil.showSpecToast(mCMMMainActivity, item.errorMSG);
				}
					
			}
		});
	}
		// The container is given screen width and a height equal to the screen height minus the
		// title bar and status bar heights. For example, 1920 − 144 − 72 = 1704 pixels.
		all_conter.setLayoutParams(new FrameLayout.LayoutParams(
				MyUtil.getScreenWidth(mCMMMainActivity),
				MyUtil.getScreenHight(mCMMMainActivity)
						- (mCMMMainActivity.getTitleBar().getHeight())
						- getStatusBarHeight(mCMMMainActivity)));
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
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
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	/**
	 * Reads the status bar height through reflection on the platform's internal dimension class,
	 * and returns 0 if any step throws.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			// The field value is a resource id, which is then resolved to a pixel size through the
			// context's resources.
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}
	private boolean isSuccessfull(String status){
		// Returns true only when the status equals one of five fixed status strings. equals is
		// called on the literals, so a null status gives false.
		if("已投标".equals(status)||"已赎回".equals(status)||"已提现".equals(status)||"等待银行处理".equals(status)||"回款中".equals(status))
			return true;
		else
			return false;
	}
	
}
