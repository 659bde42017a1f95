/*
 * Serializable record of id, mark and region name, with Lombok-generated accessors, builder and
 * both constructors.
 */
package com.service.cmsh.moudles.user.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class YunweiDistrict implements Serializable {
    private static final long serialVersionUID = 4751641700270903451L;

    private Integer id;

    private String mark;

    private String regionName;

}
