/*
 * Shows the screen for binding a bank card to a product channel. The bank, the province and the
 * city are each picked on a shared choice-list screen pushed through the controller. `type`
 * records which picker was opened, and `onResume` reads the picked item back from the
 * `CHOOSE_RESULT` attribute. Province and city lists come from a local SQLite file, while the bank
 * list is fetched over the network. The next button checks every field in a fixed order before it
 * sends the bind request, and the replies are routed in `onFinished` by their request tag.
 */
package com.zalvirex.exjr.subview;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvirex.exjr.CMMMainActivity;
import com.zalvirex.exjr.NameAndId;
import com.zalvirex.exjr.R;
import com.zalvirex.exjr.enumtype.SubViewEnum;
import com.zalvirex.exjr.model.ChoiceBankModel;
import com.zalvirex.exjr.util.Attribute;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddBankCardSubView extends BaseSubView implements OnClickListener ,WebRequestCallbackInfc{
	private EditText input_bank_branch;
	private TextView provinceTextView;
	private TextView cityTextView;
	private RelativeLayout choice_province;
	private RelativeLayout choice_city;
	private String provinceId;
	private String cityId;
	private Button next;
	private RelativeLayout choiceBank;
	private TextView bankName;
	private ChoiceBankModel cbm;
	private String productId;
	private String productChannelId;
	private EditText bank_carn_num;
	private EditText input_phone;
	/**
	 * Holds the picker that was opened last: "bank", "province" or "city". It stays null until the
	 * first pick, so `onResume` ignores `CHOOSE_RESULT` before then.
	 */
	private String type;
	/**
	 * Request tags passed to `NetWorkManager` and handed back as `resultTag`, so one callback can
	 * tell the bind reply from the bank-list reply.
	 */
	private final int BANK_CARD = 1;
	private final int GET_BANK = 2;
	/**
	 * Filled by the `GET_BANK` reply. It is handed to the bank picker as it stands, so it may
	 * still be null if that reply has not arrived.
	 */
	private List<ChoiceBankModel> bankList;
	/**
	 * Local database file that is opened read-only for the Province and City tables.
	 */
	private final String dbPath = "data/data/com.zalvirex.exjr/files/city.db";
	private File dbFile;
	public AddBankCardSubView(CMMMainActivity activity) {
		super(activity);
	}

	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.add_bank_card_subview, null);
		input_bank_branch = (EditText) mView.findViewById(R.id.input_bank_branch);
		provinceTextView = (TextView) mView.findViewById(R.id.province_name);
		cityTextView = (TextView) mView.findViewById(R.id.city_name);
		choice_province = (RelativeLayout)mView.findViewById(R.id.choice_province);
		choice_city = (RelativeLayout)mView.findViewById(R.id.choice_city);
		bank_carn_num = (EditText) mView.findViewById(R.id.bank_carn_num);
		input_phone = (EditText) mView.findViewById(R.id.input_phone);
		next = (Button) mView.findViewById(R.id.next);
		next.setOnClickListener(this);
		choiceBank = (RelativeLayout) mView.findViewById(R.id.choice_bank);
		bankName = (TextView) mView.findViewById(R.id.bank_name);
		choiceBank.setOnClickListener(this);
		choice_province.setOnClickListener(this);
		choice_city.setOnClickListener(this);
		dbFile = new File(dbPath);
	}

	@Override
	public String getTitleText() {
		return "绑定银行卡";
	}
	@Override
	public OnClickListener getTitleLeftOnClickListener() {
		return new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getController().pop();
			}
		};
	}
	@Override
	public String getTitleLeftText() {
		return "返回";
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Runs on every click before any branch, so every picker opened from here sees
		// `IS_CHOOSE_CARD` as false.
		getController().setAttribute(Attribute.IS_CHOOSE_CARD, false);
		if(id == R.id.choice_bank){
			type = "bank";
			getController().setAttribute(Attribute.CHOOSE_LIST, bankList);
			getController().push(SubViewEnum.CHOICELIST);
		}
		// Checks run in a fixed order: bank, card number present, card number format, phone
		// present, phone format, province, city, branch. The first failure shows a toast and
		// returns, so at most one message appears per tap.
		if(id == R.id.next){
			if(cbm == null){			
				MyUtil.showSpecToast(mCMMMainActivity, "您未选择银行卡！");					
				return;
			}
			if(TextUtils.isEmpty(bank_carn_num.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入银行卡号！");
				return;
			}
			if(!StringUtil.checkBankCard(bank_carn_num.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入正确的银行卡号！");
				return;
			}
			if(TextUtils.isEmpty(input_phone.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入开户手机号！");
				return;
			}
			if(!StringUtil.isPhoneNm(input_phone.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入正确的开户手机号！");
				return;
			}
			if(provinceId == null) {
				MyUtil.showSpecToast(mCMMMainActivity, "请选择省份！");
				return;
			}
			if(cityId == null){
				MyUtil.showSpecToast(mCMMMainActivity, "请选择城市！");
				return;
			}
			if(TextUtils.isEmpty(input_bank_branch.getText().toString())) {
				MyUtil.showSpecToast(mCMMMainActivity, "请输入支行信息！");
				return;
			}
			MobclickAgent.onEvent(mCMMMainActivity, "userSubmitBindCard");
			// Sends the province and city display texts, not their ids. Success comes back through
			// `onFinished` with `BANK_CARD`, and errors come back through the exception callbacks.
			NetWorkManager.bindBankCard(mCMMMainActivity, true, false, "正在加载数据", this,BANK_CARD, cbm.bankId,productChannelId,bank_carn_num.getText().toString(),input_phone.getText().toString(),provinceTextView.getText().toString(),cityTextView.getText().toString(),input_bank_branch.getText().toString());
		}
		if(id == R.id.choice_province){
			type = "province";
			SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
			// `Id` is aliased to `_id`, and each row becomes a `NameAndId` for the shared
			// choice-list screen.
			Cursor cursor = db.rawQuery("select Id as _id, Name from Province", new String[] {});
			List<NameAndId> list = new ArrayList<NameAndId>();
			while(cursor.moveToNext()){
				String id_ = cursor.getString(cursor.getColumnIndex("_id"));
				String name = cursor.getString(cursor.getColumnIndex("Name"));
				NameAndId city = new NameAndId(id_, name);
				list.add(city);
			}				
			getController().setAttribute(Attribute.CHOOSE_LIST, list);
			getController().push(SubViewEnum.CHOICELIST);
		}
		if(id == R.id.choice_city){
			// The city list is filtered by `provinceId`, so a province must be picked first.
			if(provinceId == null) {
				MyUtil.showSpecToast(mCMMMainActivity, "请选择省份！");
				return;
			} else{
				type = "city";
				SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
				Cursor cursor = db.rawQuery("select Id as _id, Name from City where ProvinceId = ?", new String[] {provinceId});
				List<NameAndId> list = new ArrayList<NameAndId>();
				while(cursor.moveToNext()){
					String id_ = cursor.getString(cursor.getColumnIndex("_id"));
					String name = cursor.getString(cursor.getColumnIndex("Name"));
					NameAndId city = new NameAndId(id_, name);
					list.add(city);
				}				
				getController().setAttribute(Attribute.CHOOSE_LIST, list);
				getController().push(SubViewEnum.CHOICELIST);
			}
		}

	}
	@SuppressWarnings("unchecked")
	@Override
	public void onResume() {
		// Product and channel ids are re-read on every resume. The channel id feeds both the
		// bank-list request and the bind request.
		productId = (String) getController().getAttribute(Attribute.PRO_ID);	
		productChannelId = (String) getController().getAttribute(Attribute.PRO_CHANNEL_ID);
		// The bank list is fetched only while it is null or empty, so coming back from a picker
		// does not fetch it again once it has loaded.
		if(bankList == null || bankList.size() == 0){
			NetWorkManager.productBankList(mCMMMainActivity, true, false, "正在加载数据", this, GET_BANK, productChannelId);
		}
		if(type != null){
			if(getController().getAttribute(Attribute.CHOOSE_RESULT)!=null){
				Object object = (Object) getController().getAttribute(Attribute.CHOOSE_RESULT);
				// A bank result is applied only when it really is a `ChoiceBankModel` and the bank
				// picker was the one opened. A saved card number or phone on the model pre-fills
				// its field.
				if(object instanceof ChoiceBankModel&& type.equals("bank")){
					cbm = (ChoiceBankModel) getController().getAttribute(Attribute.CHOOSE_RESULT);
					bankName.setText(cbm.bankName);
					if (cbm.bankCardNumber != null ){
						bank_carn_num.setText(cbm.bankCardNumber);
					}
					if (cbm.reservePhoneNumber != null ){
						input_phone.setText(cbm.reservePhoneNumber);
					}
				}	
				
				// Picking a province clears `cityId` and resets the city text. For example,
				// switching from province A to province B drops the city from A, so the city check
				// on submit fails until a city in B is picked.
				if(type.equals("province")){
					if(getController().getAttribute(Attribute.CHOOSE_RESULT) != null) {
						NameAndId province = (NameAndId) getController().getAttribute(Attribute.CHOOSE_RESULT);
						provinceId = province.id;
						provinceTextView.setText(province.name);
					} else{
						provinceTextView.setText("请选择省份");
					}
					cityTextView.setText("请选择城市");
					cityId = null;
				}
				if(type.equals("city")){
						if(getController().getAttribute(Attribute.CHOOSE_RESULT) != null) {
							NameAndId city = (NameAndId) getController().getAttribute(Attribute.CHOOSE_RESULT);
							cityId = city.id;
							cityTextView.setText(city.name);
						} else{
							cityTextView.setText("请选择城市");
						}							
				}
			}
			
			super.onResume();
		}
		
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object result, int resultTag) {
		// On a successful bind, shows a toast and pops back one screen.
		if(resultTag == BANK_CARD){
			MobclickAgent.onEvent(mCMMMainActivity, "userBindCardSuccess");
			MyUtil.showSpecToast(mCMMMainActivity, "绑卡成功！");
			getController().pop();
		}
		if(resultTag == GET_BANK){
			// Caches the bank list that the bank picker will use.
			bankList = (List<ChoiceBankModel>) result;
		}
		
		
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int resultTag) {
		// Both exception callbacks show the server's message as a toast.
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int resultTag) {
		
	}
	@Override
	public void handleResult(WebRequestTask wtk, Object result, int resultTag) {
		
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e,
			int resultTag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}

}
