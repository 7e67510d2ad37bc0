/*
 * Declares task and used-car listing operations, all void, so results reach the view through the
 * implementation. Several take a start index for paging, and upOrCancelMyUsedCarInfo picks its
 * operation on one gid by opType.
 */
package com.torsato.zhaopin.mvp.presenter;

import com.torsato.zhaopin.db.entity.TaskInfo;

public interface TaskPresenter {
    /**
     * 初始化任务信息
     */
    void initTasks();

    void saveTask(TaskInfo taskInfo);

    void getTaskListByPortType(int portType);

    void getTaskListByDriver(int driverId, int status);

    void getDriverAllTaskList();

    void getUsedCarInfoByUserId(int userId);

    void getUsedCarInfos(int startIndex);

    void getMyUsedCarInfos(int userId, int startIndex);

    void upOrCancelMyUsedCarInfo(String gid, int opType);
}
