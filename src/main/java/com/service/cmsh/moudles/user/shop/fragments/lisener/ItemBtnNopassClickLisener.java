/*
 * Item callback with object and position; the detail screen answers it with a rejection-reason
 * sheet.
 */
package com.service.cmsh.moudles.user.shop.fragments.lisener;

public interface ItemBtnNopassClickLisener {
    void onClick(Object obj, int position);
}
