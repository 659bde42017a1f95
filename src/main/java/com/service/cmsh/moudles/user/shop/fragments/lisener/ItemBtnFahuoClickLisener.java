/*
 * Single-method callback receiving an item object and its list position.
 */
package com.service.cmsh.moudles.user.shop.fragments.lisener;

public interface ItemBtnFahuoClickLisener {
    void onClick(Object obj, int position);
}
