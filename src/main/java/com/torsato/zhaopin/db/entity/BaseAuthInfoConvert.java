package com.torsato.zhaopin.db.entity;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * AuthInfo.BaseInfo 以 JSON 文本存入数据库
 */
public class BaseAuthInfoConvert implements PropertyConverter<BaseAuthInfo, String> {

    private final Gson gson = new Gson();

    @Override
    public BaseAuthInfo convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return gson.fromJson(databaseValue, BaseAuthInfo.class);
    }

    @Override
    public String convertToDatabaseValue(BaseAuthInfo entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
