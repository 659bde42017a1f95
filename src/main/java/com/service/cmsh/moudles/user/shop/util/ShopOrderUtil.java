/*
 * Translates numeric order, refund and payment codes into Chinese display labels; a code without a
 * branch yields an empty string.
 */
package com.service.cmsh.moudles.user.shop.util;

public class ShopOrderUtil {
    /**
     * Codes 1, 2, 3, 5, 6 and 7 map to pending payment, pending shipment, pending pickup,
     * completed, closed and refunded.
     */
    public static String transOrderStatus(Integer orderStatus) {
        if (orderStatus == 1) {
            return "待付款";
        } else if (orderStatus == 2) {
            return "待发货";
        } else if (orderStatus == 3) {
            return "待取货";
        } else if (orderStatus == 5) {
            return "已完成";
        } else if (orderStatus == 6) {
            return "交易关闭";
        }else if (orderStatus == 7) {
            return "退款成功";
        } else {
            return "";
        }
    }

    /**
     * Returns fragments meant to follow other text, so most start with a full-width comma;
     * ShopProductItem appends one after the refund request line for status 1.
     */
    public static String transOrderRefundStatus(Integer refundStatus) {
        if (refundStatus == 0) {
            return "";
        } else if (refundStatus == 1) {
            return "，退款审核中";
        } else if (refundStatus == 2) {
            // Code 2 yields a single space rather than an empty string.
            return " ";
        }else if (refundStatus == 3) {
            return "，审核不通过";
        }else if (refundStatus == 4) {
            return "，已取消退款";
        } else{
            return "";
        }
    }

    /**
     * Labels meant to stand alone: 1 under review, 2 approved and refunded, 3 rejected, 4
     * cancelled.
     */
    public static String transOrderRefundStatus2(Integer refundStatus) {
        if (refundStatus == 0) {
            return "";
        } else if (refundStatus == 1) {
            return "退款审核中";
        } else if (refundStatus == 2) {
            return "审核通过，已退货退款";
        }else if (refundStatus == 3) {
            return "审核不通过";
        }else if (refundStatus == 4) {
            return "已取消退款";
        } else{
            return "";
        }
    }

    /**
     * Codes arrive as strings "0" to "5" compared with equals, so "01" or " 1" fall through to the
     * empty label.
     */
    public static String transPayMethod(String payMethod){
        if(payMethod.equals("0")){
            return "现金";
        }else if(payMethod.equals("1")){
            return "微信";
        }else if(payMethod.equals("2")){
            return "支付宝";
        }else if(payMethod.equals("3")){
            return "微信小程序";
        }else if(payMethod.equals("4")){
            return "钱包";
        }else if(payMethod.equals("5")){
            return "余额包";
        }else{
            return "";
        }
    }
}
