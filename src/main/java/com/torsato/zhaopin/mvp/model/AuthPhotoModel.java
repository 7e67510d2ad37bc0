/*
 * Declares storing a list of AuthPhotos for one owner given by user name and id, reading it back
 * by either key, and deleting it by id.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.AuthPhotos;

import java.util.ArrayList;

public interface AuthPhotoModel {
    void saveAuthPhotos(ArrayList<AuthPhotos> authPhotos, String userName, int userId);
    ArrayList<AuthPhotos> getAuthPhotos(String userName);
    ArrayList<AuthPhotos> getAuthPhotos(int userId);
    void del(int userId);
}
