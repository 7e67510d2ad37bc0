// Plain stand-in of AMap's geocode match (com.amap.api.services.geocoder.GeocodeAddress).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * This holds only the adcode and point, unlike AMap's fuller match.
 */
public class GeocodeAddress {
    private final String adcode;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(String adcode, LatLonPoint latLonPoint) {
        this.adcode = adcode;
        this.latLonPoint = latLonPoint;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
