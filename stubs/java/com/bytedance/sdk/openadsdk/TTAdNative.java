// Plain stand-in of Pangle's ad loader (com.bytedance.sdk.openadsdk.TTAdNative).
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    void loadBannerAd(AdSlot adSlot, BannerAdListener listener);

    interface BannerAdListener {

        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }
}
