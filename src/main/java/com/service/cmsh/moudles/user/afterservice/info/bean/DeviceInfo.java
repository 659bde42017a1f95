/*
 * Lombok-generated data holder for one device bound to a user, as listed in UserInfo and shown by
 * the device adapter.
 */
package com.service.cmsh.moudles.user.afterservice.info.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeviceInfo {
    private String serieNo;
    private String username;
    private String address;
    private String ownerName;
    private String ownerPhone;
}
