/*
 * Callback for a row tap, given the row's record and position.
 */
package com.service.cmsh.moudles.user.article.lisener;

public interface ItemClickLisener {
    public void onClick(Object obj,int position);
}
