/*
 * Callback for a delete tap, given the row's record and position.
 */
package com.service.cmsh.moudles.user.article.lisener;

public interface DelButtonClickLisener {
    public void onClick(Object obj,int position);
}
