/*
 * Holds one charge history record as strings, an id and a Double total, and derives two display
 * strings from the JSON text in payoffData. The derived getters share one parsed JSONObject that
 * is built on first use and reused by both. setPayoffData clears that parsed object, so the next
 * derived getter parses the new text instead of reading the old values.
 */
package com.service.cmsh.moudles.fee.koufeihistrory.bean;

import com.service.cmsh.common.utils.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class KoufeiHistroryDTO implements Serializable {

	private static final long serialVersionUID = -7840895015164885860L;

	private String endTime;
	private Integer id;
	private String opName ;
	private String opTime ;
	private String payType ;
	private String payoffData ;
	/**
	 * Transient, so it is left out of serialization and is null after deserialization; the derived
	 * getters rebuild it from payoffData on their next call.
	 */
	private transient JSONObject payoffDataJsobj;
	private String schName ;
	private String schSubType ;
	private String schType ;
	private String serialno ;
	private String serieNo ;
	private String startTime ;
	private String state ;
	private Double totalcost ;
	private String userName ;
	
	/**
	 * Returns "" when payoffData is null or empty, is not valid JSON, or has no "danjia" key
	 * (getString throws and the catch resets res). Otherwise it returns StringUtil.parseStr2 of
	 * that value followed by "元/L"; for example, {"danjia":"0.5"} yields parseStr2("0.5") + "元/L".
	 */
	public String getDanjia(){
		String res = "";
		if(!StringUtil.isEmpty(payoffData)){
			try {
				// Parses only when nothing is cached. The object is shared with getTotalUseVlaue,
				// so the text is parsed once until setPayoffData clears it.
				if(payoffDataJsobj==null){
					payoffDataJsobj = new JSONObject(payoffData);
				}
				res = StringUtil.parseStr2(payoffDataJsobj.getString("danjia"))+"元/L";
			} catch (Exception e) {
				res = "";
			}
		}
		return res;
	}
	
	/**
	 * Works like getDanjia but reads the "useValue" key and appends "L". It returns "" on empty
	 * text, a parse error or a missing key.
	 */
	public String getTotalUseVlaue(){
		String res = "";
		if(!StringUtil.isEmpty(payoffData)){
			try {
				if(payoffDataJsobj == null){
					payoffDataJsobj = new JSONObject(payoffData);
				}
				res = StringUtil.parseStr2(payoffDataJsobj.getString("useValue"))+"L";
			} catch (Exception e) {
				res = "";
			}
		}
		return res;
	}
	
	public String getEndTime() {
		return endTime;
	}

	public Integer getId() {
		return id;
	}

	public String getOpName() {
		return opName;
	}

	public String getOpTime() {
		return opTime;
	}

	public String getPayType() {
		return payType;
	}

	public String getPayoffData() {
		return payoffData;
	}

	public JSONObject getPayoffDataJsobj() {
		return payoffDataJsobj;
	}

	public String getSchName() {
		return schName;
	}

	public String getSchSubType() {
		return schSubType;
	}

	public String getSchType() {
		return schType;
	}

	public String getSerialno() {
		return serialno;
	}

	public String getSerieNo() {
		return serieNo;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getState() {
		return state;
	}

	public Double getTotalcost() {
		return totalcost;
	}

	public String getUserName() {
		return userName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setOpName(String opName) {
		this.opName = opName;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayoffData(String payoffData) {
		this.payoffData = payoffData;
		// Drops the cached parse so it cannot go stale. Without this line the derived getters
		// would keep returning values from the earlier payoffData.
		this.payoffDataJsobj = null;
	}

	/**
	 * Replaces the cache without touching payoffData. The derived getters still return "" while
	 * payoffData is empty, even if an object was set here.
	 */
	public void setPayoffDataJsobj(JSONObject payoffDataJsobj) {
		this.payoffDataJsobj = payoffDataJsobj;
	}

	public void setSchName(String schName) {
		this.schName = schName;
	}

	public void setSchSubType(String schSubType) {
		this.schSubType = schSubType;
	}

	public void setSchType(String schType) {
		this.schType = schType;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

	public void setSerieNo(String serieNo) {
		this.serieNo = serieNo;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setTotalcost(Double totalcost) {
		this.totalcost = totalcost;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
