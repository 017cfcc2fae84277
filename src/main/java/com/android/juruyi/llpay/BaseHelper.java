/*
 * Static helpers for the payment plugin: fastjson serializes an order, org.json parses the
 * plugin's result string, and a one-button dialog reports messages.
 */
package com.android.juruyi.llpay;

import android.app.AlertDialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付的辅助方法：订单转 JSON、解析支付结果、提示对话框。
 */
public class BaseHelper {

	/** 订单转成交给支付插件的 JSON 字符串 */
	public static String toJSONString(PayOrder order) {
		return JSON.toJSONString(order);
	}

	/** 解析支付结果；为空或不是 JSON 对象时返回空的 JSONObject */
	public static JSONObject string2JSON(String str) {
		if (str != null) {
			try {
				return new JSONObject(str);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Null or malformed input yields an empty object, so callers can read fields with opt
		// methods without null checks.
		return new JSONObject();
	}

	/** 只有一个确定按钮的提示框 */
	public static void showDialog(Context context, String title, String msg, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
