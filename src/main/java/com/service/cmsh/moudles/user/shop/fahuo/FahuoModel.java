/*
 * Adds nothing to BaseModel; the presenter relies only on its inherited phone-number and HTTP
 * helpers.
 */
package com.service.cmsh.moudles.user.shop.fahuo;

import com.service.cmsh.base.BaseModel;

public class FahuoModel extends BaseModel {

}
