/*
 * Stores ChargeInfo records through greenDAO and treats the order number as their identity. save
 * looks up an existing row with the same order number and copies its id, so the write updates that
 * row instead of adding a duplicate. saveList repeats this for each item, one query and one write
 * at a time. One shared instance is built on the first getInstance call, and DbHelper must be
 * usable by then.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.ChargeInfo;
import com.torsato.zhaopin.db.greendao.ChargeInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChargeModel {

    private ChargeInfoDao dao;

    public ChargeModel() {
        dao = DbHelper.getInstance().getChargeInfoDao();
    }

    public static ChargeModel getInstance() {
        return staticClassLazy.single;
    }

    public void save(ChargeInfo info) {
        ChargeInfo re = findOrderByOrderNo(info.getOrderNum());
        if (re != null) {
            info.setId(re.getId());
        }
        dao.save(info);
    }


    public void updateTask(ChargeInfo info) {
        // This is a plain update by primary key, so info must already carry the id of a stored
        // row.
        dao.update(info);
    }

    public void saveList(List<ChargeInfo> list) {
        for (ChargeInfo chargeInfo : list) {
            save(chargeInfo);
        }
    }



    public ChargeInfo findOrderByOrderNo(String orderno) {
        QueryBuilder<ChargeInfo> qb = dao.queryBuilder();
        qb.where(ChargeInfoDao.Properties.OrderNum.eq(orderno));
        // Returns null when no row matches, and greenDAO's unique throws if more than one row has
        // this order number.
        return qb.build().unique();
    }




    private static class staticClassLazy {
        private static ChargeModel single = new ChargeModel();
    }
}
