/*
 * Posts one handling text for a record to submitUrl, together with the record id and the current
 * nickname from the preferences, and reacts to the reply's code. The URL is fixed at construction.
 * The public constructor uses the after-sales handling URL, while the protected one lets a
 * subclass post the same form elsewhere.
 */
package com.service.cmsh.moudles.user.afterservice.handle;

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
 * Sends the handling of one after-sales record: code 1 shows 提交成功 and goes back, -2 goes to
 * login, anything else shows msg.
 */
public class ServiceHandlePresent extends BasePresenter<IServiceHandleView, BaseModel> {

    private static final String TAG = "ServiceHandlePresent";

    private Context mContext;
    /**
     * Chosen once per instance; submit never changes it.
     */
    private URLEnum submitUrl;

    public ServiceHandlePresent(Context context) {
        this(context, URLEnum.submitAfterServiceHandle);
    }

    /**
     * Protected, so only subclasses and classes in this package can choose another URL.
     */
    protected ServiceHandlePresent(Context context, URLEnum submitUrl) {
        this.mContext = context;
        this.submitUrl = submitUrl;
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }

    public String getNickName() {
        return model.getNickNameFromSp(mContext);
    }

    public void submit(String id, String content) {
        getView().showLoading("请求中...");
        // An Object-valued map sent through httpPostCache2, unlike the String maps the account
        // calls send through httpPostCache.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        // Read at submit time, so a nickname changed earlier in the session is the one sent.
        params.put("handleNickname", getNickName());
        model.httpPostCache2(submitUrl.getUrl(), params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getView().hideLoading();
                // A null body hides loading and shows nothing.
                if (json != null) {
                    parse_submit(json);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                getView().hideLoading();
                getView().showToast(errorMsg);
            }
        });
    }

    private void parse_submit(JSONObject json) {
        Log.d(TAG, json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        if (code == 1) {
            // The toast is raised before onBackPressed is asked to leave the screen.
            getView().showToast("提交成功");
            getView().onBackPressed();
        } else if (code == -2) {
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
        } else {
            getView().showToast(msg);
        }
    }
}
