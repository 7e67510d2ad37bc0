package com.torsato.zhaopin.mvp.presenter;

import android.content.Intent;

import pub.devrel.easypermissions.EasyPermissions;

public interface SplashPresenter extends EasyPermissions.PermissionCallbacks{

    /**
     * OnCreate数据处理方法
     */
    void onCreate();

    /**
     * 回调数据
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
