package com.torsato.zhaopin.db.entity;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * TaskInfo.orderInfo 以 JSON 文本存入数据库
 */
public class OrderInfoConvert implements PropertyConverter<OrderInfo, String> {

    private final Gson gson = new Gson();

    @Override
    public OrderInfo convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return gson.fromJson(databaseValue, OrderInfo.class);
    }

    @Override
    public String convertToDatabaseValue(OrderInfo entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
