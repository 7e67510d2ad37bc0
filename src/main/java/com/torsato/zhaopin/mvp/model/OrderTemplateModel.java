/*
 * Saves and looks up OrderTemplate records through greenDAO, using one instance that is created
 * when first needed. The constructor is private, so getInstance is the only way to get that
 * instance.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.OrderTemplate;
import com.torsato.zhaopin.db.greendao.OrderTemplateDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class OrderTemplateModel {

    private OrderTemplateDao dao;

    private OrderTemplateModel() {
        dao = DbHelper.getInstance().getOrderTemplateDao();
    }

    public static OrderTemplateModel getInstance() {
        return staticClassLazy.single;
    }

    public void save(OrderTemplate info) {
        // greenDAO save inserts the entity when it has no key and updates the matching row when it
        // has one.
        dao.save(info);
    }

    public OrderTemplate findTemplateByID(long template_order_id) {
        QueryBuilder<OrderTemplate> qb = dao.queryBuilder();
        // This matches on the primary key, so at most one row comes back, and null means no
        // template has that id.
        qb.where(OrderTemplateDao.Properties.Id.eq(template_order_id));
        return qb.build().unique();
    }


    /**
     * 单例类加载
     */
    private static class staticClassLazy {
        private static OrderTemplateModel single = new OrderTemplateModel();
    }
}
