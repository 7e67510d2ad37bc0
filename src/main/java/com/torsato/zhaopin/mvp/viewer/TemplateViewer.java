/*
 * Single callback that signals a successful save and carries no data.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface TemplateViewer {
    void saveSucceed();
}
