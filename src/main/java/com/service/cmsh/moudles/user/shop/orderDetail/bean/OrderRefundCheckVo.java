/*
 * Groups the values a refund check uses: pay type, stored refund record id, this refund's trade
 * number, item id, and total and refund fees.
 */
package com.service.cmsh.moudles.user.shop.orderDetail.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OrderRefundCheckVo {

    /**
     * 订单支付类型
     */
    private Integer payType;

    /**
     * 退款入库表id
     */
    private Integer refundHistoryId;

    /**
     * 本次退款订单号
     */
    private String outTradeNo;

    /**
     * 退款订单子项id
     */
    private String orderItemsId;

    /**
     * 订单总支付费用
     */
    private Integer totalFee;

    /**
     * 实际退款费用
     */
    private Integer refundFee;

}
