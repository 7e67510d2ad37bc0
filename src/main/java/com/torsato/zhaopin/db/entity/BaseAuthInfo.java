package com.torsato.zhaopin.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class BaseAuthInfo implements Serializable {

    @Id
    private Long id;
    private long userId;
    private String userName;

    private String Name ;
    private String Phone ;
    private String CompanyName ;
    private String CompanyPhone ;
    private String CompanyAddr ;
    private String PhoneHK ;
    private String PhoneEC ;
    private  String CIQID ;
    private  String Email ;
    private  String IDCard ;

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCIQID() {
        return CIQID;
    }

    public void setCIQID(String CIQID) {
        this.CIQID = CIQID;
    }

    public String getPhoneEC() {
        return PhoneEC;
    }

    public void setPhoneEC(String phoneEC) {
        PhoneEC = phoneEC;
    }

    public String getPhoneHK() {
        return PhoneHK;
    }

    public void setPhoneHK(String phoneHK) {
        PhoneHK = phoneHK;
    }

    public String getCompanyAddr() {
        return CompanyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        CompanyAddr = companyAddr;
    }

    public String getCompanyPhone() {
        return CompanyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        CompanyPhone = companyPhone;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1402931395)
    public BaseAuthInfo(Long id, long userId, String userName, String Name, String Phone,
            String CompanyName, String CompanyPhone, String CompanyAddr, String PhoneHK,
            String PhoneEC, String CIQID, String Email, String IDCard) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.Name = Name;
        this.Phone = Phone;
        this.CompanyName = CompanyName;
        this.CompanyPhone = CompanyPhone;
        this.CompanyAddr = CompanyAddr;
        this.PhoneHK = PhoneHK;
        this.PhoneEC = PhoneEC;
        this.CIQID = CIQID;
        this.Email = Email;
        this.IDCard = IDCard;
    }

    @Generated(hash = 1466537393)
    public BaseAuthInfo() {
    }
}
