/*
 * Callbacks through which the presenter reports an order-list page, a failed list load, and a
 * successful shipping request.
 */
package com.service.cmsh.moudles.user.shop.fragments;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.shop.bean.OrderListQueryPageVo;

import java.util.List;

public interface IShopOrderView extends IBaseView {
    public void getShopOrderListSucess(List<OrderListQueryPageVo> data);

    public void getShopOrderListFail();


    public void fahuoSuccess();
}
