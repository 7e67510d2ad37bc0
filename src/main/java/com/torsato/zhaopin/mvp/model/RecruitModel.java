/*
 * Declares saving, updating and listing RecruitInfo records, either one at a time or as a list.
 */
package com.torsato.zhaopin.mvp.model;

import com.torsato.zhaopin.db.entity.RecruitInfo;

import java.util.List;

public interface RecruitModel {
    void save(RecruitInfo info);

    void updateTask(RecruitInfo res);

    void saveList(List<RecruitInfo> recruit);

    List<RecruitInfo> getAllRecruits();
}
