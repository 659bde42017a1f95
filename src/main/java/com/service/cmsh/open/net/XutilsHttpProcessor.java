/*
 * Sends the app's requests through xUtils' shared HTTP client and hands each reply back to an
 * ICallBack. Every public method first builds its RequestParams with request(). That step rewrites
 * a URL on the main server's scheme and host to Constants.SERVER_URL and, when asked to and a
 * token is held, adds the token header. The fields then go into the query string, the form body or
 * a Gson-built JSON body, and callback() adapts the xUtils outcome. Only success and error reach
 * the caller.
 */
package com.service.cmsh.open.net;

import com.google.gson.Gson;
import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.config.Constants;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * IHttpProcessor on xUtils. URLEnum's main-server address is replaced by Constants.SERVER_URL; the
 * session token goes in the "token" header.
 */
public class XutilsHttpProcessor implements IHttpProcessor {

    private static final String MAIN_SERVER = URLEnum.login.getUrl().replaceAll("^(\\w+://[^/]+).*$", "$1");

    public static RequestParams request(String url, boolean gcVersion) {
        // A prefix match means only the origin is swapped and the path and query carry over:
        // MAIN_SERVER + "/a/b" becomes SERVER_URL + "/a/b". URLs on any other host are sent
        // unchanged.
        if (url.startsWith(MAIN_SERVER)) {
            url = Constants.SERVER_URL + url.substring(MAIN_SERVER.length());
        }
        RequestParams params = new RequestParams(url);
        // The header needs both the flag and a non-null token; an empty token still passes this
        // check and is sent.
        if (gcVersion && Constants.tokenTemp != null) {
            params.addHeader("token", Constants.tokenTemp);
        }
        return params;
    }

    private Callback.CommonCallback<String> callback(final ICallBack callBack) {
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Callers get only the exception's message, so they cannot tell a timeout from an
                // HTTP error code.
                callBack.onFailed(ex.getMessage());
            }

            // Cancellation and the finish notice reach no ICallBack method, so a cancelled request
            // leaves the caller with no reply at all.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
    }

    /**
     * Adds the fields to the query string or, for a post, to the form body.
     */
    private static RequestParams withFields(RequestParams request, Map<String, ?> params, boolean query) {
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (query) {
                request.addQueryStringParameter(e.getKey(), e.getValue());
            } else {
                request.addBodyParameter(e.getKey(), e.getValue());
            }
        }
        return request;
    }

    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        // The plain get and post pass false, so they never carry the token header.
        x.http().get(withFields(request(url, false), params, true), callback(callBack));
    }

    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {
        x.http().post(withFields(request(url, false), params, false), callback(callBack));
    }

    @Override
    public void getCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
        x.http().get(withFields(request(url, gcVersion), params, true), callback(callBack));
    }

    @Override
    public void postCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
        x.http().post(withFields(request(url, gcVersion), params, false), callback(callBack));
    }

    @Override
    public void postCache2(String url, Map<String, Object> params, boolean gcVersion, ICallBack callBack) {
        RequestParams request = request(url, gcVersion);
        // The JSON content flag is set before the body so that the body is sent as the raw Gson
        // text rather than as form fields; nested maps or lists in params become nested JSON.
        request.setAsJsonContent(true);
        request.setBodyContent(new Gson().toJson(params));
        x.http().post(request, callback(callBack));
    }
}
