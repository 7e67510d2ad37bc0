/*
 * Callbacks that deliver an OrderInfo to start from, a booked OrderInfo, or an error text.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.db.entity.OrderInfo;

public interface BookCarViewer {
    void initOrderInfo(OrderInfo orderInfo);
    void bookSucceed(OrderInfo orderInfo);
    void showError(String error);

}
