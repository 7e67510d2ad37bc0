/*
 * Stores DriverItem rows for the logged-in account. Each saved item is stamped with the current
 * login name read from shared preferences, and getDriverList returns only rows that carry that
 * name. Saving is an upsert keyed on the item's user id: it reuses the id of an existing row with
 * the same user id. saveDriverList runs that upsert once per item.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.DriverItem;
import com.torsato.zhaopin.db.greendao.DriverItemDao;
import com.torsato.zhaopin.mvp.model.DrvierItemModel;
import com.torsato.zhaopin.utils.SharedPfUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DrvierItemModelImpl implements DrvierItemModel {

    private DriverItemDao dao;

    public DrvierItemModelImpl() {
        dao = DbHelper.getInstance().getDriverItemDao();
    }

    public static DrvierItemModelImpl getInstance() {
        return staticClassLazy.single;
    }

    @Override
    public void saveDriver(DriverItem info) {
        DriverItem re = findByUserid(info.getUserId());
        if (re != null) {
            info.setId(re.getId());
        }
        // The login name replaces whatever user name the item carried, so items saved under one
        // login do not appear in getDriverList under another.
        info.setUserName(SharedPfUtil.getLoginName(MyApplication.mContext));
        dao.save(info);
    }

    @Override
    public void saveDriverList(List<DriverItem> list) {
        for (DriverItem driverItem : list) {
            saveDriver(driverItem);
        }
    }

    public DriverItem findByUserid(int userid) {
        QueryBuilder<DriverItem> qb = dao.queryBuilder();
        qb.where(DriverItemDao.Properties.UserId.eq(userid));
        return qb.build().unique();
    }

    public void delByUserid(int userid) {
        // This is a bulk delete run in SQL. Entities already loaded stay in greenDAO's identity
        // scope and are not detached.
        dao.queryBuilder().where(DriverItemDao.Properties.UserId.eq(userid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<DriverItem> getDriverList() {
        QueryBuilder<DriverItem> qb = dao.queryBuilder();
        String loginName = SharedPfUtil.getLoginName(MyApplication.mContext);
        qb.where(DriverItemDao.Properties.UserName.eq(loginName));
        return qb.build().list();
    }


    /**
     * 单例类加载
     */
    private static class staticClassLazy {
        private static DrvierItemModelImpl single = new DrvierItemModelImpl();
    }
}
