/*
 * Gson converter for a single BaseAuthInfo; a plain class literal is enough because the type is
 * not generic.
 */
package com.torsato.zhaopin.db.entity;

/**
 * AuthInfo.BaseInfo 以 JSON 文本存入数据库
 */
public class BaseAuthInfoConvert extends GsonConvert<BaseAuthInfo> {

    public BaseAuthInfoConvert() {
        super(BaseAuthInfo.class);
    }
}
