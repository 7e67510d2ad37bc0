/*
 * Stores the photo list attached to an auth record and tags every photo with the owner's user name
 * and numeric id. Saving replaces the owner's stored photos, reading returns them by either key,
 * and del removes them all in one transaction.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.AuthPhotos;
import com.torsato.zhaopin.db.greendao.AuthPhotosDao;
import com.torsato.zhaopin.mvp.model.AuthPhotoModel;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

public class AuthPhotoModelImpl implements AuthPhotoModel {

    private AuthPhotosDao dao;

    public AuthPhotoModelImpl(){
        dao = DbHelper.getInstance().getAuthPhotosDao();
    }

    public static AuthPhotoModelImpl getInstance() {
        return staticClassLazy.single;
    }

    @Override
    public void saveAuthPhotos(ArrayList<AuthPhotos> photos, String userName, int userId) {
        // Old photos are deleted only when the new list is non-empty, so saving an empty list
        // leaves the existing photos in place. photos must not be null.
        if(photos.size() > 0){
            ArrayList<AuthPhotos> del = getAuthPhotos(userId);
            dao.deleteInTx(del);
        }
        for (AuthPhotos photo : photos) {
            photo.setUserName(userName);
            photo.setUserId(userId);
        }
        dao.saveInTx(photos);
    }

    @Override
    public ArrayList<AuthPhotos> getAuthPhotos(String userName) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(AuthPhotosDao.Properties.UserName.eq(userName));
        // greenDAO's list builds an ArrayList, and this cast depends on that.
        return (ArrayList<AuthPhotos>) qb.build().list();
    }

    @Override
    public ArrayList<AuthPhotos> getAuthPhotos(int userId) {
        QueryBuilder qb = dao.queryBuilder();
        qb.where(AuthPhotosDao.Properties.UserId.eq(userId));
        return (ArrayList<AuthPhotos>) qb.build().list();
    }

    @Override
    public void del(int userId) {
        ArrayList<AuthPhotos> allPhotos = getAuthPhotos(userId);
        if(allPhotos != null){
            dao.deleteInTx(allPhotos);
        }
    }

    private static class staticClassLazy {
        private static AuthPhotoModelImpl single = new AuthPhotoModelImpl();
    }
}
