// Plain stand-in of the HMS ads listener (com.huawei.hms.ads.AdListener); override what is needed.
package com.huawei.hms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdLeave() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
