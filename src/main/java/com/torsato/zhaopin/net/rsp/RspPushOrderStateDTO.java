package com.torsato.zhaopin.net.rsp;

/**
 * 推送的订单状态消息：{"OrderNum":"...","MsgType":1303}
 */
public class RspPushOrderStateDTO {
    private String OrderNum;
    private int MsgType;

    public String getOrderNum() {
        return OrderNum;
    }

    public int getMsgType() {
        return MsgType;
    }
}
