/*
 * Checks the two fields locally and passes them to LoginPresent; loginSuccess then swaps in the
 * main screen. Both values are trimmed before the checks and before sending, so whitespace-only
 * input is stopped with a toast and never reaches the server. getData is empty: nothing is
 * requested until the button is pressed.
 */
package com.service.cmsh.moudles.me.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.base.IBaseView;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.main.MainActivity;

/**
 * 登录: phone and password; success replaces this screen with the main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresent> implements IBaseView {

    EditText edt_phone;
    EditText edt_password;
    Button btn_login;

    @Override
    protected LoginPresent getPresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_login_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", false, "", null, "登录", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        edt_phone = findViewById(R.id.edt_phone);
        edt_password = findViewById(R.id.edt_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getEditTextContent trims, so "  " becomes "" and fails the check below.
                String phone = StringUtil.getEditTextContent(edt_phone);
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                String password = StringUtil.getEditTextContent(edt_password);
                if (StringUtil.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                mPresenter.login(phone, password);
            }
        });
    }

    @Override
    protected void getData() {
    }

    public void loginSuccess() {
        // Finishing this screen keeps Back on the main screen from returning to login.
        readyGoThenKill(MainActivity.class);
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
