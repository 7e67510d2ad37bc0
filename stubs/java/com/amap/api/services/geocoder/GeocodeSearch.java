// Plain stand-in of AMap's geocoding service (com.amap.api.services.geocoder.GeocodeSearch). No
// server is asked: every non-empty address is placed at Shenzhen's centre (adcode 440300), and the
// answer reaches the listener on the main thread, as the service's does.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    /** AMapException.CODE_AMAP_SUCCESS */
    private static final int CODE_AMAP_SUCCESS = 1000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers onGeocodeSearched with one match for the query's address, or none for an empty one.
     */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        if (!TextUtils.isEmpty(query.getLocationName())) {
            addresses.add(new GeocodeAddress("440300",
                    new LatLonPoint(22.543099, 114.057868)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(addresses), CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
