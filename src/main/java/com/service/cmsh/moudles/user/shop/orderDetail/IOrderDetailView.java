/*
 * View contract the presenter reports back to: a loaded order detail, and a refund-check result
 * tagged with the check type that produced it.
 */
package com.service.cmsh.moudles.user.shop.orderDetail;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderDetailQueryVo;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderRefundCheckVo;

public interface IOrderDetailView extends IBaseView {
    void getOrderDetailSuccess(OrderDetailQueryVo data);

    void refundCheckSuccess(int type, OrderRefundCheckVo data);
}
