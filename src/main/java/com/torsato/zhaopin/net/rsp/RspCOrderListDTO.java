/*
 * Response carrying a list of OrderInfo orders; JPushReceiver parses push message JSON into it and
 * uses only the first order.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.OrderInfo;

import java.util.ArrayList;

public class RspCOrderListDTO extends RspBaseDTO {

    private ArrayList<OrderInfo> OrderList;

    public ArrayList<OrderInfo> getOrderList() {
        return OrderList;
    }

    public void setOrders(ArrayList<OrderInfo> orderList) {
        this.OrderList = orderList;
    }
}
