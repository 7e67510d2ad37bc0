/*
 * Reads device identifiers and build fields for request headers and turns every missing value into
 * an empty string. The IMEI and MEID getters ask TelephonyManager and swallow any exception. The
 * first IMEI falls back to the Android ID, while the second slot and the MEID fall back to empty.
 * The build getters read only Build constants and never use the context.
 */
package com.torsato.zhaopin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息，取不到时返回空串（请求头不能为 null）
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class SystemUtil {

    public static String getIMEI(Context context) {
        try {
            // A null id or any thrown exception falls through to the Android ID instead of an
            // empty string.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (imei != null) return imei;
        } catch (Exception e) {
            // 无权限或 Android 10 以上不可取
        }
        return getAndroidId(context);
    }

    public static String getIMEI2(Context context) {
        try {
            // Slot index 1 asks for the second SIM slot; null or an exception gives an empty
            // string.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(1);
            if (imei != null) return imei;
        } catch (Exception e) {
            // 无权限或单卡
        }
        return "";
    }

    public static String getMEID(Context context) {
        // getMeid exists from API 26 on, so earlier releases return empty without touching
        // TelephonyManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return "";
        try {
            String meid = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getMeid();
            if (meid != null) return meid;
        } catch (Exception e) {
            // 无权限或非 CDMA
        }
        return "";
    }

    public static String getSN(Context context) {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public static String getModel(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public static String getOtaVersion(Context context) {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    /**
     * 品牌
     */
    public static String getPP(Context context) {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    private static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString may return null; it becomes empty so callers never see null.
        return id == null ? "" : id;
    }
}
