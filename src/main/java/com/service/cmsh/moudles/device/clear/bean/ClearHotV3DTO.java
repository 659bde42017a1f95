/*
 * Carries one device's readings, counters, text fields, warning thresholds, status text and a raw
 * data string as a plain serializable bean. Each field has one getter and one setter that only
 * read or write it, so values can be filled in any order and nothing is derived or checked. Every
 * field is an object type, so an unset value reads back as null. The raw data string is held
 * beside the typed fields, and nothing here keeps the two in step.
 */
package com.service.cmsh.moudles.device.clear.bean;

import java.io.Serializable;

/**
 * Serializable with no transient fields, so Java serialization writes every instance field; each
 * field type used here is itself serializable.
 */
public class ClearHotV3DTO implements Serializable {

    /**
     * Pinned explicitly so that later field changes keep previously serialized instances readable;
     * changing the value makes them fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7840895015164885835L;

    /**
     * Null until a caller sets it; nothing in this class generates or assigns it.
     */
    private Long id;

    /**
     * Any text is accepted, including null or empty; no format check is made.
     */
    private String serieNo;

    private Double outTDS;

    private Double inTDS;

    /**
     * Integer rather than int, so an unset count is null, not 0; unboxing it, as in int n =
     * dto.getLxghts(), throws NullPointerException.
     */
    private Integer lxghts;

    private Integer hxtghts;

    private Integer fstmszghts;

    /**
     * Held as a String, not a number like the counters above, so its value is stored verbatim with
     * no numeric parsing and cannot be compared numerically without conversion by the caller.
     */
    private String lxghdjs;

    private String hxtghdjs;

    private String sysszfstmghdjs;

    /**
     * A Double can be null, NaN or negative, and no setter here rejects any of these.
     */
    private Double ysxsjyw;

    private Double cpsxsjyw;

    private Double ysbhmnyl;

    private Double gybhmnyl;

    private Double gsbmnyl;

    private Double mnsmnyl;

    // tds异常预警值
    private Double outTDSWarn;

    // tds异常预警值
    private Double inTDSWarn;

    // 原水硬度上限阈值
    private Double ysxsjywHighWarn;

    // 原水硬度下限阈值
    private Double ysxsjywLowWarn;

    // 纯水硬度上限阈值
    private Double cpsxsjywHighWarn;

    // 纯水硬度下限阈值
    private Double cpsxsjywLowWarn;

    // 原水变化量上限阈值
    private Double ysbhmnylWarn;

    // 管压变化量上限阈值
    private Double gybhmnylWarn;

    // 供水变化量上限阈值
    private Double gsbmnylWarn;

    // 脉冲数变化量上限阈值
    private Double mnsmnylWarn;

    /**
     * An Integer, unlike the Double thresholds above; comparing it with a Double reading unboxes
     * both and widens the int, so 5 becomes 5.0, and throws NullPointerException if either side is
     * null.
     */
    private Integer ysxywdWarn;

    private Integer cpsxywdWarn;

    /**
     * Stored as text, not a boolean, so its allowed values are set by the code that fills it, not
     * by this class.
     */
    private String open;

    /**
     * Kept as text with no parsing or format check, so any date format supplied is stored
     * verbatim.
     */
    private String activeTime;

    private String onlineStatus;

    private String gatewaySerieno;

    private String uploadType;
    private String deviceType; //设备类型

    // 最后心跳时间
    private String lastHeartbeatTime;
    //最后上传信息时间
    private String lastUploadTime;
    //物模型json字符串
    private String data;

    /**
     * Returns the stored reference unchanged; every getter in this class works this way and none
     * supplies a default.
     */
    public String getActiveTime() {
        return activeTime;
    }

    public Double getCpsxsjyw() {
        return cpsxsjyw;
    }

    /**
     * The high and low bounds are stored independently and nothing enforces low <= high; setting
     * high to 10.0 and low to 20.0 keeps both as given.
     */
    public Double getCpsxsjywHighWarn() {
        return cpsxsjywHighWarn;
    }

    public Double getCpsxsjywLowWarn() {
        return cpsxsjywLowWarn;
    }

    public Integer getCpsxywdWarn() {
        return cpsxywdWarn;
    }

