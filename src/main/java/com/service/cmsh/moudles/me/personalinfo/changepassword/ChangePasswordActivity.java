/*
 * Screen that checks the password form locally and sends the old and new password through
 * AccountPresent.updatePassword. The checks run in order: old empty, new empty, then the two new
 * entries unequal. The first check that fails toasts and stops. On success the user is sent to
 * login and asked to sign in again; nothing here touches the stored preferences.
 */
package com.service.cmsh.moudles.me.personalinfo.changepassword;

import android.view.View;
import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.me.personalinfo.AccountPresent;
import com.service.cmsh.moudles.me.personalinfo.IAccountView;

/**
 * 修改密码: the old password and the new one twice; success goes to login.
 */
public class ChangePasswordActivity extends BaseActivity<AccountPresent> implements IAccountView {

    EditText edt_oldPassword;
    EditText edt_newPassword;
    EditText edt_newPassword2;

    @Override
    protected AccountPresent getPresenter() {
        return new AccountPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_change_password_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", true, "", null, "修改密码", false, "", null, false, null);
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }

    @Override
    protected void initView() {
        edt_oldPassword = findViewById(R.id.edt_oldPassword);
        edt_newPassword = findViewById(R.id.edt_newPassword);
        edt_newPassword2 = findViewById(R.id.edt_newPassword2);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read inside the click, so each tap uses the current field contents.
                String oldPassword = StringUtil.getEditTextContent(edt_oldPassword);
                String newPassword = StringUtil.getEditTextContent(edt_newPassword);
                if (StringUtil.isEmpty(oldPassword)) {
                    showToast("请输入原密码");
                    return;
                }
                if (StringUtil.isEmpty(newPassword)) {
                    showToast("请输入新密码");
                    return;
                }
                // equals requires an exact match; for example, abc against abc1 shows the mismatch
                // toast. Nothing checks that the new password differs from the old one.
                if (!newPassword.equals(StringUtil.getEditTextContent(edt_newPassword2))) {
                    showToast("两次输入的新密码不一致");
                    return;
                }
                // Only the first new entry is sent; the second field exists only for the
                // comparison above.
                mPresenter.updatePassword(oldPassword, newPassword);
            }
        });
    }

    @Override
    protected void getData() {
    }

    @Override
    public void submitSuccess() {
        // Reached only on code 1; an expired login or a refusal is handled in AccountPresent and
        // never gets here.
        showToast("密码修改成功，请重新登录");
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
