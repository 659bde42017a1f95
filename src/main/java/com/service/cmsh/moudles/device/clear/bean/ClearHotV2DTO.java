/*
 * Holds one device's readings, counters, warning thresholds and status text as a plain
 * serializable bean, with a getter and a setter per field and no other logic. Each value is set
 * and read on its own; nothing here links a reading to a threshold, checks a range, or needs calls
 * in any order. Every field is an object type, so any field never set reads back as null, and
 * callers must handle that before unboxing or comparing.
 */
package com.service.cmsh.moudles.device.clear.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; no field is transient,
 * so every instance field is written, and each field type shown is itself serializable.
 */
public class ClearHotV2DTO  implements Serializable{

	
	/**
	 * Fixed explicitly so that adding or removing fields keeps old serialized data readable;
	 * changing this number makes earlier serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7840895015164885832L;

	/**
	 * Any text is accepted, including null or empty; no format or uniqueness check is made here.
	 */
	private String serieNo;
    
    /**
     * A Double can hold null, NaN or a negative value, and no setter here rejects any of them.
     */
    private Double outTDS;
    
    private Double inTDS;
    
    /**
     * Integer rather than int, so an unset count stays null instead of defaulting to 0; writing
     * int n = dto.getLxghts() on an unset bean throws NullPointerException.
     */
    private Integer lxghts;
    
    private Integer hxtghts;
    
    private Integer fstmszghts;
    
    private Integer myjszghsj;
    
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
     * Kept as text rather than a boolean, so the allowed values come from whatever code fills it,
     * not from this class.
     */
    private String open;

    /**
     * Stored as text with no parsing or format check, so whatever date format the caller supplies
     * is kept verbatim.
     */
    private String activeTime;
    
    private String onlineStatus;
    
    private String gatewaySerieno;
    
    private String uploadType;
    private String deviceType; //设备类型
    /**
     * Null until a caller sets it; nothing here assigns it.
     */
    private Long id;
    // 最后心跳时间
	private String lastHeartbeatTime;
	//最后上传信息时间
	private String lastUploadTime;

	/**
	 * Returns the stored reference unchanged; every getter in this class follows this pattern and
	 * none computes or defaults a value.
	 */
	public String getActiveTime() {
		return activeTime;
	}

	public Double getCpsxsjyw() {
		return cpsxsjyw;
	}

	/**
	 * The low and high bounds are stored separately and nothing enforces low <= high; setting high
	 * to 10.0 and low to 20.0 stores both unchanged.
	 */
	public Double getCpsxsjywHighWarn() {
		return cpsxsjywHighWarn;
	}

	public Double getCpsxsjywLowWarn() {
		return cpsxsjywLowWarn;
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

	public Integer getLxghts() {
		return lxghts;
	}

	public Double getMnsmnyl() {
		return mnsmnyl;
	}

	public Double getMnsmnylWarn() {
		return mnsmnylWarn;
	}

	public Integer getMyjszghsj() {
		return myjszghsj;
	}

	public String getOnlineStatus() {
		return onlineStatus;
	}

	public String getOpen() {
		return open;
	}

	/**
	 * Comparing readings with thresholds is left to callers; dto.getOutTDS() > dto.getOutTDSWarn()
	 * unboxes both and throws NullPointerException if either is unset.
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

	/**
	 * Stores the argument with no validation; every setter here likewise accepts null and
	 * overwrites any earlier value.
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

	public void setLxghts(Integer lxghts) {
		this.lxghts = lxghts;
	}

	public void setMnsmnyl(Double mnsmnyl) {
		this.mnsmnyl = mnsmnyl;
	}

	public void setMnsmnylWarn(Double mnsmnylWarn) {
		this.mnsmnylWarn = mnsmnylWarn;
	}

	public void setMyjszghsj(Integer myjszghsj) {
		this.myjszghsj = myjszghsj;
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
	
}
