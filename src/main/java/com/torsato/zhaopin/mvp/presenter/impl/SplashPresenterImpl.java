/*
 * Runs the startup permission flow for the splash screen. On create it asks EasyPermissions for
 * storage and camera access, and once all three permissions are held it writes boot = 1 into the
 * private "lock" preferences. The activity forwards its permission results and activity results
 * here, and EasyPermissions then calls back the granted or denied handler. A permanent denial
 * opens the settings dialog under request code 98, and its return is checked again in
 * onActivityResult. Any other denial, or a return from settings that still lacks a permission,
 * shows a toast and finishes the activity. startApp is separate: it opens MainActivity after a
 * one-second delay.
 */
package com.torsato.zhaopin.mvp.presenter.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.SplashPresenter;
import com.torsato.zhaopin.net.rsp.RspLoginDTO;
import com.torsato.zhaopin.ui.MainActivity;
import com.torsato.zhaopin.utils.SharedPfUtil;
import com.torsato.zhaopin.utils.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SplashPresenterImpl implements SplashPresenter {
    /**
     * Request code of the runtime permission request made in requiresPermission.
     */
    private static final int PRE_REQUESTCODE = 99;
    /**
     * Request code given to the settings dialog; onActivityResult acts only on results with this
     * code and lets all others pass.
     */
    private static final int PRE_JUP_REQUESTCODE = 98;

    /**
     * All three must be granted before the boot flag is written; a partial grant does not count.
     */
    protected String[] needPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, };

    private Activity activity;

    /**
     * The activity is used for every permission check, preference write, dialog and finish call,
     * so it must be the activity that forwards its results to this presenter.
     */
    public SplashPresenterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        // If all permissions are already held, nothing is requested and no callback follows, so
        // the boot flag is not written on this path.
        requiresPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PRE_JUP_REQUESTCODE) {//权限设置页返回
            // All three are checked again because the user may have turned on only some of them in
            // settings.
            if (EasyPermissions.hasPermissions(activity, needPermissions)) {
                SharedPreferences preferences = activity.getSharedPreferences("lock", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("boot", 1);
                // commit writes synchronously before returning, so the flag is stored by the time
                // this method ends.
                editor.commit();
            } else {//权限获取失败则关闭程序
                ToastUtil.showShort(activity, R.string.has_no_prems);
                activity.finish();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // EasyPermissions reports the granted ones even when others in the same request were
        // denied, so the full set is checked; the denied part goes to onPermissionsDenied.
        if (EasyPermissions.hasPermissions(activity, needPermissions)) {
            SharedPreferences preferences = activity.getSharedPreferences("lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("boot", 1);
            editor.commit();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, list)) {//用户选择拒绝同时选择不再提醒，弹出提示框，选择确定后进入设置页面
            // The positive button leads to the app's settings page, and coming back from it
            // arrives in onActivityResult with PRE_JUP_REQUESTCODE, where the permissions are
            // checked again.
            new AppSettingsDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.check_prems_title))
                    .setPositiveButton(activity.getString(R.string.confim))
                    .setNegativeButton(activity.getString(R.string.cancel))
                    .setRequestCode(PRE_JUP_REQUESTCODE)
                    .build()
                    .show();
        } else {//用户选择拒绝则关闭程序
            ToastUtil.showShort(activity, R.string.has_no_prems);
            activity.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strings, @NonNull int[] ints) {
        // EasyPermissions sorts the result into granted and denied lists and calls
        // onPermissionsGranted and onPermissionsDenied on this presenter.
        EasyPermissions.onRequestPermissionsResult(requestCode, strings, ints, this);
    }

    public void startApp() {
        // A Handler built without a Looper binds to the calling thread's looper, so startApp must
        // run on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                Set<String> set = new HashSet<>();
                set.clear();
                SharedPreferences sp = activity.getSharedPreferences("lock", 0);
                sp.edit();
                // Reads "type" from the same "lock" preferences and gets 0 when it was never
                // stored.
                int type = activity.getSharedPreferences("lock", 0).getInt("type", 0);
                // Dispatch and employed types map to "driver", the Hong Kong driver type maps to
                // "hkdriver", the driver type maps to "dldriver", and any other value adds
                // nothing.
                if (type == RspLoginDTO.USER_TYPE_DISPATCH || type == RspLoginDTO.USER_TYPE_EMPLOYED) {
                    set.add("driver");
                } else if (type == RspLoginDTO.USER_TYPE_HONGKANG_DRIVER) {
                    set.add("hkdriver");
                } else if (type == RspLoginDTO.USER_TYPE_DRIVER) {
                    set.add("dldriver");
                }
                // The user type is saved as USER_TYPE_DISPATCH whatever value was read above.
                SharedPfUtil.putUserType(activity, RspLoginDTO.USER_TYPE_DISPATCH);
                activity.startActivity(intent);
                // Finishing the splash activity removes it from the back stack, so Back in
                // MainActivity does not return to it.
                activity.finish();
            }

        }, 1000);
    }

    private void requiresPermission() {
        // A request is sent only when at least one of the three permissions is missing.
        if (!EasyPermissions.hasPermissions(activity, needPermissions)) {//判断是否已有所需权限
            PermissionRequest multiPermissionRequest =
                    new PermissionRequest.Builder(activity, PRE_REQUESTCODE, needPermissions)
                            .setRationale(R.string.check_prems_title)//提示语
                            .setPositiveButtonText(R.string.confim)//确定按钮文本
                            .setNegativeButtonText(R.string.cancel)//取消文本
                            .build();
            EasyPermissions.requestPermissions(multiPermissionRequest);//发起权限获取
        }
    }

}
