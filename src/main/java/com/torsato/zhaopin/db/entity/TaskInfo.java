/*
 * greenDAO entity linking a numeric ORDER_ID to a full OrderInfo snapshot, kept as JSON text in
 * one column through OrderInfoConvert.
 */
package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TaskInfo {

    /**
     * Null until insert, when the SQLite row id becomes the key.
     */
    @Id
    private Long id;
    /**
     * A primitive long, so it reads as 0 when never set, for example after the no-argument
     * constructor.
     */
    private long ORDER_ID;
    /**
     * 以 JSON 存储，OrderInfo.id 是本地行号，不是 ORDER_ID
     */
    @Convert(converter = OrderInfoConvert.class, columnType = String.class)
    private OrderInfo orderInfo;

    public TaskInfo(Long id, long ORDER_ID, OrderInfo orderInfo) {
        this.id = id;
        this.ORDER_ID = ORDER_ID;
        this.orderInfo = orderInfo;
    }

    public TaskInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(long ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
