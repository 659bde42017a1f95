package com.service.cmsh.base;

/**
 * What every screen offers its presenter.
 */
public interface IBaseView {
    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);
}
