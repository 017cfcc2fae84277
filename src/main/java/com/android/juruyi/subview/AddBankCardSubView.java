/*
 * Lets the user bind a bank card. The user picks a bank, a province and a city, then types the
 * card number, the reserved phone and the branch, and the form is posted with
 * NetWorkManager.bindBankCard. Each picker works the same way: onClick records the picker in type,
 * puts a list under Attribute.CHOOSE_LIST and pushes the CHOICELIST view. When this view resumes,
 * onResume reads Attribute.CHOOSE_RESULT and applies it according to type. Province and city lists
 * come from the local SQLite file city.db, while the bank list is fetched over the network and
 * stored by onFinished.
 */
package com.android.juruyi.subview;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.juruyi.CMMMainActivity;
import com.android.juruyi.NameAndId;
import com.android.juruyi.R;
import com.android.juruyi.enumtype.SubViewEnum;
import com.android.juruyi.model.ChoiceBankModel;
import com.android.juruyi.util.Attribute;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebRequestTask.WebRequestCallbackInfc;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddBankCardSubView extends BaseSubView implements OnClickListener,WebRequestCallbackInfc{
	private Button next;
	private RelativeLayout choice_province;//选择省份（父布局）
	private RelativeLayout choice_city;//选择城市（父布局）
	private RelativeLayout choiceBank;
	private TextView provinceTextView;//省份（显示）
	private TextView cityTextView;//城市（显示）
	private EditText input_bank_branch;//支行输入
	private TextView bankName;//银行名称
	private EditText bank_carn_num;//银行卡号码
	private EditText input_phone;//预留手机号码
	/**
	 * Province id taken from the province picker; it filters the city query, and picking a new
	 * province clears cityId.
	 */
	private String provinceId;
	private String cityId;
	/**
	 * Which picker was opened last: "bank", "province" or "city"; onResume uses it to decide how
	 * to apply the chosen item.
	 */
	private String type;
	private String productId;
	private String productChannelId;
	private File dbFile;
	/**
	 * Banks for the product channel, filled by the GET_BANK reply and handed to the bank picker.
	 */
	private List<ChoiceBankModel> bankList;
	/**
	 * Bank taken from the bank picker; its bankId is sent when binding, and while it is null
	 * submission stops at the first check.
	 */
	private ChoiceBankModel cbm;
	
	/**
	 * Request tags; onFinished compares each reply's tag with these two distinct values to tell
	 * the bind reply (1) from the bank list reply (2).
	 */
	private final int BANK_CARD = 0x00000001 ;
	private final int GET_BANK = 0x00002 ;
	
	/**
	 * Built during field initialization, which runs after the base constructor has set
	 * mCMMMainActivity, so the activity is available here.
	 */
	private final String dbPath = mCMMMainActivity.getFilesDir()
			+ "/city.db";
	
	public AddBankCardSubView(CMMMainActivity cMMMainActivity) {
		super(cMMMainActivity);
		
	}

	/**
	 * Called from the base constructor before this class's field initializers run, so a field set
	 * here that also had an initializer would be reset after this method returns.
	 */
	@Override
	void initView() {
		mView = mLayoutInflater.inflate(R.layout.add_bank_card_subview, null);
		input_bank_branch = (EditText) mView.findViewById(R.id.input_bank_branch);//输入银行支行
		provinceTextView = (TextView) mView.findViewById(R.id.province_name);
		cityTextView = (TextView) mView.findViewById(R.id.city_name);
		choice_province = (RelativeLayout) mView.findViewById(R.id.choice_province);
		choice_city = (RelativeLayout) mView.findViewById(R.id.choice_city);
		bank_carn_num = (EditText) mView.findViewById(R.id.bank_carn_num);//银行卡号码
		input_phone = (EditText) mView.findViewById(R.id.input_phone);//预留手机号码
		next = (Button) mView.findViewById(R.id.next);
		next.setOnClickListener(this); 
		choiceBank = (RelativeLayout)mView.findViewById(R.id.choice_bank);
		bankName = (TextView)mView.findViewById(R.id.bank_name);
		choiceBank.setOnClickListener(this);
		choice_province.setOnClickListener(this);
		choice_city.setOnClickListener(this);
		dbFile = new File(mCMMMainActivity.getFilesDir(), "city.db");
	}
	
	@Override
	public String getTitleText() {
		return "绑定银行卡";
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
	public void onPreExecute(WebRequestTask wrt) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object obj, int tag) {
		// A successful bind logs an analytics event, shows a toast and pops back to the previous
		// view.
		if(tag == BANK_CARD){
			MobclickAgent.onEvent(mCMMMainActivity, "userBindCardSuccess");
			MyUtil.showSpecToast(mCMMMainActivity, "绑卡成功！");
			getController().pop();
		}
		if(tag == GET_BANK){
			// Only stores the list; nothing is shown until the user opens the bank picker.
			bankList = (List<ChoiceBankModel>)obj;
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCommenException(WebRequestTask wtk, WebException e, int tag) {
		MyUtil.showSpecToast(mCMMMainActivity, e.msg);
	}

	@Override
	public void onCanceled(WebRequestTask wtk, int tag) {
		
	}

	@Override
	public void handleResult(WebRequestTask wtk, Object result, int tag) {
	}

	@Override
	public WebRequestCallbackInfc getCallback() {
		return null;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Every click first resets IS_CHOOSE_CARD to false.
		getController().setAttribute(Attribute.IS_CHOOSE_CARD, false);
		if(id == R.id.choice_bank){
			type = "bank";
			getController().setAttribute(Attribute.CHOOSE_LIST, bankList);
			getController().push(SubViewEnum.CHOICELIST);
		}
		// Checks run in this order: bank, card number (non-empty, then StringUtil.checkBankCard),
		// reserved phone (non-empty, then StringUtil.isPhoneNm), province, city and branch; the
		// first failure shows its toast and returns without sending anything.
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
			if(provinceId == null){
				MyUtil.showSpecToast(mCMMMainActivity, "请选择省份！");
				return;
			}
			if(cityId == null){
				MyUtil.showSpecToast(mCMMMainActivity, "请选择城市！");
				return;
			}
			if(TextUtils.isEmpty(input_bank_branch.getText().toString())){
				MyUtil.showSpecToast(mCMMMainActivity, "请输入支行信息！");
				return;
			}
			MobclickAgent.onEvent(mCMMMainActivity, "userSubmitBindCard");
			// Province and city go out as the displayed names; provinceId and cityId serve only
			// the checks above and the city query.
			NetWorkManager.bindBankCard(
					mCMMMainActivity, 
					true, 
					false, 
					"正在加载数据", 
					this, 
					BANK_CARD, 
					cbm.bankId,
					productChannelId, 
					bank_carn_num.getText().toString(), 
					input_phone.getText().toString(), 
					provinceTextView.getText().toString(), 
					cityTextView.getText().toString(), 
					input_bank_branch.getText().toString());
		}
		if(id == R.id.choice_province){
			type = "province";
			// Reads every province from city.db, aliasing Id as _id, and reads both columns by
			// name into NameAndId entries for the picker.
			SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = db.rawQuery("select Id as _id, Name from Province", new String[]{});
			List<NameAndId> list = new ArrayList<NameAndId>();
			while(cursor.moveToNext()){
				NameAndId nai = new NameAndId(cursor.getString(cursor.getColumnIndex("_id")), 
						cursor.getString(cursor.getColumnIndex("Name")));
				list.add(nai);
			}
			getController().setAttribute(Attribute.CHOOSE_LIST, list);
			getController().push(SubViewEnum.CHOICELIST);
		}
		if(id == R.id.choice_city){
			// The city list depends on the chosen province, so the picker does not open until one
			// is chosen.
			if(provinceId == null){
				MyUtil.showSpecToast(mCMMMainActivity, "请选择省份！");
				return;
			}
			type = "city";
			SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
			// Lists only cities whose ProvinceId equals provinceId, passed as a bound argument.
			Cursor cursor = db.rawQuery("select Id as _id, Name from City where ProvinceId = ?", new String[]{provinceId});
			List<NameAndId> list = new ArrayList<NameAndId>();
			while(cursor.moveToNext()){
				NameAndId nai = new NameAndId(cursor.getString(cursor.getColumnIndex("_id")), 
						cursor.getString(cursor.getColumnIndex("Name")));
				list.add(nai);
			}
			getController().setAttribute(Attribute.CHOOSE_LIST, list);
			getController().push(SubViewEnum.CHOICELIST);
		}
	}
	
	@Override
	public void onResume() {
		// Read again on each resume; productChannelId feeds both the bank list request and the
		// bind request.
		productId = (String) getController().getAttribute(Attribute.PRO_ID);
		productChannelId = (String) getController().getAttribute(Attribute.PRO_CHANNEL_ID);
		// The bank list is requested only while it is null or empty, so once a reply with banks
		// has arrived, later resumes reuse it.
		if(bankList == null || bankList.size() == 0){
			NetWorkManager.productBankList(
					mCMMMainActivity, 
					true, 
					false, 
					"正在加载数据", 
					this, 
					GET_BANK, 
					productChannelId);
		}
		// Before any picker has been opened, type is null. The whole block is then skipped.
		if(type != null){
			if(getController().getAttribute(Attribute.CHOOSE_RESULT) != null){
				Object obj = getController().getAttribute(Attribute.CHOOSE_RESULT);
				// A bank result is applied only when it is a ChoiceBankModel and the bank picker
				// was opened last; card number and phone are prefilled when the model carries
				// them.
				if(obj instanceof ChoiceBankModel && type.equals("bank")){
					cbm = (ChoiceBankModel) getController().getAttribute(Attribute.CHOOSE_RESULT);
					bankName.setText(cbm.bankName);
					if(cbm.bankCardNumber != null)
						bank_carn_num.setText(cbm.bankCardNumber);
					if(cbm.reservePhoneNumber != null)
						input_phone.setText(cbm.reservePhoneNumber);
				}
				// Picking a province resets the city text and cityId, so a city from the earlier
				// province cannot be submitted with the new one.
				if(type.equals("province")){
					if(getController().getAttribute(Attribute.CHOOSE_RESULT) != null){
						NameAndId nameId = (NameAndId) getController().getAttribute(Attribute.CHOOSE_RESULT);
						provinceId = nameId.id;
						provinceTextView.setText(nameId.name);
					}else{
						provinceTextView.setText("请选择省份");
					}
					cityTextView.setText("请选择城市");
					cityId = null;
				}
				if(type.equals("city")){
					if(getController().getAttribute(Attribute.CHOOSE_RESULT) != null){
						NameAndId nameId = (NameAndId) getController().getAttribute(Attribute.CHOOSE_RESULT);
						cityId = nameId.id;
						cityTextView.setText(nameId.name);
					}else{
						cityTextView.setText("请选择城市");
					}
				}
			}
		}
		// The title bar is set last, through the base onResume.
		super.onResume();
	}

	
}
