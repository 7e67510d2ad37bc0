// Plain stand-in of the HMS banner sizes (com.huawei.hms.ads.BannerAdSize).
package com.huawei.hms.ads;

public class BannerAdSize {
    /** 360 x 144 dp */
    public static final BannerAdSize BANNER_SIZE_360_144 = new BannerAdSize();

    private BannerAdSize() {
    }
}
