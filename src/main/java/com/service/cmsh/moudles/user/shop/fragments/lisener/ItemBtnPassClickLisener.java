/*
 * Item callback with object and position; the detail screen answers it by approving a refund
 * check.
 */
package com.service.cmsh.moudles.user.shop.fragments.lisener;

public interface ItemBtnPassClickLisener {
    void onClick(Object obj, int position);
}
