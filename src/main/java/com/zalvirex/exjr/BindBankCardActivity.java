/*
 * A form screen for adding a bank card: the user picks a bank, province and city from popup lists,
 * types a card number and an optional branch name, and submits. Network calls report back through
 * onFinished, where the int tag constants tell the results apart. Province data and per-province
 * city lists are read from SimpleCacheManager first and fetched only on a miss. Choices are kept
 * as list positions, with -1 meaning nothing chosen yet, and bindBankCard checks them in order
 * before sending.
 */
package com.zalvirex.exjr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvirex.exjr.adapter.BankAdapter;
import com.zalvirex.exjr.adapter.BaseObjectListAdapter;
import com.zalvirex.exjr.adapter.BranchAdapter;
import com.zalvirex.exjr.adapter.CityAdapter;
import com.zalvirex.exjr.adapter.ProvinceAdapter;
import com.zalvirex.exjr.model.BankBranch;
import com.zalvirex.exjr.model.ChoiceBankModel;
import com.zalvirex.exjr.model.City;
import com.zalvirex.exjr.model.Province;
import com.zalvirex.exjr.popupwindow.SimpleListPopupWindow;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.SimpleCacheManager;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.widge.SpecialTitleBar;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BindBankCardActivity extends BaseActivity implements WebRequestTask.WebRequestCallbackInfc, View.OnClickListener {
    private List<ChoiceBankModel> bankList;
    private List<Province> provinceList;
    private List<City> cityList;
    private List<BankBranch> branchList;
    private SimpleListPopupWindow simpleListPopupWindow;
    private BankAdapter bankAdapter;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private BranchAdapter branchAdapter;
    private TextView mBankTextView;
    private TextView mProvinceTextView;
    private TextView mCityTextView;
    private EditText mBankCardEditText;
    private EditText mBankBranchEditText;
    private EditText mBankPhoneEditText;
    /**
     * Request tags passed to NetWorkManager and echoed back in onFinished; each must stay distinct
     * for the switch there to route results.
     */
    private final int BANK_LIST = 0;
    private final int PROVINCE_LIST = 1;
    private final int CITY_LIST = 2;
    private final int BRANCH_LIST = 3;
    private final int BIND_BANK_CARD = 4;
    /**
     * Indices into the matching lists; -1 means no choice. Changing province resets cityPosition
     * to -1, because the old index would point into another province's list.
     */
    private int bankPosition = -1;
    private int provincePosition = -1;
    private int cityPosition = -1;
    private int branchPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_bankcard_layout);
        setupView();
        // The bank list is fetched on every create; until it arrives bankList stays null and
        // tapping the bank field shows a waiting toast.
        NetWorkManager.productBankList(this, true, false, "正在加载数据", this, BANK_LIST, "2");
        // The province list is taken from the cache when present, otherwise fetched; onFinished
        // saves a fetched list under the same key.
        Object object = SimpleCacheManager.getCache("province_list");
        if (object == null) {
            NetWorkManager.provinceList(this, true, false, "正在加载数据", this, PROVINCE_LIST);
        } else {
            provinceList = (List<Province>) object;
        }
    }

    private void setupView() {
        SpecialTitleBar specialTitleBar = (SpecialTitleBar) findViewById(R.id.title_bar);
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
        mBankPhoneEditText = (EditText) findViewById(R.id.bank_phone_et);
       findViewById(R.id.search_branch_iv).setOnClickListener(this);
        findViewById(R.id.bind_bank_card_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The title bar's left button reaches this handler because setupView registers the
            // activity as its listener.
            case R.id.title_bar_left_button:
                finish();
                break;
            case R.id.bank_choice_tv:
                if (bankList == null) {
                    MyUtil.showSpecToast(this, "正在获取数据，请稍候");
                } else {
                    // The bank adapter is built on the first tap and reused afterwards.
                    if (bankAdapter == null) {
                        bankAdapter = new BankAdapter(this, bankList);
                    }
                    showChoiceDialog(v, bankAdapter);
                }
                break;
            case R.id.bank_province_tv:
                if (provinceList == null) {
                    MyUtil.showSpecToast(this, "正在获取数据，请稍候");
                } else {
                    provinceAdapter = new ProvinceAdapter(this, provinceList);
                    showChoiceDialog(v, provinceAdapter);
                }
                break;
            case R.id.bank_city_tv:
                if (cityList == null) {
                    MyUtil.showSpecToast(this, "正在获取数据，请稍候");
                } else {
                    // City data changes with the province, so an existing adapter is refilled
                    // through setDatas instead of being recreated.
                    if (cityAdapter == null) {
                        cityAdapter = new CityAdapter(this, cityList);
                    } else {
                        cityAdapter.setDatas(cityList);
                    }
                    showChoiceDialog(v, cityAdapter);
                }
                break;
            case R.id.bind_bank_card_btn:
                bindBankCard();
                break;
        }
    }



    private void bindBankCard() {
        // Checks run in a fixed order and stop at the first failure with a toast: bank, card
        // number present, card format via StringUtil.checkBankCard, province, city. For example,
        // with a bank chosen but an empty card field, only the card-number toast appears and no
        // request is sent. The branch name is not checked and may be empty.
        if (bankList == null || bankPosition < 0) {
            MyUtil.showSpecToast(this, "请选择银行");
            return;
        }
        String cardNumber = mBankCardEditText.getText().toString();
        if (TextUtils.isEmpty(cardNumber)) {
            MyUtil.showSpecToast(this, "请输入银行卡号");
        } else if (!StringUtil.checkBankCard(cardNumber)) {
            MyUtil.showSpecToast(this, "请输入正确的银行卡号！");
        } else if (provinceList == null || provincePosition < 0) {
            MyUtil.showSpecToast(this, "请选择省份");
        } else if (cityList == null || cityPosition < 0) {
            MyUtil.showSpecToast(this, "请选择城市");
        } else {
            String branchName = mBankBranchEditText.getText().toString();
            // Province and city are sent as codes, not display names, read from the lists at the
            // stored positions.
            NetWorkManager.bindCard(this, true, false, "正在加载数据", this, BIND_BANK_CARD,
                    bankList.get(bankPosition).bankId, cardNumber, provinceList.get(provincePosition).code, cityList.get(cityPosition).code, branchName, "2");
        }
    }

    private void showChoiceDialog(View v, BaseObjectListAdapter adapter) {
        // One popup is created lazily and shared by all lists; onChoice later reads its current
        // adapter to learn which list the tap came from.
        if (simpleListPopupWindow == null) {
            simpleListPopupWindow = new SimpleListPopupWindow(BindBankCardActivity.this);
            simpleListPopupWindow.setOnChoiceListener(mOnChoiceListener);
        }
        // If the popup is already open, the new request is ignored and the current list stays.
        if (!simpleListPopupWindow.isShowing()) {
            simpleListPopupWindow.setAdapter(adapter);
            simpleListPopupWindow.showViewCenter(v);
        }
    }

    private SimpleListPopupWindow.OnChoiceListener mOnChoiceListener = new SimpleListPopupWindow.OnChoiceListener() {
        @Override
        public void onChoice(int position) {
            // The adapter is read before dismiss, and its type decides which field the position
            // belongs to.
            BaseObjectListAdapter adapter = simpleListPopupWindow.getAdapter();
            simpleListPopupWindow.dismiss();
            if (adapter instanceof BankAdapter) {
                bankPosition = position;
                mBankTextView.setText(bankList.get(position).bankName);
            } else if (adapter instanceof ProvinceAdapter) {
                // Re-picking the same province does nothing, so the loaded city list and city
                // choice survive. A new province clears the city text, position and list, then
                // takes cities from the cache key city_list_<code> or requests them; cityList
                // stays null until the response, so tapping the city field meanwhile shows the
                // waiting toast.
                if (provincePosition != position) {
                    provincePosition = position;
                    mProvinceTextView.setText(provinceList.get(position).name);
                    mCityTextView.setText("");
                    cityPosition = -1;
                    cityList = null;
                    String provinceCode = provinceList.get(position).code;
                    Object object = SimpleCacheManager.getCache(String.format("city_list_%s",provinceCode));
                    if (object == null) {
                        NetWorkManager.cityList(BindBankCardActivity.this, true, false, "正在加载数据", BindBankCardActivity.this, CITY_LIST, provinceCode);
                    } else {
                        cityList = (List<City>) object;
                    }
                }
            } else if (adapter instanceof CityAdapter) {
                cityPosition = position;
                mCityTextView.setText(cityList.get(position).name);
            } else if (adapter instanceof BranchAdapter) {
                branchPosition = position;
                mBankBranchEditText.setText(branchList.get(position).branchName);
            }
        }
    };

    @Override
    public void onPreExecute(WebRequestTask wtk) {

    }

    @Override
    public void onFinished(WebRequestTask wtk, Object o, int tag) {
        // Switches on the tag supplied when the request was made.
        switch (tag) {
            case BANK_LIST:
                bankList = (List<ChoiceBankModel>) o;
                break;
            case PROVINCE_LIST:
                provinceList = (List<Province>) o;
                SimpleCacheManager.saveCache("province_list", provinceList);
                break;
            // On arrival the city popup opens at once under the city field, so choosing a province
            // leads straight to picking a city.
            case CITY_LIST:
                cityList = (List<City>) o;
                if (cityAdapter == null) {
                    cityAdapter = new CityAdapter(this, cityList);
                } else {
                    cityAdapter.setDatas(cityList);
                }
                showChoiceDialog(mCityTextView, cityAdapter);
                break;
            case BRANCH_LIST:
                break;
            // Success records an analytics event, shows a toast and closes the screen.
            case BIND_BANK_CARD:
                MobclickAgent.onEvent(this, "userBindCardSuccess");  //添加银行卡
                MyUtil.showSpecToast(this, "添加成功！");
                finish();
                break;
        }
    }

    @Override
    public void onException(WebRequestTask wtk, WebException e, int tag) {
        // Any request error, whatever its tag, is only shown as a toast; the list fields and
        // positions are not changed here.
        MyUtil.showSpecToast(this, e.msg);
    }

    @Override
    public void onCommenException(WebRequestTask wtk, WebException e, int tag) {

    }

    @Override
    public WebRequestTask.WebRequestCallbackInfc getCallback() {
        return null;
    }

    @Override
    public void handleResult(WebRequestTask wtk, Object o, int tag) {

    }

    @Override
    public void onCanceled(WebRequestTask wtk, int tag) {

    }
}
