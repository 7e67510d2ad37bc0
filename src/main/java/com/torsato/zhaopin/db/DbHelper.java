package com.torsato.zhaopin.db;

import com.torsato.zhaopin.MyApplication;
import com.torsato.zhaopin.db.greendao.DaoMaster;
import com.torsato.zhaopin.db.greendao.DaoSession;

public class DbHelper {

    public static DaoSession getInstance(){
        return staticClassLazy.daoSession;
    }

    /**
     * Loaded on the first getInstance call; JVM class init opens the database once, thread-safely.
     */
    private static class staticClassLazy{
        /**
         * MyApplication.mContext must already be set by then.
         */
        static DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(MyApplication.mContext,"zhaopin.db",null);
        static DaoMaster daoMaster = new DaoMaster(devOpenHelper.getWritableDb());
        private static DaoSession daoSession = daoMaster.newSession();
    }


}
