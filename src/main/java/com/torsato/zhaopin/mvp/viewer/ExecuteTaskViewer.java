/*
 * Callbacks that keep action success apart from picture-upload success, each failure with its own
 * message.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface ExecuteTaskViewer {
    void succeedAction();
    void succeedUploadPic();
    void showErrorMsg(String msg);
    void showErrorUploadTip(String msg);

}
