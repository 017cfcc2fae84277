package com.android.juruyi.llpay;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 连连支付订单，由服务器 account/rechargeRequest 返回的 data.param 解析而来，
 * 原样转成 JSON 交给 MobileSecurePayer。字段名与服务器一致（下划线）。
 * 签名由服务器算好，客户端不能丢掉或改动任何字段，所以未列出的字段也保存在 extras 中，
 * 序列化时平铺输出。
 */
public class PayOrder implements Serializable, ExtraProcessable {

	private static final long serialVersionUID = 1L;

	/** 商户编号 */
	private String oid_partner;
	/** 商户业务类型 */
	private String busi_partner;
	/** 商户订单号 */
	private String no_order;
	/** 商户下单时间，yyyyMMddHHmmss */
	private String dt_order;
	/** 商品名称 */
	private String name_goods;
	/** 订单描述 */
	private String info_order;
	/** 交易金额，单位元 */
	private String money_order;
	/** 服务器异步通知地址 */
	private String notify_url;
	/** 订单有效期，分钟 */
	private String valid_order;
	/** 商户用户唯一编号 */
	private String user_id;
	/** 证件类型 */
	private String id_type;
	/** 证件号码 */
	private String id_no;
	/** 银行账号姓名 */
	private String acct_name;
	/** 银行卡号 */
	private String card_no;
	/** 签约协议号 */
	private String no_agree;
	/** 风险控制参数 */
	private String risk_item;
	/** 是否允许修改姓名和证件 */
	private String flag_modify;
	/** 签名方式 */
	private String sign_type;
	/** 签名 */
	private String sign;

	/** 上面没有列出的字段 */
	private Map<String, Object> extras = new LinkedHashMap<String, Object>();

	public String getOid_partner() {
		return oid_partner;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public String getBusi_partner() {
		return busi_partner;
	}

	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}

	public String getNo_order() {
		return no_order;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public String getDt_order() {
		return dt_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public String getName_goods() {
		return name_goods;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public String getInfo_order() {
		return info_order;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}

	public String getMoney_order() {
		return money_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getValid_order() {
		return valid_order;
	}

	public void setValid_order(String valid_order) {
		this.valid_order = valid_order;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getId_type() {
		return id_type;
	}

	public void setId_type(String id_type) {
		this.id_type = id_type;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public String getAcct_name() {
		return acct_name;
	}

	public void setAcct_name(String acct_name) {
		this.acct_name = acct_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getNo_agree() {
		return no_agree;
	}

	public void setNo_agree(String no_agree) {
		this.no_agree = no_agree;
	}

	public String getRisk_item() {
		return risk_item;
	}

	public void setRisk_item(String risk_item) {
		this.risk_item = risk_item;
	}

	public String getFlag_modify() {
		return flag_modify;
	}

	public void setFlag_modify(String flag_modify) {
		this.flag_modify = flag_modify;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@JSONField(unwrapped = true)
	public Map<String, Object> getExtras() {
		return extras;
	}

	@Override
	public void processExtra(String key, Object value) {
		extras.put(key, value);
	}
}
