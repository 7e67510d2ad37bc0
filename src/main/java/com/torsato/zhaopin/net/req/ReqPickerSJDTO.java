/*
 * Request carrying an order number, the ids ExeFirstSjId, ExeDlSjId, ExeHkSjId and QbSjId,
 * matching names for all but the first, and ExeCarNum, on top of the base phone and device data.
 * Each id and its name are separate fields, so setting one never updates the other; ids left unset
 * stay 0 and strings stay null.
 */
package com.torsato.zhaopin.net.req;

public class ReqPickerSJDTO extends ReqBaseDTO {

    private String OrderNum;
    /**
     * ExeFirstSjId has no name field, unlike the other three ids.
     */
    private int ExeFirstSjId;
    private int ExeDlSjId;
    private String ExeDlSjName;
    private int ExeHkSjId;
    private String ExeHkSjName;
    private String ExeCarNum;

    private int QbSjId;
    private String QbSjName;

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public int getExeFirstSjId() {
        return ExeFirstSjId;
    }

    public void setExeFirstSjId(int exeFirstSjId) {
        ExeFirstSjId = exeFirstSjId;
    }

    public int getExeDlSjId() {
        return ExeDlSjId;
    }

    public void setExeDlSjId(int exeDlSjId) {
        ExeDlSjId = exeDlSjId;
    }

    public String getExeDlSjName() {
        return ExeDlSjName;
    }

    public void setExeDlSjName(String exeDlSjName) {
        ExeDlSjName = exeDlSjName;
    }

    public int getExeHkSjId() {
        return ExeHkSjId;
    }

    public void setExeHkSjId(int exeHkSjId) {
        ExeHkSjId = exeHkSjId;
    }

    public String getExeHkSjName() {
        return ExeHkSjName;
    }

    public void setExeHkSjName(String exeHkSjName) {
        ExeHkSjName = exeHkSjName;
    }

    public String getExeCarNum() {
        return ExeCarNum;
    }

    public void setExeCarNum(String exeCarNum) {
        ExeCarNum = exeCarNum;
    }

    public int getQbSjId() {
        return QbSjId;
    }

    public void setQbSjId(int qbSjId) {
        QbSjId = qbSjId;
    }

    public String getQbSjName() {
        return QbSjName;
    }

    public void setQbSjName(String qbSjName) {
        QbSjName = qbSjName;
    }
}
