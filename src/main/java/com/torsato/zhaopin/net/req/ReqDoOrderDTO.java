/*
 * Request pairing an order number with an ExeState code, on top of the base phone and device data.
 */
package com.torsato.zhaopin.net.req;

public class ReqDoOrderDTO extends ReqBaseDTO {

    private String OrderNum;
    private int ExeState;

    public int getExeState() {
        return ExeState;
    }

    public void setExeState(int exeState) {
        ExeState = exeState;
    }
    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }
}
