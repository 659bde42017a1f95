/*
 * View contract for ShopActivity; adds nothing beyond IBaseView.
 */
package com.service.cmsh.moudles.user.shop;

import com.service.cmsh.base.IBaseView;

public interface IShopView extends IBaseView {
}
