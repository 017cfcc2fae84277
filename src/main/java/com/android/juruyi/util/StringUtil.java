/*
 * Stateless validation and formatting helpers. Money and decimal strings go through BigDecimal, so
 * rounding is exact decimal rounding rather than float rounding, and unparsable input comes back
 * unchanged. The card, phone and ID checks first match a precompiled pattern, and card numbers and
 * 18-digit IDs then get a checksum. encryptPassword is a character rotation that undoes itself.
 */
package com.android.juruyi.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、金额与小数格式化、局部样式、银行卡/手机号/身份证校验、本地密码变换。
 */
public class StringUtil {

	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern ID_15 = Pattern.compile("^\\d{15}$");
	private static final Pattern ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
	private static final Pattern BANK_CARD = Pattern.compile("^\\d{16,19}$");

	/** 身份证第 1-17 位的加权因子 */
	private static final int[] ID_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和模 11 对应的校验码 */
	private static final char[] ID_CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/** null 或空串都算空 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 金额格式：千分位，保留 decimals 位小数（四舍五入），如 "12,345.60"。
	 * 空串返回 ""，不是数字时原样返回。
	 */
	public static String formatMoney(String money, int decimals) {
		if (isEmpty(money)) {
			return "";
		}
		try {
			// trim lets surrounding spaces through. For example, "1234.565" with 2 decimals rounds
			// half up to 1234.57 and prints "1,234.57".
			BigDecimal value = new BigDecimal(money.trim()).setScale(decimals, RoundingMode.HALF_UP);
			DecimalFormat format = new DecimalFormat(pattern("#,##0", decimals),
					DecimalFormatSymbols.getInstance(Locale.CHINA));
			return format.format(value);
		} catch (NumberFormatException e) {
			return money;
		}
	}

	/**
	 * 填入输入框用的金额：不带千分位的两位小数，只舍不入，结果不会超过原金额。
	 */
	public static String formatMoney(float money) {
		// Float.toString gives the short decimal form, for example "12.999" rather than the
		// float's binary expansion; RoundingMode.DOWN then yields "12.99".
		return new BigDecimal(Float.toString(money)).setScale(2, RoundingMode.DOWN).toPlainString();
	}

	/**
	 * 小数格式：不带千分位，保留 decimals 位小数（四舍五入），如 "0.1234"。
	 * 空串返回 ""，不是数字（如 "NaN"）时原样返回。
	 */
	public static String formatFloatStr(String number, int decimals) {
		if (isEmpty(number)) {
			return "";
		}
		try {
			// toPlainString avoids exponent notation, so "1E3" with 0 decimals gives "1000".
			return new BigDecimal(number.trim()).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return number;
		}
	}

	private static String pattern(String integerPart, int decimals) {
		StringBuilder sb = new StringBuilder(integerPart);
		// With decimals 0 no point is added, so "#,##0" prints whole numbers: "1234.5" becomes
		// "1,235".
		if (decimals > 0) {
			sb.append('.');
			for (int i = 0; i < decimals; i++) {
				sb.append('0');
			}
		}
		return sb.toString();
	}

	/**
	 * 把 TextView 文字中 [start, end) 一段改为 size（dp）大小；color 为 0 时保留原颜色，否则改为该颜色。
	 */
	public static void addColorAndSize(TextView textView, int start, int end, int color, int size) {
		SpannableString span = new SpannableString(textView.getText());
		// true makes size a dp value; start and end must lie within the text, or setSpan throws.
		span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (color != 0) {
			span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(span);
	}

	/**
	 * 银行卡号：16 到 19 位数字，并通过 Luhn 校验。
	 */
	public static boolean checkBankCard(String cardNumber) {
		if (cardNumber == null) {
			return false;
		}
		// Spaces are removed first, so a number typed in groups of four still matches.
		String number = cardNumber.replace(" ", "");
		if (!BANK_CARD.matcher(number).matches()) {
			return false;
		}
		// Example: "4111111111111111". Read from the right, the 8 undoubled ones add 8, the 7
		// doubled ones add 14, and the leading 4 doubled adds 8, for a total of 30, and 30 % 10 ==
		// 0.
		int sum = 0;
		boolean twice = false;
		for (int i = number.length() - 1; i >= 0; i--) {
			int digit = number.charAt(i) - '0';
			if (twice) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
			twice = !twice;
		}
		return sum % 10 == 0;
	}

	/** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
	public static boolean isPhoneNm(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

	/**
	 * 身份证号：15 位数字（一代），或 18 位（末位可为 X）且校验码正确（二代）。
	 */
	public static boolean isIDCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		String id = idCard.trim();
		// A 15-digit number passes on format alone, since it carries no check digit.
		if (ID_15.matcher(id).matches()) {
			return true;
		}
		if (!ID_18.matcher(id).matches()) {
			return false;
		}
		// Example: seventeen zeros give a sum of 0, and 0 % 11 = 0 selects '1', so only "1" is
		// accepted as the 18th character.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
		}
		// toUpperCase lets a lowercase x match the 'X' entry.
		return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
	}

	/**
	 * 手势密码的本地存储变换：可见 ASCII 字符 '!'..'~' 循环移 47 位（ROT47），其他字符不变。
	 * 变换两次得到原文，所以存和取都调用本方法；"" 得到 ""。
	 */
	public static String encryptPassword(String password) {
		if (password == null) {
			return null;
		}
		char[] chars = password.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (c >= '!' && c <= '~') {
				// Example: 'a' (97) gives (64 + 47) % 94 = 17, which is '2'; '2' gives (17 + 47) %
				// 94 = 64, which is 'a' again.
				chars[i] = (char) ('!' + (c - '!' + 47) % 94);
			}
		}
		return new String(chars);
	}
}
