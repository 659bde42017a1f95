/*
 * Empty BaseModel subclass; ShopPresent creates it through getModel without adding behavior.
 */
package com.service.cmsh.moudles.user.shop;

import com.service.cmsh.base.BaseModel;

public class ShopModel extends BaseModel {
}
