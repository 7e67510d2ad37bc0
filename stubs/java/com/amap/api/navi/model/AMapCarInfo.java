// Plain stand-in of AMap's truck description for route planning (com.amap.api.navi.model.AMapCarInfo).
package com.amap.api.navi.model;

/**
 * Unlike AMap's class, these values can only be set: there are no getters, and toString is the
 * only way to read them back.
 */
public class AMapCarInfo {
    private String carType;
    private String carNumber;
    private String vehicleSize;
    private String vehicleLoad;
    private String vehicleWeight;
    private String vehicleLength;
    private String vehicleWidth;
    private String vehicleHeight;
    private String vehicleAxis;
    private boolean restriction;

    /** "0" car, "1" truck */
    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public void setVehicleLoad(String vehicleLoad) {
        this.vehicleLoad = vehicleLoad;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVehicleWidth(String vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }

    public void setVehicleHeight(String vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public void setVehicleAxis(String vehicleAxis) {
        this.vehicleAxis = vehicleAxis;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }

    @Override
    public String toString() {
        return "AMapCarInfo{carType=" + carType + ", carNumber=" + carNumber + ", size=" + vehicleSize
                + ", load=" + vehicleLoad + ", weight=" + vehicleWeight + ", " + vehicleLength + "*"
                + vehicleWidth + "*" + vehicleHeight + ", axis=" + vehicleAxis + ", restriction=" + restriction + "}";
    }
}
