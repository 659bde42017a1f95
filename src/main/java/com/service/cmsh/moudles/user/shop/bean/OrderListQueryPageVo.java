/*
 * Carries one order row for a list page: order amounts, payment and status codes, the creation
 * time as text, and one item's image, name, spec and count. Lombok's @Data adds getters, setters
 * and toString, and leaves the hand-written equals and hashCode in place. Those two methods use
 * the same 13 of the 15 fields and skip itemImg and refundState, so they stay consistent for
 * hash-based collections.
 */
package com.service.cmsh.moudles.user.shop.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

import lombok.Data;

@Data
public class OrderListQueryPageVo implements Serializable {

	/**
	 * Fixed serial id, so a change to the fields alone does not change the id that Java
	 * serialization checks.
	 */
	private static final long serialVersionUID = 3450384862172475334L;
	private String id;
	private String userId;
	private BigDecimal totalAmount;
    private BigDecimal realPayAmount;
    private Double postAmount;
    private String payMethod;
    private Integer orderStatus;
    private Integer orderRefundStatus;
    /**
     * Kept as a String, so equals compares the text exactly, and the same instant formatted two
     * ways counts as different.
     */
    private String createdTime;
    private String itemImg;
    private String itemName;
    private String itemSpecName;
    private Integer buyCounts;
    private Integer isRefund;
    private Integer refundState;
    
    
    
	public OrderListQueryPageVo() {
		super();
	}
	
	
	public OrderListQueryPageVo(String id, String userId, BigDecimal totalAmount, BigDecimal realPayAmount,
			Double postAmount, String payMethod, Integer orderStatus, Integer orderRefundStatus, String createdTime,
			String itemImg, String itemName, String itemSpecName, Integer buyCounts, Integer isRefund,
			Integer refundState) {
		super();
		this.id = id;
		this.userId = userId;
		this.totalAmount = totalAmount;
		this.realPayAmount = realPayAmount;
		this.postAmount = postAmount;
		this.payMethod = payMethod;
		this.orderStatus = orderStatus;
		this.orderRefundStatus = orderRefundStatus;
		this.createdTime = createdTime;
		this.itemImg = itemImg;
		this.itemName = itemName;
		this.itemSpecName = itemSpecName;
		this.buyCounts = buyCounts;
		this.isRefund = isRefund;
		this.refundState = refundState;
	}


	@Override
	public boolean equals(Object o) {
	    
	    if (this == o) return true;
	    // Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
	    // instance of this class.
	    if (o == null || getClass() != o.getClass()) return false;
	    OrderListQueryPageVo that = (OrderListQueryPageVo) o;
	    // Returns true only when all 13 fields match under Objects.equals, where two nulls match.
	    // BigDecimal.equals also compares scale, so a totalAmount of 10.0 and one of 10.00 make
	    // the objects unequal. Two rows that differ only in itemImg or refundState are equal.
	    return !(!Objects.equals(id, that.id) ||
	             !Objects.equals(userId, that.userId) ||
	             !Objects.equals(totalAmount, that.totalAmount) ||
	             !Objects.equals(realPayAmount, that.realPayAmount) ||
	             !Objects.equals(postAmount, that.postAmount) ||
	             !Objects.equals(payMethod, that.payMethod) ||
	             !Objects.equals(orderStatus, that.orderStatus) ||
	             !Objects.equals(orderRefundStatus, that.orderRefundStatus) ||
	             !Objects.equals(createdTime, that.createdTime) ||
	             !Objects.equals(itemName, that.itemName) ||
	             !Objects.equals(itemSpecName, that.itemSpecName) ||
	             !Objects.equals(buyCounts, that.buyCounts) ||
	             !Objects.equals(isRefund, that.isRefund));
	    
	}

	@Override
	public int hashCode() {
	    // Hashes exactly the fields that equals compares, so equal objects always get equal hash
	    // codes.
	    return Objects.hash(id,
	                        userId,
	                        totalAmount,
	                        realPayAmount,
	                        postAmount,
	                        payMethod,
	                        orderStatus,
	                        orderRefundStatus,
	                        createdTime,
	                        itemName,
	                        itemSpecName,
	                        buyCounts,
	                        isRefund
	                        );
	}
    
    
    
}
