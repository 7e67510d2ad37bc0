/*
 * Callbacks that report an auth upload's outcome and deliver fetched AuthInfo.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.db.entity.AuthInfo;

public interface AuthViewer {
    void uploadAuthSuccess();
    void uploadAuthError();
    void getAuthInfoCallback(AuthInfo authInfo);
}
