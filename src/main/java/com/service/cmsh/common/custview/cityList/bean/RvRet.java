/*
 * Plain data holder whose accessors, equality, string form, builder and both constructors are
 * generated by Lombok.
 */
package com.service.cmsh.common.custview.cityList.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class RvRet {

    private String xiaoquId;
    private String xiaoquName;
    private Integer unit;
    private Integer unitBlockTag;
    private Integer block;
    private Integer storey;
    private Integer room;
    /**
     * Primitive, so it is false unless set, whereas the Integer fields start as null.
     */
    private boolean checked;
    private String unitDesc;
    private String blockDesc;


}
