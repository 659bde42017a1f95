/*
 * Copies the user object of a login reply into the shared preferences from getSp, one key per
 * field, for later screens to read.
 */
package com.service.cmsh.moudles.me.login;

import android.content.Context;

import com.service.cmsh.base.BaseModel;

import org.json.JSONObject;

public class LoginModel extends BaseModel {

    /**
     * Keeps the logged-in user where the models read him.
     */
    public void saveLoginInfo(Context context, JSONObject user) {
        // optString yields an empty string for an absent field, so a missing field overwrites any
        // older value; apply writes without blocking the caller.
        getSp(context).edit()
                .putString(SP_PHONE, user.optString("phone"))
                .putString(SP_ROLE, user.optString("role"))
                .putString(SP_NICKNAME, user.optString("nickName"))
                .putString(SP_USERNAME, user.optString("userName"))
                .putString(SP_HEADURL, user.optString("headUrl"))
                .apply();
    }
}
