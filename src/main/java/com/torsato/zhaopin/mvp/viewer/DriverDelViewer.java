/*
 * Two callbacks: success without data, or failure carrying an error string.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface DriverDelViewer {
    void showError(String error);
    void success();
}
