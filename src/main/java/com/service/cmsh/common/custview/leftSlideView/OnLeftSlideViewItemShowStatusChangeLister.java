/*
 * Callback fired when a list item's left-swipe reveal is shown or hidden.
 */
package com.service.cmsh.common.custview.leftSlideView;

public interface OnLeftSlideViewItemShowStatusChangeLister {
    /**
     * item 左滑显示状态变化
     */
    void onStatusChange(boolean isShow, int position);
}
