/*
 * Persists an AuthInfo record together with its two child parts, a BaseAuthInfo and a list of
 * AuthPhotos, which BaseAuthInfoModelImpl and AuthPhotoModelImpl keep in separate tables. The
 * children are linked through the AuthInfo row's own primary key, which is passed to them as their
 * user id. Each read therefore loads the AuthInfo row first and then attaches the children fetched
 * by that key. Deleting removes the children before the parent row. Each of these models is a
 * singleton created when first needed and backed by a DAO from DbHelper.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.AuthInfo;
import com.torsato.zhaopin.db.greendao.AuthInfoDao;
import com.torsato.zhaopin.mvp.model.AuthInfoModel;

import org.greenrobot.greendao.query.QueryBuilder;

public class AuthInfoModelImpl implements AuthInfoModel {

    private AuthInfoDao dao;

    public AuthInfoModelImpl(){
        dao = DbHelper.getInstance().getAuthInfoDao();
    }

    public static AuthInfoModelImpl getInstance() {
        return staticClassLazy.single;
    }

    @Override
    public void saveAuthInfo(AuthInfo authInfo) {
        dao.save(authInfo);
        // The parent is saved first because the insert fills in its id, which the children then
        // store as their owner key. For example, a new AuthInfo that is given id 7 saves its base
        // info and photos with user id 7.
        BaseAuthInfoModelImpl.getInstance().saveBaseAuthInfo(authInfo.getBaseInfo(), authInfo.getUserName(), authInfo.getId().intValue());
        AuthPhotoModelImpl.getInstance().saveAuthPhotos(authInfo.getAuthPhotos(), authInfo.getUserName(), authInfo.getId().intValue());
    }

    @Override
    public AuthInfo getAuthInfo(String userName) {
        QueryBuilder<AuthInfo> qb = dao.queryBuilder();
        // IsAdmin 0 separates ordinary records from admin records with the same user name, which
        // getAdminAuthInfo selects with IsAdmin 1. unique throws if several rows still match.
        qb.where(AuthInfoDao.Properties.UserName.eq(userName), AuthInfoDao.Properties.IsAdmin.eq(0));
        AuthInfo result = qb.build().unique();
        if(result != null){
            result.setBaseInfo(BaseAuthInfoModelImpl.getInstance().getBaseAuthInfo(result.getId().intValue()));
            result.setAuthPhotos(AuthPhotoModelImpl.getInstance().getAuthPhotos(result.getId().intValue()));
        }
        return result;
    }

    @Override
    public AuthInfo getAdminAuthInfo(String userName) {
        QueryBuilder<AuthInfo> qb = dao.queryBuilder();
        qb.where(AuthInfoDao.Properties.UserName.eq(userName), AuthInfoDao.Properties.IsAdmin.eq(1));
        AuthInfo result = qb.build().unique();
        if(result != null){
            result.setBaseInfo(BaseAuthInfoModelImpl.getInstance().getBaseAuthInfo(result.getId().intValue()));
            result.setAuthPhotos(AuthPhotoModelImpl.getInstance().getAuthPhotos(result.getId().intValue()));
        }
        return result;
    }

    @Override
    public AuthInfo getAuthInfo(int userId) {
        QueryBuilder<AuthInfo> qb = dao.queryBuilder();
        qb.where(AuthInfoDao.Properties.UserId.eq(userId));
        AuthInfo result = qb.build().unique();
        if(result != null){
            // The children are fetched by the row's primary key rather than by the userId that was
            // searched on, because that is the key saveAuthInfo gave them.
            result.setBaseInfo(BaseAuthInfoModelImpl.getInstance().getBaseAuthInfo(result.getId().intValue()));
            result.setAuthPhotos(AuthPhotoModelImpl.getInstance().getAuthPhotos(result.getId().intValue()));
        }
        return result;
    }

    @Override
    public void delAuthInfo(AuthInfo authInfo) {
        BaseAuthInfoModelImpl.getInstance().del(authInfo.getId().intValue());
        AuthPhotoModelImpl.getInstance().del(authInfo.getId().intValue());
        dao.delete(authInfo);
    }

    private static class staticClassLazy {
        private static AuthInfoModelImpl single = new AuthInfoModelImpl();
    }
}