    /**
     * Returns the raw text exactly as last set; this class never parses it or syncs it with the
     * typed fields, so the two can disagree.
     */
    public String getData() {
        return data;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public Integer getFstmszghts() {
        return fstmszghts;
    }

    public String getGatewaySerieno() {
        return gatewaySerieno;
    }

    public Double getGsbmnyl() {
        return gsbmnyl;
    }

    public Double getGsbmnylWarn() {
        return gsbmnylWarn;
    }

    public Double getGybhmnyl() {
        return gybhmnyl;
    }

    public Double getGybhmnylWarn() {
        return gybhmnylWarn;
    }

    public String getHxtghdjs() {
        return hxtghdjs;
    }

    public Integer getHxtghts() {
        return hxtghts;
    }

    public Long getId() {
        return id;
    }

    public Double getInTDS() {
        return inTDS;
    }

    public Double getInTDSWarn() {
        return inTDSWarn;
    }

    public String getLastHeartbeatTime() {
        return lastHeartbeatTime;
    }

    public String getLastUploadTime() {
        return lastUploadTime;
    }

    public String getLxghdjs() {
        return lxghdjs;
    }

    public Integer getLxghts() {
        return lxghts;
    }

    public Double getMnsmnyl() {
        return mnsmnyl;
    }

    public Double getMnsmnylWarn() {
        return mnsmnylWarn;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getOpen() {
        return open;
    }

    /**
     * Threshold checks are left to callers; dto.getOutTDS() > dto.getOutTDSWarn() throws
     * NullPointerException when either value was never set.
     */
    public Double getOutTDS() {
        return outTDS;
    }

    public Double getOutTDSWarn() {
        return outTDSWarn;
    }

    public String getSerieNo() {
        return serieNo;
    }

    public String getSysszfstmghdjs() {
        return sysszfstmghdjs;
    }

    public String getUploadType() {
        return uploadType;
    }

    public Double getYsbhmnyl() {
        return ysbhmnyl;
    }

    public Double getYsbhmnylWarn() {
        return ysbhmnylWarn;
    }

    public Double getYsxsjyw() {
        return ysxsjyw;
    }

    public Double getYsxsjywHighWarn() {
        return ysxsjywHighWarn;
    }

    public Double getYsxsjywLowWarn() {
        return ysxsjywLowWarn;
    }

    public Integer getYsxywdWarn() {
        return ysxywdWarn;
    }

    /**
     * Stores the argument with no validation; every setter here likewise accepts null and replaces
     * any earlier value.
     */
    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setCpsxsjyw(Double cpsxsjyw) {
        this.cpsxsjyw = cpsxsjyw;
    }

    public void setCpsxsjywHighWarn(Double cpsxsjywHighWarn) {
        this.cpsxsjywHighWarn = cpsxsjywHighWarn;
    }

    public void setCpsxsjywLowWarn(Double cpsxsjywLowWarn) {
        this.cpsxsjywLowWarn = cpsxsjywLowWarn;
    }

    public void setCpsxywdWarn(Integer cpsxywdWarn) {
        this.cpsxywdWarn = cpsxywdWarn;
    }

    /**
     * Replaces the raw text as given; setting it does not update any typed field, and setting a
     * typed field does not update this text.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFstmszghts(Integer fstmszghts) {
        this.fstmszghts = fstmszghts;
    }

    public void setGatewaySerieno(String gatewaySerieno) {
        this.gatewaySerieno = gatewaySerieno;
    }

    public void setGsbmnyl(Double gsbmnyl) {
        this.gsbmnyl = gsbmnyl;
    }

    public void setGsbmnylWarn(Double gsbmnylWarn) {
        this.gsbmnylWarn = gsbmnylWarn;
    }

    public void setGybhmnyl(Double gybhmnyl) {
        this.gybhmnyl = gybhmnyl;
    }

    public void setGybhmnylWarn(Double gybhmnylWarn) {
        this.gybhmnylWarn = gybhmnylWarn;
    }

    public void setHxtghdjs(String hxtghdjs) {
        this.hxtghdjs = hxtghdjs;
    }

    public void setHxtghts(Integer hxtghts) {
        this.hxtghts = hxtghts;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInTDS(Double inTDS) {
        this.inTDS = inTDS;
    }

    public void setInTDSWarn(Double inTDSWarn) {
        this.inTDSWarn = inTDSWarn;
    }

    public void setLastHeartbeatTime(String lastHeartbeatTime) {
        this.lastHeartbeatTime = lastHeartbeatTime;
    }

    public void setLastUploadTime(String lastUploadTime) {
        this.lastUploadTime = lastUploadTime;
    }

    public void setLxghdjs(String lxghdjs) {
        this.lxghdjs = lxghdjs;
    }

    public void setLxghts(Integer lxghts) {
        this.lxghts = lxghts;
    }

    public void setMnsmnyl(Double mnsmnyl) {
        this.mnsmnyl = mnsmnyl;
    }

    public void setMnsmnylWarn(Double mnsmnylWarn) {
        this.mnsmnylWarn = mnsmnylWarn;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setOutTDS(Double outTDS) {
        this.outTDS = outTDS;
    }

    public void setOutTDSWarn(Double outTDSWarn) {
        this.outTDSWarn = outTDSWarn;
    }

    public void setSerieNo(String serieNo) {
        this.serieNo = serieNo;
    }

    public void setSysszfstmghdjs(String sysszfstmghdjs) {
        this.sysszfstmghdjs = sysszfstmghdjs;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setYsbhmnyl(Double ysbhmnyl) {
        this.ysbhmnyl = ysbhmnyl;
    }

    public void setYsbhmnylWarn(Double ysbhmnylWarn) {
        this.ysbhmnylWarn = ysbhmnylWarn;
    }

    public void setYsxsjyw(Double ysxsjyw) {
        this.ysxsjyw = ysxsjyw;
    }

    public void setYsxsjywHighWarn(Double ysxsjywHighWarn) {
        this.ysxsjywHighWarn = ysxsjywHighWarn;
    }

    public void setYsxsjywLowWarn(Double ysxsjywLowWarn) {
        this.ysxsjywLowWarn = ysxsjywLowWarn;
    }

    public void setYsxywdWarn(Integer ysxywdWarn) {
        this.ysxywdWarn = ysxywdWarn;
    }

}
