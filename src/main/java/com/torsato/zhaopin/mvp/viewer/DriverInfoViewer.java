/*
 * Declares no methods, so an implementer takes on no callbacks.
 */
package com.torsato.zhaopin.mvp.viewer;

public interface DriverInfoViewer {
}
