/*
 * Shows one product account's holdings. onResume reads the selected asset item from the controller
 * and requests that account's details. onFinished then fills the three summary figures and builds
 * one row per sub-account. Clicking a row opens one of two things, chosen by the row's success
 * flag. Successful rows fetch the purchase agreement as HTML and hand it to the web view screen
 * through controller attributes. Failed rows show their error message as a toast. The buy button
 * uses the same asset item to open the product detail screen, so onResume must have run before the
 * title, the button or the response handlers use that item.
 */
package com.android.juruyi.subview;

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
import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.enumtype.WebViewTypeEnum;
import com.android.juruyi.model.AssetsListItem;
import com.android.juruyi.model.TransationListItem;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.android.juruyi.webservice.WebResponse;
import com.android.juruyi.widge.SmartImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录 详情
 */
public class TransationRecordsSubView extends BaseSubView implements WebRequestCallbackInfc {
	/**
	 * Selected asset item, read again on each resume; its productId, productAccountId and proName
	 * feed the buy button, the account request and the title.
	 */
	private AssetsListItem ali;
	private TextView data_earn, pro_principal, total_income;
	private LinearLayout assetsList;
	private RelativeLayout all_conter;
	/**
	 * Parsed sub-account rows, rebuilt from scratch on each account response.
	 */
	private List<TransationListItem> list;
	private Button buy;
	private SmartImageView bank_card_img;
	private TextView bank_card_num;

	public TransationRecordsSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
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

