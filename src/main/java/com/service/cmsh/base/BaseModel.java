/*
 * Base for models. It forwards POST requests to the HttpHelper singleton, either as form fields or
 * as a JSON body, and reads login values from the private "user" SharedPreferences file.
 */
package com.service.cmsh.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.service.cmsh.open.net.HttpHelper;
import com.service.cmsh.open.net.ICallBack;

import java.util.Map;

/**
 * Requests go through HttpHelper; what login stored is read from the "user" preferences.
 */
public class BaseModel {

    /**
     * Key names inside that file; the getters below read phone, role and nickname.
     */
    public static final String SP_NAME = "user";
    public static final String SP_PHONE = "phone";
    public static final String SP_ROLE = "role";
    public static final String SP_NICKNAME = "nickName";
    public static final String SP_USERNAME = "userName";
    public static final String SP_HEADURL = "headUrl";

    /**
     * Sends the map as form fields.
     */
    public void httpPostCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
        // gcVersion and the callback are passed through unchanged.
        HttpHelper.getInstance().postCache(url, params, gcVersion, callBack);
    }

    /**
     * Sends the map as a JSON body.
     */
    public void httpPostCache2(String url, Map<String, Object> params, boolean gcVersion, ICallBack callBack) {
        HttpHelper.getInstance().postCache2(url, params, gcVersion, callBack);
    }

    public SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getPhoneNoFromSp(Context context) {
        // Each getter returns an empty string, never null, when the key was never stored.
        return getSp(context).getString(SP_PHONE, "");
    }

    public String getRoleFromSp(Context context) {
        return getSp(context).getString(SP_ROLE, "");
    }

    public String getNickNameFromSp(Context context) {
        return getSp(context).getString(SP_NICKNAME, "");
    }
}
