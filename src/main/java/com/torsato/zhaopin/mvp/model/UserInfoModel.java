/*
 * Declares saving a UserInfo and finding one by user name.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.UserInfo;

public interface UserInfoModel {
    void save(UserInfo info);

    UserInfo findByUserName(String userName);
}
