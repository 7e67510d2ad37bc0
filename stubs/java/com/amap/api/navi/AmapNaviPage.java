// Plain stand-in of AMap's navigation page (com.amap.api.navi.AmapNaviPage). No page opens: the
// route request is recorded and logged, and the callback hears what a navigation page that plans
// its route and starts guiding would tell it; the page stays "open", so no arrival or exit follows.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final String TAG = "AmapNaviPage";
    /** AmapNaviType.DRIVER */
    private static final int NAVI_TYPE_DRIVER = 0;
    private static AmapNaviPage instance;

    private AmapNaviParams lastParams;

    private AmapNaviPage() {
    }

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
        Log.i(TAG, "route to " + params.getEndPoi().getName() + " " + params.getEndPoi().getCoordinate()
                + " " + params.getCarInfo());
        if (callback != null) {
            callback.onCalculateRouteSuccess(new int[]{0});
            callback.onStartNavi(NAVI_TYPE_DRIVER);
        }
    }

    /**
     * The parameters of the last route page asked for, or null; the stand-in's record for tests.
     */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
