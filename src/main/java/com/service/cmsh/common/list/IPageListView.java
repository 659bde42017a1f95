package com.service.cmsh.common.list;

import com.service.cmsh.base.IBaseView;

import java.util.List;

public interface IPageListView<T> extends IBaseView {
    void getPageSuccess(List<T> list);

    /**
     * The page failed or was empty.
     */
    void getPageFail();

    void readyGoThenKill(Class<?> clazz);
}
