/*
 * Request describing a vehicle for sale: seven fields that the only constructor sets together,
 * plus the base phone and device data. Mileage and price are kept as Strings, so no number format
 * is checked here, while age and tonnage are ints.
 */
package com.torsato.zhaopin.net.req;

public class ReqUsedCarDTO extends ReqBaseDTO {

    private String carVendor;//厂商
    private String carMileage;//已跑里程
    private String carCardHead;//车标型号
    private String carPrice;//出售价格
    private int carAge;//车龄
    private int carTonnage;//车重
    private String carDescribe;//车辆描述



    /**
     * Arguments follow the field order. carVendor, carMileage, carCardHead and carPrice are four
     * Strings in a row, and carAge and carTonnage are two ints, so swapped arguments compile
     * unnoticed. The implicit base call leaves the device DTO without a push registration ID.
     */
    public ReqUsedCarDTO(String carVendor, String carMileage, String carCardHead, String carPrice, int carAge,
                         int carTonnage, String carDescribe) {
        this.carVendor = carVendor;
        this.carMileage = carMileage;
        this.carCardHead = carCardHead;
        this.carPrice = carPrice;
        this.carAge = carAge;
        this.carTonnage = carTonnage;
        this.carDescribe = carDescribe;
    }

    public String getCarVendor() {
        return carVendor;
    }

    public void setCarVendor(String carVendor) {
        this.carVendor = carVendor;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public String getCarCardHead() {
        return carCardHead;
    }

    public void setCarCardHead(String carCardHead) {
        this.carCardHead = carCardHead;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public int getCarAge() {
        return carAge;
    }

    public void setCarAge(int carAge) {
        this.carAge = carAge;
    }

    public int getCarTonnage() {
        return carTonnage;
    }

    public void setCarTonnage(int carTonnage) {
        this.carTonnage = carTonnage;
    }

    public String getCarDescribe() {
        return carDescribe;
    }

    public void setCarDescribe(String carDescribe) {
        this.carDescribe = carDescribe;
    }
}
