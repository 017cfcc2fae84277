/*
 * Carries the server's order fields unchanged. While fastjson parses, processExtra receives each
 * key it cannot map to a property and stores it in arrival order. The unwrapped flag on getFields
 * writes those entries at the top level of the output instead of under "fields".
 */
package com.android.juruyi.llpay;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 连连支付订单，由服务器 account/rechargeRequest 返回的 data.param 解析而来，
 * 原样转成 JSON 交给 MobileSecurePayer。签名由服务器算好，客户端不能丢掉或改动任何字段，
 * 所以每个字段（no_order、money_order、sign 等，字段名与服务器一致）都按原样保存，序列化时平铺输出。
 */
public class PayOrder implements Serializable, ExtraProcessable {

	private static final long serialVersionUID = 1L;

	/** 服务器给出的全部订单字段 */
	private Map<String, Object> fields = new LinkedHashMap<String, Object>();

	@JSONField(unwrapped = true)
	public Map<String, Object> getFields() {
		return fields;
	}

	@Override
	public void processExtra(String key, Object value) {
		fields.put(key, value);
	}
}
