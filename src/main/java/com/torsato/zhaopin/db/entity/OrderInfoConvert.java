package com.torsato.zhaopin.db.entity;

/**
 * TaskInfo.orderInfo 以 JSON 文本存入数据库
 */
public class OrderInfoConvert extends GsonConvert<OrderInfo> {

    public OrderInfoConvert() {
        super(OrderInfo.class);
    }
}
