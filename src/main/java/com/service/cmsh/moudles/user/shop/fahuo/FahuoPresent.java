/*
 * Presenter for the pickup-shipping screen that sends three POST requests to the shop server: the
 * community list, the pickup points of one community, and the update for a pickup point and order
 * date. Each request carries the stored phone number as appKey and Constants.tokenTemp as
 * accessToken. Responses are JSON objects with code, msg and data, where code 1 means success.
 * Parsed lists go to the view's callbacks, and other outcomes become toasts. Every callback
 * returns early once getView() is null.
 */
package com.service.cmsh.moudles.user.shop.fahuo;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.user.shop.fahuo.bean.UserAddressXiaoqu;
import com.service.cmsh.moudles.user.shop.fahuo.bean.UserAddressXiaoquList;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FahuoPresent extends BasePresenter<FahuoActivity, FahuoModel> {

	private static final String TAG = FahuoPresent.class.getSimpleName();

	/**
	 * The context passed by the activity, used only to read the phone number through the model.
	 */
	private Context mContext;

	private void log(String msg) {
		Log.d(TAG, msg);
	}

	public FahuoPresent(Context context) {
		this.mContext = context;
	}

	@Override
	protected FahuoModel getModel() {
		return new FahuoModel();
	}

	public void getXiaoqus() {
		
		String mobile = model.getPhoneNoFromSp(mContext);
		
		Map<String, String> params = new HashMap<>();
		// 手机号
		params.put("appKey", mobile);
		// token
		params.put("accessToken", Constants.tokenTemp);
		
		String urlStr = Constants.SERVER_URL_SHOP + URLEnum.listXiaoqu.getUrl();
		model.httpPostCache(urlStr, params, false, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {

				// Once the view has detached, the response is dropped. getXiaoqus never calls
				// showLoading itself, so hideLoading here only clears a loading view shown
				// elsewhere.
				if (getView() == null)
					return;

				if (getView() != null) {
					getView().hideLoading();
				}

				if (data != null) {
					parse_getXiaoqus(data);
				}

			}

			@Override
			public void onFailed(String errorMsg) {

				if (getView() == null)
					return;

				if (getView() != null) {
					getView().hideLoading();
				}
				if (getView() != null) {
					getView().showToast(errorMsg);
				}

			}

		});

	}

	private void parse_getXiaoqus(JSONObject dataO) {

		log(dataO.toString());

		// org.json's optInt gives 0 when code is missing or not numeric, so such a response takes
		// the failure branch. For example, {"code":1,"msg":"","data":"[...]"} yields "1".
		String code = dataO.optInt("code") + "";
		String msg = StringUtil.parseStr(dataO.optString("msg"));
		String data = dataO.optString("data");

		if (code.equals("1")) {// 成功响应

			try {
				
				// The data field is read as a string holding a JSON array. Parse errors land in
				// the catch below and show the exception message in a toast.
				List<UserAddressXiaoquList> list = GsonUtil.jsonStr2List(StringUtil.parseStr(data), UserAddressXiaoquList.class);
				
				// An empty community list does not call the view, so the screen keeps its current
				// spinner and only the server's msg is shown.
				if (!ListUtil.isEmpty(list)) {
					if (getView() != null) {
						getView().getXiaoqusSucess(list);
					}
				} else {
					if (getView() != null) {
						getView().showToast(msg);
					}
				}
				
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				if (getView() != null) {
					getView().showToast("数据解析错误：" + e.getMessage());
				}
			}

		} else {// 失败响应
			if (getView() != null) {
				getView().showToast(msg);
			}
		}

	}
	
	public void getZitiList(String xiaoquId) {
		
		// A blank community id sends no request, so the screen keeps its previous pickup points
		// and zitiId.
		if(StringUtil.isEmpty(xiaoquId)) {
			return;
		}
		
		String mobile = model.getPhoneNoFromSp(mContext);
		
		Map<String, String> params = new HashMap<>();
		// 手机号
		params.put("appKey", mobile);
		// token
		params.put("accessToken", Constants.tokenTemp);
		// 小区id
		params.put("xiaoquId", xiaoquId);
		
		String urlStr = Constants.SERVER_URL_SHOP + URLEnum.listZiti.getUrl();
		model.httpPostCache(urlStr, params, false, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {

				if (getView() == null)
					return;

				if (getView() != null) {
					getView().hideLoading();
				}

				if (data != null) {
					parse_getZitiList(data);
				}

			}

			@Override
			public void onFailed(String errorMsg) {

				if (getView() == null)
					return;

				if (getView() != null) {
					getView().hideLoading();
				}
				if (getView() != null) {
					getView().showToast(errorMsg);
				}

			}

		});
		
	}

	private void parse_getZitiList(JSONObject dataO) {

		log(dataO.toString());

		String code = dataO.optInt("code") + "";
		String msg = StringUtil.parseStr(dataO.optString("msg"));
		String data = dataO.optString("data");

		if (code.equals("1")) {// 成功响应

			try {
				
				List<UserAddressXiaoqu> list = GsonUtil.jsonStr2List(StringUtil.parseStr(data), UserAddressXiaoqu.class);
				
				if (!ListUtil.isEmpty(list)) {
					if (getView() != null) {
						getView().getXiaoquZitiListSucess(list);
					}
				} else {
					if (getView() != null) {
						getView().getXiaoquZitiListSucess(list);
						getView().showToast(msg);
					}
				}
				
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				if (getView() != null) {
					getView().showToast("数据解析错误：" + e.getMessage());
				}
			}

		} else {// 失败响应
			if (getView() != null) {
				getView().showToast(msg);
			}
		}

	}

	public void fahuo(String zitiId, String orderCreatedDate) {
		
		String mobile = model.getPhoneNoFromSp(mContext);
		// Loading is shown before the request is built. Both the success and failure callbacks
		// hide it, unless the view has detached.
		getView().showLoading("请求中...");
		
		Map<String, String> params = new HashMap<>();
		// 手机号
		params.put("appKey", mobile);
		// token
		params.put("accessToken", Constants.tokenTemp);
		// 自提点id
		params.put("zitiId", zitiId);
		// 日期
		params.put("orderCreatedDate", orderCreatedDate);
		
		
		String urlStr = Constants.SERVER_URL_SHOP + URLEnum.zitiUpdateStatus.getUrl();
		model.httpPostCache(urlStr, params, false, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject data) {

				if (getView() == null)
					return;

				if (getView() != null) {
					getView().hideLoading();
				}

				if (data != null) {
					parse_fahuo(data);
				}

			}

			@Override
			public void onFailed(String errorMsg) {

				if (getView() == null)
					return;

				if (getView() != null) {
					getView().hideLoading();
				}
				if (getView() != null) {
					getView().showToast(errorMsg);
				}

			}

		});

	}

	private void parse_fahuo(JSONObject dataO) {

		log(dataO.toString());

		// Only code and msg are read, because the update response carries no list to hand back.
		String code = dataO.optInt("code") + "";
		String msg = StringUtil.parseStr(dataO.optString("msg"));

		// Success shows a fixed toast, and the server's msg is shown only on failure.
		if (code.equals("1")) {// 成功响应

			if (getView() != null) {
				getView().showToast("发货成功");
			}

		} else {// 失败响应
			if (getView() != null) {
				getView().showToast(msg);
			}
		}

	}

}
