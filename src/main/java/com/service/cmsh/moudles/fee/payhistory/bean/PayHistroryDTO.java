/*
 * Serializable holder for one payment history record. It keeps string timestamps and identifiers,
 * an Integer payType and a BigDecimal totalFee, exposed only through plain getters and setters. It
 * does no validation and derives no values.
 */
package com.service.cmsh.moudles.fee.payhistory.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayHistroryDTO implements Serializable {

	/**
	 * Fixed serialVersionUID, so serialized instances stay readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = -7840895015164885888L;

	private String creatTime;
	private String deviceName;
	private String deviceSerino;
	private Integer id;
	private String opTime;
	private String orderInfo;
	private String outTradeNo;
	private String payTime;
	/**
	 * payType is an Integer here, while KoufeiHistroryDTO keeps its payType as a String, so code
	 * that uses both must not assume one type.
	 */
	private Integer payType;
	/**
	 * BigDecimal keeps the fee as an exact decimal value, so sums and comparisons avoid binary
	 * floating-point rounding.
	 */
	private BigDecimal totalFee;
	private String tradeState;
	private String userName;
	
	public String getCreatTime() {
		return creatTime;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getDeviceSerino() {
		return deviceSerino;
	}
	public Integer getId() {
		return id;
	}
	public String getOpTime() {
		return opTime;
	}
	public String getOrderInfo() {
		return orderInfo;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public String getPayTime() {
		return payTime;
	}
	public Integer getPayType() {
		return payType;
	}
	public BigDecimal getTotalFee() {
		return totalFee;
	}
	public String getTradeState() {
		return tradeState;
	}
	public String getUserName() {
		return userName;
	}
	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setDeviceSerino(String deviceSerino) {
		this.deviceSerino = deviceSerino;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}
	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPayType(Integer payType) {
		this.payType = payType;
	}
	/**
	 * Stores the reference as given; null is accepted and nothing is checked.
	 */
	public void setTotalFee(BigDecimal totalFee) {
		this.totalFee = totalFee;
	}
	public void setTradeState(String tradeState) {
		this.tradeState = tradeState;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
