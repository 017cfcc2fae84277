package com.android.juruyi.stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in API server (see {@link StubServer}; not the real server): the endpoints and
 * the state they work on, all in memory. Every answer is computed from the request and this state.
 * Times come from {@code new Date()} (wall clock), never from a test's fake clock.
 */
class StubApi {

	/** One request: its path below /mobile/ (or /wap/...), its parameters and session cookie. */
	static final class Call {
		String path;
		final Map<String, String> params;
		final String token;
		/** Set by login: the new session id to send as cookie. */
		String setCookie;
		/** Set by logout: the cookie is to be cleared. */
		boolean clearCookie;

		Call(Map<String, String> params, String token) {
			this.params = params;
			this.token = token;
		}

		/** The parameter, or null when absent or empty (the app sends null values as empty ones). */
		String param(String name) {
			String v = params.get(name);
			return v == null || v.trim().length() == 0 ? null : v;
		}
	}

	/** A refused request: answered with this code (0, or 3 for "no session") and message. */
	private static final class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	static final class Product {
		JSONObject src;
		String id;
		String name;
		int channel;
		double normalInterest;
		double awardInterest;
		int days;
		int totalCopies;
		int remaining;
		BigDecimal baseAmount;
		int minAmount;
		int maxAmount;
		int buyers;
		String cornerType;
		String status;
	}

	static final class Ticket {
		String useCode;
		String kind;
		String ticketType;
		String ticketName;
		int value;
		BigDecimal useLimit;
		Date endDate;
		boolean used;
	}

	static final class Card {
		String id;
		JSONObject bank;
		String number;
		String provinceCode;
		String cityCode;
		/** Names and reserved phone, as userBankCard/bindBankCard sends them. */
		String province;
		String city;
		String phone;
		String branch;
		int channel;
	}

	static final class Recharge {
		String id;
		User user;
		Card card;
		int channel;
		BigDecimal amount;
		Date time;
		boolean paid;
	}

	static final class Withdrawal {
		String id;
		Card card;
		int channel;
		BigDecimal amount;
		Date time;
		String status;
	}

	static final class History {
		String typeName;
		Date time;
		boolean plus;
		BigDecimal amount;
		BigDecimal after;
		int color;
	}

	static final class Investment {
		String id;
		Product product;
		int share;
		BigDecimal principal;
		BigDecimal paid;
		Ticket ticket;
		Date time;
	}

	static final class ScoreRecord {
		String typeName;
		Date time;
		boolean plus;
		int score;
	}

	static final class Exchange {
		String prizeName;
		Date time;
		String status;
	}

	static final class User {
		String mobile;
		String password;
		String channelId;
		String imei;
		String payPassword;
		String realName;
		String idCardNumber;
		boolean verified;
		Set<Integer> channels = new HashSet<Integer>();
		BigDecimal balance = money(0);
		int score;
		List<Ticket> tickets = new ArrayList<Ticket>();
		List<Card> cards = new ArrayList<Card>();
		List<Recharge> recharges = new ArrayList<Recharge>();
		List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();
		List<History> history = new ArrayList<History>();
		List<Investment> investments = new ArrayList<Investment>();
		List<ScoreRecord> scoreRecords = new ArrayList<ScoreRecord>();
		List<Exchange> exchanges = new ArrayList<Exchange>();
	}

	private static final class SmsCode {
		String code;
		Date made;
	}

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";
	private static final long CODE_LIFE_MS = 10 * 60 * 1000L;
	private static final double BANK_RATE = 0.0035;

	private final JSONObject catalog;
	private final String root;
	private final String base;
	private final Map<String, Product> products = new LinkedHashMap<String, Product>();

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, User> sessions = new HashMap<String, User>();
	/** Key: purpose + ":" + mobile. */
	private final Map<String, SmsCode> codes = new HashMap<String, SmsCode>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, Recharge> recharges = new HashMap<String, Recharge>();
	private final SecureRandom random = new SecureRandom();
	private long seq = 10000;

