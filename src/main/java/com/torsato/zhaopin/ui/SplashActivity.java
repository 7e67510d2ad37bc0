package com.torsato.zhaopin.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.mvp.presenter.impl.SplashPresenterImpl;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页：检查存储和相机权限，全部获得后由 SplashPresenterImpl 延时打开首页。
 */
public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private SplashPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = new SplashPresenterImpl(this);
        presenter.onCreate();
        startAppIfPermitted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startAppIfPermitted();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
        startAppIfPermitted();
    }

    /**
     * 权限说明框的取消按钮把拒绝交给请求权限的页面，由 presenter 处理
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        presenter.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        presenter.onPermissionsDenied(requestCode, perms);
    }

    /**
     * 权限齐全且未被关闭时进入首页
     */
    private void startAppIfPermitted() {
        if (!isFinishing() && EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)) {
            presenter.startApp();
        }
    }
}
