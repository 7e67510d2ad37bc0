// Plain stand-in of Pangle's banner ad (com.bytedance.sdk.openadsdk.TTBannerAd). The stand-in
// service never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTBannerAd {

    View getBannerView();

    void setBannerInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback);

    void setSlideIntervalTime(int interval);

    interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
