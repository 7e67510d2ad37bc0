/*
 * Reads and writes app settings and login state in one private SharedPreferences file named by
 * CONFIG_NAME. Every accessor reopens that file by name, so all calls share one key space. Writes
 * use apply(), which updates the in-memory copy at once and saves to disk in the background, so a
 * later get in this process sees the new value. Typed getters return the caller's default when the
 * key is absent. The named helpers wrap fixed keys and defaults, and the token helpers build a
 * separate key for each login phone.
 */
package com.torsato.zhaopin.utils;

import android.content.Context;

import java.util.Set;

import static android.content.Context.MODE_PRIVATE;

/**
 * Utils of SharedPreferences
 */
public class SharedPfUtil {

    /**
     * Name of the preferences file behind every call here; renaming it leaves values saved under
     * the old name unreachable.
     */
    public static final String CONFIG_NAME = "zhaopin";

    public static final String LOGIN_NAME = "login_name";
    public static final String USER_NAME = "user_name";
    public static final String USER_TYPE = "user_type";
    public static final String LANGUAGE_ID = "language_id";
    public static final String USER_ID = "user_id";
    /**
     * The stored key text is "task_status", not the constant's name; saved data is found by this
     * string, so the string must stay the same.
     */
    public static final String TASK_STATE = "task_status";
    /**
     * Used by WidgetUtil.checkPwd: the number of consecutive failed checks, and the time in epoch
     * milliseconds when that number reached the limit.
     */
    public static final String PWD_ERROR_NUM = "pwd_error_num";
    public static final String PWD_ERROR_TIME = "pwd_error_time";

    /**
     * The typed getters throw ClassCastException if the key holds a value of another type, so each
     * key must always be written and read with the same type.
     */
    public static int getInt(Context context,String key,int defaultValue) {
        return context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static String getString(Context context,String key,String defaultValue) {
        return context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setInt(Context context,String key,int value) {
        context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void setString(Context context,String key,String value) {
        context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key,boolean defaultValue) {
        return context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context,String key,boolean value) {
        context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key,long defaultValue) {
        return context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void setLong(Context context,String key,long value) {
        context.getSharedPreferences(CONFIG_NAME, MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        // The key is removed in its own applied edit before the set is written in a second edit,
        // so the stored value ends up as exactly values.
        context.getSharedPreferences(CONFIG_NAME,MODE_PRIVATE).edit().remove(key).apply();
        context.getSharedPreferences(CONFIG_NAME,MODE_PRIVATE).edit().putStringSet(key,values).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValues) {
        // The caller must not modify the returned set, since it may be the preferences' own
        // instance.
        return context.getSharedPreferences(CONFIG_NAME,MODE_PRIVATE).getStringSet(key,defaultValues);
    }

    public static void clean(Context context) {
        // Wipes every key in the file, including the tokens for all phones and the password
        // lockout counters.
        context.getSharedPreferences(CONFIG_NAME,MODE_PRIVATE).edit().clear().apply();
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(CONFIG_NAME,MODE_PRIVATE).edit().remove(key).apply();
    }


    /**
     * Get Token from sp
     * @param context context
     * @param phone user's login phone
     * @return token
     */
    public static String getToken(Context context, String phone) {
        // The key is the phone plus "_token", e.g. "abc" gives "abc_token". A null phone becomes
        // "null_token" through string concatenation. Returns an empty string when nothing is
        // stored.
        return getString(context, phone + "_token", "");
    }

    public static void putToken(Context context, String phone, String token) {
        setString(context, phone + "_token", token);
    }

    /**
     * Uses phone plus "_retoken", a key separate from the token key for the same phone.
     */
    public static String getReToken(Context context, String phone) {
        return  getString(context, phone + "_retoken","");
    }

    public static void putReToken(Context context, String phone, String reToken) {
        setString(context, phone + "_retoken", reToken);
    }

    public static String getLoginName(Context context) {
        return getString(context, LOGIN_NAME, "");
    }

    public static void putLoginName(Context context, String login_name) {
        setString(context, LOGIN_NAME, login_name);
    }

    public static void putUserName(Context context, String user_name) {
        setString(context, USER_NAME, user_name);
    }

    /**
     * Stored under USER_ID, the same key that getLoginId reads.
     */
    public static void putLoginId(Context context, String user_id) {
        setString(context, USER_ID, user_id);
    }

    public static void putLanguageId(Context context, int language_id) {
        setInt(context, LANGUAGE_ID, language_id);
    }

    public static int getLanguageId(Context context) {
        // Returns 0 when no language id has been stored.
        return getInt(context, LANGUAGE_ID, 0);
    }

    public static String getLoginId(Context context) {
        return getString(context, USER_ID, "");
    }

    public static String getUserName(Context context) {
        return getString(context, USER_NAME,"");
    }

    public static void putUserType(Context context, int userType) {
        setInt(context, USER_TYPE , userType);
    }

    public static int getUserType(Context context) {
        return getInt(context, USER_TYPE, 0);
    }

    public static boolean getTaskState(Context context) {
        // Returns true until a state is stored.
        return getBoolean(context,TASK_STATE,true);
    }

    public static void setTaskState(Context context, boolean state) {
        setBoolean(context, TASK_STATE, state);
    }


}
