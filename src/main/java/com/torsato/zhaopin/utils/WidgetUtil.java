/*
 * Marks a TextView as having an error by putting an error icon in its right-hand compound drawable
 * and showing a short toast, and removes that icon again. checkPwd passes the password to
 * StringUtil.isPassword and keeps a failure count and a lockout time in SharedPfUtil. After five
 * consecutive failures it rejects every check for 30 seconds.
 */
package com.torsato.zhaopin.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.torsato.zhaopin.R;

/**
 * Widget utils
 */

public class WidgetUtil {
    public static void showError(TextView tv, int msg) {
        showErrorIcon(tv);
        ToastUtil.showShort(tv.getContext(),msg);
    }

    public static void showError(TextView tv, String msg) {
        showErrorIcon(tv);
        ToastUtil.showShort(tv.getContext(), msg);
    }

    public static void showErrorIcon(TextView tv) {
        Drawable icon = tv.getResources().getDrawable(R.mipmap.error_icon,null);
        // setCompoundDrawables draws only drawables whose bounds are set, so without this line the
        // icon would not appear.
        icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
        Drawable[] drawable = tv.getCompoundDrawables();
        // Slot 2 is the right-hand drawable; the other three are passed back unchanged.
        drawable[2] = icon;
        tv.setCompoundDrawables(drawable[0],drawable[1],drawable[2],drawable[3]);
    }

    public static void cleanError(TextView tv) {
        Drawable[] drawable = tv.getCompoundDrawables();
        drawable[2] = null;
        tv.setCompoundDrawables(drawable[0],drawable[1],drawable[2],drawable[3]);
    }

    public static boolean checkPwd(TextView tv, String password) {
        int num = SharedPfUtil.getInt(tv.getContext(), SharedPfUtil.PWD_ERROR_NUM,0);
        if (num==5) {
            long time = SharedPfUtil.getLong(tv.getContext(),SharedPfUtil.PWD_ERROR_TIME,0);
            // Example: locked at time t, a check at t+20s gives 20000 < 30000 and is rejected with
            // the counters left as they are; at t+31s both keys are removed and counting starts
            // again from 0.
            if (System.currentTimeMillis() - time < 30*1000) {
                showError(tv,R.string.pwd_input_error_too_much);
                return false;
            } else {
                SharedPfUtil.remove(tv.getContext(),SharedPfUtil.PWD_ERROR_TIME);
                SharedPfUtil.remove(tv.getContext(),SharedPfUtil.PWD_ERROR_NUM);
                num = 0;
            }
        }

        if (StringUtil.isPassword(password)) {
            // Any success resets the count, so only consecutive failures lead to a lockout.
            SharedPfUtil.setInt(tv.getContext(),SharedPfUtil.PWD_ERROR_NUM,0);
            return true;
        } else {
            num ++;
            // The timestamp is written only when the fifth failure occurs, which starts the
            // 30-second window.
            if (num == 5) {
                SharedPfUtil.setLong(tv.getContext(),SharedPfUtil.PWD_ERROR_TIME,System.currentTimeMillis());
            }
            SharedPfUtil.setInt(tv.getContext(),SharedPfUtil.PWD_ERROR_NUM,num);
            // Shows the attempts left, 5 - num; e.g. the third failure shows 2.
            showError(tv,String.format(tv.getResources().getString(R.string.pwd_input_error),5-num));
            return false;
        }
    }
}
