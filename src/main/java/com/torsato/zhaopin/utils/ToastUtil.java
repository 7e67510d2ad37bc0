/*
 * Shows short or long toasts from a resource id or a string. The string overloads do nothing for
 * null or empty text, but the resource-id overload shows whatever it is given.
 */
package com.torsato.zhaopin.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具，空消息不显示
 */
public class ToastUtil {

    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
