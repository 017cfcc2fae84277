/*
 * Stand-in for the LianLian Pay mobile SDK's payer (com.android.juruyi.llpay.MobileSecurePayer in
 * the original app), which no public registry serves. Only the member the app calls.
 *
 * pay() never starts a real payment and never opens any payment screen. It answers on the given
 * Handler with Message.what = the given what and obj = a JSON string:
 *   - by default "unpaid": ret_code other than "0000" and a ret_msg;
 *   - only after a test's own call to setAnswerPaid(true): "paid", with ret_code "0000",
 *     result_pay "SUCCESS" and the order fields (oid_partner, no_order, dt_order, money_order,
 *     info_order) copied from the order content, so the server can match the recharge.
 * A test that calls setAnswerPaid(true) should call setAnswerPaid(false) when done.
 */
package com.android.juruyi.llpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MobileSecurePayer {

	/** Unpaid: the payment did not take place. */
	public static final String RET_CODE_UNPAID = "1006";
	public static final String RET_MSG_UNPAID = "支付未完成：本机没有连连支付插件";
	/** Paid (only when a test asked for it). */
	public static final String RET_CODE_PAID = "0000";

	private static final String[] ORDER_FIELDS = { "oid_partner", "no_order", "dt_order",
			"money_order", "info_order" };

	private static volatile boolean sAnswerPaid = false;

	/** For tests only: make following pay() calls answer paid (true) or unpaid (false). */
	public static void setAnswerPaid(boolean paid) {
		sAnswerPaid = paid;
	}

	public MobileSecurePayer() {
	}

	/**
	 * Answers the order in content (the PayOrder as JSON) on handler with what. Returns true when
	 * the answer was posted.
	 */
	public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTest) {
		String result;
		try {
			result = sAnswerPaid ? paidAnswer(content) : unpaidAnswer();
		} catch (JSONException e) {
			result = "{\"ret_code\":\"" + RET_CODE_UNPAID + "\",\"ret_msg\":\"" + RET_MSG_UNPAID + "\"}";
		}
		Message msg = handler.obtainMessage(what, result);
		return handler.sendMessage(msg);
	}

	private static String unpaidAnswer() throws JSONException {
		JSONObject answer = new JSONObject();
		answer.put("ret_code", RET_CODE_UNPAID);
		answer.put("ret_msg", RET_MSG_UNPAID);
		return answer.toString();
	}

	private static String paidAnswer(String content) throws JSONException {
		JSONObject order;
		try {
			order = new JSONObject(content);
		} catch (JSONException e) {
			// An order that cannot be read cannot be paid.
			JSONObject answer = new JSONObject();
			answer.put("ret_code", "1004");
			answer.put("ret_msg", "商户请求参数校验错误");
			return answer.toString();
		}
		JSONObject answer = new JSONObject();
		answer.put("ret_code", RET_CODE_PAID);
		answer.put("ret_msg", "交易成功");
		answer.put("result_pay", "SUCCESS");
		for (String field : ORDER_FIELDS) {
			if (order.has(field)) {
				answer.put(field, order.optString(field));
			}
		}
		answer.put("settle_date", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
		return answer.toString();
	}
}
