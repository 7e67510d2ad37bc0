package com.torsato.zhaopin.ui.updateapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsato.zhaopin.utils.UpdateAppUtils;

import java.io.File;

/**
 * 本应用新版安装完成后删除下载的安装包
 */
public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() != null
                && context.getPackageName().equals(intent.getData().getSchemeSpecificPart())
                && UpdateAppUtils.downloadFilePath != null) {
            new File(UpdateAppUtils.downloadFilePath).delete();
        }
    }
}
