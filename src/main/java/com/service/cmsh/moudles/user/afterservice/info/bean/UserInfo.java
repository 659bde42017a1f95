/*
 * Lombok data holder for one looked-up user: four text fields shown as rows, plus the user's bound
 * devices.
 */
package com.service.cmsh.moudles.user.afterservice.info.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserInfo {

    private String userName;
    private String createTime;
    private String appVersion;
    private String phoneInfo;
    private List<DeviceInfo> deviceWatermeterList;

}
