/*
 * Serializable record with Lombok-generated accessors, equals/hashCode/toString, a builder, and
 * no-argument and all-argument constructors.
 */
package com.service.cmsh.moudles.user.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Enginner implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5519187546678546820L;

    /**
     * 主键ID
     */
    private Integer id;

    /**
     * 配置表外键区域ID
     */
    private Integer regionId;

    /**
     * 姓名
     */
    private String name;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 性别
     */
    private String sex;

    /**
     * 状态
     */
    private String status;
}
