/*
 * Declares storage operations for OrderInfo records: saving one or a list, updating, deleting,
 * lookup by order number or by an int type, listing all orders or driver orders, and marking and
 * listing ignored orders.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.OrderInfo;

import java.util.List;

public interface OrderModel {

    void save(OrderInfo orderInfo);

    void deleteOrder(OrderInfo orderInfo);



    void updateTask(OrderInfo info);

    void saveList(List<OrderInfo> list);

    List<OrderInfo> getTaskListByPorttype(int type);




    OrderInfo findOrderByOrderNo(String orderNo);




    List<OrderInfo> getAllOrders();
    List<OrderInfo> getDriverAllOrders();

    List<OrderInfo> getIgnoredOrders();

    void setOrderIgnored(OrderInfo info);
}
