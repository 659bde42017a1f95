/*
 * Screen that edits the nickname. It fills the field from the caller's extras and sends a
 * non-empty entry through AccountPresent.updateNickName. On success it posts a
 * ChangeNickHeadSuccessEvent, returns the name as a result and closes. The nickName field holds
 * the text from the last submit, so submitSuccess reports what was sent even if the field is
 * edited while the request runs.
 */
package com.service.cmsh.moudles.me.personalinfo.changenickname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.common.eventbus.ChangeNickHeadSuccessEvent;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.personalinfo.AccountPresent;
import com.service.cmsh.moudles.me.personalinfo.IAccountView;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称: starts from "nickOldName"; a saved name goes back as "newNickName".
 */
public class ChangeNickNameActivity extends BaseActivity<AccountPresent> implements IAccountView {

    EditText edt_nickName;
    /**
     * Set on each submit click and read back in submitSuccess.
     */
    String nickName;

    @Override
    protected AccountPresent getPresenter() {
        return new AccountPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_change_nickname_activity;
    }

    @Override
    protected void setTitleBar() {
        setMyTitleBar3("white", true, "", null, "修改昵称", false, "", null, false, null);
    }

    @Override
    protected String getStatusBarClolor() {
        return "white";
    }

    @Override
    protected void initView() {
        edt_nickName = findViewById(R.id.edt_nickName);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickName = StringUtil.getEditTextContent(edt_nickName);
                // The empty check lives only here; updateNickName itself sends whatever it gets.
                if (StringUtil.isEmpty(nickName)) {
                    showToast("请输入昵称");
                    return;
                }
                mPresenter.updateNickName(nickName);
            }
        });
    }

    @Override
    protected void getData() {
        // edt_nickName must already be set by initView, or setText below throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString gives null for a missing extra, and setText(null) leaves the field empty.
            edt_nickName.setText(bundle.getString("nickOldName"));
        }
    }

    @Override
    public void submitSuccess() {
        showToast("修改成功");
        // Posted before finish, so listening screens update even when the caller ignores the
        // result.
        EventBus.getDefault().post(new ChangeNickHeadSuccessEvent(1));
        // RESULT_OK with newNickName lets a caller that started this screen for a result update
        // without rereading the preferences.
        setResult(RESULT_OK, new Intent().putExtra("newNickName", nickName));
        finish();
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
