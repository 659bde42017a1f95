/*
 * Parses a raw text response into a JSONObject and hands it to the subclass's typed onSuccess.
 * Empty text is dropped silently, and text that fails to parse goes to onFailed instead.
 */
package com.service.cmsh.open.net;

import android.util.Log;

import com.service.cmsh.common.utils.StringUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallback<Result> implements ICallBack {

    private static final String TAG = HttpCallback.class.getSimpleName();

    @Override
    public void onSuccess(String result) {
        if (StringUtil.isEmpty(result)) {
            return;
        }

        JSONObject jsonObject = null;
        // On a parse error jsonObject stays null, so the typed onSuccess is skipped.
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            onFailed(e.getMessage());
        }

        if (null != jsonObject) {
            // The cast is unchecked under erasure, so the subclass receives the JSONObject itself
            // as its Result.
            onSuccess(((Result) jsonObject));
        }
    }

    private Class<?> analysisClzzInfo(Object object) {
        // Only a direct subclass with a concrete type argument resolves here: new
        // HttpCallback<Foo>() {} yields Foo.class.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return (Class<?>) params[0];
    }

    public abstract void onSuccess(Result result);
}
