package com.service.cmsh.common.custview.cityList.lisener;

/**
 * Told the position of the row picked in a ListSingle.
 */
public interface RvItemClickListener {
    void onItemClick(int position);
}
