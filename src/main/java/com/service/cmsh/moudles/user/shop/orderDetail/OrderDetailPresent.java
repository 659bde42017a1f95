/*
 * Presenter for the shop order detail screen: it loads an order, marks it shipped, reviews refund
 * requests and carries out approved refunds, handing each parsed result back to the activity. Each
 * public method builds a parameter map whose appKey is the phone number read through the model
 * from preferences, adds the shared token, and posts it. Callbacks hide the loading indicator and
 * pass the JSON to a matching parse method. A response counts as success only when its "code" is
 * 1; otherwise its "msg" is toasted. refundCheck stores its arguments in fields, and when a review
 * passes, parse_refundCheck chains into orderRefund, which reads those fields.
 */
package com.service.cmsh.moudles.user.shop.orderDetail;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderDetailQueryVo;
import com.service.cmsh.moudles.user.shop.orderDetail.bean.OrderRefundCheckVo;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The model field and getView() come from BasePresenter; getModel supplies a fresh
 * OrderDetailModel for it.
 */
public class OrderDetailPresent extends BasePresenter<OrderDetailActivity,OrderDetailModel> {

    private static final String TAG=OrderDetailPresent.class.getSimpleName();

    /**
     * Used only to read the stored phone number through the model.
     */
    private Context mContext;

    public OrderDetailPresent(Context mContext){
        this.mContext=mContext;
    }
    @Override
    protected OrderDetailModel getModel() {
        return new OrderDetailModel();
    }

