// Plain stand-in of AMap's navigation page parameters (com.amap.api.navi.AmapNaviParams).
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.AMapCarInfo;

public class AmapNaviParams {
    private final Poi end;
    private AMapCarInfo carInfo;

    /**
     * A route from the current position to end.
     */
    public AmapNaviParams(Poi end) {
        this.end = end;
    }

    /**
     * @param useInnerVoice whether the navigation page speaks by itself; the stand-in has no page
     */
    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        return this;
    }

    public AmapNaviParams setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
        return this;
    }

    public Poi getEndPoi() {
        return end;
    }

    public AMapCarInfo getCarInfo() {
        return carInfo;
    }
}
