/*
 * Callbacks that deliver task data: OrderInfo lists by port type, UsedCarInfo lists for the first
 * load or after a fetch, the int index of an updated used-car entry, or an error message.
 */
package com.torsato.zhaopin.mvp.viewer;

import com.torsato.zhaopin.db.entity.OrderInfo;
import com.torsato.zhaopin.db.entity.UsedCarInfo;

import java.util.List;

public interface TaskViewer {
    /**
     *
     * @param list 获取任务列表
     */
    void getTaskListByPortType(List<OrderInfo> list);
    void initTaskList(List<UsedCarInfo> list);
    void getUsedCarSuccess(List<UsedCarInfo> list);
    void updateUsedCarSuccess(int index);
    void showError(String msg);
}
