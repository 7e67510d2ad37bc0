/*
 * Gson converter for a list of AuthPhotos; the anonymous TypeToken keeps the element type, so Gson
 * rebuilds AuthPhotos objects rather than generic maps.
 */
package com.torsato.zhaopin.db.entity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * AuthInfo.AuthPhotos 以 JSON 数组存入数据库
 */
public class AuthPhotoConvert extends GsonConvert<ArrayList<AuthPhotos>> {

    public AuthPhotoConvert() {
        super(new TypeToken<ArrayList<AuthPhotos>>() {
        }.getType());
    }
}
