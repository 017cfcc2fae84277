/*
 * Reads and writes the user's saved settings in one private SharedPreferences file named
 * user_info: login name and passwords, identity and pattern-lock flags, first-launch and device
 * flags, guide flags, the update-prompt flag and two timestamps. Each setter opens an editor, puts
 * one or two values and commits. Each getter returns the stored value, or a fixed default when the
 * key is absent, so getters can run before any setter. Two password values are transformed on the
 * way in and out: the pattern password through StringUtil.encryptPassword, and the password saved
 * with the mobile number through SimpleEncoder.
 */
package com.zalvirex.exjr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录用户的各种信息的Store
 * 
 */
public class SharedpreferencesUtil {
	/**
	 * Used as the preferences file name in every method, and never as a key inside that file.
	 */
	public static final String USER_INFO = "user_info";
	/**
	 * user_pwd holds the login password exactly as given, while USER_PWD (user_password) holds the
	 * SimpleEncoder form; these are separate entries, and saving one leaves the other unchanged.
	 */
	public static final String USER_PASSWORD = "user_pwd";
	public static final String PATTER_LOGIN_PWD = "patter_login_pwd";
	/**
	 * USER_NAME and USER_MOBILE are separate keys, so saveLoginUserName and saveUserInfo do not
	 * update each other.
	 */
	public static final String USER_NAME = "user_name";
	public static final String ISIDENTY = "is_identy";
	public static final String ISTOGPATTERNPWD = "isTogPatternPwd";
	public static final String IS_FIRST_OPRN_APP = "is_first_oprn_app";
	public static final String IS_DEVICE_REGISTED = "has_registed_device";

	private static final String ACTIVITY_TIME = "activity_time";
	private static final String MESSAGE_TIME = "message_time";

	private static final String USER_GUIDE = "user_guide";
	private static final String USER_AVAILABLE_GUIDE = "user_available_guide";

	private static final String USER_PWD = "user_password";
	/*** 不再提示更新 * */
	public static final String NOT_UPDATE = "not_update";
	private static final String USER_MOBILE = "user_mobile";

	public static void saveLoginUserName(Context context, String userName) {

		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(USER_NAME, userName);
		// commit writes to disk synchronously and returns whether it succeeded; that result is
		// ignored here.
		editor.commit();
	}

	public static void saveLoginPassword(Context context, String password) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(USER_PASSWORD, password);
		editor.commit();
	}

	public static String getUserName(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		// Returns an empty string, not null, when no name has been saved.
		String userName = shared.getString(USER_NAME, "");
		return userName;
	}

	public static String getUserPassword(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		String password = shared.getString(USER_PASSWORD, "");

		return password;
	}

	public static boolean isIdenty(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		boolean isIdenty = shared.getBoolean(ISIDENTY, false);

		return isIdenty;
	}

	public static void saveIdntyState(Context context, boolean isIdenty) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(ISIDENTY, isIdenty);
		editor.commit();
	}

	public static boolean isTogPatternPwd(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		boolean isTog = shared.getBoolean(ISTOGPATTERNPWD, false);

		return isTog;
	}

	public static void settogPatternPwd(Context context, boolean isTog) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(ISTOGPATTERNPWD, isTog);
		editor.commit();
	}

	public static boolean isFirstOpenApp(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		// Defaults to true, so this returns true until setIsFirstOpen stores false.
		boolean isTog = shared.getBoolean(IS_FIRST_OPRN_APP, true);
		return isTog;
	}

	public static void setIsFirstOpen(Context context, boolean isFirst) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(IS_FIRST_OPRN_APP, isFirst);
		editor.commit();
	}

	public static boolean isNewDevive(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		// Returns exactly what setDeviceRegisted last stored under has_registed_device, or true
		// when nothing is stored; storing true therefore also makes this return true.
		boolean isTog = shared.getBoolean(IS_DEVICE_REGISTED, true);
		return isTog;
	}

	public static void setDeviceRegisted(Context context, boolean isFirst) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putBoolean(IS_DEVICE_REGISTED, isFirst);
		editor.commit();
	}

	public static String getPatternPassword(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		String patternPwd = shared.getString(PATTER_LOGIN_PWD, "");
		// The stored value already went through encryptPassword once in setPatternPassword and
		// goes through it again here, so the result is the raw pattern transformed twice; when no
		// pattern is stored, the empty default is transformed as well.
		return StringUtil.encryptPassword(patternPwd);
	}

	public static void setPatternPassword(Context context, String patternPwd) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(PATTER_LOGIN_PWD,
				StringUtil.encryptPassword(patternPwd));
		editor.commit();
	}

	public static boolean isSetPatternPassword(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		// Only presence is tested, and no method in this class removes the key, so once
		// setPatternPassword has run this stays true.
		if (shared.contains(PATTER_LOGIN_PWD))
			return true;
		return false;
	}

	/**
	 * 保存不再提示信息
	 * 
	 * @param context
	 */
	public static void saveNotUpdate(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		// Stores false under NOT_UPDATE. Because isUpdate defaults to true, it returns true until
		// this runs and false afterwards, and no method here stores true again.
		editor.putBoolean(NOT_UPDATE, false);
		editor.commit();
	}
	/**
	 * 获取是否提示信息
	 * @param context
	 * @return
	 */
	public static boolean isUpdate(Context context) {
		SharedPreferences shared = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		return shared.getBoolean(NOT_UPDATE, true);
	}

    public static void saveUserInfo(Context context, String mobile, String password){
        SharedPreferences shared = context.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(USER_MOBILE, mobile);
        // The password is stored encoded, and getPassword applies SimpleEncoder.decode, so the two
        // calls must stay paired.
        editor.putString(USER_PWD,SimpleEncoder.encode(password));
        editor.commit();
    }

    public static String getMobile(Context context){
        SharedPreferences shared = context.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        String mobile = shared.getString(USER_MOBILE , "");
        return mobile;
    }

    public static String getPassword(Context context){
        SharedPreferences shared = context.getSharedPreferences(USER_INFO,
                Context.MODE_PRIVATE);
        String password = shared.getString(USER_PWD, "");
        // When nothing was saved, the empty default is also passed to decode.
        return SimpleEncoder.decode(password);
    }

    public static void saveUserGuide(Context context, boolean isGuide){
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_GUIDE , isGuide);
        editor.commit();
    }

    public static boolean isUserGuide(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
        // Defaults to false, so this returns false until saveUserGuide stores true.
        boolean isGuide = sharedPreferences.getBoolean(USER_GUIDE , false);
        return isGuide;
    }

    public static void saveAvailableGuide(Context context, boolean isGuide){
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_AVAILABLE_GUIDE , isGuide);
        editor.commit();
    }

    public static boolean isAvailableGuide(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
        boolean isGuide = sharedPreferences.getBoolean(USER_AVAILABLE_GUIDE , false);
        return isGuide;
    }

	public static void saveLastActivityTime(Context context, long time){
		SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(ACTIVITY_TIME , time);
		editor.commit();
	}

	public static long getLastActivityTime(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
		// Returns 0 when no time was saved, so a difference taken from the current time equals the
		// whole current time value.
		long time = sharedPreferences.getLong(ACTIVITY_TIME , 0);
		return time;
	}

	public static void saveLastMessageTime(Context context, long time){
		SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(MESSAGE_TIME , time);
		editor.commit();
	}

	public static long getLastMessageTime(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(USER_INFO , Context.MODE_PRIVATE);
		long time = sharedPreferences.getLong(MESSAGE_TIME , 0);
		return time;
	}
}
