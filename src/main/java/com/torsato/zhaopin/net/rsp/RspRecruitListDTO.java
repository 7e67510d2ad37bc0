/*
 * Response carrying RecruitInfo entries in RecruitList; the getter returns null, not an empty
 * list, until the list is set.
 */
package com.torsato.zhaopin.net.rsp;

import com.torsato.zhaopin.db.entity.RecruitInfo;

import java.util.ArrayList;

public class RspRecruitListDTO extends RspBaseDTO {

    private ArrayList<RecruitInfo> RecruitList;

    public ArrayList<RecruitInfo> getRecruitList() {
        return RecruitList;
    }

    public void setRecruitList(ArrayList<RecruitInfo> recruitList) {
        this.RecruitList = recruitList;
    }
}
