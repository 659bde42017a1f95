/*
 * Holds one order line item's display and refund fields as a serializable Lombok data object with
 * generated getters, setters, equals, hashCode and toString.
 */
package com.service.cmsh.moudles.user.shop.orderDetail.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderItemsVo implements Serializable {

    /**
     * Fixed version id; changing it stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String skuId;
    private String itemImg;
    private String itemName;
    private String itemSpecId;
    private String itemSpecName;
    /**
     * BigDecimal keeps the amount in exact decimal form.
     */
    private BigDecimal price;
    private Integer buyCounts;
    private Integer isRefund;
    private String refundTime;
    /**
     * 0, no refund, when the server's item carries no refund status.
     */
    private Integer orderRefundStatus = 0;

}
