/*
 * Holds one second-hand vehicle listing: owner, listing state, view count, up to four image URLs,
 * timestamps, and the vehicle's brand, mileage, cab, price, age, tonnage and description. It is a
 * plain holder with no DAO link and is not Serializable. The full constructor copies all seventeen
 * values, and the accessors read or replace single fields.
 */
package com.torsato.zhaopin.db.entity;

public  class UsedCarInfo {

    /**
     * A String id. A listing built with no arguments has a null id.
     */
    private String id;
    private int userId;
    /**
     * A listing from the no-arg constructor has 0 here, which the codes map to a completed sale,
     * not an active one.
     */
    private int isCancel;//1在售中，2已取消，0交易完成
    /**
     * Starts at 0 and changes only through the setter or the full constructor. Nothing here
     * increments it.
     */
    private int readTimes;//热度
    /**
     * Image slots are fixed at four, and unused ones stay null.
     */
    private String url1;
    private String url2;
    private String url3;
    private String url4;
    private String createTime;
    private String carVendor;//品牌 江淮大通
    /**
     * Mileage, price and age are display strings such as 180000, 15.5万 or 8年, so any arithmetic or
     * sorting needs parsing first.
     */
    private String carMileage;//公里数 180000
    private String carCardHead;//车头
    private String carPrice;//15.5万
    private String carAge;//车龄 8年
    /**
     * Only the number is stored, for example 43 for a 43-tonne truck.
     */
    private int carTonnage;//吨位 43吨
    private String carDescribe;//车辆描述
    /**
     * Public, so it can be changed directly as well as through setUpdateTime.
     */
    public String updateTime;

    public String getCarDescribe() {
        return carDescribe;
    }

    public void setCarDescribe(String carDescribe) {
        this.carDescribe = carDescribe;
    }

    public int getCarTonnage() {
        return carTonnage;
    }

    public void setCarTonnage(int carTonnage) {
        this.carTonnage = carTonnage;
    }

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public String getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarCardHead() {
        return carCardHead;
    }

    public void setCarCardHead(String carCardHead) {
        this.carCardHead = carCardHead;
    }

    public String getCarMileage() {
        return carMileage;
    }

    public void setCarMileage(String carMileage) {
        this.carMileage = carMileage;
    }

    public String getCarVendor() {
        return carVendor;
    }

    public void setCarVendor(String carVendor) {
        this.carVendor = carVendor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrl4() {
        return url4;
    }

    public void setUrl4(String url4) {
        this.url4 = url4;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public int getReadTimes() {
        return readTimes;
    }

    public void setReadTimes(int readTimes) {
        this.readTimes = readTimes;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userID) {
        this.userId = userID;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Assigns the arguments in order. The four URL parameters and the several String vehicle
     * fields can be swapped without a compile error.
     */
    public UsedCarInfo(String id, int userId, int isCancel, int readTimes, String url1, String url2, String url3, String url4, String createTime, String carVendor, String carMileage, String carCardHead, String carPrice, String carAge, int carTonnage, String carDescribe, String updateTime) {
        this.id = id;
        this.userId = userId;
        this.isCancel = isCancel;
        this.readTimes = readTimes;
        this.url1 = url1;
        this.url2 = url2;
        this.url3 = url3;
        this.url4 = url4;
        this.createTime = createTime;
        this.carVendor = carVendor;
        this.carMileage = carMileage;
        this.carCardHead = carCardHead;
        this.carPrice = carPrice;
        this.carAge = carAge;
        this.carTonnage = carTonnage;
        this.carDescribe = carDescribe;
        this.updateTime = updateTime;
    }

    /**
     * Leaves all fields at their Java defaults, which puts isCancel and readTimes at 0.
     */
    public UsedCarInfo() {
    }
}
