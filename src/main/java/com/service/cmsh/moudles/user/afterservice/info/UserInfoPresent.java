/*
 * Posts a phone number to the user lookup URL and maps the reply by code. Code 1 turns the data
 * field into a UserInfo through GsonUtil and hands it to the view; -2 shows the expiry string and
 * goes to login; any other code toasts msg. Loading is shown before the post and hidden in both
 * callbacks.
 */
package com.service.cmsh.moudles.user.afterservice.info;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.user.afterservice.info.bean.UserInfo;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Looks a user and his devices up by phone.
 */
public class UserInfoPresent extends BasePresenter<IUserInfoView, BaseModel> {

    private static final String TAG = "UserInfoPresent";

    /**
     * Needed for the loingexpire string in the -2 branch.
     */
    private Context mContext;

    public UserInfoPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }

    public void getUserInfo(String phone) {
        getView().showLoading("查询中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        model.httpPostCache(URLEnum.getUserAfterServiceControllerByPhone.getUrl(), params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getView().hideLoading();
                // A null body hides loading and shows nothing.
                if (json != null) {
                    parse_getUserInfo(json);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                getView().hideLoading();
                getView().showToast(errorMsg);
            }
        });
    }

    private void parse_getUserInfo(JSONObject json) {
        Log.d(TAG, json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        if (code == 1) {
            // The data field is read as text and parsed here; a missing field gives an empty
            // string. UserInfo2Activity checks the result for null before using it.
            getView().getUsrInfoSuccess(GsonUtil.jsonStr2Obj(json.optString("data"), UserInfo.class));
        } else if (code == -2) {
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
        } else {
            getView().showToast(msg);
        }
    }
}
