// Plain stand-in of the HMS banner view (com.huawei.hms.ads.banner.BannerView). The stand-in ad
// service has no ads: each load answers onAdFailed with the "no ad" code, on the main thread, and
// the view stays empty.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    /** AdParam.ErrorCode.NO_AD */
    private static final int NO_AD = 3;

    private AdListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    /** Accepted without effect: no slot has an ad. */
    public void setAdId(String adId) {
    }

    /** Accepted without effect: no ad is drawn. */
    public void setBannerAdSize(BannerAdSize bannerAdSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailed(NO_AD);
                }
            }
        });
    }
}
