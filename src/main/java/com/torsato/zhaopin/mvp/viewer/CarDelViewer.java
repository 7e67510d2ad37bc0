/*
 * Callbacks that report either plain success or an error message.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface CarDelViewer {
    void showError(String error);
    void success();
}
