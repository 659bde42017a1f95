/*
 * A serializable record of one water meter's identity, module readings, battery and magnetic
 * interference status, latest value and timing fields, kept as strings or boxed numbers so any of
 * them can be null. It is built either through the Lombok builder or empty and then filled through
 * the generated setters.
 */
package com.service.cmsh.moudles.device.watermeter.bean;

import java.io.Serializable;

import lombok.Builder;
import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString from all fields, while the builder
 * relies on the explicit all-arguments constructor below.
 */
@Data
@Builder
public class WatermeterHotDTO implements Serializable {
    /**
     * Keeping this value fixed lets previously serialized instances still deserialize after
     * compatible changes.
     */
    private static final long serialVersionUID = -7840895015164885839L;

    private Integer id;
    /**
     * 仪表表号
     */
    private String serieNo;
    /**
     * 激活时间
     */
    private String activeTime;
    /**
     * 仪表名称
     */
    private String deviceName;

    /**
     * 型号 仪表型号
     */
    private String deviceType;

    /**
     * 设备IMEI
     */
    private String imei;

    /**
     * 最后采集时间
     */
    private String lastUploadTime;

    /**
     * 电池状态
     */
    private Integer nbBatteryState;

    /**
     * 电池状态描述
     */
    private String nbBatteryStateDesc;

    /**
     * nb模块版本
     */
    private String nbEdittion;

    /**
     * 信号下发
     */
    private Integer nbRssi;

    /**
     * 信号上行
     */
    private Integer nbSnr;

    /**
     * 当前有效用能数
     */
    private Double showValue;

    /**
     * 磁扰状态
     */
    private Integer strobeStatue;

    /**
     * 磁扰状态描述
     */
    private String strobeStatueDesc;

    /**
     * 采集周期
     */
    private Integer uploadCycle;
    /**
     * 抄表时间
     */
    private String chaobiaoTime;

    /**
     * The builder passes values in field declaration order, so adding, removing or reordering
     * fields requires updating these parameters to match.
     */
    public WatermeterHotDTO(Integer id, String serieNo, String activeTime, String deviceName, String deviceType, String imei, String lastUploadTime, Integer nbBatteryState, String nbBatteryStateDesc, String nbEdittion, Integer nbRssi, Integer nbSnr, Double showValue, Integer strobeStatue, String strobeStatueDesc, Integer uploadCycle, String chaobiaoTime) {
        this.id = id;
        this.serieNo = serieNo;
        this.activeTime = activeTime;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.imei = imei;
        this.lastUploadTime = lastUploadTime;
        this.nbBatteryState = nbBatteryState;
        this.nbBatteryStateDesc = nbBatteryStateDesc;
        this.nbEdittion = nbEdittion;
        this.nbRssi = nbRssi;
        this.nbSnr = nbSnr;
        this.showValue = showValue;
        this.strobeStatue = strobeStatue;
        this.strobeStatueDesc = strobeStatueDesc;
        this.uploadCycle = uploadCycle;
        this.chaobiaoTime = chaobiaoTime;
    }

    /**
     * Allows creating an empty instance and populating it through the generated setters.
     */
    public WatermeterHotDTO() {
    }
}
