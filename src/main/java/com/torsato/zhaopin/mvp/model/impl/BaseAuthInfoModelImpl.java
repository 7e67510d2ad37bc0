/*
 * Keeps one BaseAuthInfo row per owner id, stamped with the owner's user name and id. Saving
 * reuses the id of the row already stored for that owner, so the write updates that row rather
 * than adding a second one. A null input is ignored.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.BaseAuthInfo;
import com.torsato.zhaopin.db.greendao.BaseAuthInfoDao;
import com.torsato.zhaopin.mvp.model.BaseAuthInfoModel;

import org.greenrobot.greendao.query.QueryBuilder;

public class BaseAuthInfoModelImpl implements BaseAuthInfoModel {

    private BaseAuthInfoDao dao;

    public BaseAuthInfoModelImpl(){
        dao = DbHelper.getInstance().getBaseAuthInfoDao();
    }

    public static BaseAuthInfoModelImpl getInstance() {
        return staticClassLazy.single;
    }

    @Override
    public void saveBaseAuthInfo(BaseAuthInfo baseAuthInfo, String userName, int userId) {
        BaseAuthInfo originInfo = getBaseAuthInfo(userId);
        // For example, if owner 7 already has the row with id 3, the incoming object takes id 3
        // and save updates row 3.
        if(originInfo != null && baseAuthInfo != null){
            baseAuthInfo.setId(originInfo.getId());
        }
        if(baseAuthInfo != null){
            baseAuthInfo.setUserName(userName);
            baseAuthInfo.setUserId(userId);
            dao.save(baseAuthInfo);
        }
    }

    @Override
    public BaseAuthInfo getBaseAuthInfo(String userName) {
        QueryBuilder<BaseAuthInfo> qb = dao.queryBuilder();
        qb.where(BaseAuthInfoDao.Properties.UserName.eq(userName));
        // unique returns null when nothing matches and throws when more than one row has this user
        // name.
        return qb.build().unique();
    }

    @Override
    public BaseAuthInfo getBaseAuthInfo(int userId) {
        QueryBuilder<BaseAuthInfo> qb = dao.queryBuilder();
        qb.where(BaseAuthInfoDao.Properties.UserId.eq(userId));
        return qb.build().unique();
    }

    @Override
    public void del(int userId) {
        BaseAuthInfo info = getBaseAuthInfo(userId);
        if(info != null){
            dao.delete(info);
        }
    }

    private static class staticClassLazy {
        private static BaseAuthInfoModelImpl single = new BaseAuthInfoModelImpl();
    }
}
