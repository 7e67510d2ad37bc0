/*
 * Stores VehicleInfo rows matched by gid and tagged with the login name read from SharedPfUtil,
 * through a DAO from DbHelper usually reached through one lazily created instance. saveVehicle
 * reuses the id of a stored row with the same gid, so dao.save updates that row instead of adding
 * another; getVehicleList then selects vehicles by the stored user name. getVehicleInfo and
 * findByGid run the same gid query.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.VehicleInfo;
import com.torsato.zhaopin.db.greendao.VehicleInfoDao;
import com.torsato.zhaopin.mvp.model.VehicleModel;
import com.torsato.zhaopin.utils.SharedPfUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VehicleModelImpl implements VehicleModel {
    private VehicleInfoDao dao;

    private static class staticClassLazy {
        private static VehicleModelImpl single = new VehicleModelImpl();
    }

    public static VehicleModelImpl getInstance() {
        return VehicleModelImpl.staticClassLazy.single;
    }

    public VehicleModelImpl() {
        dao = DbHelper.getInstance().getVehicleInfoDao();
    }

    @Override
    public void saveVehicle(VehicleInfo vehicleInfo) {
        // Copying the id makes dao.save update the existing row; for a gid not yet stored, the id
        // stays as given, and dao.save inserts when it is null.
        VehicleInfo info = findByGid(vehicleInfo.getGid());
        if (info != null) {
            vehicleInfo.setId(info.getId());
        }
        // Each save overwrites the owner with the name logged in at that moment, so saving a
        // vehicle under a new login moves it to that login's list.
        vehicleInfo.setUserName(SharedPfUtil.getLoginName(MyApplication.mContext));
        dao.save(vehicleInfo);

    }

    @Override
    public void saveList(List<VehicleInfo> list) {
        for (VehicleInfo d : list) {
            saveVehicle(d);

        }
    }

    @Override
    public List<VehicleInfo> getVehicleList(String username) {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(VehicleInfoDao.Properties.UserName.eq(username));
        // Only rows whose stored user name equals the argument exactly are returned.
        return builder.build().list();
    }

    @Override
    public VehicleInfo getVehicleInfo(String gid) {
        QueryBuilder builder = dao.queryBuilder();

        builder.where(VehicleInfoDao.Properties.Gid.eq(gid));

        return (VehicleInfo) builder.build().unique();
    }

    @Override
    public void del(VehicleInfo vehicle) {
        // Deletes by the entity's key, so the passed object needs the id of a stored row.
        dao.delete(vehicle);
    }

    public VehicleInfo findByGid(String gid) {
        QueryBuilder builder = dao.queryBuilder();

        builder.where(VehicleInfoDao.Properties.Gid.eq(gid));

        // Returns null for an unknown gid, which leaves the incoming id unchanged in saveVehicle;
        // a gid stored twice makes unique() throw.
        return (VehicleInfo) builder.build().unique();
    }


}
