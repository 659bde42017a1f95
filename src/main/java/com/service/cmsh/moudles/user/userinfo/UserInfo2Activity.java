/*
 * Search screen where a phone number is typed and sent through UserInfoPresent.getUserInfo. When
 * the lookup returns a non-null UserInfo, UserInfoActivity opens. The phone is kept in a field at
 * click time so the success callback uses the number that was searched. The parsed result itself
 * is not passed on.
 */
package com.service.cmsh.moudles.user.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.user.afterservice.info.IUserInfoView;
import com.service.cmsh.moudles.user.afterservice.info.UserInfoActivity;
import com.service.cmsh.moudles.user.afterservice.info.UserInfoPresent;
import com.service.cmsh.moudles.user.afterservice.info.bean.UserInfo;

/**
 * 用户查询: a phone typed in is looked up; a known one opens its user info.
 */
public class UserInfo2Activity extends BaseActivity<UserInfoPresent> implements IUserInfoView {

    EditText edt_phone;
    /**
     * Phone from the last submit, read by getUsrInfoSuccess.
     */
    String phone;

    @Override
    protected UserInfoPresent getPresenter() {
        return new UserInfoPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_userinfo2_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("blue", true, "", null, "用户查询", false, "", null, false, null);
    }

    @Override
    protected void initView() {
        edt_phone = findViewById(R.id.edt_phone);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = StringUtil.getEditTextContent(edt_phone);
                // Empty input is stopped here, before any request.
                if (StringUtil.isEmpty(phone)) {
                    showToast("请输入用户手机号");
                    return;
                }
                mPresenter.getUserInfo(phone);
            }
        });
    }

    @Override
    protected void getData() {
    }

    @Override
    public void getUsrInfoSuccess(UserInfo info) {
        // A null result opens nothing and shows no message.
        if (info != null) {
            Bundle bundle = new Bundle();
            // Only the searched phone is passed, under the key username.
            bundle.putString("username", phone);
            readyGo(UserInfoActivity.class, bundle);
        }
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
