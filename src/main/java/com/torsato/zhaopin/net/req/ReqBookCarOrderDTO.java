/*
 * Booking request that adds twelve order fields to the base phone and device data: type codes, a
 * load time, passport and cargo strings, and loading and unloading addresses. Both constructors go
 * through the no-argument base path, so the device DTO carries no push registration ID.
 */
package com.torsato.zhaopin.net.req;

public class ReqBookCarOrderDTO extends ReqBaseDTO {

    private int OrderType;
    private int CarType;
    private String LoadTime;
    private int CdType;
    private String PassPort;
    private String CargoType;
    private String LoadProvince;
    private String LoadCity;
    private String LoadAddr;
    private String UnloadProvince;
    private String UnloadCity;
    private String UnloadAddr;


    /**
     * Leaves every int at 0 and every string null, and those defaults are what the getters return
     * for an object built this way.
     */
    public ReqBookCarOrderDTO() {
    }

    /**
     * Arguments follow the field order: the order, car and Cd type codes, load time, passport,
     * cargo type, then province, city and address for loading and again for unloading. Several
     * Strings sit next to each other (LoadProvince, LoadCity, LoadAddr and the unload trio), so
     * two swapped arguments at a call site still compile and are stored in the wrong fields.
     */
    public ReqBookCarOrderDTO(int OrderType, int CarType, String LoadTime, int CdType,
                              String PassPort, String CargoType, String LoadProvince,
                              String LoadCity, String LoadAddr, String UnloadProvince,
                              String UnloadCity, String UnloadAddr) {
        this.OrderType = OrderType;
        this.CarType = CarType;
        this.LoadTime = LoadTime;
        this.CdType = CdType;
        this.PassPort = PassPort;
        this.CargoType = CargoType;
        this.LoadProvince = LoadProvince;
        this.LoadCity = LoadCity;
        this.LoadAddr = LoadAddr;
        this.UnloadProvince = UnloadProvince;
        this.UnloadCity = UnloadCity;
        this.UnloadAddr = UnloadAddr;
    }

    // The setters below are no-ops; values are only set through the constructor.

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int OrderType) {
    }

    public int getCarType() {
        return CarType;
    }

    public void setCarType(int CarType) {
    }

    public String getLoadTime() {
        return LoadTime;
    }

    public void setLoadTime(String LoadTime) {
    }

    public int getCdType() {
        return CdType;
    }

    public void setCdType(int CdType) {
    }

    public String getPassPort() {
        return PassPort;
    }

    public void setPassPort(String PassPort) {
    }

    public String getCargoType() {
        return CargoType;
    }

    public void setCargoType(String CargoType) {
    }

    public String getLoadProvince() {
        return LoadProvince;
    }

    public void setLoadProvince(String LoadProvince) {
    }

    public String getLoadCity() {
        return LoadCity;
    }

    public void setLoadCity(String LoadCity) {
    }

    public String getLoadAddr() {
        return LoadAddr;
    }

    public void setLoadAddr(String LoadAddr) {
    }

    public String getUnloadProvince() {
        return UnloadProvince;
    }

    public void setUnloadProvince(String UnloadProvince) {
    }

    public String getUnloadCity() {
        return UnloadCity;
    }

    public void setUnloadCity(String UnloadCity) {
    }

    public String getUnloadAddr() {
        return UnloadAddr;
    }

    public void setUnloadAddr(String UnloadAddr) {
    }
}
