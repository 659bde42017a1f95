/*
 * Calls ServiceHandlePresent makes on its screen: going back after a saved handling, and leaving
 * for login.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

import com.service.cmsh.base.IBaseView;

public interface IServiceHandleView extends IBaseView {
    void onBackPressed();

    void readyGoThenKill(Class<?> clazz);
}
