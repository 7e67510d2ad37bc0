package com.torsato.zhaopin.mvp.presenter;

import android.content.Intent;

import pub.devrel.easypermissions.EasyPermissions;

public interface ImgUploadPresenter extends EasyPermissions.PermissionCallbacks {

    /**
     * 调用相机
     */
    void getPhoto();

    /**
     * 相册
     */
    void chooseAlbumPic();

    /**
     * 回调数据
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);


    void checkCamera();
}
