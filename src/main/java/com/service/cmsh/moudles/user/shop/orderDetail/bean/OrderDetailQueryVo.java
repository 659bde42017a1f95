/*
 * Serializable bean holding one shop order's details as decoded from the order-detail response and
 * passed to the activity. Lombok's @Data generates accessors, equals, hashCode and toString. The
 * two constructor annotations add an empty constructor and an all-fields constructor.
 */
package com.service.cmsh.moudles.user.shop.orderDetail.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderDetailQueryVo implements Serializable {
    private static final long serialVersionUID = 3450384862172475334L;
    private String id;
    private String userId;
    private BigDecimal totalAmount;//商品总价
    private BigDecimal realPayAmount;//实付总价
    private Double postAmount;//邮费
    private String payMethod;
    private Integer orderStatus;
    private Integer orderRefundStatus;
    private String createdTime;
    List<OrderItemsVo> items;
    //收货人信息
    private String receiverName;//收货人姓名
    private String receiverMobile;//收货人联系方式
    private String receiverAddress;//收货人地址
    private String leftMsg;//用户 备注

    /**
     * The lifecycle timestamps are kept as the strings received, with no date parsing.
     */
    private String payTime;
    private String deliverTime;
    private String arriveTime;
    private String successTime;
    private String closeTime;
    private String commentTime;
    private String refundTime;
}
