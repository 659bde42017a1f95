/*
 * Extends BaseModel without adding or overriding any member.
 */
package com.service.cmsh.moudles.main.user;

import com.service.cmsh.base.BaseModel;

public class UserModel extends BaseModel {
}
