// Plain stand-in of AMap's reverse geocode result (com.amap.api.services.geocoder.RegeocodeResult);
// the app never asks for a reverse geocode, so the stand-in never makes one.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