	StubApi(JSONObject catalog, String root, String base) {
		this.catalog = catalog;
		this.root = root;
		this.base = base;
		JSONArray list = catalog.getJSONArray("products");
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			Product p = new Product();
			p.src = o;
			p.id = o.getString("id");
			p.name = o.getString("productName");
			p.channel = o.getIntValue("productChannelId");
			p.normalInterest = o.getDoubleValue("normalInterest");
			p.awardInterest = o.getDoubleValue("awardInterest");
			p.days = o.getIntValue("durationDays");
			p.totalCopies = o.getIntValue("totalCopies");
			p.remaining = o.getIntValue("remainingCopies");
			p.baseAmount = money(o.getDoubleValue("baseAmount"));
			p.minAmount = o.getIntValue("minAmount");
			p.maxAmount = o.getIntValue("maxAmount");
			p.buyers = o.getIntValue("buyers");
			p.cornerType = o.getString("cornerType");
			p.status = o.getString("status");
			products.put(p.id, p);
		}
	}

	// ------------------------------------------------------------------ state readers for tests

	synchronized String lastSmsCode(String mobile) {
		return lastCodes.get(mobile);
	}

	synchronized BigDecimal balanceOf(String mobile) {
		User u = users.get(mobile);
		return u == null ? null : u.balance;
	}

	synchronized int scoreOf(String mobile) {
		User u = users.get(mobile);
		return u == null ? -1 : u.score;
	}

	synchronized boolean signedIn(String mobile) {
		for (User u : sessions.values()) {
			if (u.mobile.equals(mobile)) {
				return true;
			}
		}
		return false;
	}

	synchronized int remainingCopies(String productId) {
		Product p = products.get(productId);
		return p == null ? -1 : p.remaining;
	}

	synchronized String idCardOf(String mobile) {
		User u = users.get(mobile);
		return u == null || !u.verified ? null : u.idCardNumber;
	}

	synchronized String payPasswordOf(String mobile) {
		User u = users.get(mobile);
		return u == null ? null : u.payPassword;
	}

	// ------------------------------------------------------------------ dispatch

	/** Answers an API path, or returns null when there is no such endpoint. */
	synchronized JSONObject call(Call c) {
		try {
			switch (c.path) {
			// user, registration, passwords, verification
			case "mobileRegistered": return mobileRegistered(c);
			case "registerCode": return registerCode(c);
			case "registerForadAndroid": return register(c);
			case "login": return login(c);
			case "logout": return logout(c);
			case "resetLoginPasswordCode": return resetLoginPasswordCode(c);
			case "account/resetLoginPassword": return resetLoginPassword(c);
			case "account/identityVerification": return identityVerification(c);
			case "account/addPayPassword": return addPayPassword(c);
			case "account/resetPayPasswordCode": return resetPayPasswordCode(c);
			case "account/resetPayPassword": return resetPayPassword(c);
			case "account/openProductAccount": return openProductAccount(c);
			// products
			case "recommend": return recommend(c);
			case "product/list": return productList(c);
			case "product/productInfo": return productInfo(c);
			case "product/detailProduct": return productDetail(c);
			case "product/productAgreementTemplate": return productAgreement(c);
			case "product/isCanBuy": return isCanBuy(c);
			case "product/countInterest": return countInterest(c);
			// buying and vouchers
			case "product/availableAndDjqCount": return availableAndDjqCount(c);
			case "agreement/sequestrateAgreement": return agreement("sequestrate");
			case "product/buyWithTicket": return buy(c);
			case "ticket/listAllUsableDJQ": return vouchers(c, false);
			case "ticket/listAllOverDJQ": return vouchers(c, true);
			case "ticket/usableDJQ": return usableVouchers(c);
			// account and records
			case "account/indexNew": return indexNew(c);
			case "account/customerPointHistory": return pointHistory(c);
			case "account/available": return available(c);
			// recharge and withdraw
			case "pay/rechargeRounte": return rechargeRoute(c);
			case "account/rechargeRequest": return rechargeRequest(c);
			case "account/rechargeResult": return rechargeResult(c);
			case "account/listRechargeRecord": return rechargeList(c);
			case "account/withdrawApply": return withdrawApply(c);
			case "account/listWithdrawalRecord": return withdrawList(c);
			// cards, banks, regions
			case "userBankCard/listByChannelId": return myCards(c);
			case "userBankCard/list": return productCards(c);
			case "bank/listByProductChannel": return banks(c);
			case "province/list": return provinces();
			case "city/list": return cities(c);
			case "bankCard/addWithoutPrcptcd": return bindCard(c);
			case "userBankCard/bindBankCard": return bindBankCard(c);
			// score, prizes, awards
			case "customerScore/score": return score(c);
			case "customer/listMyAward": return myAward(c);
			case "prize/listNew": return prizes(c);
			case "winners/exchange": return exchange(c);
			case "winners/list": return exchangeList(c);
			case "customerScore/scoreRecordlist": return scoreRecords(c);
			// content
			case "message/list": return messages();
			case "help/list": return help(c);
			case "activity/list": return activities(c);
			case "more/dot": return moreDot();
			case "version/check": return versionCheck(c);
			case "rest/qianmamabout": return about();
			case "agreement/registerAgreement": return agreement("register");
			case "agreement/privacyAgreement": return agreement("privacy");
			default: return null;
			}
		} catch (Refusal r) {
			JSONObject o = new JSONObject();
			o.put("code", r.code);
			o.put("message", r.getMessage());
			return o;
		}
	}

	// ------------------------------------------------------------------ user, registration, passwords

	private JSONObject mobileRegistered(Call c) {
		String mobile = mobile(c);
		boolean registered = users.containsKey(mobile);
		if (!registered) {
			// The sign-up screen that follows says a code was already sent to this number.
			sendCode("REG", mobile, "注册");
		}
		JSONObject data = new JSONObject();
		data.put("registered", registered);
		return ok(data);
	}

	private JSONObject registerCode(Call c) {
		String mobile = mobile(c);
		if (users.containsKey(mobile)) {
			throw fail("该手机号已注册");
		}
		sendCode("REG", mobile, "注册");
		return ok(new JSONObject());
	}

	private JSONObject register(Call c) {
		String mobile = mobile(c);
		if (users.containsKey(mobile)) {
			throw fail("该手机号已注册");
		}
		String password = loginPassword(c);
		String code = required(c, "code", "请输入验证码");
		checkCode("REG", mobile, code);
		codes.remove("REG:" + mobile);
		User u = new User();
		u.mobile = mobile;
		u.password = password;
		u.channelId = c.param("channelId");
		u.imei = c.param("imei");
		users.put(mobile, u);
		welcomeGrant(u);
		return ok(new JSONObject());
	}

	/** The welcome grant of catalog.json: score and tickets (vouchers, red packets) for a new user. */
	private void welcomeGrant(User u) {
		JSONObject grant = catalog.getJSONObject("welcomeGrant");
		if (grant == null) {
			return;
		}
		int score = grant.getIntValue("score");
		if (score > 0) {
			addScore(u, grant.getString("scoreTypeName"), true, score);
		}
		JSONArray tickets = grant.getJSONArray("tickets");
		for (int i = 0; tickets != null && i < tickets.size(); i++) {
			JSONObject o = tickets.getJSONObject(i);
			Ticket t = new Ticket();
			t.useCode = "T" + nextId();
			t.kind = o.getString("kind");
			t.ticketType = o.getString("ticketType");
			t.ticketName = o.getString("ticketName");
			t.value = o.getIntValue("value");
			t.useLimit = money(o.getDoubleValue("useLimit"));
			t.endDate = new Date(new Date().getTime() + o.getIntValue("validDays") * 24L * 3600 * 1000);
			u.tickets.add(t);
		}
	}

	private JSONObject login(Call c) {
		String mobile = required(c, "mobile", "请输入手机号").trim();
		String password = required(c, "password", "请输入密码");
		User u = users.get(mobile);
		if (u == null) {
			throw fail("该手机号未注册");
		}
		if (!u.password.equals(password)) {
			throw fail("密码错误");
		}
		String token = token();
		sessions.put(token, u);
		c.setCookie = token;
		JSONObject data = new JSONObject();
		data.put("mobile", u.mobile);
		return ok(data);
	}

	private JSONObject logout(Call c) {
		if (c.token != null) {
			sessions.remove(c.token);
		}
		c.clearCookie = true;
		return ok(new JSONObject());
	}

	private JSONObject resetLoginPasswordCode(Call c) {
		String mobile = mobile(c);
		if (!users.containsKey(mobile)) {
			throw fail("该手机号未注册");
		}
		sendCode("RESET_LOGIN", mobile, "重置登录密码");
		return ok(new JSONObject());
	}

	private JSONObject resetLoginPassword(Call c) {
		String mobile = mobile(c);
		User u = users.get(mobile);
		if (u == null) {
			throw fail("该手机号未注册");
		}
		String password = loginPassword(c);
		String code = required(c, "code", "请输入验证码");
		checkCode("RESET_LOGIN", mobile, code);
		codes.remove("RESET_LOGIN:" + mobile);
		u.password = password;
		return ok(new JSONObject());
	}

	private JSONObject identityVerification(Call c) {
		User u = user(c);
		if (u.verified) {
			throw fail("您已完成实名认证");
		}
		String name = required(c, "realName", "请输入真实姓名").trim();
		String id = required(c, "idCardNumber", "请输入身份证号码").trim();
		if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) {
			throw fail("身份证号码格式不正确");
		}
		u.realName = name;
		u.idCardNumber = id.toUpperCase();
		u.verified = true;
		return ok(new JSONObject());
	}

	private JSONObject addPayPassword(Call c) {
		User u = user(c);
		if (u.payPassword != null) {
			throw fail("支付密码已设置");
		}
		u.payPassword = payPassword(c);
		return ok(new JSONObject());
	}

	private JSONObject resetPayPasswordCode(Call c) {
		User u = user(c);
		sendCode("RESET_PAY", u.mobile, "重置支付密码");
		return ok(new JSONObject());
	}

	private JSONObject resetPayPassword(Call c) {
		User u = user(c);
		String code = required(c, "code", "请输入验证码").trim();
		checkCode("RESET_PAY", u.mobile, code);
		if (!u.verified) {
			throw fail("请先完成实名认证");
		}
		String id = required(c, "idCardNumber", "请输入身份证号码").trim();
		if (!id.equalsIgnoreCase(u.idCardNumber)) {
			throw fail("身份证号码不正确");
		}
		String password = payPassword(c);
		codes.remove("RESET_PAY:" + u.mobile);
		u.payPassword = password;
		return ok(new JSONObject());
	}

	private JSONObject openProductAccount(Call c) {
		User u = user(c);
		int channel = intParam(c, "productChannelId", "请选择产品渠道");
		boolean known = false;
		for (Product p : products.values()) {
			known |= p.channel == channel;
		}
		if (!known) {
			throw fail("该渠道不存在");
		}
		u.channels.add(channel);
		return ok(new JSONObject());
	}

	// ------------------------------------------------------------------ products

	private JSONObject recommend(Call c) {
		Integer channel = optInt(c, "productChannelId");
		JSONArray banners = new JSONArray();
		JSONArray list = catalog.getJSONArray("banners");
		for (int i = 0; i < list.size(); i++) {
			JSONObject b = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("id", b.getString("id"));
			o.put("name", b.getString("name"));
			o.put("imageURI", imageUrl(b.getString("image")));
			o.put("htmlURL", base + "page/banner/" + b.getString("id"));
			o.put("updateTime", b.getString("updateTime"));
			banners.add(o);
		}
		// The featured product: the first of the channel still for sale, else the first of the channel.
		Product featured = null;
		for (Product p : products.values()) {
			if (channel == null || p.channel == channel) {
				if (featured == null || (refusal(featured) != null && refusal(p) == null)) {
					featured = p;
				}
			}
		}
		JSONObject data = new JSONObject();
		data.put("bannerList", banners);
		data.put("product", featured == null ? null : productJson(featured));
		return ok(data);
	}

	private JSONObject productList(Call c) {
		Integer channel = optInt(c, "productChannelId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Product p : products.values()) {
			if (channel == null || p.channel == channel) {
				rows.add(productJson(p));
			}
		}
		return ok(list(page(c, rows)));
	}

	private JSONObject productInfo(Call c) {
		Product p = product(c);
		String refusal = refusal(p);
		JSONObject data = new JSONObject();
		data.put("product", productJson(p));
		data.put("canBuy", refusal == null);
		data.put("canBuMessage", refusal);
		return ok(data);
	}

	private JSONObject productDetail(Call c) {
		Product p = product(c);
		JSONObject data = new JSONObject();
		data.put("productDetail", p.src.getString("detailHtml"));
		return ok(data);
	}

	private JSONObject productAgreement(Call c) {
		Product p = product(c);
		JSONObject template = new JSONObject();
		template.put("agreementContent", p.src.getString("agreementHtml"));
		JSONObject data = new JSONObject();
		data.put("agreementTemplate", template);
		return ok(data);
	}

	private JSONObject isCanBuy(Call c) {
		User u = user(c);
		Product p = product(c);
		String refusal = refusal(p);
		if (refusal != null) {
			throw fail(refusal);
		}
		JSONObject data = new JSONObject();
		data.put("hasPayPassword", u.payPassword != null);
		data.put("idCardAuth", u.verified);
		data.put("subAccount", u.channels.contains(p.channel));
		data.put("expectedRateCalValue", (float) ((p.normalInterest + p.awardInterest) / 100));
		return ok(data);
	}

	private JSONObject countInterest(Call c) {
		Product p = product(c);
		BigDecimal amount = amount(c, "amount");
		double rate = (p.normalInterest + p.awardInterest) / 100;
		JSONObject data = new JSONObject();
		data.put("productInterest", money(amount.doubleValue() * (Math.pow(1 + rate / 365, p.days) - 1)));
		data.put("bankInterest", money(amount.doubleValue() * (Math.pow(1 + BANK_RATE / 365, p.days) - 1)));
		return ok(data);
	}

	/** Why the product cannot be bought now, or null when it can. */
	private static String refusal(Product p) {
		if (!"OPEN".equals(p.status)) {
			return "该产品已停止申购";
		}
		if (p.remaining <= 0) {
			return "该产品已售罄";
		}
		return null;
	}

	private JSONObject productJson(Product p) {
		JSONObject o = new JSONObject();
		o.put("id", p.id);
		o.put("productName", p.name);
		o.put("productChannelId", p.channel);
		o.put("normalInterest", p.normalInterest);
		o.put("awardInterest", p.awardInterest);
		o.put("interest", p.normalInterest + p.awardInterest);
		o.put("minInterest", p.normalInterest);
		o.put("maxInterest", p.normalInterest + p.awardInterest);
		o.put("maturityDuration", p.days + "天");
		o.put("totalAmount", p.baseAmount.multiply(new BigDecimal(p.totalCopies)).longValue());
		o.put("minAmount", p.minAmount);
		o.put("baseAmount", p.baseAmount);
		o.put("maxAmount", p.maxAmount);
		o.put("totalCopies", p.totalCopies);
		// Channel 1 sells money amounts: its remainingAmount (like its minAmount) is in yuan.
		o.put("remainingAmount", p.channel == 1 ? p.baseAmount.multiply(new BigDecimal(p.remaining)) : p.remaining);
		o.put("totalBuyNumber", String.valueOf(p.buyers));
		o.put("finishRatio", p.totalCopies <= 0 ? 0.0
				: Math.round((p.totalCopies - p.remaining) * 1000.0 / p.totalCopies) / 10.0);
		String corner = p.cornerType;
		if ("LENDING".equals(p.status) || "CLOSED".equals(p.status)) {
			corner = p.status;
		} else if (p.remaining <= 0) {
			corner = "SALE_OVER";
		}
		o.put("cornerType", corner);
		o.put("descriptionTitle", p.src.getString("descriptionTitle"));
		o.put("activityDescription", p.src.getString("activityDescription"));
		return o;
	}

	// ------------------------------------------------------------------ buying and vouchers

	private JSONObject availableAndDjqCount(Call c) {
		User u = user(c);
		product(c);
		JSONObject data = new JSONObject();
		data.put("userDjqTicketCount", usable(u, "DJQ").size());
		data.put("available", u.balance.toPlainString());
		return ok(data);
	}

	private JSONObject buy(Call c) {
		User u = user(c);
		Product p = product(c);
		String refusal = refusal(p);
		if (refusal != null) {
			throw fail(refusal);
		}
		if (!u.verified) {
			throw fail("请先完成实名认证");
		}
		if (u.payPassword == null) {
			throw fail("请先设置支付密码");
		}
		if (!u.channels.contains(p.channel)) {
			throw fail("请先开通产品账户");
		}
		if (!u.payPassword.equals(c.param("payPassword"))) {
			throw fail("支付密码错误");
		}
		int share = intParam(c, "share", "请输入购买份额");
		if (p.channel == 1) {
			// Channel 1 is bought by amount (yuan, minAmount too), in whole copies of baseAmount, with a
			// bank card of the channel (userBankCard/list); share becomes the number of copies.
			BigDecimal[] copies = new BigDecimal(share).divideAndRemainder(p.baseAmount);
			if (share < p.minAmount || share <= 0) {
				throw fail("最少申购" + p.minAmount + "元");
			}
			if (copies[1].signum() != 0) {
				throw fail("申购金额须为" + p.baseAmount.toPlainString() + "元的整数倍");
			}
			if (usableCards(u, p).isEmpty()) {
				throw fail("请先绑定银行卡");
			}
			share = copies[0].intValue();
		} else if (share < p.minAmount || share <= 0) {
			throw fail("最少申购" + p.minAmount + "份");
		}
		if (share > p.remaining) {
			throw fail("最多只能申购" + p.remaining + "份");
		}
		if (p.maxAmount != -1 && share > p.maxAmount) {
			throw fail("每次最多申购" + p.maxAmount + "份");
		}
		BigDecimal principal = p.baseAmount.multiply(new BigDecimal(share));
		Ticket ticket = null;
		String code = c.param("ticketCode");
		if (code != null) {
			for (Ticket t : usable(u, "DJQ")) {
				if (t.useCode.equals(code)) {
					ticket = t;
				}
			}
			if (ticket == null) {
				throw fail("代金券不可用");
			}
			if (principal.compareTo(ticket.useLimit) < 0) {
				throw fail("购买金额必须大于代金券限额");
			}
		}
		BigDecimal cost = ticket == null ? principal : principal.subtract(money(ticket.value)).max(money(0));
		if (cost.compareTo(u.balance) > 0) {
			throw fail("余额不足");
		}
		boolean firstPurchase = true;
		for (Investment i : u.investments) {
			firstPurchase &= i.product != p;
		}
		p.remaining -= share;
		if (firstPurchase) {
			p.buyers++;
		}
		if (ticket != null) {
			ticket.used = true;
		}
		Investment inv = new Investment();
		inv.id = String.valueOf(nextId());
		inv.product = p;
		inv.share = share;
		inv.principal = principal;
		inv.paid = cost;
		inv.ticket = ticket;
		inv.time = new Date();
		u.investments.add(inv);
		changeBalance(u, "投资" + p.name, cost.negate(), 2);
		return ok(new JSONObject());
	}

	private JSONObject vouchers(Call c, boolean over) {
		User u = user(c);
		Date now = new Date();
		JSONArray rows = new JSONArray();
		for (Ticket t : u.tickets) {
			boolean expired = t.endDate.before(now);
			if ("DJQ".equals(t.kind) && over == (t.used || expired)) {
				JSONObject o = ticketJson(t);
				o.put("expire", expired);
				rows.add(o);
			}
		}
		return ok(list(rows));
	}

	/** The vouchers a user can use for a product now (the voucher picker of the buy screen). */
	private JSONObject usableVouchers(Call c) {
		User u = user(c);
		product(c);
		JSONArray rows = new JSONArray();
		for (Ticket t : usable(u, "DJQ")) {
			rows.add(ticketJson(t));
		}
		return ok(list(rows));
	}

	private JSONObject ticketJson(Ticket t) {
		JSONObject o = new JSONObject();
		o.put("ticketType", t.ticketType);
		o.put("value", t.value);
		o.put("ticketName", t.ticketName);
		o.put("endDate", new SimpleDateFormat("yyyy-MM-dd").format(t.endDate));
		o.put("useCode", t.useCode);
		o.put("useLimit", t.useLimit);
		return o;
	}

	private static List<Ticket> usable(User u, String kind) {
		Date now = new Date();
		List<Ticket> list = new ArrayList<Ticket>();
		for (Ticket t : u.tickets) {
			if (kind.equals(t.kind) && !t.used && !t.endDate.before(now)) {
				list.add(t);
			}
		}
		return list;
	}

	// ------------------------------------------------------------------ account and records

	private JSONObject indexNew(Call c) {
		User u = user(c);
		BigDecimal principal = money(0);
		BigDecimal earned = money(0);
		BigDecimal today = money(0);
		long now = new Date().getTime();
		for (Investment i : u.investments) {
			// Interest accrues per whole day held, up to the product's term.
			double daily = i.principal.doubleValue() * (i.product.normalInterest + i.product.awardInterest) / 100 / 365;
			long held = Math.min((now - i.time.getTime()) / (24L * 3600 * 1000), i.product.days);
			principal = principal.add(i.principal);
			earned = earned.add(money(daily * held));
			if (held >= 1 && held <= i.product.days) {
				today = today.add(money(daily));
			}
		}
		JSONObject account = new JSONObject();
		account.put("isBuy", !u.investments.isEmpty());
		account.put("todayTotalEarnings", today.toPlainString());
		account.put("totalEarnings", earned.toPlainString());
		account.put("totalAssets", u.balance.add(principal).add(earned));
		account.put("mobile", u.mobile);
		account.put("realName", u.realName);
		account.put("idCardNumber", u.idCardNumber);
		account.put("hasPayPwd", u.payPassword != null);
		account.put("realNameAuthed", u.verified);
		JSONObject data = new JSONObject();
		data.put("customerAccount", account);
		return ok(data);
	}

	private JSONObject pointHistory(Call c) {
		User u = user(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (History h : u.history) {
			JSONObject o = new JSONObject();
			o.put("customerPointTypeName", h.typeName);
			o.put("createTime", time(h.time));
			o.put("plus", h.plus);
			o.put("amount", h.amount);
			o.put("availableAmount", h.after);
			o.put("pointColorType", h.color);
			rows.add(o);
		}
		Collections.reverse(rows);
		JSONObject data = list(page(c, rows));
		JSONObject account = new JSONObject();
		account.put("totalAvailable", u.balance);
		data.put("customerAccount", account);
		return ok(data);
	}

	private JSONObject available(Call c) {
		User u = user(c);
		JSONObject data = new JSONObject();
		data.put("available", u.balance);
		return ok(data);
	}

	/** Adds a balance-history row; color 1 (red) for money in, 2 (blue) for money out. */
	private static void changeBalance(User u, String typeName, BigDecimal delta, int color) {
		u.balance = u.balance.add(delta);
		History h = new History();
		h.typeName = typeName;
		h.time = new Date();
		h.plus = delta.signum() >= 0;
		h.amount = delta.abs();
		h.after = u.balance;
		h.color = color;
		u.history.add(h);
	}

	// ------------------------------------------------------------------ recharge and withdraw

	private JSONObject rechargeRoute(Call c) {
		User u = user(c);
		Card card = card(c, u);
		BigDecimal amount = amount(c, "amount");
		JSONObject data = new JSONObject();
		if ("WAP".equals(card.bank.getString("payWay"))) {
			// The bank's web page (rechargePage) for a new unpaid order; the app opens it in WebViewActivity.
			data.put("payWay", "WAP");
			data.put("url", root + "wap/pay/recharge?no_order=" + newRecharge(u, card, amount).id);
		} else {
			// The app's SDK route (LianLian): account/rechargeRequest, then the payer, then rechargeResult.
			data.put("payWay", "LLPAY");
		}
		return ok(data);
	}

	private JSONObject rechargeRequest(Call c) {
		User u = user(c);
		Card card = card(c, u);
		BigDecimal amount = amount(c, "amount");
		Recharge r = newRecharge(u, card, amount);
		// The order fields the payment bridge gets (PayOrder).
		JSONObject order = new JSONObject();
		order.put("no_order", r.id);
		order.put("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(r.time));
		order.put("money_order", amount.toPlainString());
		order.put("name_goods", "账户充值");
		order.put("user_id", u.mobile);
		order.put("card_no", card.number);
		order.put("acct_name", u.realName);
		order.put("id_no", u.idCardNumber);
		JSONObject data = new JSONObject();
		data.put("param", order.toJSONString());
		return ok(data);
	}

	/** A pending (unpaid) recharge order of this user to this card. */
	private Recharge newRecharge(User u, Card card, BigDecimal amount) {
		Recharge r = new Recharge();
		r.id = "R" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + nextId();
		r.user = u;
		r.card = card;
		r.channel = card.channel;
		r.amount = amount;
		r.time = new Date();
		u.recharges.add(r);
		recharges.put(r.id, r);
		return r;
	}

	/**
	 * The payer's result: the pending order of this user that its no_order names is credited once,
	 * only for ret_code 0000 and result_pay SUCCESS.
	 */
	private JSONObject rechargeResult(Call c) {
		User u = user(c);
		String response = required(c, "response", "缺少支付结果");
		JSONObject result;
		try {
			result = JSONObject.parseObject(response);
		} catch (RuntimeException e) {
			result = null;
		}
		if (result == null || !"0000".equals(result.getString("ret_code"))
				|| !"SUCCESS".equalsIgnoreCase(result.getString("result_pay"))) {
			throw fail("充值未成功");
		}
		String no = result.getString("no_order");
		Recharge r = no == null ? null : recharges.get(no);
		if (r == null || r.user != u) {
			throw fail("充值订单不存在");
		}
		if (r.paid) {
			throw fail("该订单已充值");
		}
		r.paid = true;
		changeBalance(u, "充值", r.amount, 1);
		return ok(new JSONObject());
	}

	private JSONObject rechargeList(Call c) {
		User u = user(c);
		Integer channel = optInt(c, "productChannelId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Recharge r : u.recharges) {
			if (channel == null || r.channel == channel) {
				JSONObject o = new JSONObject();
				o.put("id", r.id);
				o.put("createTime", time(r.time));
				o.put("amount", r.amount);
				o.put("statusValue", r.paid ? "充值成功" : "处理中");
				rows.add(o);
			}
		}
		Collections.reverse(rows);
		return ok(list(page(c, rows)));
	}

	private JSONObject withdrawApply(Call c) {
		User u = user(c);
		Card card = card(c, u);
		BigDecimal amount = amount(c, "amount");
		String payPassword = required(c, "payPassword", "请输入支付密码").trim();
		if (u.payPassword == null) {
			throw fail("请先设置支付密码");
		}
		if (!u.payPassword.equals(payPassword)) {
			throw fail("支付密码错误");
		}
		if (amount.compareTo(u.balance) > 0) {
			throw fail("提现金额不能大于可用余额");
		}
		Withdrawal w = new Withdrawal();
		w.id = String.valueOf(nextId());
		w.card = card;
		w.channel = card.channel;
		w.amount = amount;
		w.time = new Date();
		w.status = "申请中";
		u.withdrawals.add(w);
		changeBalance(u, "提现", amount.negate(), 2);
		return ok(new JSONObject());
	}

	private JSONObject withdrawList(Call c) {
		User u = user(c);
		Integer channel = optInt(c, "productChannelId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Withdrawal w : u.withdrawals) {
			if (channel == null || w.channel == channel) {
				JSONObject o = new JSONObject();
				o.put("id", w.id);
				o.put("applyTime", time(w.time));
				o.put("amount", w.amount);
				o.put("statusValue", w.status);
				rows.add(o);
			}
		}
		Collections.reverse(rows);
		return ok(list(page(c, rows)));
	}

	// ------------------------------------------------------------------ cards, banks, regions

	private JSONObject myCards(Call c) {
		User u = user(c);
		Integer channel = optInt(c, "productChannelId");
		JSONArray rows = new JSONArray();
		for (Card card : u.cards) {
			if (channel == null || card.channel == channel) {
				JSONObject o = bankJson(card.bank);
				o.put("id", card.id);
				o.put("bankCardNumber", card.number);
				rows.add(o);
			}
		}
		return ok(list(rows));
	}

	/** The user's cards that can pay for a product: those at a bank serving the product's channel. */
	private JSONObject productCards(Call c) {
		User u = user(c);
		Product p = product(c);
		JSONArray rows = new JSONArray();
		for (Card card : usableCards(u, p)) {
			JSONObject o = bankJson(card.bank);
			o.put("id", card.id);
			o.put("bankCardNumber", card.number);
			rows.add(o);
		}
		return ok(list(rows));
	}

	private static List<Card> usableCards(User u, Product p) {
		List<Card> list = new ArrayList<Card>();
		for (Card card : u.cards) {
			if (card.bank.getJSONArray("channels").contains(p.channel)) {
				list.add(card);
			}
		}
		return list;
	}

	private JSONObject banks(Call c) {
		Integer channel = optInt(c, "productChannelId");
		JSONArray rows = new JSONArray();
		JSONArray banks = catalog.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			JSONObject b = banks.getJSONObject(i);
			if (channel == null || b.getJSONArray("channels").contains(channel)) {
				JSONObject o = bankJson(b);
				o.put("id", b.getString("id"));
				rows.add(o);
			}
		}
		return ok(list(rows));
	}

	private JSONObject bankJson(JSONObject bank) {
		JSONObject o = new JSONObject();
		o.put("bankCode", bank.getString("bankCode"));
		o.put("bankName", bank.getString("bankName"));
		o.put("bankPicPath", imageUrl(bank.getString("image")));
		o.put("bankTimeLimit", bank.getString("bankTimeLimit"));
		o.put("bankDayLimit", bank.getString("bankDayLimit"));
		return o;
	}

	private JSONObject provinces() {
		JSONArray rows = new JSONArray();
		JSONArray list = catalog.getJSONArray("provinces");
		for (int i = 0; i < list.size(); i++) {
			JSONObject p = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("id", p.getIntValue("id"));
			o.put("name", p.getString("name"));
			o.put("code", p.getString("code"));
			rows.add(o);
		}
		return ok(list(rows));
	}

	private JSONObject cities(Call c) {
		JSONObject province = province(required(c, "provinceCode", "请选择省份"));
		if (province == null) {
			throw fail("省份不存在");
		}
		JSONArray rows = new JSONArray();
		JSONArray list = province.getJSONArray("cities");
		for (int i = 0; i < list.size(); i++) {
			JSONObject city = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("id", city.getIntValue("id"));
			o.put("name", city.getString("name"));
			o.put("code", city.getString("code"));
			o.put("provinceId", province.getIntValue("id"));
			rows.add(o);
		}
		return ok(list(rows));
	}

	private JSONObject province(String code) {
		JSONArray list = catalog.getJSONArray("provinces");
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString("code").equals(code)) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject bindCard(Call c) {
		User u = user(c);
		Card card = newCard(c, u);
		JSONObject province = province(required(c, "branchProviceCode", "请选择开户省份"));
		if (province == null) {
			throw fail("开户省份不存在");
		}
		String cityCode = required(c, "branchCityCode", "请选择开户城市");
		boolean cityFound = false;
		JSONArray cities = province.getJSONArray("cities");
		for (int i = 0; i < cities.size(); i++) {
			cityFound |= cities.getJSONObject(i).getString("code").equals(cityCode);
		}
		if (!cityFound) {
			throw fail("开户城市不存在");
		}
		card.provinceCode = province.getString("code");
		card.cityCode = cityCode;
		card.branch = c.param("branchName");
		u.cards.add(card);
		return ok(new JSONObject());
	}

	/** AddBankCardSubView's binding: the province and city come as the names it shows. */
	private JSONObject bindBankCard(Call c) {
		User u = user(c);
		Card card = newCard(c, u);
		card.phone = required(c, "reservePhoneNumber", "请输入开户手机号");
		card.province = required(c, "bankCardProvince", "请选择开户省份");
		card.city = required(c, "bankCardCity", "请选择开户城市");
		card.branch = required(c, "bankBranchName", "请输入支行信息");
		u.cards.add(card);
		return ok(new JSONObject());
	}

	/**
	 * A card, not yet added, at the bank bankId serving productChannelId, numbered bankCardNumber;
	 * refused when the user already has a card for that channel.
	 */
	private Card newCard(Call c, User u) {
		int channel = intParam(c, "productChannelId", "请选择产品渠道");
		String bankId = required(c, "bankId", "请选择银行");
		JSONObject bank = null;
		JSONArray banks = catalog.getJSONArray("banks");
		for (int i = 0; i < banks.size(); i++) {
			JSONObject b = banks.getJSONObject(i);
			if (b.getString("id").equals(bankId) && b.getJSONArray("channels").contains(channel)) {
				bank = b;
			}
		}
		if (bank == null) {
			throw fail("不支持该银行");
		}
		String number = required(c, "bankCardNumber", "请输入银行卡号").replace(" ", "");
		if (!number.matches("\\d{12,19}")) {
			throw fail("银行卡号格式不正确");
		}
		for (Card card : u.cards) {
			if (card.channel == channel) {
				throw fail("您已绑定银行卡");
			}
		}
		Card card = new Card();
		card.id = String.valueOf(nextId());
		card.bank = bank;
		card.number = number;
		card.channel = channel;
		return card;
	}

	/** The user's card named by userBankCardId. */
	private static Card card(Call c, User u) {
		String id = required(c, "userBankCardId", "请先绑定银行卡");
		for (Card card : u.cards) {
			if (card.id.equals(id)) {
				return card;
			}
		}
		throw fail("银行卡不存在");
	}

	// ------------------------------------------------------------------ score, prizes, awards

	private JSONObject score(Call c) {
		User u = user(c);
		JSONObject score = new JSONObject();
		score.put("availableScore", String.valueOf(u.score));
		JSONObject data = new JSONObject();
		data.put("customerScore", score);
		return ok(data);
	}

	private JSONObject myAward(Call c) {
		User u = user(c);
		JSONObject data = new JSONObject();
		data.put("availableScore", u.score);
		data.put("userTicketCount", usable(u, "HB").size());
		data.put("userDjqTicketCount", usable(u, "DJQ").size());
		return ok(data);
	}

	private JSONObject prizes(Call c) {
		User u = user(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray list = catalog.getJSONArray("prizes");
		for (int i = 0; i < list.size(); i++) {
			JSONObject p = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("id", p.getString("id"));
			o.put("prizeName", p.getString("prizeName"));
			o.put("prizeDesc", p.getString("prizeDesc"));
			o.put("needScore", String.valueOf(p.getIntValue("needScore")));
			rows.add(o);
		}
		JSONObject data = list(page(c, rows));
		data.put("availableScore", u.score);
		return ok(data);
	}

	private JSONObject exchange(Call c) {
		User u = user(c);
		String id = required(c, "prizeId", "请选择礼品");
		JSONObject prize = null;
		JSONArray list = catalog.getJSONArray("prizes");
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString("id").equals(id)) {
				prize = list.getJSONObject(i);
			}
		}
		if (prize == null) {
			throw fail("礼品不存在");
		}
		int need = prize.getIntValue("needScore");
		if (u.score < need) {
			throw fail("金币不足");
		}
		addScore(u, "兑换" + prize.getString("prizeName"), false, need);
		Exchange e = new Exchange();
		e.prizeName = prize.getString("prizeName");
		e.time = new Date();
		e.status = "待发放";
		u.exchanges.add(e);
		return ok(new JSONObject());
	}

	private JSONObject exchangeList(Call c) {
		User u = user(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Exchange e : u.exchanges) {
			JSONObject o = new JSONObject();
			o.put("prizeName", e.prizeName);
			o.put("prizeTime", time(e.time));
			o.put("status", e.status);
			rows.add(o);
		}
		Collections.reverse(rows);
		return ok(list(page(c, rows)));
	}

	private JSONObject scoreRecords(Call c) {
		User u = user(c);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (ScoreRecord r : u.scoreRecords) {
			JSONObject o = new JSONObject();
			o.put("scoreOperTypeName", r.typeName);
			o.put("createTime", time(r.time));
			o.put("plus", r.plus);
			o.put("score", r.score);
			rows.add(o);
		}
		Collections.reverse(rows);
		JSONObject data = list(page(c, rows));
		data.put("availableScore", u.score);
		return ok(data);
	}

	private static void addScore(User u, String typeName, boolean plus, int score) {
		u.score += plus ? score : -score;
		ScoreRecord r = new ScoreRecord();
		r.typeName = typeName;
		r.time = new Date();
		r.plus = plus;
		r.score = score;
		u.scoreRecords.add(r);
	}

	// ------------------------------------------------------------------ content

	private JSONObject messages() {
		JSONArray rows = new JSONArray();
		JSONArray list = catalog.getJSONArray("messages");
		for (int i = 0; i < list.size(); i++) {
			JSONObject m = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("id", m.getString("id"));
			o.put("createTime", m.getString("createTime"));
			o.put("messageContent", m.getString("messageContent"));
			o.put("messageType", m.getString("messageType"));
			rows.add(o);
		}
		return ok(list(rows));
	}

	private JSONObject help(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray list = catalog.getJSONArray("help");
		for (int i = 0; i < list.size(); i++) {
			JSONObject h = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("helpTitle", h.getString("helpTitle"));
			o.put("helpContent", h.getString("helpContent"));
			o.put("helpURL", h.getString("helpURL"));
			rows.add(o);
		}
		return ok(list(page(c, rows)));
	}

	private JSONObject activities(Call c) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray list = catalog.getJSONArray("activities");
		for (int i = 0; i < list.size(); i++) {
			JSONObject a = list.getJSONObject(i);
			JSONObject o = new JSONObject();
			o.put("picPath", imageUrl(a.getString("image")));
			o.put("name", a.getString("name"));
			o.put("url", base + "page/activity/" + a.getString("id"));
			rows.add(o);
		}
		return ok(list(page(c, rows)));
	}

	/** Epoch milliseconds of the newest activity and the newest message. */
	private JSONObject moreDot() {
		JSONObject data = new JSONObject();
		data.put("lastActivity", newest(catalog.getJSONArray("activities"), "publishTime"));
		data.put("lastMessage", newest(catalog.getJSONArray("messages"), "createTime"));
		return ok(data);
	}

	private static long newest(JSONArray list, String field) {
		long newest = 0;
		for (int i = 0; i < list.size(); i++) {
			try {
				newest = Math.max(newest, new SimpleDateFormat(TIME).parse(list.getJSONObject(i).getString(field)).getTime());
			} catch (ParseException e) {
				throw new IllegalStateException("catalog.json: bad " + field, e);
			}
		}
		return newest;
	}

	private JSONObject versionCheck(Call c) {
		int version = intParam(c, "versionNumber", "缺少版本号");
		JSONObject v = catalog.getJSONObject("version");
		JSONObject data = new JSONObject();
		data.put("needUpdate", version < v.getIntValue("versionCode"));
		data.put("forceUpdate", version < v.getIntValue("minVersionCode"));
		data.put("updateURL", base + v.getString("apk"));
		return ok(data);
	}

	/**
	 * The update package that version/check points at (the catalogue's "apk" path): the app's own
	 * package archive as this build made it (target/resources.ap_). Null for any other path, or
	 * when the build has not made it.
	 */
	byte[] download(String path) throws IOException {
		if (!path.equals(catalog.getJSONObject("version").getString("apk"))) {
			return null;
		}
		java.io.File f = new java.io.File(System.getProperty("user.dir"), "target/resources.ap_");
		return f.isFile() ? java.nio.file.Files.readAllBytes(f.toPath()) : null;
	}

	private JSONObject about() {
		JSONObject a = catalog.getJSONObject("about");
		JSONObject data = new JSONObject();
		data.put("jieshao", a.getString("jieshao"));
		data.put("tel", a.getString("tel"));
		data.put("email", a.getString("email"));
		data.put("url", a.getString("url"));
		return ok(data);
	}

	private JSONObject agreement(String name) {
		JSONObject agreement = new JSONObject();
		agreement.put("agreementContent", catalog.getJSONObject("agreements").getString(name));
		JSONObject data = new JSONObject();
		data.put("agreement", agreement);
		return ok(data);
	}

	// ------------------------------------------------------------------ web pages and images

	/**
	 * The pages the app loads into WebViews (or shares): the user's investments (mycurrPlan), red
	 * packets (myDoTicket), customer service, the share target, banner and activity pages, and the
	 * product pages under /wap/. Null when the path is no page.
	 */
	synchronized String page(Call c) {
		String path = c.path;
		if (path.equals("mycurrPlan") || path.equals("myDoTicket")) {
			User u = c.token == null ? null : sessions.get(c.token);
			if (u == null) {
				return html("请先登录", "<p>登录已超时，请重新登录后查看。</p>");
			}
			return path.equals("mycurrPlan") ? investmentsPage(u) : redPacketsPage(u);
		}
		if (path.equals("rest/customerservice/target")) {
			JSONObject a = catalog.getJSONObject("about");
			return html("在线客服", "<p>客服电话：" + esc(a.getString("tel")) + "</p><p>客服邮箱："
					+ esc(a.getString("email")) + "</p>");
		}
		if (path.equals("rest/share/target")) {
			JSONObject s = catalog.getJSONObject("share");
			return html(s.getString("title"), s.getString("html"));
		}
		if (path.startsWith("page/banner/") || path.startsWith("page/activity/")) {
			boolean banner = path.startsWith("page/banner/");
			String id = path.substring(path.lastIndexOf('/') + 1);
			JSONArray list = catalog.getJSONArray(banner ? "banners" : "activities");
			for (int i = 0; i < list.size(); i++) {
				JSONObject o = list.getJSONObject(i);
				if (o.getString("id").equals(id)) {
					return html(o.getString("name"), o.getString("content"));
				}
			}
			return null;
		}
		if (path.equals("wap/pay/recharge")) {
			return rechargePage(c);
		}
		if (path.equals("wap/product/productDetail") || path.equals("wap/product/productInfo")) {
			Product p = products.get(c.param("productId"));
			if (p == null) {
				return html("产品不存在", "<p>产品不存在</p>");
			}
			if (path.equals("wap/product/productDetail")) {
				return html(p.name + " 风控措施", p.src.getString("riskControl"));
			}
			return html(p.name, "<p>年化收益 " + (p.normalInterest + p.awardInterest) + "%，期限" + p.days
					+ "天，每份" + p.baseAmount.toPlainString() + "元，剩余" + p.remaining + "份。</p>"
					+ p.src.getString("detailHtml"));
		}
		return null;
	}

	/**
	 * The bank's page of the WAP recharge route, a payment stand-in that never pays: it shows the
	 * session user's order, which stays unpaid, and a link back to the app carrying rechargeOver, the
	 * marker on which WebViewActivity closes.
	 */
	private String rechargePage(Call c) {
		User u = c.token == null ? null : sessions.get(c.token);
		if (u == null) {
			return html("请先登录", "<p>登录已超时，请重新登录后充值。</p>");
		}
		Recharge r = recharges.get(c.param("no_order"));
		if (r == null || r.user != u) {
			return html("网银充值", "<p>充值订单不存在</p>");
		}
		String number = r.card.number;
		return html("网银充值", "<p>" + esc(r.card.bank.getString("bankName")) + " 尾号"
				+ number.substring(number.length() - 4) + "，充值" + r.amount.toPlainString()
				+ "元</p><p>本页不会付款，订单仍未支付。</p><p><a href=\"" + root + "wap/pay/rechargeOver?no_order="
				+ r.id + "\">返回商户</a></p>");
	}

	private String investmentsPage(User u) {
		StringBuilder sb = new StringBuilder();
		if (u.investments.isEmpty()) {
			sb.append("<p>暂无投资记录</p>");
		}
		for (int i = u.investments.size() - 1; i >= 0; i--) {
			Investment inv = u.investments.get(i);
			sb.append("<div class=\"item\"><p>").append(esc(inv.product.name)).append("</p><p>")
					.append(inv.share).append("份，").append(inv.principal.toPlainString()).append("元，实付")
					.append(inv.paid.toPlainString()).append("元</p><p>").append(time(inv.time)).append("</p></div>");
		}
		return html("投资记录", sb.toString());
	}

	private String redPacketsPage(User u) {
		StringBuilder sb = new StringBuilder();
		Date now = new Date();
		int count = 0;
		for (Ticket t : u.tickets) {
			if ("HB".equals(t.kind)) {
				count++;
				String state = t.used ? "已使用" : t.endDate.before(now) ? "已过期" : "可用";
				sb.append("<div class=\"item\"><p>").append(esc(t.ticketName)).append(" ￥").append(t.value)
						.append("</p><p>").append(new SimpleDateFormat("yyyy-MM-dd").format(t.endDate))
						.append("到期，").append(state).append("</p></div>");
			}
		}
		if (count == 0) {
			sb.append("<p>暂无红包</p>");
		}
		JSONObject s = catalog.getJSONObject("share");
		JSONObject share = new JSONObject();
		share.put("shareTitle", s.getString("title"));
		share.put("shareContent", s.getString("content"));
		share.put("shareUrl", base + "rest/share/target");
		try {
			sb.append("<p><a id=\"share\" href=\"appshareInWebview?")
					.append(URLEncoder.encode(share.toJSONString(), "UTF-8")).append("\">分享给好友</a></p>");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return html("我的红包", sb.toString());
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ body + "</body></html>";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private String imageUrl(String name) {
		return base + "img/" + name + ".png";
	}

	/** A small plain PNG for an image name of the catalogue, its colour taken from the name. */
	byte[] image(String file) {
		if (!file.endsWith(".png") || file.length() <= 4) {
			return null;
		}
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = file.hashCode() & 0xffffff;
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	// ------------------------------------------------------------------ helpers

	private static JSONObject ok(JSONObject data) {
		JSONObject o = new JSONObject();
		o.put("code", 1);
		o.put("data", data);
		return o;
	}

	private static JSONObject list(List<?> rows) {
		JSONArray array = new JSONArray();
		array.addAll(rows);
		JSONObject data = new JSONObject();
		data.put("list", array);
		return data;
	}

	/** One page of rows: pageNow from 1, pageSize rows; all rows when no page is asked for. */
	private static <T> List<T> page(Call c, List<T> rows) {
		Integer size = optInt(c, "pageSize");
		if (size == null || size <= 0) {
			return rows;
		}
		Integer now = optInt(c, "pageNow");
		int from = Math.max(0, ((now == null ? 1 : now) - 1) * size);
		if (from >= rows.size()) {
			return new ArrayList<T>();
		}
		return rows.subList(from, Math.min(rows.size(), from + size));
	}

	private static Refusal fail(String message) {
		return new Refusal(0, message);
	}

	/** The session's user; code 3 when there is no session. */
	private User user(Call c) {
		User u = c.token == null ? null : sessions.get(c.token);
		if (u == null) {
			throw new Refusal(3, "登录已超时，请重新登录");
		}
		return u;
	}

	private Product product(Call c) {
		Product p = products.get(required(c, "productId", "请选择产品").trim());
		if (p == null) {
			throw fail("产品不存在");
		}
		return p;
	}

	private static String required(Call c, String name, String message) {
		String v = c.param(name);
		if (v == null) {
			throw fail(message);
		}
		return v;
	}

	private static String mobile(Call c) {
		String mobile = required(c, "mobile", "请输入手机号").trim();
		if (!mobile.matches("1\\d{10}")) {
			throw fail("手机号格式不正确");
		}
		return mobile;
	}

	private static String loginPassword(Call c) {
		String password = required(c, "password", "请输入密码");
		if (password.length() < 6 || password.length() > 12) {
			throw fail("密码长度为6-12位");
		}
		if (!password.equals(c.param("passwordAgain"))) {
			throw fail("两次输入的密码不一致");
		}
		return password;
	}

	private static String payPassword(Call c) {
		String password = required(c, "password", "请输入支付密码").trim();
		if (!password.matches("\\d{6}")) {
			throw fail("支付密码为6位数字");
		}
		String again = c.param("passwordAgain");
		if (again == null || !password.equals(again.trim())) {
			throw fail("两次输入的支付密码不一致");
		}
		return password;
	}

	/** An integer parameter; decimal forms such as "2.0" are accepted. */
	private static int intParam(Call c, String name, String message) {
		Integer v = optInt(c, name);
		if (v == null) {
			throw fail(message);
		}
		return v;
	}

	private static Integer optInt(Call c, String name) {
		String v = c.param(name);
		if (v == null) {
			return null;
		}
		try {
			return new BigDecimal(v.trim()).intValueExact();
		} catch (RuntimeException e) {
			throw fail("参数" + name + "不正确");
		}
	}

	/** A positive money amount with at most two decimals (e.g. "100" or "100.0"). */
	private static BigDecimal amount(Call c, String name) {
		String v = required(c, name, "请输入金额").trim();
		BigDecimal amount;
		try {
			amount = new BigDecimal(v);
		} catch (NumberFormatException e) {
			throw fail("请输入正确的金额");
		}
		if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
			throw fail("请输入正确的金额");
		}
		return amount.setScale(2, RoundingMode.UNNECESSARY);
	}

	static BigDecimal money(double v) {
		return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
	}

	private static BigDecimal money(int v) {
		return new BigDecimal(v).setScale(2);
	}

	private void sendCode(String purpose, String mobile, String what) {
		SmsCode sc = new SmsCode();
		sc.code = String.format("%06d", random.nextInt(1000000));
		sc.made = new Date();
		codes.put(purpose + ":" + mobile, sc);
		lastCodes.put(mobile, sc.code);
		System.out.println("[stub-server] SMS to " + mobile + ": " + what + "验证码 " + sc.code);
	}

	private void checkCode(String purpose, String mobile, String code) {
		SmsCode sc = codes.get(purpose + ":" + mobile);
		if (sc == null || !sc.code.equals(code.trim())) {
			throw fail("验证码错误");
		}
		if (new Date().getTime() - sc.made.getTime() > CODE_LIFE_MS) {
			throw fail("验证码已过期，请重新获取");
		}
	}

	private String token() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private long nextId() {
		return ++seq;
	}

	private static String time(Date d) {
		return new SimpleDateFormat(TIME).format(d);
	}
}
