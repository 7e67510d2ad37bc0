/*
 * Offers an app update when the server version number is higher than the installed one, and
 * downloads the package once the user confirms. Callers chain from() and the setters, then call
 * update(); the setters must run first because update and download read the stored fields.
 * download starts UpdateAppService, records the target file in the static downloadFilePath and
 * streams the URL on a background thread while broadcasting progress.
 */
package com.torsato.zhaopin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.torsato.zhaopin.comon.Operation;
import com.torsato.zhaopin.ui.updateapp.UpdateAppService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用更新：服务器版本高于本地版本时提示，确认后下载安装包。
 * 下载进度以广播 "teprinciple.update"（progress 0-100，title）发出，由 UpdateAppService 中的
 * UpdateAppReceiver 显示通知，下载完成后安装 downloadFilePath。
 */
public class UpdateAppUtils {
    public static final String ACTION_UPDATE = "teprinciple.update";

    /** 最近一次下载的安装包路径 */
    public static String downloadFilePath;

    private Activity activity;
    private double serverVersionCode;
    private String serverVersionName;
    private String apkPath;
    private String updateInfo;

    private UpdateAppUtils(Activity activity) {
        this.activity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils serverVersionCode(double serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public void update() {
        double localVersion;
        try {
            // The local versionName is parsed as a plain number, so a name like 1.2.3 fails to
            // parse and counts as 0, and then any positive server version prompts.
            localVersion = Double.parseDouble(Operation.getVersionName(activity));
        } catch (NumberFormatException e) {
            localVersion = 0;
        }
        // Example: local 1.5 with server 1.6 shows the dialog; a server version of 1.5 or lower
        // returns silently.
        if (serverVersionCode <= localVersion) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本：" + serverVersionName)
                .setMessage(updateInfo)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void download() {
        activity.startService(new Intent(activity, UpdateAppService.class));
        // The server version name is part of the file name, so each version gets its own file in
        // the app's external downloads directory, and a repeat download of the same version
        // overwrites it.
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "zhaopin_" + serverVersionName + ".apk");
        // Set before the thread starts and shared statically, so a later download replaces the
        // path.
        downloadFilePath = file.getAbsolutePath();
        final android.content.Context context = activity.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(apkPath).openConnection();
                    // getContentLength is -1 when the server sends no length; progress then stays
                    // 0 until the final 100.
                    int total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    int len;
                    long count = 0;
                    int lastProgress = -1;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        count += len;
                        // Example: 4,300,000 of 10,000,000 bytes gives 43. Keeping count as a long
                        // stops count * 100 from overflowing int on large files.
                        int progress = total > 0 ? (int) (count * 100 / total) : 0;
                        // Only changed percentages below 100 are sent, so 100 goes out exactly
                        // once, after both streams close.
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            sendProgress(context, progress);
                        }
                    }
                    out.close();
                    in.close();
                    sendProgress(context, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void sendProgress(android.content.Context context, int progress) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("progress", progress);
        intent.putExtra("title", "正在下载 " + serverVersionName);
        context.sendBroadcast(intent);
    }
}
