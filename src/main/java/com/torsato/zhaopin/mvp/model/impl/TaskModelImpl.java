/*
 * Persists TaskInfo rows, matching each incoming task to a stored one by ORDER_ID, so saving a
 * task for an order that already has one updates that row. Lookups by order id or by row id return
 * a single task or null. getTaskListByPorttype loads every task and filters in memory by the
 * CdType of each task's linked order.
 */
package com.torsato.zhaopin.mvp.model.impl;

import com.torsato.zhaopin.db.DbHelper;
import com.torsato.zhaopin.db.entity.TaskInfo;
import com.torsato.zhaopin.db.greendao.TaskInfoDao;
import com.torsato.zhaopin.mvp.model.TaskModel;
import com.torsato.zhaopin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class TaskModelImpl implements TaskModel {

    private static class staticClassLazy {
        private static TaskModelImpl single = new TaskModelImpl();
    }

    public static TaskModelImpl getInstance() {
        return TaskModelImpl.staticClassLazy.single;
    }

    private TaskInfoDao dao;

    public TaskModelImpl() {
        dao = DbHelper.getInstance().getTaskInfoDao();
    }

    @Override
    public void save(TaskInfo taskInfo) {
        // The incoming task takes the stored row's id so that update writes to that row instead of
        // whatever id the caller set.
        TaskInfo info = findTaskByOrderId(taskInfo.getORDER_ID());
        if (info != null) {
            taskInfo.setId(info.getId());// id
            dao.update(taskInfo);
        } else {
            LogUtils.d("logistics_task save", " task save id = " + taskInfo.getId());
            // No stored task has this order id; insertOrReplace still overwrites a row if the
            // caller's id already exists.
            dao.insertOrReplace(taskInfo);
        }
    }

    @Override
    public List<TaskInfo> getAllTasks() {
        return dao.queryBuilder().build().list();
    }

    @Override
    public TaskInfo findTaskByOrderId(long id) {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(TaskInfoDao.Properties.ORDER_ID.eq(id));
        // Returns null when no task has this order id and throws if more than one does.
        return (TaskInfo) builder.build().unique();
    }

    @Override
    public TaskInfo findTaskById(long id) {
        QueryBuilder builder = dao.queryBuilder();
        builder.where(TaskInfoDao.Properties.Id.eq(id));
        return (TaskInfo) builder.build().unique();
    }

    @Override
    public List<TaskInfo> getTaskListByPorttype(int type) {
        List<TaskInfo> list = dao.queryBuilder().build().list();
        List<TaskInfo> typeList = new ArrayList<>();
        // The whole table is read on each call and every task's linked order is read, so each task
        // needs a non-null order for getCdType to be called.
        for (TaskInfo info : list
                ) {
            if (info.getOrderInfo().getCdType() == type) {
                typeList.add(info);
            }
        }
        return typeList;
    }
}
