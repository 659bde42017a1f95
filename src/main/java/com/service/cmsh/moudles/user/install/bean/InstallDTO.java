/*
 * Serializable data holder for one install application record. Its private fields are exposed only
 * through plain getters and setters that neither validate nor convert values.
 */
package com.service.cmsh.moudles.user.install.bean;

import java.io.Serializable;

public class InstallDTO implements Serializable {

    /**
     * Set explicitly so Java serialization keeps matching earlier serialized instances after
     * fields are added or removed; changing it makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = -7840895015164885820L;
    /**
     * Boxed Integer, so it stays null when no id was set, unlike a primitive that would default to
     * 0.
     */
    private Integer id;
    /**
     * 申请单号
     */
    private String applyNo;

    /**
     * 申请分类
     */
    private String applyType;

    /**
     * No field has a default value; a fresh instance reads null everywhere until a setter or
     * deserialization fills it.
     */
    private String applyName;

    private String engineerName;

    /**
     * Held as text; this class does no date parsing or format check, and the same holds for
     * handleTime, sendTime and overTime.
     */
    private String applyTime;

    private String content;

    /**
     * 状态
     */
    private String status;

    /**
     * 地点
     */
    private String address;

    /**
     * 处理人
     */
    private String handleNickname;

    /**
     * 处理时间
     */
    private String handleTime;

    /**
     * 联系人电话
     */
    private String contactPhone;

    /**
     * 工程师电话
     */
    private String engineerPhone;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 工程师编号
     */
    private String engineerId;


    /**
     * Kept as a String while id is an Integer, so any non-numeric value passes through unchanged.
     */
    private String regionId;


    private String sendTime;

    private String overTime;

    /**
     * Getters hand back the stored value as is, returning null for any field never set.
     */
    public String getAddress() {
        return address;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContent() {
        return content;
    }

    public String getEngineerId() {
        return engineerId;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public String getEngineerPhone() {
        return engineerPhone;
    }

    public String getHandleNickname() {
        return handleNickname;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public Integer getId() {
        return id;
    }

    public String getOverTime() {
        return overTime;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters assign without checks, so null or empty values are accepted and later read back
     * unchanged.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEngineerId(String engineerId) {
        this.engineerId = engineerId;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public void setEngineerPhone(String engineerPhone) {
        this.engineerPhone = engineerPhone;
    }

    public void setHandleNickname(String handleNickname) {
        this.handleNickname = handleNickname;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    /**
     * Accepts null, which returns the id to the unset state.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
