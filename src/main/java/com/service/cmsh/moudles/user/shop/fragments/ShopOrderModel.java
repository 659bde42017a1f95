/*
 * Empty BaseModel subclass that adds nothing to what BaseModel already provides.
 */
package com.service.cmsh.moudles.user.shop.fragments;

import com.service.cmsh.base.BaseModel;

public class ShopOrderModel extends BaseModel {
}
