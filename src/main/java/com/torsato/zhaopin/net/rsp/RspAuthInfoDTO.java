/*
 * Carries a user's verification profile from the server: several contact numbers, company address,
 * email, ID number, four 0/1 flags for which documents have been supplied, and an audit status.
 * The AUTH_STATUS constants name the status values so callers can compare getAuthStatus() against
 * names rather than raw numbers. Everything else is plain field access through getters and
 * setters, layered on the time, code and message fields of RspBaseDTO.
 */
package com.torsato.zhaopin.net.rsp;

public class RspAuthInfoDTO extends RspBaseDTO {

    private String Phone;
    private String CompanyPhone;
    private String CompanyAddr;
    private String PhoneHK;
    private String PhoneEC;
    private String CIQID;
    private String Email;
    private String IDCard;
    /**
     * Each of the four has* flags is an int that defaults to 0 in a new object, so an unset flag
     * reads the same as "not supplied".
     */
    private int hasIdCard;// 是否有身份证 0 否；1 是
    private int hasDrivingLicense;// 是否有驾驶证 0 否；1 是
    private int hasTravelLicense;// 是否有车辆行驶证 0 否；1 是
    private int hasPplCarPhoto;// 是否有人车合影 0 否；1 是
    /**
     * The defined codes are not contiguous (0, 1, then 9), so a range test such as status <= 1
     * cannot detect the approved state; compare against the constants below instead.
     */
    private int authStatus;// 审核状态 ，0 未审核；1 审核中；9 已审核

    /**
     * Because an int field starts at 0, a freshly built object whose status was never set already
     * reads as this value.
     */
    public static final int AUTH_STATUS_NOT = 0;// 未审核
    public static final int AUTH_STATUS_ING = 1;// 审核中；
    public static final int AUTH_STATUS_ED = 9;// 已审核
    /**
     * -1 is not among the values listed for authStatus above; it exists only as a named constant
     * here, and nothing in this class assigns it.
     */
    public static final int AUTH_STATUS_ERROR = -1;// 审核异常

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCompanyPhone() {
        return CompanyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        CompanyPhone = companyPhone;
    }

    public String getCompanyAddr() {
        return CompanyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        CompanyAddr = companyAddr;
    }

    public String getPhoneHK() {
        return PhoneHK;
    }

    public void setPhoneHK(String phoneHK) {
        PhoneHK = phoneHK;
    }

    public String getPhoneEC() {
        return PhoneEC;
    }

    public void setPhoneEC(String phoneEC) {
        PhoneEC = phoneEC;
    }

    public String getCIQID() {
        return CIQID;
    }

    public void setCIQID(String CIQID) {
        this.CIQID = CIQID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    /**
     * Returns the raw numeric code; check it against the AUTH_STATUS_ constants, including 9 for
     * approved.
     */
    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getHasIdCard() {
        return hasIdCard;
    }

    public void setHasIdCard(int hasIdCard) {
        this.hasIdCard = hasIdCard;
    }

    public int getHasDrivingLicense() {
        return hasDrivingLicense;
    }

    public void setHasDrivingLicense(int hasDrivingLicense) {
        this.hasDrivingLicense = hasDrivingLicense;
    }

    public int getHasTravelLicense() {
        return hasTravelLicense;
    }

    public void setHasTravelLicense(int hasTravelLicense) {
        this.hasTravelLicense = hasTravelLicense;
    }

    public int getHasPplCarPhoto() {
        return hasPplCarPhoto;
    }

    public void setHasPplCarPhoto(int hasPplCarPhoto) {
        this.hasPplCarPhoto = hasPplCarPhoto;
    }
}
