/*
 * Appointment record with location, home type, contact, note, parameter, timing, status and fee
 * fields; Serializable allows it to be written with Java serialization. Only isNew and isSee have
 * setters, so those two flags are the only values that can change on an existing object.
 */
package com.lorvelia.design.netsdk.entity.user;

import java.io.Serializable;

/**
 * 预约
 */
public class TAppointment implements Serializable {
    private String id;
    private String city;
    /**
     * shen sits next to city as a second location string; the class gives it no other meaning.
     */
    private String shen;
    private String homeType;
    private String name;
    private String note;
    /**
     * paramters is returned as one string, and any inner structure is left to the caller.
     */
    private String paramters;
    private String createDate;
    private String createTime;
    /**
     * Date, time and combined date-time come as three separate strings, none of them parsed here.
     */
    private String createDateTime;
    private String statusDesc;
    private String mobile;
    private String qq;
    private int isNew;
    private int isSee;
    /**
     * status is an int code held alongside the statusDesc text; totalFee is also an int.
     */
    private int status;
    private int sjsLevel;
    private int totalFee;
    /**
     * authority and depositStatus are booleans, unlike the int flags isNew and isSee.
     */
    private boolean authority;
    private boolean depositStatus;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getShen() {
        return shen;
    }

    public String getHomeType() {
        return homeType;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getParamters() {
        return paramters;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsSee() {
        return isSee;
    }

    public void setIsSee(int isSee) {
        this.isSee = isSee;
    }

    public int getStatus() {
        return status;
    }

    public int getSjsLevel() {
        return sjsLevel;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public boolean isAuthority() {
        return authority;
    }

    public boolean isDepositStatus() {
        return depositStatus;
    }
}
