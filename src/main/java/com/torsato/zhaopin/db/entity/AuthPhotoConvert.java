package com.torsato.zhaopin.db.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.ArrayList;

/**
 * AuthInfo.AuthPhotos 以 JSON 数组存入数据库
 */
public class AuthPhotoConvert implements PropertyConverter<ArrayList<AuthPhotos>, String> {

    private final Gson gson = new Gson();

    @Override
    public ArrayList<AuthPhotos> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return gson.fromJson(databaseValue, new TypeToken<ArrayList<AuthPhotos>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(ArrayList<AuthPhotos> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return gson.toJson(entityProperty);
    }
}
