/*
 * Screen for adding a bank card. On start it asks whether a card is already bound and loads the
 * bank list and the province list, taking provinces from the shared cache when present. The user
 * picks bank, province and city from one shared popup list. Picking a new province resets the city
 * and loads that province's cities, which then pop up on their own. Every reply arrives in
 * onFinished and is routed by the integer tag sent with its request; submitting checks the picks
 * and the card number, and a successful bind closes the screen.
 */
package com.android.juruyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.juruyi.adapter.BankAdapter;
import com.android.juruyi.adapter.BaseObjectListAdapter;
import com.android.juruyi.adapter.BranchAdapter;
import com.android.juruyi.adapter.CityAdapter;
import com.android.juruyi.adapter.ProvinceAdapter;
import com.android.juruyi.model.BankBranch;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.model.City;
import com.android.juruyi.model.Province;
import com.android.juruyi.popupwindow.SimpleListPopupWindow;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.SimpleCacheManager;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.widge.SmartImageView;
import com.android.juruyi.widge.SpecialTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BindBankCardActivity extends BaseActivity implements
		WebRequestTask.WebRequestCallbackInfc, View.OnClickListener {
	private SpecialTitleBar specialTitleBar;
	private TextView mBankTextView;
	private TextView mProvinceTextView;
	private TextView mCityTextView;
	private EditText mBankCardEditText;
	private EditText mBankBranchEditText;
	
	private BankAdapter bankAdapter;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private BranchAdapter branchAdapter;
	
	private SimpleListPopupWindow simpleListPopupWindow;

	/**
	 * Request tags passed to NetWorkManager and handed back to onFinished to tell the replies
	 * apart, so each must be distinct.
	 */
	private final int BANK_LIST = 0;
	private final int PROVINCE_LIST = 1;
	private final int CITY_LIST = 2;
	private final int BRANCH_LIST = 3;
	private final int BIND_BANK_CARD = 4;
	private final int MY_BANK_CARD_LIST = 5;

	
	private List<ChoiceBankModel> bankList;
	private List<Province> provinceList;
	private List<City> cityList;
	private List<BankBranch> branchList;
	
	/**
	 * Chosen index into the matching list, or -1 while nothing is chosen; bindBankCard treats any
	 * negative value as no choice.
	 */
	private int bankPosition = -1;
	private int provincePosition = -1;
	private int cityPosition = -1;
	private int branchPosition = -1;
	private SmartImageView bankIconView;
	private TextView bankNameView;
	private TextView bankCardNumberView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_bankcard_layout);
		setupView();
		//查询是否已经绑定了银行卡
		NetWorkManager.myBankCardList(this, true, false, "正在加载数据", this, MY_BANK_CARD_LIST, "2");

		NetWorkManager.productBankList(this, true, false, "正在加载数据", this, BANK_LIST, "2");
		// Provinces are read from the shared cache under "province_list" when present, so only a
		// visit with no cache entry requests them; onFinished stores the reply under that key.
		Object obj = SimpleCacheManager.getCache("province_list");
		if(null==obj){
			//查询省份列表
			NetWorkManager.provinceList(this, true, false, "正在加载数据", this, PROVINCE_LIST);
		}else{
			provinceList = (List<Province>) obj;
		}
	}


	private void setupView() {
		specialTitleBar = (SpecialTitleBar)findViewById(R.id.title_bar);
		specialTitleBar.setText("添加银行卡");
		specialTitleBar.setLeftButtonListener(this);
		
		mBankTextView = (TextView) findViewById(R.id.bank_choice_tv);
		mProvinceTextView = (TextView) findViewById(R.id.bank_province_tv);
		mCityTextView = (TextView) findViewById(R.id.bank_city_tv);
		mBankTextView.setOnClickListener(this);
		mProvinceTextView.setOnClickListener(this);
		mCityTextView.setOnClickListener(this);
		mBankCardEditText = (EditText) findViewById(R.id.bank_card_et);
		mBankBranchEditText = (EditText) findViewById(R.id.bank_branch_et);
		
		findViewById(R.id.bind_bank_card_btn).setOnClickListener(this);
		
		bankIconView = (SmartImageView) findViewById(R.id.bank_icon);
		bankNameView = (TextView) findViewById(R.id.bank_name_tv);
		bankCardNumberView = (TextView) findViewById(R.id.bank_card_number_tv);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_bar_left_button:
				finish();
				break;
			case R.id.bank_choice_tv :
				// The lists stay null until their reply arrives, so a tap before that only shows a
				// wait toast.
				if(null == bankList){
					MyUtil.showSpecToast(this, "正在获取数据，请稍候");
					return;
				}
				if(null == bankAdapter){
					bankAdapter = new BankAdapter(this, bankList);
				}
				showChoiceDialog(v, bankAdapter);
				break;
			case R.id.bank_province_tv :
				if(null == provinceList){
					MyUtil.showSpecToast(this, "正在获取数据，请稍候");
					return;
				}
				// The province adapter is rebuilt on each tap, the bank adapter is built once, and
				// the city adapter is refilled with the current city list.
				provinceAdapter = new ProvinceAdapter(this, provinceList);
				showChoiceDialog(v, provinceAdapter);
				break;
			case R.id.bank_city_tv :
				if(null == cityList){
					MyUtil.showSpecToast(this, "正在获取数据，请稍候");
					return;
				}
				if(null == cityAdapter){
					cityAdapter = new CityAdapter(this, cityList);
				}else{
					cityAdapter.setDatas(cityList);
				}
				showChoiceDialog(v, cityAdapter);
				break;
			case R.id.bind_bank_card_btn :
				bindBankCard();
				break;
		}

	}
	
	private void bindBankCard(){
		// Checks run in this order: bank, card number present, card number format, province, city.
		// The first failure shows its toast and stops. The branch name is sent as typed, even when
		// empty.
		if(null != bankList && bankPosition >= 0){
			String bankCardNumber = mBankCardEditText.getText().toString();
			if(TextUtils.isEmpty(bankCardNumber)){
				MyUtil.showSpecToast(this, "请输入银行卡号");
				return;
			}
			
			//银行卡号验证
			if(!StringUtil.checkBankCard(bankCardNumber)){
				MyUtil.showSpecToast(this, "请输入正确的银行卡号！");
				return;
			}
			
			if(null != provinceList && provincePosition >= 0){
				if(null != cityList && cityPosition >= 0){
					NetWorkManager.bindCard(this, true, false, "正在加载数据", this, BIND_BANK_CARD,
							bankList.get(bankPosition).bankId, bankCardNumber, 
							provinceList.get(provincePosition).code, cityList.get(cityPosition).code, 
							mBankBranchEditText.getText().toString(), "2");
				}else{
					MyUtil.showSpecToast(this, "请选择城市");
				}
			}else{
				MyUtil.showSpecToast(this, "请选择省份");
			}
			
		}else{
			MyUtil.showSpecToast(this, "请选择银行");
		}
	}
	
	private void showChoiceDialog(View v, BaseObjectListAdapter adapterList){
		
		if(null == simpleListPopupWindow){
			simpleListPopupWindow = new SimpleListPopupWindow(this);
			simpleListPopupWindow.setOnChoiceListener(mOnChoiceListener);
		}
		// The adapter is swapped only while the popup is hidden, so a tap while it shows leaves
		// the open list as it is.
		if( !simpleListPopupWindow.isShowing() ){
			simpleListPopupWindow.setAdapter(adapterList);
			simpleListPopupWindow.showViewCenter(v);
		}
	}
	
	private SimpleListPopupWindow.OnChoiceListener mOnChoiceListener = new SimpleListPopupWindow.OnChoiceListener() {
		
		@Override
		public void onChoice(int postion) {
			// The adapter is read before dismissing. Its class tells which list the pick came
			// from, so the position is stored in the matching index.
			BaseObjectListAdapter adapter = simpleListPopupWindow.getAdapter();
			simpleListPopupWindow.dismiss();
			
			if(adapter instanceof BankAdapter){
				bankPosition = postion;
				mBankTextView.setText(bankList.get(postion).bankName);
			}else if(adapter instanceof  ProvinceAdapter){
				// Choosing the same province again keeps the current city. A new province clears
				// the city text, index and list, so a city from another province can't be
				// submitted with it.
				if(provincePosition != postion){
					provincePosition = postion;
					mProvinceTextView.setText(provinceList.get(postion).name);
					mCityTextView.setText("");
					cityPosition = -1;
					cityList = null;
					String code = provinceList.get(postion).code;
					// Cities are cached per province code; for example, code 11 gives the key
					// city_list_11. With no cache entry a request is sent, and the list arrives in
					// onFinished.
					Object obj = SimpleCacheManager.getCache(String.format("city_list_%s", code));
					if(null == obj){
						NetWorkManager.cityList(BindBankCardActivity.this, true, false, "正在加载数据", BindBankCardActivity.this, CITY_LIST, code);
					}else{
						cityList = (List<City>) obj;
					}
				}
			}else if(adapter instanceof CityAdapter){
				cityPosition = postion;
				mCityTextView.setText(cityList.get(postion).name);
			}else if(adapter instanceof BranchAdapter){
				branchPosition = postion;
				mBankBranchEditText.setText(branchList.get(branchPosition).branchName);
			}
		}
	};

	
	

	@Override
	public WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {
		
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object result, int tag) {
		switch(tag){
		case BANK_LIST:
			bankList = (List<ChoiceBankModel>)result;
			break;
		case PROVINCE_LIST :
			provinceList = (List<Province>)result;
			SimpleCacheManager.saveCache("province_list", provinceList);
			break;
		case CITY_LIST:
			cityList = (List<City>) result;
			if(null == cityAdapter){
				cityAdapter = new CityAdapter(BindBankCardActivity.this, cityList);
			}else{
				cityAdapter.setDatas(cityList);
			}
			// The city list opens as soon as its reply arrives, so the user goes straight from
			// province to city.
			showChoiceDialog(mCityTextView, cityAdapter);
			break;
		case BIND_BANK_CARD :
			// Reports the bind to analytics, confirms with a toast and closes the screen.
			MobclickAgent.onEvent(this, "userBindCardSuccess");
			MyUtil.showSpecToast(this, "添加成功！");
			finish();
			break;
		case MY_BANK_CARD_LIST:
			List<ChoiceBankModel> bankCardList = (List<ChoiceBankModel>) result;
			// A null or empty list leaves the bind form visible. Otherwise the form is hidden and
			// only the first card is shown.
			if (null != bankCardList && bankCardList.size() > 0) {
				ChoiceBankModel chooseBankCard = bankCardList.get(0);
				findViewById(R.id.bank_card_bind_layout).setVisibility(View.GONE);
				findViewById(R.id.bank_card_info_layout).setVisibility(View.VISIBLE);
				specialTitleBar.setText("我的银行卡");
				
				bankNameView.setText(chooseBankCard.bankName);
				String bankCardNumber = chooseBankCard.bankCardNumber;
				if(!TextUtils.isEmpty(bankCardNumber)){
					// Only the last four characters are shown; for example, 6222021234567890 gives
					// 尾号为7890. A number shorter than four characters leaves that text as laid out.
					if(bankCardNumber.length() >= 4){
						bankCardNumberView.setText(String.format("尾号为%s", bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length())));
					}
				}
				
				bankIconView.setImageUrl(chooseBankCard.bankPicPath);
			}
			break;
		}

	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Request errors show the message carried by the WebException.
		MyUtil.showSpecToast(this, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}
}
