/*
 * Callbacks for logout success or error and for a version check's result.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface SetViewer {
    //注销成功
    void logoutSuccess();
    void logoutError();
    void checktVersionSuccess(String newVersion,String changeLog);
    void checktVersionFail();
}
