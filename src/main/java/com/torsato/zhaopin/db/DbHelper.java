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
         * MyApplication.mContext must already be set by then. OpenHelper's schema upgrade keeps the
         * tables and their rows, unlike DevOpenHelper's, which drops them all, and with them the
         * order templates that exist only here.
         */
        static DaoMaster.OpenHelper openHelper = new DaoMaster.OpenHelper(MyApplication.mContext,"zhaopin.db",null){};
        static DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
        private static DaoSession daoSession = daoMaster.newSession();
    }


}