    /**
     * 退款
     */
    public void orderRefund(OrderRefundCheckVo vo) {
        String phoneNo=model.getPhoneNoFromSp(mContext);
        String url = "";
        Map<String, Object> parames = new HashMap<>();
        parames.put("appKey",phoneNo);
        parames.put("accessToken",Constants.tokenTemp);
        parames.put("userId",phoneNo);
        parames.put("orderItemsId",vo.getOrderItemsId());
        parames.put("refundHistoryId",vo.getRefundHistoryId());
        parames.put("outTradeNo",vo.getOutTradeNo());
        parames.put("totalFee",vo.getTotalFee());
        parames.put("refundFee",vo.getRefundFee());
        // Example: refundCheck(..., true, 3) sends orderStatus 7; refundCheck(..., false, 3) sends
        // 3; refundCheck(..., false, null) omits the key entirely.
        if (isMeLastRefund) {
            parames.put("orderStatus",7);
        }else {
            if (orderStatus != null) {
                parames.put("orderStatus",orderStatus);
            }
        }
        // payType 1 or 3 selects the wxOrderRefund endpoint and 2 selects alipayOrderRefund; any
        // other value leaves url as the empty string it started with.
        if (vo.getPayType() == 1 || vo.getPayType() == 3) {
            url=Constants.SERVER_URL_SHOP+URLEnum.wxOrderRefund.getUrl();
        }else if (vo.getPayType() == 2) {
            url=Constants.SERVER_URL_SHOP+URLEnum.alipayOrderRefund.getUrl();
        }
        // The map holds non-string values such as the Integer orderStatus, so it goes through
        // httpPostCache2 with an Object map. The other requests use String maps with
        // httpPostCache.
        model.httpPostCache2(url, parames,false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // If the view is gone when the response arrives, the result is dropped without
                // parsing.
                if(getView()==null)
                    return;
                if(getView()!=null) {
                    getView().hideLoading();
                }
                if (jsonObject != null) {
                    parse_OrderRefund(jsonObject);
                }
            }

            @Override
            public void onFailed(String s) {
                if(getView()==null)
                    return;
                if(getView()!=null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * On code 1 it shows a fixed success toast and calls refundCheckSuccess(0, null), so the
     * activity gets the same signal as a rejected review; any other code toasts the server msg.
     */
    private void parse_OrderRefund(JSONObject json) {
        Log.d(TAG,json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        StringUtil.parseStr(json.optString("data"));
        if (code == 1) {
            if (getView() != null) {
                getView().showToast("退款成功");
                getView().refundCheckSuccess(0,null);
            }
        }else {
            if (getView() != null) {
                getView().showToast(msg);
            }
        }
    }

    /**
     * These three fields are written by refundCheck and read later by parse_refundCheck and
     * orderRefund. A second refundCheck call before the first response arrives overwrites them.
     */
    private boolean isMeLastRefund;
    private Integer orderStatus;
    private int checkResult;//1：审核通过 表示给予退款 ； 0：不通过，拒绝退款
    /**
     * Posts a review decision for one order item: result 1 approves the refund and 0 rejects it,
     * with nopassReason as the rejection text. The last two arguments only matter if the review
     * passes and a refund follows.
     */
    public void refundCheck(String orderId, String itemId, int result, String nopassReason, boolean isMeLastRefund, Integer orderStatus) {
        this.checkResult=result;
        this.isMeLastRefund=isMeLastRefund;
        this.orderStatus=orderStatus;
        String phoneNo=model.getPhoneNoFromSp(mContext);

        String url = Constants.SERVER_URL_SHOP+ URLEnum.refundCheck.getUrl();

        Map<String, String> parames = new HashMap<>();
        parames.put("appKey",phoneNo);
        parames.put("accessToken",Constants.tokenTemp);
        parames.put("orderId",orderId);
        parames.put("orderItemsId",itemId);
        // The map is String-valued, so the numeric result is sent as text, e.g. 1 becomes "1".
        parames.put("checkResult",String.valueOf(result));
        parames.put("checkNopassReason",nopassReason);

        model.httpPostCache(url, parames,false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(getView()==null)
                    return;
                if(getView()!=null){
                    getView().hideLoading();
                }
                if (jsonObject != null) {
                    parse_refundCheck(jsonObject);
                }
            }

            @Override
            public void onFailed(String s) {
                if(getView()==null)
                    return;
                if(getView()!=null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * For an approval, the view is not told of success here; it hears only after the chained
     * orderRefund request succeeds. A rejection calls refundCheckSuccess(0, null) and toasts at
     * once, and any checkResult other than 0 or 1 does nothing.
     */
    private void parse_refundCheck(JSONObject json) {
        Log.d(TAG,json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        String data = StringUtil.parseStr(json.optString("data"));
        if (code == 1) {
            // Catches exceptions from the Gson decode and from the synchronous part of
            // orderRefund, and shows the exception message after a fixed prefix.
            try {
                if (checkResult == 1) {
                    // The refund parameters come entirely from the server's data payload, not from
                    // what the screen sent.
                    OrderRefundCheckVo res = GsonUtil.jsonStr2Obj(data, OrderRefundCheckVo.class);
                    if (res != null) {
                        orderRefund(res);
                    }else {
                        if (getView() != null) {
                            getView().showToast(msg);
                        }
                    }
                }else if (checkResult == 0){
                    if (getView() != null) {
                        getView().refundCheckSuccess(checkResult,null);
                    }
                    if (getView() != null) {
                        getView().showToast("操作成功");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                if (getView() != null) {
                    getView().showToast("数据解析错误：" + e.getMessage());
                }
            }
        }else {
            if (getView() != null) {
                getView().showToast(msg);
            }
        }
    }

    /**
     * 订单详情
     * @param orderId String
     */
    public void getOrderDetail(String orderId) {
        String phoneNo=model.getPhoneNoFromSp(mContext);
        String url = Constants.SERVER_URL_SHOP+URLEnum.getShopOrderDetal.getUrl();

        Map<String, String> parames = new HashMap<>();
        parames.put("appKey",phoneNo);
        parames.put("accessToken",Constants.tokenTemp);
        parames.put("orderId",orderId);
        model.httpPostCache(url, parames,false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(getView()==null)
                    return;
                if(getView()!=null){
                    getView().hideLoading();
                }
                if (jsonObject != null) {
                    parse_getOrderDetail(jsonObject);
                }
            }

            @Override
            public void onFailed(String s) {
                if(getView()==null)
                    return;
                if(getView()!=null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(s);
                }
            }
        });
    }

    private void parse_getOrderDetail(JSONObject json) {
        Log.d(TAG,json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        String data = StringUtil.parseStr(json.optString("data"));
        if (code == 1) {
            try {
                OrderDetailQueryVo res = GsonUtil.jsonStr2Obj(data, OrderDetailQueryVo.class);
                // A null decode falls back to toasting msg instead of updating the view.
                if (res != null) {
                    if (getView() != null) {
                        getView().getOrderDetailSuccess(res);
                    }
                }else {
                    if (getView() != null) {
                        getView().showToast(msg);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                if (getView() != null) {
                    getView().showToast("数据解析错误：" + e.getMessage());
                }
            }
        }else {
            if (getView() != null) {
                getView().showToast(msg);
            }
        }
    }

    /**
     * 发货
     * @param orderId String
     */
    public void fahuo(String orderId) {
        String phoneNo=model.getPhoneNoFromSp(mContext);

        String url = Constants.SERVER_URL_SHOP+URLEnum.fahuo.getUrl();

        Map<String, String> parames = new HashMap<>();
        parames.put("appKey",phoneNo);
        parames.put("accessToken",Constants.tokenTemp);
        parames.put("orderId",orderId);
        model.httpPostCache(url, parames,false, new HttpCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if(getView()==null)
                    return;
                if(getView()!=null){
                    getView().hideLoading();
                }
                if (jsonObject != null) {
                    parse_fahuo(jsonObject);
                }
            }

            @Override
            public void onFailed(String s) {
                if(getView()==null)
                    return;
                if(getView()!=null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showToast(s);
                }
            }
        });
    }

    /**
     * Unlike the refund path, success toasts the server's msg rather than fixed text. It then
     * reuses refundCheckSuccess(0, null) as the activity's refresh signal.
     */
    private void parse_fahuo(JSONObject json) {
        Log.d(TAG,json.toString());
        int code = json.optInt("code");
        String msg = StringUtil.parseStr(json.optString("msg"));
        StringUtil.parseStr(json.optString("data"));
        if (code == 1) {
            if (getView() != null) {
                getView().showToast(msg);
                getView().refundCheckSuccess(0,null);
            }
        } else {
            if (getView() != null) {
                getView().showToast(msg);
            }
        }
    }
}
