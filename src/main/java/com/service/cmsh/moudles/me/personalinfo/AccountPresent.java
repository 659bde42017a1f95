/*
 * Posts the account changes the personal info screens ask for, each through one private submit
 * routine that shows loading, posts the params and sorts the reply by code. The public methods
 * only build their params and an optional local step. That step runs on code 1 before the view's
 * submitSuccess, so the stored preferences already match the server when the screen reacts.
 */
package com.service.cmsh.moudles.me.personalinfo;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Changes to the account: nickname, password, cancellation. Code 1 tells the view, -2 goes to
 * login, anything else shows msg.
 */
public class AccountPresent extends BasePresenter<IAccountView, BaseModel> {

    private static final String TAG = "AccountPresent";

    /**
     * Used both to reach the preferences and to load the login-expired string.
     */
    private Context mContext;

    public AccountPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }

    /**
     * final because the Runnable below reads nickName after this method has returned.
     */
    public void updateNickName(final String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        submit(URLEnum.updateNickName, params, new Runnable() {
            @Override
            public void run() {
                // Runs only on code 1, so the stored nickname changes only after the server
                // accepted it; a refused or failed request leaves the old name in place.
                model.getSp(mContext).edit().putString(BaseModel.SP_NICKNAME, nickName).apply();
            }
        });
    }

    public void updatePassword(String oldPassword, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // null step: nothing about the password is written to the preferences here.
        submit(URLEnum.updatePassword, params, null);
    }

    /**
     * Cancels the account; on success what login stored is cleared.
     */
    public void cancelAccount() {
        // The request carries no params of its own.
        submit(URLEnum.cancelAccount, new HashMap<String, String>(), new Runnable() {
            @Override
            public void run() {
                // clear removes every key in that preferences file, not only the ones login wrote.
                model.getSp(mContext).edit().clear().apply();
            }
        });
    }

    /**
     * onSuccess may be null. When present it runs before submitSuccess, so screens reading the
     * preferences in submitSuccess already see the update.
     */
    private void submit(URLEnum url, Map<String, String> params, final Runnable onSuccess) {
        getView().showLoading("请求中...");
        model.httpPostCache(url.getUrl(), params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getView().hideLoading();
                // A null body ends with loading hidden and no message for the user.
                if (json == null) {
                    return;
                }
                Log.d(TAG, json.toString());
                // optInt gives 0 for a missing code, which lands in the msg toast.
                int code = json.optInt("code");
                if (code == 1) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                    getView().submitSuccess();
                } else if (code == -2) {
                    getView().showToast(mContext.getString(R.string.loingexpire));
                    getView().readyGoThenKill(LoginActivity.class);
                } else {
                    getView().showToast(StringUtil.parseStr(json.optString("msg")));
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                getView().hideLoading();
                getView().showToast(errorMsg);
            }
        });
    }
}
