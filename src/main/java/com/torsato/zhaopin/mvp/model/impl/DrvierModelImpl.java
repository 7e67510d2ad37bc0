/*
 * Saves DriverInfo rows and reads them back, either as a list for one user name or as a single row
 * by gid, through a greenDAO-backed singleton created when first needed.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.DriverInfo;
import com.torsato.zhaopin.db.greendao.DriverInfoDao;
import com.torsato.zhaopin.mvp.model.DrvierModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DrvierModelImpl implements DrvierModel {

    private DriverInfoDao dao;

    public DrvierModelImpl() {
        dao = DbHelper.getInstance().getDriverInfoDao();
    }

    public static DrvierModelImpl getInstance() {
        return staticClassLazy.single;
    }

    @Override
    public void saveDriver(DriverInfo info) {
        // No lookup comes before the save, so an entity without a key is inserted as a new row.
        dao.save(info);
    }

    @Override
    public List<DriverInfo> getDriverList(String userName) {
        QueryBuilder<DriverInfo> qb = dao.queryBuilder();
        qb.where(DriverInfoDao.Properties.UserName.eq(userName));
        return qb.build().list();
    }

    @Override
    public DriverInfo getDriverInfo(String gid) {
        QueryBuilder<DriverInfo> qb = dao.queryBuilder();
        qb.where(DriverInfoDao.Properties.Gid.eq(gid));
        // Returns null for an unknown gid, and unique throws if several rows share it.
        return qb.build().unique();
    }

    private static class staticClassLazy {
        private static DrvierModelImpl single = new DrvierModelImpl();
    }
}
