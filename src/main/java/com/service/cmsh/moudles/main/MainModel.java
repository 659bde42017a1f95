/*
 * Extends BaseModel without adding or overriding any member.
 */
package com.service.cmsh.moudles.main;

import com.service.cmsh.base.BaseModel;

public class MainModel extends BaseModel {
}
