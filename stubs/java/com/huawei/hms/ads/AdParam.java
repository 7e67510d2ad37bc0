// Plain stand-in of the HMS ads request parameters (com.huawei.hms.ads.AdParam).
package com.huawei.hms.ads;

public class AdParam {

    private AdParam() {
    }

    public static class Builder {

        public AdParam build() {
            return new AdParam();
        }
    }
}
