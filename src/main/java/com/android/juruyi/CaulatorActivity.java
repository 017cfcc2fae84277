/*
 * Computes the interest a product would earn on an entered amount and compares it with a bank
 * deposit over the same period. The product's rate, period, id and channel arrive as intent extras
 * in onCreate. When the compute button is clicked and the amount passes validation, channel 2
 * sends the amount to the server through NetWorkManager.countInterest, and onFinished fills in the
 * results. Every other channel computes both figures locally with calculateResultWithRate.
 */
package com.android.juruyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.juruyi.util.Constants;
import com.android.juruyi.util.MyUtil;
import com.android.juruyi.util.StringUtil;
import com.android.juruyi.webmanager.NetWorkManager;
import com.android.juruyi.webservice.WebException;
import com.android.juruyi.webservice.WebRequestTask;
import com.android.juruyi.webservice.WebResponse;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class CaulatorActivity extends BaseActivity  implements WebRequestTask.WebRequestCallbackInfc{
	private LinearLayout dialogLL;
	private int screenWidth ,screenHight;
	private TextView multiples_text;
	/**
	 * Annual rate as a fraction; it defaults to 0.12 when the caller passes no "rate" extra.
	 */
	private float rate;
	/**
	 * Length of the term in days; it becomes the compounding exponent in calculateResultWithRate.
	 */
	private int period;
	private EditText demand_earn;
	private EditText bank_earn;
	private EditText money_input;
	private EditText day_input;
	private Button computing;
	private BigDecimal expectedEarn;
	private BigDecimal bankEarn;
	private String productId;
	private int productChannelId;
	/**
	 * Tag sent with the countInterest request, so that onFinished can tell which response it is
	 * handling.
	 */
	private static final int COUNT_INTEREST = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "useCalculater");
		setContentView(R.layout.caulator);
		
		rate = getIntent().getFloatExtra("rate", 0.12F);
		period = getIntent().getIntExtra("product_period", 0);
		productId = getIntent().getStringExtra("product_id");
		productChannelId = getIntent().getIntExtra("product_channel_id", 1);
		
		dialogLL = (LinearLayout) findViewById(R.id.dialog);
		multiples_text = (TextView) findViewById(R.id.multiples_text);
		demand_earn = (EditText) findViewById(R.id.demand_earn);
		bank_earn = (EditText) findViewById(R.id.bank_earn);
		money_input = (EditText) findViewById(R.id.money_input);
		day_input = (EditText) findViewById(R.id.day_input);
		computing = (Button) findViewById(R.id.computing);
		
		screenWidth = MyUtil.getScreenWidth(this);
		screenHight = MyUtil.getScreenHight(this);
		// The dialog takes three quarters of the screen in each direction; integer division runs
		// first, so a width of 1080 gives 270 * 3 = 810.
		dialogLL.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4*3, screenHight/4*3));
		computing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (TextUtils.isEmpty(money_input.getText().toString())) {
					MyUtil.showSpecToast(CaulatorActivity.this, "输入的金额不能为空！");
				}else if (money_input.getText().toString().charAt(0) == '0') {
					MyUtil.showSpecToast(CaulatorActivity.this, "请输入正确的金额！");
				}else{
					// Channel 2 gets its figures from the server instead of the local formula; the
					// trimmed amount is sent and the fields are updated later in onFinished.
					if (productChannelId == 2) {
						NetWorkManager.countInterest(CaulatorActivity.this, true, false, "正在加载数据", CaulatorActivity.this, COUNT_INTEREST, productId, money_input.getText().toString().trim());
					}else {
						float money;
						try {
							// Input such as "." passes the checks above but fails here, so a toast
							// is shown and the result fields are left unchanged.
							money = Float.parseFloat(money_input.getText().toString());
						} catch (NumberFormatException e) {
							MyUtil.showSpecToast(CaulatorActivity.this, "请输入正确的金额！");
							return;
						}
						expectedEarn = calculateResultWithRate(rate, money, period + 0.0f);
						// The bank comparison uses the same formula with a fixed annual rate of
						// 0.35%.
						bankEarn = calculateResultWithRate(0.0035f, money, period + 0.0f);
						demand_earn.setText(StringUtil.formatFloatStr(""+expectedEarn.floatValue(),2));
						bank_earn.setText(StringUtil.formatFloatStr(""+bankEarn.floatValue(),2));
						multiples_text.setText("产品预期是银行收益的"+ StringUtil.formatFloatStr(""+expectedEarn.floatValue()/bankEarn.floatValue(),2)+"倍");
					}
				}
				
			}
		});
	}
	
	// Daily compounded interest earned over the given number of days
	private BigDecimal calculateResultWithRate(float rate, float money, float date ){
		
		// For example, money 10000, rate 0.12 and date 30 give 10000 * ((1 + 0.12/365)^30 - 1),
		// about 99.10. The BigDecimal is built from the double result, so it carries that value's
		// binary digits, and callers round it to two decimals for display.
		return new BigDecimal(money * (Math.pow(1+(rate/365),date) -1) );
	} 
	@Override
	protected void onPause() {
		// Each time this screen leaves the foreground, it sets static flags that are shared with
		// Constants and CMMMainActivity.
		Constants.isSetPassword = true;
		CMMMainActivity.isLock = true;
		super.onPause();
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}
		 
	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		switch (tag) {
		case COUNT_INTEREST:
			WebResponse webResponse = (WebResponse) o;
			// Expects the response JSON to hold a "data" object that contains float fields
			// "productInterest" and "bankInterest".
			JSONObject tempJson = webResponse.result.getJSONObject("data");
			float productInterest = tempJson.getFloat("productInterest");
			float bankInterest = tempJson.getFloat("bankInterest");
			demand_earn.setText(StringUtil.formatFloatStr(""+productInterest,2));
			bank_earn.setText(StringUtil.formatFloatStr(""+bankInterest,2));
			multiples_text.setText("产品预期是银行收益的"+ StringUtil.formatFloatStr(""+productInterest/bankInterest,2)+"倍");
			break;

		default:
			break;
		}

	}

	@Override
	public void onException(WebRequestTask wtk,WebException e, int tag) {
		// Request errors are shown to the user only as a toast carrying the exception's message.
		MyUtil.showSpecToast(this, e.msg);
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
	
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch (keyCode) {
		        // Back closes the calculator and consumes the event, so the base class never sees
		        // it.
		        case KeyEvent.KEYCODE_BACK:
		        	finish();
		        	return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	     
}
