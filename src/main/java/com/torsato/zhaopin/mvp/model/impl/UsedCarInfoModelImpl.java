/*
 * Stores UsedCarInfo rows keyed by a String id through a DAO from DbHelper, usually reached
 * through one lazily created instance. save looks the record up by that same id and updates it
 * when found, otherwise it inserts or replaces; saveList applies save to each element in list
 * order. refreshUsedCarInfo deletes every row, and getAllUsedCarInfo returns them all.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.UsedCarInfo;
import com.torsato.zhaopin.db.greendao.UsedCarInfoDao;
import com.torsato.zhaopin.mvp.model.UsedCarInfoModel;
import com.torsato.zhaopin.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UsedCarInfoModelImpl implements UsedCarInfoModel {
    private UsedCarInfoDao dao;

    public UsedCarInfoModelImpl() {
        dao = DbHelper.getInstance().getUsedCarInfoDao();
    }

    @Override
    public void save(UsedCarInfo usedCarInfo) {
        // The lookup uses the record's own id, so a found row already carries that id; the branch
        // only chooses update or insertOrReplace.
        UsedCarInfo info = findUsedCarInfo(usedCarInfo.getId());
        if (info != null) {
            usedCarInfo.setId(info.getId());// id
            dao.update(usedCarInfo);
        } else {
            LogUtils.d("logistics_task save", " task save id = " + usedCarInfo.getId());
            dao.insertOrReplace(usedCarInfo);
        }
    }

    @Override
    public void saveList(List<UsedCarInfo> list) {
        for (UsedCarInfo data : list) {
            save(data);
        }

    }

    @Override
    public List<UsedCarInfo> getAllUsedCarInfo() {
        return dao.queryBuilder().build().list();
    }

    @Override
    public UsedCarInfo findUsedCarInfo(String id) {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(UsedCarInfoDao.Properties.Id.eq(id));
        // Returns null when no row has this id, which sends save to the insert branch.
        return (UsedCarInfo) builder.build().unique();
    }

    public void refreshUsedCarInfo() {
        // Deletes every row in one statement without detaching entities already loaded.
        dao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private static class staticClassLazy {
        private static UsedCarInfoModelImpl single = new UsedCarInfoModelImpl();
    }

    public static UsedCarInfoModelImpl getInstance() {
        return UsedCarInfoModelImpl.staticClassLazy.single;
    }
}
