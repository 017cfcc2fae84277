/*
 * Reads and writes the app's login, pattern-lock, first-launch, update-prompt, guide and timestamp
 * settings, all as keys in one private SharedPreferences file named by USER_INFO. Every method
 * opens that file through the given Context, so setters and getters pair up only by key constant,
 * and the generic saveBoolean and getBoolean reach the same entries. Each write goes through
 * commit, which writes to disk synchronously before returning. When a key is absent, each getter
 * returns a fixed default instead of failing.
 */
package com.android.juruyi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedpreferencesUtil {

    private static final String ACTIVITY_TIME = "activity_time";
    private static final String MESSAGE_TIME = "message_time";
    public static final String USER_INFO = "user_info";
    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_pwd";
    public static final String IS_FIRST_OPRN_APP = "is_first_oprn_app";
    public static final String NOT_UPDATE = "not_update";
    public static final String PATTER_LOGIN_PWD = "patter_login_pwd";
    public static final String ISTOGPATTERNPWD = "isTogPatternPwd";
    public static final String ISIDENTY = "is_identy";
    public static final String GUIDE_ASSETS = "guide_assets";    //资产页引导
    public static final String GUIDE_ACCOUNT_CENTER = "guide_account_center";    //账户中心

    public static void saveLoginUserName(Context context, String userName) {
        // Mode 0 is Context.MODE_PRIVATE, the same mode getBoolean names explicitly, so every
        // method here works on one shared file.
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_NAME, userName);
        // commit blocks the calling thread until the file is written; its boolean result is not
        // checked.
        editor.commit();
    }

    public static void saveLoginPassword(Context context, String userPwd) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_PASSWORD, userPwd);
        editor.commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Returns "" when no user name has been saved yet.
        String userName = sp.getString(USER_NAME, "");
        return userName;
    }

    public static String getUserPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Key "user_pwd" is separate from USER_PWD ("user_password") used by saveUserInfo, so the
        // two password entries are independent and this one is returned exactly as stored, without
        // decoding.
        String userPwd = sp.getString(USER_PASSWORD, "");
        return userPwd;
    }

    public static boolean isIdenty(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        boolean isIdenty = sp.getBoolean(ISIDENTY, false);

        return isIdenty;
    }

    public static void saveIdntyState(Context c, boolean state) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(ISIDENTY, state);
        editor.commit();
    }

    public static boolean isTogPatternPwd(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        boolean isTogPattern = sp.getBoolean(ISTOGPATTERNPWD, false);

        return isTogPattern;
    }

    public static void settogPatternPwd(Context c, boolean outOfPwd) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(ISTOGPATTERNPWD, outOfPwd);
        editor.commit();
    }


    public static boolean isFirstOpenApp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Defaults to true, so a fresh install reports a first open until setIsFirstOpen(c, false)
        // has been committed.
        boolean firstOpenApp = sp.getBoolean(IS_FIRST_OPRN_APP, true);

        return firstOpenApp;
    }

    public static void setIsFirstOpen(Context c, boolean isFirstOpen) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_FIRST_OPRN_APP, isFirstOpen);
        editor.commit();
    }

    public static String getPatternPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        String password = sp.getString(PATTER_LOGIN_PWD, "");
        return StringUtil.encryptPassword(password);
    }

    public static void setPatternPassword(Context c, String password) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        // The stored value is the output of StringUtil.encryptPassword, not the raw pattern
        // string.
        editor.putString(PATTER_LOGIN_PWD, StringUtil.encryptPassword(password));
        editor.commit();
    }

    public static boolean isSetPatternPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Checks only that the key exists, so this is true after any setPatternPassword call,
        // whatever value was stored.
        return sp.contains(PATTER_LOGIN_PWD);
    }

    public static void saveNotUpdate(Context c) {
        SharedPreferences sp = c.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        // Writes false under NOT_UPDATE; isUpdate reads the same key with a default of true.
        editor.putBoolean(NOT_UPDATE, false);
        editor.commit();
    }

    public static boolean isUpdate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Returns true until saveNotUpdate has run once, then false unless the key is rewritten,
        // for example through saveBoolean with NOT_UPDATE.
        boolean startUpdateAPK = sp.getBoolean(NOT_UPDATE, true);
        return startUpdateAPK;
    }


    private static final String USER_MOBILE = "user_mobile";
    private static final String USER_PWD = "user_password";

    public static void saveUserInfo(Context context, String mobile, String password) {

        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_MOBILE, mobile);
        // The password is stored as SimpleEncoder.encode output; getPassword passes the stored
        // string through SimpleEncoder.decode.
        editor.putString(USER_PWD, SimpleEncoder.encode(password));
        editor.commit();

    }

    public static String getMobile(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Returns "" when saveUserInfo has never been called.
        return sp.getString(USER_MOBILE, "");
    }

    public static String getPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        String password = sp.getString(USER_PWD, "");
        return SimpleEncoder.decode(password);
    }

    private static final String USER_GUIDE = "user_guide";

    /*
     * 保存引导状态，true表示展示，false表示不展示
     */
    public static void saveUserGuide(Context context, boolean isGuide) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);

        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(USER_GUIDE, isGuide);

        editor.commit();
    }

    public static boolean isUserGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);

        // Defaults to false, so the guide counts as not shown until saveUserGuide(context, true)
        // is stored.
        return sp.getBoolean(USER_GUIDE, false);
    }


    private static final String USER_AVAILABLE_GUIDE = "user_available_guide";

    /*
     * 保存引导状态，true表示展示，false表示不展示
     */
    public static void saveAvailableGuide(Context context, boolean isGuide) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);

        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean(USER_AVAILABLE_GUIDE, isGuide);

        editor.commit();
    }

    public static boolean isAvailableGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);

        // Same default as isUserGuide, but under its own key, so the two guide flags change
        // independently.
        return sp.getBoolean(USER_AVAILABLE_GUIDE, false);
    }

    public static void saveLastActivityTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(ACTIVITY_TIME, time);
        editor.commit();
    }

    public static long getLastActivityTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Returns 0 when no activity time has been saved yet.
        long time = sp.getLong(ACTIVITY_TIME, 0);
        return time;
    }

    public static void saveLastMessageTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(MESSAGE_TIME, time);
        editor.commit();
    }

    public static long getLastMessageTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        // Returns 0 when no message time has been saved yet.
        long time = sp.getLong(MESSAGE_TIME, 0);
        return time;
    }

    /**
     * 通用保存布尔值 地址等其他信息存储接口
     */
    public static void saveBoolean(Context context, String k, boolean v) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, 0);
        SharedPreferences.Editor editor = sp.edit();
        // The key is chosen by the caller and lives in the same USER_INFO file, so passing a
        // constant such as ISIDENTY changes what isIdenty returns.
        editor.putBoolean(k, v);
        editor.commit();
    }

    /**
     * 通用获取布尔值
     */
    public static boolean getBoolean(Context context, String k) {
        SharedPreferences pref =
                context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        // An absent key yields false.
        return pref.getBoolean(k, false);
    }

}
