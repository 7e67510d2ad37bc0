/*
 * Declares logout and a version check that returns its Apps result directly.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.net.Apps;

public interface SetPresenter {
    void logout();

    Apps checkAppVersion(String app);
}
