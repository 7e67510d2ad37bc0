/*
 * Background service that, while it exists, listens for the UpdateAppUtils.ACTION_UPDATE broadcast
 * and for package-added broadcasts, giving each to its own receiver; it offers no binding.
 */
package com.torsato.zhaopin.ui.updateapp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torsato.zhaopin.utils.UpdateAppUtils;

public class UpdateAppService extends Service {
    private BroadcastReceiver receiver=new UpdateAppReceiver();
    private BroadcastReceiver appInstallReceiver=new AppInstallReceiver();
    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(UpdateAppUtils.ACTION_UPDATE);
        registerReceiver(receiver, filter);
        IntentFilter installFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: URI, so without this scheme the filter would
        // match none of them.
        installFilter.addDataScheme("package");
        registerReceiver(appInstallReceiver, installFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate, so each is unregistered here to avoid leaking
        // them past the service.
        unregisterReceiver(receiver);
        unregisterReceiver(appInstallReceiver);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
