/*
 * Callbacks for order and recruit data. grapOrder and ignoreOrder pass an int position along with
 * the OrderInfo. The list methods each pass a whole List of OrderInfo or RecruitInfo.
 * notifyErgentOrder passes a single order, and updateRecruitSuccess passes an int code.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.RecruitInfo;

import java.util.List;

public interface OrderViewer {
    void grapOrder(OrderInfo orderInfo, int position);
    void ignoreOrder(OrderInfo orderInfo, int position);
    void notifyErgentOrder(OrderInfo orderInfo);
    void updateAllListData(List<OrderInfo> orderInfos);
    void showOrderListByPortType(List<OrderInfo> orderInfos);
    void showError(String error);
    void showIgnoredOrders(List<OrderInfo> orderInfos);
    void updateGrapOrders(List<OrderInfo> orderInfos);

    void updateAllRecruitData(List<RecruitInfo> recruitInfos);

    void updateRecruitData(List<RecruitInfo> recruitInfos);

    void updateRecruitSuccess(int code);
}
