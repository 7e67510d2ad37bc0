package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.OrderInfo;

import java.util.List;

public interface OrderModel {

    void save(OrderInfo empty);

    void deleteOrder(OrderInfo del);



    void updateTask(OrderInfo taskInfo);

    void saveList(List<OrderInfo> list);

    List<OrderInfo> getTaskListByPorttype(int i);




    OrderInfo findOrderByOrderNo(String starcasc);




    List<OrderInfo> getAllOrders();
    List<OrderInfo> getDriverAllOrders();

    List<OrderInfo> getIgnoredOrders();

    void setOrderIgnored(OrderInfo res);
}
