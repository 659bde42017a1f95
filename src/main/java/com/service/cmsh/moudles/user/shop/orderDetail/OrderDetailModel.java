/*
 * Empty model for the order detail screen; all its behaviour comes from BaseModel.
 */
package com.service.cmsh.moudles.user.shop.orderDetail;

import com.service.cmsh.base.BaseModel;

public class OrderDetailModel extends BaseModel {
}
