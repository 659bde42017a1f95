/*
 * Serializable Lombok data holder for one device snapshot: identifiers, timestamps and flags kept
 * as strings, two TDS readings, and a list of display rows; getters, setters, builder and both
 * constructors are generated by Lombok.
 */
package com.service.cmsh.moudles.device.clear.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ClearHotV4DTO implements Serializable {
    private static final long serialVersionUID = -7840895015164885835L;
    private Long id;
    private String serieNo;
    private String gatewaySerieno;
    private String deviceType;
    private String lastUploadTime;
    private String activeTime;
    private String onlineStatus;
    private String open;
    private String lastHeartbeatTime;

    /**
     * Boxed Double, so an absent reading can stay null instead of zero.
     */
    private Double inTDS;

    private Double outTDS;

    private List<ClearWatchDynamicItem> clearWatchDynamicItem;
}
