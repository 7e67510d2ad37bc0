/*
 * Generic greenDAO property converter that turns an entity field into JSON text for a TEXT column
 * and back. It uses the stored Type, so subclasses can supply generic types.
 */
package com.torsato.zhaopin.db.entity;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

/**
 * 以 JSON 文本存入数据库的属性：null 仍存为 null
 */
public class GsonConvert<T> implements PropertyConverter<T, String> {

    /**
     * One Gson per converter instance, and each DAO creates its own converters.
     */
    private final Gson gson = new Gson();
    private final Type type;

    public GsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Malformed JSON in the column makes Gson throw JsonSyntaxException, which surfaces from
        // the DAO read.
        return gson.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
