/*
 * Keeps RecruitInfo rows in the local database through a DAO obtained from DbHelper, usually
 * reached through one lazily created instance. Saving uses insertOrReplace, so a record whose
 * primary key already exists overwrites the stored row; the refresh methods delete every recruit
 * row, and getAllRecruits returns all rows without a filter.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.RecruitInfo;
import com.torsato.zhaopin.db.greendao.RecruitInfoDao;
import com.torsato.zhaopin.mvp.model.RecruitModel;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RecruitModelImpl implements RecruitModel {

    private static class staticClassLazy {
        private static RecruitModelImpl single = new RecruitModelImpl();
    }

    public static RecruitModelImpl getInstance() {
        return staticClassLazy.single;
    }

    private RecruitInfoDao dao;

    public RecruitModelImpl() {
        dao = DbHelper.getInstance().getRecruitInfoDao();
    }

    @Override
    public void saveList(List<RecruitInfo> list) {
        for (RecruitInfo d : list) {
            save(d);
        }
    }

    @Override
    public void updateTask(RecruitInfo info) {

    }

    public void refreshRecruits() {
        refreshRecruits(0);
    }

    public void refreshRecruits(int orderId) {
        QueryBuilder builder = dao.queryBuilder();
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public List<RecruitInfo> getAllRecruits() {
        return dao.queryBuilder().build().list();
    }

    @Override
    public void save(RecruitInfo recruitInfo) {
        // Replacement depends on the primary key alone; no lookup by another field happens first.
        dao.insertOrReplace(recruitInfo);
    }

}
