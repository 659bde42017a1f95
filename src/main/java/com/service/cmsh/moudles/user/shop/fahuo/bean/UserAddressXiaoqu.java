package com.service.cmsh.moudles.user.shop.fahuo.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Serializable value holder with nine mutable fields. Lombok generates the accessors, toString,
 * and equals and hashCode over every field, id included, so changing any field after the object
 * is in a HashSet or used as a HashMap key means it can no longer be found there.
 */
@Data
public class UserAddressXiaoqu implements Serializable{
    /**
     * Kept at 1L so streams written earlier still deserialize after compatible field additions.
     * Changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String xiaoquId;
    private String xiaoquName;
    private String zitiName;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String extand;

    /**
     * Every field starts null and is filled through the setters.
     */
    public UserAddressXiaoqu(){
    }
}
