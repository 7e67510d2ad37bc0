/*
 * Declares saving a BaseAuthInfo for an owner given by user name and id, reading it back by either
 * key, and deleting it by id.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.BaseAuthInfo;

public interface BaseAuthInfoModel {
    void saveBaseAuthInfo(BaseAuthInfo baseAuthInfo, String userName, int userId);
    BaseAuthInfo getBaseAuthInfo(String userName);
    BaseAuthInfo getBaseAuthInfo(int userId);
    void del(int userId);
}
