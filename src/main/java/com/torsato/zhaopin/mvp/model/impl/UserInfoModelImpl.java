/*
 * Keeps UserInfo rows matched by App_account through a DAO from DbHelper, usually reached through
 * one lazily created instance. Saving finds a stored row for the same account and deletes it
 * before inserting the new object, so repeated saves through save leave a single row per account.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.UserInfo;
import com.torsato.zhaopin.db.greendao.UserInfoDao;
import com.torsato.zhaopin.mvp.model.UserInfoModel;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserInfoModelImpl implements UserInfoModel {
    private UserInfoDao dao;

    private static class staticClassLazy {
        private static UserInfoModelImpl single = new UserInfoModelImpl();
    }

    public static UserInfoModelImpl getInstance() {
        return UserInfoModelImpl.staticClassLazy.single;
    }

    public UserInfoModelImpl() {
        dao = DbHelper.getInstance().getUserInfoDao();
    }

    @Override
    public void save(UserInfo info) {
        UserInfo userInfo = findByUserName(info.getApp_account());
        // Delete then insert rather than update: the old row's id is not copied, so the inserted
        // object keeps whatever id it carries.
        if (userInfo == null) {
            dao.insert(info);
        } else {
            dao.delete(userInfo);
            dao.insert(info);

        }
    }

    @Override
    public UserInfo findByUserName(String name) {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(UserInfoDao.Properties.App_account.eq(name));
        // Returns null for an unknown account and throws if the account appears in more than one
        // row.
        return (UserInfo) builder.build().unique();
    }


}
