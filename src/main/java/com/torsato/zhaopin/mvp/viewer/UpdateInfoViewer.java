/*
 * Callbacks that deliver an order's details as RspCOrderListDTO and a pass record as
 * RspPassInfoDTO. getSendInfoFail carries no reason, while showError carries a message.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.net.rsp.RspCOrderListDTO;
import com.torsato.zhaopin.net.rsp.RspPassInfoDTO;

public interface UpdateInfoViewer {
    //调拨单完善信息成功
    void success();

    //获取订单详情成功
    void getOrderInfoSuccess(RspCOrderListDTO rspCOrderListDTO);

    //获取签收单成功
    void getSendInfoSuccess(RspPassInfoDTO rspPassInfoDTO);

    //获取失败
    void getSendInfoFail();

    void showError(String error);
}
