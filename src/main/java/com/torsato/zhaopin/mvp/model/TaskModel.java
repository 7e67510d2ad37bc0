/*
 * Declares saving TaskInfo records and finding them by an int type, by task id or by order id, or
 * listing all of them.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.TaskInfo;

import java.util.List;

public interface TaskModel {
    void save(TaskInfo info);

    List<TaskInfo> getTaskListByPorttype(int type);

    List<TaskInfo> getAllTasks();

    TaskInfo findTaskById(long task_id);

    TaskInfo findTaskByOrderId(long order_id);
}
