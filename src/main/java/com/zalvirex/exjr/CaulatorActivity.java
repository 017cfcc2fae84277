/*
 * Shows an earnings calculator in a box three quarters of the screen in size. It compares a
 * product's expected return with a demand-deposit bank return for an amount the user enters. Rate,
 * period, product id and channel come from the launching intent. For channel 2 the amount goes to
 * the server, and onFinished fills the fields from the response. Other channels compute the result
 * locally with daily compounding, and both paths show the product-to-bank ratio to two decimals.
 */
package com.zalvirex.exjr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvirex.exjr.util.Constants;
import com.zalvirex.exjr.util.MyUtil;
import com.zalvirex.exjr.util.StringUtil;
import com.zalvirex.exjr.webservice.WebException;
import com.zalvirex.exjr.webservice.WebRequestTask;
import com.zalvirex.exjr.webservice.WebResponse;
import com.zalvirex.webmanager.NetWorkManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

public class CaulatorActivity extends BaseActivity implements WebRequestTask.WebRequestCallbackInfc {
	
	/**
	 * Tag passed with the countInterest request and matched in onFinished.
	 */
	private static final int COUNT_INTEREST = 1; //==>回调类型==>
	
	private String productId; //产品id
	private int productChannelId; //产品渠道id
	
	private LinearLayout dialogLL;
	private int screenWidth;
	private int screenHight;
	private TextView multiples_text;
	private EditText demand_earn;
	private EditText bank_earn;
	private EditText money_input;
	private EditText day_input;
	private Button computing;
	private BigDecimal expectedEarn;
	private BigDecimal bankEarn;
	private float rate;
	private int period;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(CaulatorActivity.this,"useCalculater");
		setContentView(R.layout.caulator);
		
		//初始化利率和期限参数
		rate=getIntent().getFloatExtra("rate",0.12f);
		// Defaults when extras are missing: rate 0.12, period 0 days, channel 1, which selects
		// local calculation.
		period=getIntent().getIntExtra("product_period",0);
		productId=getIntent().getStringExtra("product_id");
		productChannelId=getIntent().getIntExtra("product_channel_id", 1);
		//初始化页面组件
		dialogLL=(LinearLayout)findViewById(R.id.dialog);
		multiples_text=(TextView)findViewById(R.id.multiples_text);
		demand_earn=(EditText)findViewById(R.id.demand_earn);
		bank_earn=(EditText)findViewById(R.id.bank_earn);
		money_input=(EditText)findViewById(R.id.money_input);
		day_input=(EditText)findViewById(R.id.day_input);
		computing=(Button)findViewById(R.id.computing);
		screenWidth=MyUtil.getScreenWidth(CaulatorActivity.this);
		screenHight=MyUtil.getScreenHight(CaulatorActivity.this);
		// Integer division happens first: a width of 1080 gives 270*3 = 810, and 1081 also gives
		// 810.
		dialogLL.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/4*3, screenHight/4*3));
		
		computing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The emptiness check comes first so charAt(0) below always has a character. A
				// leading '0' is rejected, which also rejects entries such as "0.5".
				if (TextUtils.isEmpty(money_input.getText().toString())) {
					MyUtil.showSpecToast(CaulatorActivity.this, "输入的金额不能为空！");
				}else if (money_input.getText().toString().charAt(0)=='0') {
					MyUtil.showSpecToast(CaulatorActivity.this, "请输入正确的金额！");
				} else if (productChannelId==2) {
					//由服务器计算收益
					NetWorkManager.countInterest(CaulatorActivity.this,true,false,"正在加载数据",CaulatorActivity.this,COUNT_INTEREST,productId,money_input.getText().toString().trim());
				}else {
					// The amount is parsed as a float, so a non-numeric entry such as a lone "."
					// is rejected with a toast here.
					float money;
					try {
						money=Float.parseFloat(money_input.getText().toString());
					} catch (NumberFormatException e) {
						MyUtil.showSpecToast(CaulatorActivity.this, "请输入正确的金额！");
						return;
					}
					// The period in days becomes the float exponent of the compounding formula.
					expectedEarn=calculateResultWithRate(rate,money,period+0.0f);
					//银行利率定为0.0035=>银行活期利率
					bankEarn=calculateResultWithRate(0.0035f,money,period+0.0f);
					demand_earn.setText(StringUtil.formatFloatStr(expectedEarn.floatValue()+"",2));
					bank_earn.setText(StringUtil.formatFloatStr(bankEarn.floatValue()+"",2));
					multiples_text.setText("产品预期是银行收益的"+StringUtil.formatFloatStr((expectedEarn.floatValue()/bankEarn.floatValue())+"",2)+"倍");
				}
			}
		});
	}
	
	/**
	 * Computes money*((1+rate/365)^date - 1), which is interest compounded daily over date days.
	 * Example: rate 0.12, money 10000, date 30 gives about 99.10, while the bank rate 0.0035 gives
	 * about 2.88, so the ratio shown is about 34.4. The BigDecimal is built from a double, so it
	 * carries the binary expansion, and formatting rounds it for display.
	 */
	private BigDecimal calculateResultWithRate(float rate, float money,float date) {
		return new BigDecimal(money*(Math.pow((double)(1.0f+rate/365.0f), date)-1));
	}

	@Override
	protected void onPause() {
		// Sets both flags when leaving, so CMMMainActivity's onResume clears isLock again on
		// return.
		Constants.isSetPassword=true;
		CMMMainActivity.isLock=true;
		super.onPause();
	}

	@Override
	public void onPreExecute(WebRequestTask wtk) {
		
	}

	@Override
	public void onFinished(WebRequestTask wtk, Object o, int tag) {
		switch (tag) {
		case COUNT_INTEREST:
			final WebResponse webResponse=(WebResponse) o;
			// Expects result.data to hold productInterest and bankInterest as numbers; the ratio
			// is productInterest/bankInterest.
			JSONObject data=webResponse.result.getJSONObject("data");
			float productInterest=data.getFloat("productInterest");
			float bankInterest=data.getFloat("bankInterest");
			demand_earn.setText(StringUtil.formatFloatStr(productInterest+"", 2));
			bank_earn.setText(StringUtil.formatFloatStr(bankInterest+"", 2));
			multiples_text.setText("产品预期是银行收益的"+StringUtil.formatFloatStr((productInterest/bankInterest)+"",2)+"倍");
			break;
		default:
			break;
		}
	}

	@Override
	public void onException(WebRequestTask wtk, WebException e, int tag) {
		// Shows the server or network error message carried by the exception.
		MyUtil.showSpecToast(CaulatorActivity.this, e.msg);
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
	public com.zalvirex.exjr.webservice.WebRequestTask.WebRequestCallbackInfc getCallback() {
		return null;
	}
}
