/*
 * Presenter for ShopActivity that stores the given context and returns a new ShopModel from
 * getModel; it defines no shop operations itself.
 */
package com.service.cmsh.moudles.user.shop;

import android.content.Context;

import com.service.cmsh.base.BasePresenter;

public class ShopPresent extends BasePresenter<ShopActivity, ShopModel> {

    private static final String TAG = ShopPresent.class.getSimpleName();
    private Context mContext;

    public ShopPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected ShopModel getModel() {
        return new ShopModel();
    }
}
