/*
 * Recruitment request carrying eight fields: work time, recruit type, pay range, work address,
 * work detail, job type, requirements and treatment, on top of the base data. The only constructor
 * takes all eight, so there is no empty instance. It implicitly calls the no-argument base
 * constructor, so the device DTO has no push registration ID.
 */
package com.torsato.zhaopin.net.req;

public class ReqRecruitInfoDto extends ReqBaseDTO {

    private int WorkTime;

    public int getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(int workTime) {
        WorkTime = workTime;
    }

    private int RecruitType;

    public int getRecruitType() {
        return RecruitType;
    }

    public void setRecruitType(int recruitType) {
        RecruitType = recruitType;
    }

    //    薪酬范围
    private int PayRange;

    public int getPayRange() {
        return PayRange;
    }

    public void setPayRange(int payRange) {
        PayRange = payRange;
    }

    //    工作地点 字符串
    private String WorkAddress;

    public String getWorkAddress() {
        return WorkAddress;
    }

    public void setWorkAddress(String workAddress) {
        WorkAddress = workAddress;
    }

    //工作内容
    private String WorkDetail;

    public String getWorkDetail() {
        return WorkDetail;
    }

    public void setWorkDetail(String workDetail) {
        WorkDetail = workDetail;
    }

    /**
     * The parameters take recruitType before workTime, the reverse of the field order above, so a
     * call site that swaps the two ints still compiles.
     */
    public ReqRecruitInfoDto(int recruitType, int workTime, int payRange, String workAddress, String workDetail,
                             int jobType, String jobRequirements, String jobTreatment) {

        RecruitType = recruitType;
        WorkTime = workTime;
        PayRange = payRange;
        WorkAddress = workAddress;
        WorkDetail = workDetail;
        // JobType, JobRequirements and JobTreatment are declared below without initializers, so
        // these assignments are not overwritten when the object is created.
        JobType = jobType;
        JobRequirements = jobRequirements;
        JobTreatment = jobTreatment;
    }

    //需求备注类型
    private int JobType;

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int jobType) {
        JobType = jobType;
    }


   //    岗位要求
    private String JobRequirements;

    public String getJobRequirements() {
        return JobRequirements;
    }

    public void setJobRequirements(String jobRequirements) {
        JobRequirements = jobRequirements;
    }

    //    岗位待遇
    private String JobTreatment;

    public String getJobTreatment() {
        return JobTreatment;
    }

    public void setJobTreatment(String jobTreatment) {
        JobTreatment = jobTreatment;
    }
}
