// Plain stand-in of Pangle's SDK entry (com.bytedance.sdk.openadsdk.TTAdSdk): init gives the one
// ad manager, which has no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager adManager;

    public static synchronized void init(Context context) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
    }

    /**
     * @return the manager, or null before init
     */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}
