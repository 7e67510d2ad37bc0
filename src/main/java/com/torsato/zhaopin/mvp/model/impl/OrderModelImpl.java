/*
 * Stores and queries OrderInfo rows in the local greenDAO database through one OrderInfoDao taken
 * from DbHelper when the instance is built. Saving an order first looks up a stored row with the
 * same order number, so the write reuses that row's id and keeps its ignored flag, then passes any
 * attached charges to ChargeModel. The list queries filter on the Ignored, OrderState and
 * OrderType columns, where an Ignored value of 1 marks an ignored order; setOrderIgnored sets that
 * flag. The clearing methods delete every order row in one statement.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.greendao.OrderInfoDao;
import com.torsato.zhaopin.mvp.model.ChargeModel;
import com.torsato.zhaopin.mvp.model.OrderModel;
import com.torsato.zhaopin.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OrderModelImpl implements OrderModel {

    private OrderInfoDao dao;

    /**
     * Returns the instance that the holder class creates on first access; the constructor is
     * public, so other instances with their own dao reference can still be made.
     */
    public static OrderModelImpl getInstance() {
        return OrderModelImpl.staticClassLazy.single;
    }


    private static class staticClassLazy {
        private static OrderModelImpl single = new OrderModelImpl();
    }

    public OrderModelImpl() {
        this.dao = DbHelper.getInstance().getOrderInfoDao();
    }


    @Override
    public void save(OrderInfo orderInfo) {
        // Matching by order number: without the stored id, dao.save would insert a second row for
        // the same order, and copying the ignored flag keeps incoming data from resetting it.
        OrderInfo info = findOrderByOrderNo(orderInfo.getOrderNum());
        if (info != null) {
            orderInfo.setId(info.getId());
            orderInfo.setIgnored(info.getIgnored());
        }

        dao.save(orderInfo);

        // Charges are passed on only when the list is non-null; a null list makes no call to
        // ChargeModel.
        if (orderInfo.getCharges() != null) {
            ChargeModel.getInstance().saveList(orderInfo.getCharges());

        }

    }


    public void refreshOrders() {
        refreshOrders(0);
    }

    //清除本地所有订单
    public void refreshOrders(int orderId) {
        // Deletes all order rows whatever the argument; entities already loaded are not detached
        // from the DAO's identity scope.
        QueryBuilder builder = dao.queryBuilder();
        builder.buildDelete().executeDeleteWithoutDetachingEntities();

    }

    @Override
    public void deleteOrder(OrderInfo orderInfo) {
        dao.delete(orderInfo);
    }

    @Override
    public void updateTask(OrderInfo info) {
        dao.update(info);
    }

    @Override
    public void saveList(List<OrderInfo> list) {
        for (OrderInfo data : list) {
            LogUtils.d("sssssss", data.getWeight() + "");
            save(data);

        }

    }

    @Override
    public List<OrderInfo> getAllOrders() {
        QueryBuilder builder = dao.queryBuilder();
        // The two conditions are combined with AND: an order is listed only if it is not ignored
        // and its state is not 1.
        builder.where(OrderInfoDao.Properties.Ignored.notEq(1), OrderInfoDao.Properties.OrderState.notEq(1));
        return builder.build().list();

    }

    @Override
    public List<OrderInfo> getIgnoredOrders() {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(OrderInfoDao.Properties.Ignored.eq(1));
        return builder.build().list();
    }

    @Override
    public List<OrderInfo> getTaskListByPorttype(int type) {
        QueryBuilder builder = dao.queryBuilder();
        // Type 2 selects every non-ignored order in state 0 of any type; any other value selects
        // non-ignored orders of exactly that type.
        if (type == 2) {
            builder.where(OrderInfoDao.Properties.Ignored.notEq(1), OrderInfoDao.Properties.OrderState.eq(0));// 全部
        } else {
            builder.where(OrderInfoDao.Properties.OrderType.eq(type), OrderInfoDao.Properties.Ignored.notEq(1));
        }

        return builder.build().list();

    }

    @Override
    public OrderInfo findOrderByOrderNo(String orderNo) {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(OrderInfoDao.Properties.OrderNum.eq(orderNo));
        // unique() returns null when no row matches, which save uses to choose between insert and
        // update; two rows with the same number make it throw.
        return (OrderInfo) builder.build().unique();
    }

    @Override
    public List<OrderInfo> getDriverAllOrders() {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(OrderInfoDao.Properties.Ignored.notEq(1));
        return builder.build().list();
    }

    @Override
    public void setOrderIgnored(OrderInfo info) {
        // The flag is set on the passed object before the update, so the caller's copy matches the
        // stored row.
        info.setIgnored(1);
        dao.update(info);
    }


}
