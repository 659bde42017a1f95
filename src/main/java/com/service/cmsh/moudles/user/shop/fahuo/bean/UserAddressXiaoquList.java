package com.service.cmsh.moudles.user.shop.fahuo.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Five-field serializable shape. Lombok generates the accessors, toString, and equals and
 * hashCode over these five fields; an instance is never equal to a UserAddressXiaoqu.
 */
@Data
public class UserAddressXiaoquList implements Serializable{
    private static final long serialVersionUID = 1L;
    private String xiaoquId;
    private String xiaoquName;
    private String province;
    private String city;
    private String district;

    public UserAddressXiaoquList(){
    }
}
