/*
 * Adds no methods to IBaseView, only a separate view type.
 */
package com.service.cmsh.moudles.main.user;

import com.service.cmsh.base.IBaseView;

public interface IUserView extends IBaseView {
}
