package com.service.cmsh.common.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a BaseAdapter: its data, its layout, and how it binds into its view holder VH, which
 * the adapter builds through VH's (View) constructor.
 */
public abstract class BaseItem<T, VH extends RecyclerView.ViewHolder> {

    protected T mData;

    public BaseItem(T data) {
        this.mData = data;
    }

    public abstract void bindData(VH holder, int position);

    public abstract int getLayout();
}
