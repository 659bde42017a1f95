/*
 * Asks the server which shop server address to use for the phone number saved in shared
 * preferences, and stores the answer in Constants.SERVER_URL_SHOP for other code to read.
 * getShopGray posts the request through the model. Its callback hides the view's loading state and
 * passes any non-null response to parse_getShopGray, which writes either the returned address or
 * the fixed fallback address. On a network failure the shared value is left as it was and the
 * error text is shown as a toast.
 */
package com.service.cmsh.moudles.main.user;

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

public class UserPresent extends BasePresenter<UserFragment, UserModel> {

    private static final String TAG = "UserPresent";

    private Context mContext;

    public UserPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected UserModel getModel() {
        return new UserModel();
    }

    /**
     * 获取商铺灰度
     */
    public void getShopGray() {
        // The phone number saved in shared preferences is sent as userName, and the platform is
        // fixed to Android.
        String userName = model.getPhoneNoFromSp(mContext);
        Map<String,String> params = new HashMap<>();
        params.put("userName",userName);
        params.put("platform","Android");
        String getShopGrayUrl = URLEnum.getShopGray.getUrl();
        model.httpPostCache(getShopGrayUrl, params, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // Callbacks can arrive when no view is attached; returning early keeps them from
                // hiding loading or showing toasts on a missing view.
                if (getView() == null) return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                if (json != null) {
                    parse_getShopGray(json);
                }
            }

            @Override
            public void onFailed(String arg0) {
                if (getView() == null) return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                // 提示一下 老子接口躺床上了
                if (getView() != null) {
                    getView().showToast(arg0);
                }
            }
        });
    }

    private void parse_getShopGray(JSONObject json) {
        Log.d(TAG,json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        String dataStr = StringUtil.parseStr(json.optString("data"));
        // Only code 1 reads data. For example, code 0, or code 1 whose data is not a JSON object
        // (new JSONObject throws), both end with the fixed fallback address.
        if (code == 1) {
            try {
                JSONObject jsonObject = new JSONObject(dataStr);
                // A missing or empty serverAddress takes the fixed shop address too.
                String serverAddress = StringUtil.parseStr(jsonObject.optString("serverAddress"));
                Log.e(TAG,"parse_getShopGray: serverAddress =="+serverAddress);
                Constants.SERVER_URL_SHOP = StringUtil.isEmpty(serverAddress) ? "https://www.shop.example" : serverAddress;
            } catch (Exception e) {
                Constants.SERVER_URL_SHOP = "https://www.shop.example";
            }
        }else {
            Constants.SERVER_URL_SHOP = "https://www.shop.example";
        }
    }

}
