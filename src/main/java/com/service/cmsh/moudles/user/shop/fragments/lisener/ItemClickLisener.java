/*
 * Callback taking an item object and its position, the same shape as the button callbacks.
 */
package com.service.cmsh.moudles.user.shop.fragments.lisener;

public interface ItemClickLisener {
    void onClick(Object obj, int position);
}