		// The listener reads ali at click time, so it uses whichever item the latest onResume
		// stored.
		buy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getController().setAttribute(Attribute.PRO_ID, ali.productId);
				getController().push(SubViewEnum.PRODUCTDETAIL);
			}
		});
	}

	@Override
	public void onResume() {
		// Precondition: the controller must hold an AssetsListItem under this attribute, since the
		// request on the next line reads its productAccountId.
		ali = (AssetsListItem) this.getController().getAttribute(Attribute.TRANSATION_RECORDER_ITEM);
		// Tag 0 with this view as callback, so the account response arrives in onFinished and
		// errors in onException below.
		NetWorkManager.productAccountInfo(mCMMMainActivity, true, false, "正在加载数据...", this, 0, ali.productAccountId);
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
	public void onFinished(WebRequestTask wtk, Object content, int tag) {
		WebResponse wResponse = (WebResponse) content;
		// Expected response shape: result.data holds a productAccount object and a
		// productSubAccountList array.
		JSONObject json = wResponse.result.getJSONObject("data");
		JSONObject productAccount = json.getJSONObject("productAccount");
		String todayTotalEarnings = productAccount.getString("todayTotalEarnings");
		String totalBuyAmount = productAccount.getString("totalBuyAmount");
		String totalEarnings = productAccount.getString("totalEarnings");
		// Today's earnings are formatted with four decimals, while principal and total income use
		// two.
		data_earn.setText(StringUtil.formatFloatStr(todayTotalEarnings, 4));
		pro_principal.setText(StringUtil.formatFloatStr(totalBuyAmount, 2));
		total_income.setText(StringUtil.formatFloatStr(totalEarnings, 2));

		JSONArray productSubAccountList = json.getJSONArray("productSubAccountList");
		// Clearing both the data list and the row views first keeps a repeated resume from
		// appending a second copy of every row.
		list.clear();
		assetsList.removeAllViews();

		for (int i = 0; i < productSubAccountList.size(); i++) {
			JSONObject jSObj = productSubAccountList.getJSONObject(i);
			// Each JSON object becomes one item; the success flag is set separately because the
			// constructor does not take it.
			TransationListItem item = new TransationListItem(jSObj.getInteger("id"), jSObj.getString("buyTime"), jSObj.getString("bankCardNumer"), jSObj.getString("totalBuyAmount"), jSObj.getString("totalEarnings"), jSObj.getString("bankIco"), jSObj.getString("status"), jSObj.getString("errorMsg"));
			item.isSuccess = jSObj.getBoolean("success");
			list.add(item);
		}

		// Rows are inflated and appended to a plain LinearLayout rather than driven by an adapter,
		// so every row exists at once.
		for (int i = 0; i < list.size(); i++) {
			View convertView = View.inflate(mCMMMainActivity, R.layout.transation_list_item, null);
			View diver = convertView.findViewById(R.id.diver);

			final TransationListItem item = list.get(i);

			TextView dateView = (TextView) convertView.findViewById(R.id.data);
			TextView principal = (TextView) convertView.findViewById(R.id.principal);
			TextView earn = (TextView) convertView.findViewById(R.id.earn);
			TextView status = (TextView) convertView.findViewById(R.id.status);

			TextView bank_card_end_num = (TextView) convertView.findViewById(R.id.bank_card_end_num);
			bank_card_end_num.setText(item.bankCardNumber);

			SmartImageView bankImage = (SmartImageView) convertView.findViewById(R.id.bank_icon);
			// The icon is loaded only when the item has a URL; otherwise the layout's own image
			// stays.
			if (item.bankIco != null) {
				bankImage.setImageUrl(item.bankIco);
			}

			TextView is_fail = (TextView) convertView.findViewById(R.id.is_fail);

			// The hint text matches what the click handler below does for the same flag.
			if (item.isSuccess) {
				is_fail.setText("点击查看合同");
			} else {
				is_fail.setText("点击查看失败原因");
			}

			dateView.setText(item.buyDate);
			principal.setText(item.principal);
			// An empty or null earnings string shows as "0.00".
			if (TextUtils.isEmpty(item.earn)) {
				earn.setText("0.00");
			} else {
				earn.setText(item.earn);
			}
			status.setText(item.status);

			// Only the last row hides its divider; with three rows only index 2 does, and
			// INVISIBLE keeps its space in the layout.
			if (i == list.size() - 1) {
				diver.setVisibility(View.INVISIBLE);
			}

			assetsList.addView(convertView);

			// item is final per iteration, so each listener acts on its own sub-account.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (item.isSuccess) {
						// 查看合同
						Integer Id = item.productSubaccountId;
						// The agreement request uses tag 1 and sends the sub-account id as a
						// string; this inline callback reacts only to success.
						NetWorkManager.orderAgreement(mCMMMainActivity, true, false, "加载中...", new WebRequestCallbackInfc() {

							@Override
							public void onPreExecute(WebRequestTask wtk) {

							}

							@Override
							public void onFinished(WebRequestTask wtk, Object content, int tag) {
								// The content is the agreement HTML; the title, content and HTML
								// type are stored before pushing WEBVIEW, which reads exactly
								// these attributes to render it.
								String content1 = (String) content;
								getController().setAttribute(Attribute.WEBVIEW_TITLE, "购买合同");

								getController().setAttribute(Attribute.WEBVIEW_CONTENT, content1);
								getController().setAttribute(Attribute.WEBVIEW_TYPE, WebViewTypeEnum.HTML);
								getController().push(SubViewEnum.WEBVIEW);

							}

							@Override
							public void onException(WebRequestTask wtk, WebException e, int tag) {

							}

							@Override
							public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

							}

							@Override
							public void handleResult(WebRequestTask wtk, Object content, int tag) {

							}

							@Override
							public void onCanceled(WebRequestTask wtk, int tag) {

							}

							@Override
							public WebRequestCallbackInfc getCallback() {
								return null;
							}
						}, 1, "" + Id);
					} else {
						// 失败
						MyUtil.showSpecToast(mCMMMainActivity, item.errorMSG);

					}
				}

			});
		}

		// The container gets the full screen width and the screen height minus the title bar and
		// status bar; e.g. 1920 − 150 − 75 = 1695 pixels high.
		all_conter.setLayoutParams(new FrameLayout.LayoutParams(MyUtil.getScreenWidth(mCMMMainActivity), MyUtil.getScreenHight(mCMMMainActivity) - mCMMMainActivity.getTitleBar().getHeight() - getStatusBarHeight(mCMMMainActivity)));

	}

	/**
	 * Account request errors only show a toast; any rows already built stay as they were.
	 */
	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

	}

	@Override
	public void handleResult(WebRequestTask wtk, Object content, int tag) {

	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {

	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Context context) {
		// Starting at 0 means any failure in the lookup below returns 0.
		int statusHeight = 0;
		try {
			@SuppressWarnings("rawtypes")
			Class dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimenInstance = dimenClass.newInstance();
			int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenInstance).toString());
			statusHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	/**
	 * 判断订单状态是否属于成功状态
	 */
	private boolean isSuccessfull(String status) {
		// True only for these five exact status strings; any other value, including null, gives
		// false.
		if ("已投标".equals(status) || "已赎回".equals(status) || "已提现".equals(status) || "等待银行处理".equals(status) || "回款中".equals(status)) {
			return true;
		} else {
			return false;
		}
	}

}
