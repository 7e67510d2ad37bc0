/*
 * Holds one job-posting record: pay band, recruit and job type codes, workplace, working time,
 * details, requirements, treatment text, a cancel flag and the posting user. It is a plain
 * Serializable value holder with no DAO link, so saving or loading it happens outside this class.
 * The full constructor copies all twelve fields, and the accessors set or return single fields
 * without checks.
 */
package com.torsato.zhaopin.db.entity;

import java.io.Serializable;

public class RecruitInfo implements Serializable {
    /**
     * A String id, unlike the numeric ids of the order entities. A posting from the no-arg
     * constructor has a null id.
     */
    private String id;
    /**
     * A posting built with no arguments has PayRange 0, which the codes above map to the lowest
     * band.
     */
    private int PayRange;//薪酬 0低于3000，1 高于3000低于2w，2高于2w
    private int RecruitType;//0劳务， 1 普工  2管理人员
    private String WorkAddress;
    private int WorkTime;
    private String WorkDetail;
    private String updateTime;

    /**
     * Separate from RecruitType and uses its own two-value code set, so the two fields are not
     * interchangeable.
     */
    private int JobType ;//用于筛选 ：0劳务工 1工作人员
    private String JobRequirements ;
    /**
     * Defaults to 0 in a posting built with no arguments.
     */
    private int isCancel ;
    private String JobTreatment;//薪资待遇
    private int UserId;

    /**
     * Assigns the arguments in order. Several adjacent parameters are int, for example payRange
     * and recruitType, so swapping them still compiles.
     */
    public RecruitInfo(String id, int payRange, int recruitType, String workAddress, int workTime, String workDetail, String updateTime, int jobType, String jobRequirements, int isCancel, String jobTreatment, int userId) {
        this.id = id;
        PayRange = payRange;
        RecruitType = recruitType;
        WorkAddress = workAddress;
        WorkTime = workTime;
        WorkDetail = workDetail;
        this.updateTime = updateTime;
        JobType = jobType;
        JobRequirements = jobRequirements;
        this.isCancel = isCancel;
        JobTreatment = jobTreatment;
        UserId = userId;
    }

    public RecruitInfo() {
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWorkDetail() {
        return WorkDetail;
    }

    public void setWorkDetail(String workDetail) {
        WorkDetail = workDetail;
    }

    public int getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(int workTime) {
        WorkTime = workTime;
    }

    public String getWorkAddress() {
        return WorkAddress;
    }

    public void setWorkAddress(String workAddress) {
        WorkAddress = workAddress;
    }

    public int getPayRange() {
        return PayRange;
    }

    public void setPayRange(int payRange) {
        PayRange = payRange;
    }

    public int getRecruitType() {
        return RecruitType;
    }

    public void setRecruitType(int recruitType) {
        RecruitType = recruitType;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobRequirements() {
        return JobRequirements;
    }

    public void setJobRequirements(String jobRequirements) {
        JobRequirements = jobRequirements;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public String getJobTreatment() {
        return JobTreatment;
    }

    public void setJobTreatment(String jobTreatment) {
        JobTreatment = jobTreatment;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
