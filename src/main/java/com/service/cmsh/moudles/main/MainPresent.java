/*
 * Presenter for MainActivity that sends POST requests through MainModel and turns each JSON reply
 * into view calls. Every parser reads "code", "msg" and "data". Code 1 processes data, and -2
 * shows a login-expired toast and opens LoginActivity through readyGoThenKill. Other codes show
 * msg, except for the alarm count, which reports zero. The permission load is chained: the
 * level-one list goes into Constants, and only then is level two requested. Level two is stored
 * before getPagePrivilegeSuccess fires, so the view sees success only after both lists are in
 * place.
 */
package com.service.cmsh.moudles.main;

import android.content.Context;
import android.util.Log;

import com.service.cmsh.R;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.utils.GsonUtil;
import com.service.cmsh.common.utils.ListUtil;
import com.service.cmsh.common.utils.PhoneUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.bean.OnePermison;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.moudles.main.bean.TwoPermison;
import com.service.cmsh.moudles.me.login.LoginActivity;
import com.service.cmsh.open.net.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainPresent extends BasePresenter<MainActivity,MainModel>{

	private final static String TAG = "MainPresent";
	
	/**
	 * Set by getNewVersion from PhoneUtil.getVersionNumber and sent as the "version" request
	 * parameter.
	 */
	int versionCode;
	String download_path;
	
	/**
	 * Used to look up string resources and to let the model read stored preferences such as role
	 * and phone number.
	 */
	private Context mContext;
	
	public MainPresent(Context mContext) {
		this.mContext = mContext;
	}
	
	@Override
	protected MainModel getModel() {
		return new MainModel();
	}
	
	/**
	 * 获取一级权限
	 */
	public void getOnePermission() {
		Map<String, String> mapParam = new HashMap<>();
		String url_interface = URLEnum.getOnePermission.getUrl();
		// Null replies are ignored with no view call; failures show the library's errorMsg as a
		// toast.
		model.httpPostCache(url_interface, mapParam, true, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject jobj) {
				if(jobj != null){
					parse_getOnePermission(jobj);
				}
			}
			@Override
			public void onFailed(String errorMsg) {
				getView().showToast(errorMsg);
			}
		});
	}

	/**
	 * 解析获取一级权限返回数据
	 */
	private void parse_getOnePermission(JSONObject jobj) {
		Log.d(TAG, jobj.toString());
		// optInt gives 0 when "code" is missing or not numeric, so such replies fall to the last
		// branch and toast msg.
		int code = jobj.optInt("code");// 服务器状态 -2登录失效 1成功
		String msg = StringUtil.parseStr(jobj.optString("msg"));
		String data = StringUtil.parseStr(jobj.optString("data"));
		if (code == 1) {
			if(!StringUtil.isEmpty(data)){
				// data holds escaped JSON. unescapeJava removes the backslash escapes, then the
				// quotes around embedded objects are stripped, so "{\"id\":1}" becomes {"id":1}
				// and Gson sees real nested objects rather than strings.
				try {
					//1.解析数据
					String unformatJsonStr = StringEscapeUtils.unescapeJava(data);
					unformatJsonStr = unformatJsonStr.replace("\"{", "{").replace("}\"", "}");
					List<OnePermison> list = GsonUtil.jsonStr2List(unformatJsonStr, OnePermison.class);
					// An empty list keeps the previous Constants.onePermisonList and never
					// requests level two, so the view gets no success callback.
					if(!ListUtil.isEmpty(list)){
						Constants.onePermisonList = list;
						// Level two is requested only here, after level one is stored, which fixes
						// the order of the two requests.
						getTwoPermission();
					}
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
					getView().showToast(mContext.getString(R.string.service_data_error));
				}
			}
		} else if (code == -2) {//登录失效跳转至登录页面
			// Session-expired path: a toast, then LoginActivity opens through readyGoThenKill.
			getView().showToast(mContext.getString(R.string.loingexpire));
			getView().readyGoThenKill(LoginActivity.class);
		} else {
			getView().showToast(msg);
		}
	}

	/**
	 * 获取二级权限
	 */
	public void getTwoPermission(){
		Map<String, String> mapParam = new HashMap<>();
		String url_interface = URLEnum.getTwoPermission.getUrl();
		model.httpPostCache(url_interface, mapParam, true, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject jobj) {
				if(jobj != null){
					parse_getTwoPermission(jobj);
				}
			}
			@Override
			public void onFailed(String errorMsg) {
				getView().showToast(errorMsg);
			}
		});
	}
	
	/**
	 * 解析获取二级权限返回数据
	 */
	private void parse_getTwoPermission(JSONObject jobj) {
		Log.d(TAG, jobj.toString());
		int code = jobj.optInt("code");// 服务器状态 -2登录失效 1成功
		String msg = StringUtil.parseStr(jobj.optString("msg"));
		String data = StringUtil.parseStr(jobj.optString("data"));
		if (code == 1) {
			if(!StringUtil.isEmpty(data)){
				try {
					//1.解析数据
					String unformatJsonStr = StringEscapeUtils.unescapeJava(data);
					unformatJsonStr = unformatJsonStr.replace("\"{", "{").replace("}\"", "}");
					List<TwoPermison> list = GsonUtil.jsonStr2List(unformatJsonStr, TwoPermison.class);
					if(!ListUtil.isEmpty(list)){
						// Stored before the callback, so the view can read
						// Constants.twoPermisonList from inside getPagePrivilegeSuccess.
						Constants.twoPermisonList = list;
						getView().getPagePrivilegeSuccess();
					}
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
					getView().showToast(mContext.getString(R.string.service_data_error));
				}
			}
		} else if (code == -2) {//登录失效跳转至登录页面
			getView().showToast(mContext.getString(R.string.loingexpire));
			getView().readyGoThenKill(LoginActivity.class);
		} else {
			getView().showToast(msg);
		}
	}
	
	/**
	 * 从sp中获取角色
	 */
	public String getRoleFromSp() {
		// Reads the role through the model, using this presenter's Context.
		return model.getRoleFromSp(mContext);
	}
	
	/**
	 * 获取最新版本信息
	 */
	public void getNewVersion(){
		// Kept in the field as well as sent, so it stays available on the presenter after the
		// request.
		versionCode = PhoneUtil.getVersionNumber(mContext);
		
		Map<String, String> mapParam = new HashMap<>();
		mapParam.put("version", String.valueOf(versionCode));
		
		String url_interface = URLEnum.getNewestVersion.getUrl();
		model.httpPostCache(url_interface, mapParam, true, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject jobj) {
				if(jobj != null){
					parse_getNewVersion(jobj);
				}
			}
			// A failed version check is silent here, unlike the other requests, which toast the
			// error.
			@Override
			public void onFailed(String errorMsg) {
			}
		});
	}
	
	/**
	 * 解析获取最新版本信息返回数据
	 */
	private void parse_getNewVersion(JSONObject jobj) {
		Log.d(TAG, jobj.toString());
		int code = jobj.optInt("code");// 服务器状态 -2登录失效 1成功
		String msg = StringUtil.parseStr(jobj.optString("msg"));
		String data = StringUtil.parseStr(jobj.optString("data"));
		
		// Unlike the other parsers, data is not checked for emptiness first; a null result from
		// jsonStr2Obj simply skips the callback.
		if (code == 1) {
			try {
				AndroidVersion androidVersion = GsonUtil.jsonStr2Obj(data, AndroidVersion.class);
				if(androidVersion!=null){
					String download_path = StringUtil.parseStr(androidVersion.getDownloadPath());
					String version_name = androidVersion.getVersionShortName();
					// Reformatted into one item per line before reaching the view.
					String updateDesc = transdiscribe(androidVersion.getUpdateDesc());
					Integer up_way = androidVersion.getUpWay();
					getView().getNewVesionSuccess(download_path, version_name, updateDesc, up_way);
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				getView().showToast(mContext.getString(R.string.service_data_error));
			}
		} else if (code == -2) {//登录失效跳转至登录页面
			getView().showToast(mContext.getString(R.string.loingexpire));
			getView().readyGoThenKill(LoginActivity.class);
		} else {
			getView().showToast(msg);
		}
	}
	
	/**
	 * 将以分号分隔的更新说明拆成逐行显示
	 */
	private String transdiscribe(String updateDesc) {
		// Non-empty output always starts with a newline. For example, "a; b;c" splits to ["a","
		// b","c"] and becomes "\na;\nb;\nc". Because split drops trailing empty strings, "a;b;"
		// gives "\na;\nb" without the last semicolon. ";" alone gives an empty array, so
		// content[-1] throws, and the catch returns "\n;".
		String result = "\n";
		// Null or empty input returns "" with no leading newline.
		if(StringUtil.isEmpty(updateDesc)){
			return "";
		}
		try {
			if(updateDesc.contains(";")){
				String[] content = updateDesc.split(";");
				for (int i = 0; i < content.length-1; i++) {
					result += content[i].trim() + ";" + "\n";
				}
				result += content[content.length-1].trim();
			}else{
				result += updateDesc;
			}
		} catch (Exception e) {
			result += updateDesc;
		}
		return result;
	}
	
	/**
	 * 获取服务未处理信息
	 */
	public void getServiceUnprocessedNum(){
		String phoneNum = model.getPhoneNoFromSp(mContext);
		final Map<String, Object> mapParam = new HashMap<>();
		// Only the "engineer" role adds engineerUserId, set to the stored phone number. Other
		// roles send an empty parameter map.
		if(model.getRoleFromSp(mContext).equals("engineer")){
			mapParam.put("engineerUserId", phoneNum);
		}
		String url_interface = URLEnum.getServiceUnprocessedNum.getUrl();
		// Uses httpPostCache2, which takes a Map<String, Object>, where httpPostCache takes
		// Map<String, String>.
		model.httpPostCache2(url_interface, mapParam, true, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject jobj) {
				if(jobj != null){
					parse_getServiceUnprocessedNum(jobj);
				}
			}
			@Override
			public void onFailed(String errorMsg) {
				getView().showToast(errorMsg);
			}
		});
	}
	
	/**
	 * 解析获取服务未处理信息返回数据
	 */
	private void parse_getServiceUnprocessedNum(JSONObject jobj) {
		Log.d(TAG, jobj.toString());
		int code = jobj.optInt("code");// 服务器状态 -2登录失效 1成功
		String msg = StringUtil.parseStr(jobj.optString("msg"));
		String data = StringUtil.parseStr(jobj.optString("data"));
		
		if (code == 1) {
			if(!StringUtil.isEmpty(data)){
				try {
					// The parsed ServiceNumDTO is handed to the view as a whole; a null result
					// skips the callback.
					ServiceNumDTO serviceNum = GsonUtil.jsonStr2Obj(data, ServiceNumDTO.class);
					if(serviceNum!=null){
						getView().getServiceUnprocessedNumSuccess(serviceNum);
					}
				} catch (Exception e) {
					Log.e(TAG, e.getMessage());
					getView().showToast(mContext.getString(R.string.service_data_error));
				}
			}
		} else if (code == -2) {//登录失效跳转至登录页面
			getView().showToast(mContext.getString(R.string.loingexpire));
			getView().readyGoThenKill(LoginActivity.class);
		} else {
			getView().showToast(msg);
		}
	}
	
	/**
	 * 查询预警设备信息
	 */
	public void getDeviceAlarmNum(){
		final Map<String, Object> mapParam = new HashMap<>();
		// Only "total" is read from this reply below; the rows of this first page are not used.
		mapParam.put("pageNum", "1");
		mapParam.put("pageSize", "2");
		
		String url_interface = URLEnum.findPageDeviceWaterPurifierWarnData.getUrl();
		model.httpPostCache2(url_interface, mapParam, true, new HttpCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject jobj) {
				if(jobj != null){
					parse_getDeviceAlarmNum(jobj);
				}
			}
			@Override
			public void onFailed(String errorMsg) {
				getView().showToast(errorMsg);
			}
		});
	}
	
	/**
	 * 解析获取查询预警设备信息返回数据
	 */
	private void parse_getDeviceAlarmNum(JSONObject jobj) {
		Log.d(TAG, jobj.toString());
		int code = jobj.optInt("code");// 服务器状态 -2登录失效 1成功
		String msg = StringUtil.parseStr(jobj.optString("msg"));
		String data = StringUtil.parseStr(jobj.optString("data"));
		
		if (code == 1) {
			if(!StringUtil.isEmpty(data)){
				try {
					JSONObject job = new JSONObject(data);
					// getInt throws JSONException when "total" is missing or not numeric, which
					// the catch below turns into a data-error toast.
					int total = job.getInt("total");
					getView().getDeviceAlarmNumSuccess(total);
				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
					getView().showToast(mContext.getString(R.string.service_data_error));
				}
			}
		} else if (code == -2) {//登录失效跳转至登录页面
			getView().showToast(mContext.getString(R.string.loingexpire));
			getView().readyGoThenKill(LoginActivity.class);
		} else {
			// Any code other than 1 or -2 reports an alarm count of 0 instead of toasting msg, so
			// the view shows no alarms rather than an error.
			getView().getDeviceAlarmNumSuccess(0);
		}
	}
	
}
