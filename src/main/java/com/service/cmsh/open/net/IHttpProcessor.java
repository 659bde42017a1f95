package com.service.cmsh.open.net;

import java.util.Map;

/**
 * The requests HttpHelper forwards. gcVersion true adds the session token.
 */
public interface IHttpProcessor {
    void get(String url, Map<String, Object> params, ICallBack callBack);

    void post(String url, Map<String, Object> params, ICallBack callBack);

    void getCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack);

    /**
     * Sends the map as form fields.
     */
    void postCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack);

    /**
     * Sends the map as a JSON body.
     */
    void postCache2(String url, Map<String, Object> params, boolean gcVersion, ICallBack callBack);
}
