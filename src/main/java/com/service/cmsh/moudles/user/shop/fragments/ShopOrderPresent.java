/*
 * Sends shop order requests and passes their results to the order fragment. Each request method
 * builds a string parameter map with the stored phone number as appKey and Constants.tokenTemp as
 * accessToken, then posts it through the model with an HttpCallback. On reply, the callback hides
 * the loading state and hands the JSON to a private parser, or shows the error text as a toast.
 * getOrdersList and getOrdersListLike share parse_getOrdersList, which calls exactly one of
 * getShopOrderListSucess or getShopOrderListFail on the view. fahuo and deleteArticle each have
 * their own parser.
 */
package com.service.cmsh.moudles.user.shop.fragments;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.moudles.user.shop.bean.OrderListQueryPageVo;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopOrderPresent extends BasePresenter<ShopOrderFragment, ShopOrderModel> {
    private static final String TAG = ShopOrderPresent.class.getSimpleName();

    /**
     * Used to read the stored phone number through the model and to load the login-expiry string
     * resource.
     */
    private Context mContext;

    public ShopOrderPresent(Context context) {
        mContext = context;
    }

    @Override
    protected ShopOrderModel getModel() {
        return new ShopOrderModel();
    }
    /**
     * 商家订单列表
     * @param orderStatus  订单状态
     */
    public void getOrdersList(int pageNum,int pageSize,Integer orderStatus) {
        // The phone number read from the model becomes appKey; together with the static token it
        // identifies the caller on every shop request here.
        String phone=model.getPhoneNoFromSp(mContext);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("appKey", phone);
        stringMap.put("accessToken", Constants.tokenTemp);

        // A null orderStatus is sent as the text "null", because String.valueOf(Object) is the
        // overload chosen for an Integer argument.
        stringMap.put("orderStatus", String.valueOf(orderStatus));
        stringMap.put("pageNum", String.valueOf(pageNum));
        stringMap.put("pageSize", String.valueOf(pageSize));
        // userId is fixed at -1 here, and callers have no way to change it.
        stringMap.put("userId", "-1");


        String url= Constants.SERVER_URL_SHOP+URLEnum.getShopOrdersList.getUrl();
        model.httpPostCache(url, stringMap, false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A reply that arrives after the view is detached is dropped before parsing, so
                // nothing touches a fragment that is gone.
                if (getView()==null)return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                // A null body only clears the loading state, so the view gets neither the success
                // nor the fail list callback.
                if (jsonObject != null)
                    parse_getOrdersList(jsonObject);

            }

            @Override
            public void onFailed(String errorMsg) {
                if (getView()==null)return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    /**
     * 订单搜索
     */
    public void getOrdersListLike(int pageNum,int pageSize,String orderId) {
        // An empty search id returns before any request, so the loading state and the list
        // callbacks are left untouched.
        if (StringUtil.isEmpty(orderId)) return;
        String phone=model.getPhoneNoFromSp(mContext);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("appKey", phone);
        stringMap.put("accessToken", Constants.tokenTemp);

        stringMap.put("orderId", orderId);
        stringMap.put("pageNum", String.valueOf(pageNum));
        stringMap.put("pageSize", String.valueOf(pageSize));
        stringMap.put("userId", "-1");


        String url= Constants.SERVER_URL_SHOP+URLEnum.getShopOrdersListLike.getUrl();
        model.httpPostCache(url, stringMap, false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView()==null)return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                // Search results go through the same parser as the plain list, so the fragment
                // handles both through the same success and fail callbacks.
                if (jsonObject != null)
                    parse_getOrdersList(jsonObject);

            }

            @Override
            public void onFailed(String errorMsg) {
                if (getView()==null)return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Expects a body shaped like {"code":1,"data":{"records":[...]}}. The records array text is
     * pulled out of data and turned into OrderListQueryPageVo objects with Gson.
     */
    private void parse_getOrdersList(JSONObject jsonObject) {
        Log.d(TAG, jsonObject.toString());
        int code = jsonObject.optInt("code");
        String msg = StringUtil.parseStr(jsonObject.optString("msg"));
        String dataStr = StringUtil.parseStr(jsonObject.optString("data"));
        String itemListStr;
        try {
            // If data is not JSON object text, this constructor throws, and the view gets the fail
            // callback before code is even checked.
            JSONObject jsondata = new JSONObject(dataStr);
            itemListStr = StringUtil.parseStr(jsondata.optString("records"));
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
            if (getView() != null) {
                getView().getShopOrderListFail() ;
            }
            return;
        }

        // Only code 1 counts as success; any other code goes to the fail callback, and the server
        // msg is not shown.
        if (code == 1) {
            try {
                List<OrderListQueryPageVo> itemList = GsonUtil.jsonStr2List(itemListStr, OrderListQueryPageVo.class);
                // An empty records array also reports failure, so through these callbacks the view
                // cannot tell an empty page from an error.
                if (ListUtil.isEmpty(itemList) ) {
                    if (getView() != null) {
                        getView().getShopOrderListFail() ;
                    }
                } else {
                    if (getView() != null) {
                        getView().getShopOrderListSucess(itemList);
                    }
                }
            } catch (Exception e) {
                // A records value that Gson cannot map to the bean list ends here and reports
                // failure, not a crash.
                Log.e(TAG,e.getMessage());
                if (getView() != null) {
                    getView().getShopOrderListFail() ;
                }
            }

        } else{
            if (getView() != null) {
                getView().getShopOrderListFail() ;
            }
        }
    }

    public void fahuo(String orderId) {
        String phone=model.getPhoneNoFromSp(mContext);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("appKey", phone);
        stringMap.put("accessToken", Constants.tokenTemp);

        // Only the credentials and the order id are sent. Unlike the search, the id is not checked
        // for emptiness first.
        stringMap.put("orderId", orderId);


        String url= Constants.SERVER_URL_SHOP+URLEnum.fahuo.getUrl();
        model.httpPostCache(url, stringMap, false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView()==null)return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                if (jsonObject != null)
                    parse_fahuo(jsonObject);

            }

            @Override
            public void onFailed(String errorMsg) {
                if (getView()==null)return;
                if (getView() != null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(errorMsg);
                }
            }
        });
    }


    private void parse_fahuo(JSONObject jsonObject) {
        Log.d(TAG, jsonObject.toString());
        int code = jsonObject.optInt("code");
        String msg = StringUtil.parseStr(jsonObject.optString("msg"));


        // On code 1, the view shows a fixed success toast and then gets fahuoSuccess. Any other
        // code shows the server msg, and the view state is left as it was.
        if (code == 1) {
            if (getView() != null)
                getView().showToast("发货成功");
            if (getView() != null)
                getView().fahuoSuccess();
        }else{
            if (getView() != null)
                getView().showToast(msg);
        }
    }

    //删除文章
    public void deleteArticle(Integer id) {
        // This method turns on the loading indicator itself. The other request methods only hide
        // it, so their callers must show it.
        getView().showLoading("请求中...");
        // The map holds Object values, so the id stays an Integer. The post goes through
        // httpPostCache2 to a URL without the shop server prefix and without appKey or token.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("id", id);

        String url = URLEnum.deleteArticle.getUrl();

        model.httpPostCache2(url, stringMap, true, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (getView()==null)return;
                getView().hideLoading();
                if (jsonObject != null)
                    parse_deteteArticle(jsonObject);

            }

            @Override
            public void onFailed(String errorMsg) {
                if (getView()==null)return;
                getView().hideLoading();

                getView().showToast(errorMsg);

            }
        });
    }



    private void parse_deteteArticle(JSONObject jsonObject) {
        Log.d(TAG,jsonObject.toString());
        int code=jsonObject.optInt("code");
        String msg= StringUtil.parseStr(jsonObject.optString("msg"));
        // Code 1 shows a fixed toast. Code -2 shows the login-expiry string and moves to
        // LoginActivity through readyGoThenKill. Any other code shows the server msg.
        if (code == 1) {
            getView().showToast("删除成功");
        } else if(code == -2){
            getView().showToast(mContext.getString(R.string.loingexpire));
            getView().readyGoThenKill(LoginActivity.class);
        }
        else {
            getView().showToast(msg);
        }
    }




}
