/*
 * Declares saving, deleting and loading AuthInfo records, looked up by user name, admin user name
 * or numeric user id.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.AuthInfo;

public interface AuthInfoModel {
    void saveAuthInfo(AuthInfo authInfo);

    AuthInfo getAuthInfo(String userName);

    AuthInfo getAdminAuthInfo(String userName);

    AuthInfo getAuthInfo(int userId);

    void delAuthInfo(AuthInfo authInfo);
}
