/*
 * Sends the phone and password to the login URL. On a reply with code 1 and a data object, it
 * stores that user through LoginModel, keeps the token in Constants.tokenTemp and tells the view
 * the login succeeded. Loading is shown before the request and hidden in both callbacks. A failed
 * request, or any other reply, ends in a toast.
 */
package com.service.cmsh.moudles.me.login;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginPresent extends BasePresenter<LoginActivity, LoginModel> {

    private static final String TAG = "LoginPresent";

    /**
     * Context for LoginModel, which stores the user in this context's preferences.
     */
    private Context mContext;

    public LoginPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected LoginModel getModel() {
        return new LoginModel();
    }

    public void login(String phone, String password) {
        getView().showLoading("登录中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // Both callbacks hide loading first, so the spinner never outlives the request; a null
        // reply body is dropped without any message.
        model.httpPostCache(URLEnum.login.getUrl(), params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getView().hideLoading();
                if (json != null) {
                    parse_login(json);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                getView().hideLoading();
                getView().showToast(errorMsg);
            }
        });
    }

    /**
     * Code 1 stores the user and his token and goes on; anything else shows msg.
     */
    private void parse_login(JSONObject json) {
        Log.d(TAG, json.toString());
        // optInt gives 0 when code is missing, which falls to the toast branch.
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        JSONObject user = json.optJSONObject("data");
        // Both checks are needed: a reply with code 1 but no data object falls to the toast, so
        // the user and token are never read from null.
        if (code == 1 && user != null) {
            model.saveLoginInfo(mContext, user);
            // Set after the user is saved and before loginSuccess, so the token is already in
            // place when the view reacts.
            Constants.tokenTemp = user.optString("token");
            getView().loginSuccess();
        } else {
            getView().showToast(msg);
        }
    }
}
