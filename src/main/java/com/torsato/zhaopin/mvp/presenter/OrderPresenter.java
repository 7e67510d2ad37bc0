/*
 * Declares the order operations a view drives: paged fetches keyed by a start index, actions on
 * one order that also carry its list position, cost updates and bookings sent as request objects,
 * and lookups by order number, user id or type. It holds no state. Every method returns void, so
 * results reach the caller only through the implementation that is wired in.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.net.req.ReqBookCarOrderDTO;
import com.torsato.zhaopin.net.req.ReqRecruitInfoDto;
import com.torsato.zhaopin.net.req.ReqUpdateDlCostDTO;
import com.torsato.zhaopin.net.req.ReqUpdateHkCostDTO;

public interface OrderPresenter {

    void getIgnoreOrder();

    void getGrapOrders(int startIndex);

    void grapOrder(OrderInfo orderInfo, int position);

    void ignoreOrder(OrderInfo orderInfo, int position);

    void initGrapOrders();

    void subRecruitInfo(ReqRecruitInfoDto reqRecruitInfoDto);

    void updateHkCost(ReqUpdateHkCostDTO reqUpdateHkCostDTO);

    void updateDlCost(ReqUpdateDlCostDTO reqUpdateDlCostDTO);

    void getPassInfo(String orderNo);

    void getOrderInfoByNumber(String orderNo);

    void getOrderInfoByNo(String orderNo);

    void ReportDlCheckCar(String orderNo);

    void bookCarOrder(ReqBookCarOrderDTO reqBookCarOrderDTO);

    void getMyWorkInfo(int userId);

    void getOrderListByPortType(int billType);

    void getAllPlaceOrders();

    void getMyWorkInfoNext(String userId, int startIndex);

    void upOrCancelMyWorkInfo(String gid, int opType);
}
