package com.service.cmsh.moudles.me.personalinfo;

import com.service.cmsh.base.IBaseView;

public interface IAccountView extends IBaseView {
    /**
     * The server took the change.
     */
    void submitSuccess();

    void readyGoThenKill(Class<?> clazz);
}
