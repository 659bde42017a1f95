/*
 * Screen that sends the cancellation request as soon as its data step runs, with no input of its
 * own. On success AccountPresent has already cleared the stored preferences, and this screen
 * toasts 账号已注销 and moves to login. Expired logins and refusals are handled inside the presenter.
 */
package com.service.cmsh.moudles.me.personalinfo.cancel;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.me.personalinfo.AccountPresent;
import com.service.cmsh.moudles.me.personalinfo.IAccountView;

/**
 * 注销账号, opened once the user confirmed it: cancels the account on the server, then goes to
 * login; a refusal shows msg.
 */
public class CancelActivity extends BaseActivity<AccountPresent> implements IAccountView {

    @Override
    protected AccountPresent getPresenter() {
        return new AccountPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_cancel_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", true, "", null, "注销账号", false, "", null, false, null);
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void getData() {
        // No confirmation happens here; reaching this step sends the request, so it must only be
        // opened after the user agreed.
        mPresenter.cancelAccount();
    }

    @Override
    public void submitSuccess() {
        showToast("账号已注销");
        // Login is the only sensible next screen, since the preferences holding the user were just
        // cleared.
        readyGoThenKill(LoginActivity.class);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingView(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    @Override
    public void showToast(String msg) {
        showToastView(msg);
    }
}
