/*
 * Sends the article edit screen's form to the server and acts on that screen according to the
 * reply. createArticle and updateArticle each show a loading view and post the fields as a map
 * through the model. On success they pass the JSON to a parser that closes the screen, redirects
 * to login, or shows the server's message. On request failure they hide the loading view and show
 * the error text.
 */
package com.service.cmsh.moudles.user.article.edit;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleEditPresent extends BasePresenter<ArticleEditActivity, ArticleEditModel> {

    /**
     * The activity passed in at construction; used for the login-expired string resource and for
     * the nickname lookup.
     */
    private Context mContext;
    private static final String TAG = "ArticleEditPresent";



    public ArticleEditPresent(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    protected ArticleEditModel getModel() {
        return new ArticleEditModel();
    }


    /**
     * Delegates to the model, passing the activity context.
     */
    public String getNickName() {
        return model.getNickNameFromSp(mContext);
    }

    /**
     * Same fields as createArticle plus the article id, posted to the edit endpoint instead.
     */
    public void updateArticle(Integer id, Integer aticleType, String imgUrl, String title, String createDateTime, String htmlUrl) {
        getView().showLoading("请求中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("aticleType", aticleType);
        map.put("imgUrl", imgUrl);
        map.put("title", title);
        map.put("createDateTime", createDateTime);
        map.put("htmlUrl", htmlUrl);
        String url = URLEnum.editArticle.getUrl();
        model.httpPostCache2(url, map, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getView().hideLoading();
                if (json != null) {
                    parse_updateArticle(json);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                getView().hideLoading();
                getView().showToast(errMsg);
            }
        });
    }

    /**
     * Code 1 means success: toast, then leave via onBackPressed. Code -2 shows the login-expired
     * text and opens LoginActivity while closing this screen. A missing code reads as 0 through
     * optInt and, like any other code, shows the server's msg.
     */
    private void parse_updateArticle(JSONObject json) {
        Log.d(TAG, json.toString());
        int code = json.optInt("code");
        String msg = json.optString("msg");
        msg = StringUtil.parseStr(msg);
        if (code == 1) {
            getView().showToast("提交成功");
            getView().onBackPressed();
        } else if (code == -2) {
            //登录过期
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
        } else {
            getView().showToast(msg);
        }

    }

    /**
     * No id is sent; both callbacks hide the loading view before anything else.
     */
    public void createArticle(Integer aticleType, String imgUrl, String title, String createDateTime, String htmlUrl) {
        getView().showLoading("请求中...");
        Map<String, Object> map = new HashMap<>();
        map.put("aticleType", aticleType);
        map.put("imgUrl", imgUrl);
        map.put("title", title);
        map.put("createDateTime", createDateTime);
        map.put("htmlUrl", htmlUrl);
        String url = URLEnum.createArticle.getUrl();
        model.httpPostCache2(url, map, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                getView().hideLoading();
                if (json != null) {
                    parse_createArticle(json);
                }
            }

            @Override
            public void onFailed(String errMsg) {
                getView().hideLoading();
                getView().showToast(errMsg);
            }
        });
    }

    /**
     * Same code handling as parse_updateArticle, so a successful create also returns to the
     * previous screen.
     */
    private void parse_createArticle(JSONObject json) {
        Log.d(TAG, json.toString());
        int code = json.optInt("code");
        String msg = json.optString("msg");
        msg = StringUtil.parseStr(msg);
        if (code == 1) {
            getView().showToast("提交成功");
            getView().onBackPressed();
        } else if (code == -2) {
            //登录过期
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
        } else {
            getView().showToast(msg);
        }
    }

}
