/*
 * Sends a page request through BaseModel.httpPostCache and turns the JSON reply into calls on the
 * attached IPageListView, using clazz to tell Gson which record type to build. A transport failure
 * shows its message and then reports getPageFail; a parsed reply ends in exactly one of
 * getPageSuccess, getPageFail or the jump to login.
 */
package com.service.cmsh.common.list;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads one page of records (the reply's data.list) for a PageListActivity.
 */
public class PageListPresent<T> extends BasePresenter<IPageListView<T>, BaseModel> {

    private static final String TAG = "PageListPresent";

    private Context mContext;
    private Class<T> clazz;

    public PageListPresent(Context context, Class<T> clazz) {
        this.mContext = context;
        this.clazz = clazz;
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }

    public String getPhoneNo() {
        return model.getPhoneNoFromSp(mContext);
    }

    public String getRole() {
        return model.getRoleFromSp(mContext);
    }

    public void getPage(String url, Map<String, String> params) {
        model.httpPostCache(url, params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // Replies arriving after the view has detached are dropped, and so is a null
                // reply.
                if (getView() != null && json != null) {
                    parse_getPage(json);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (getView() != null) {
                    getView().showToast(errorMsg);
                    getView().getPageFail();
                }
            }
        });
    }

    /**
     * Code 1 with records hands them on; -2 goes to login; anything else, or no records, fails.
     */
    private void parse_getPage(JSONObject json) {
        Log.d(TAG, json.toString());
        // optInt reads a missing code as 0, which falls through to getPageFail.
        int code = json.optInt("code");
        if (code == -2) {
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
            // Returns so no getPageFail follows the jump to login.
            return;
        }
        JSONObject data = json.optJSONObject("data");
        List<T> list = null;
        if (code == 1 && data != null) {
            // A missing list reads as "", which jsonStr2List turns into null and so into a
            // failure.
            list = GsonUtil.jsonStr2List(StringUtil.parseStr(data.optString("list")), clazz);
        }
        // An empty array fails too, so a first page with no records shows the empty view.
        if (ListUtil.isEmpty(list)) {
            getView().getPageFail();
        } else {
            getView().getPageSuccess(list);
        }
    }
}
