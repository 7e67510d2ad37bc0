// Plain stand-in of AMap's navigation location (com.amap.api.navi.model.AMapNaviLocation); the app
// only receives it in INaviInfoCallback.onLocationChange, which the stand-in navigator never calls.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
