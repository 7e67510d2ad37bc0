// Plain stand-in of Pangle's ad manager (com.bytedance.sdk.openadsdk.TTAdManager). Its loaders have
// no ads: every load answers onError with the service's "no ad" code, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /** the service's error code for "no ad to fill" */
    private static final int NO_AD = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadBannerAd(AdSlot adSlot, final BannerAdListener listener) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "没有广告");
                    }
                });
            }
        };
    }
}
