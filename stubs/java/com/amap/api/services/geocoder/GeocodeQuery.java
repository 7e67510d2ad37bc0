// Plain stand-in of AMap's geocode query (com.amap.api.services.geocoder.GeocodeQuery).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;

    /**
     * @param locationName the address to look up
     * @param city the city name, city code or adcode to search in; the stand-in places every address alike
     */
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
