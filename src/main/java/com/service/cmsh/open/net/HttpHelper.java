/*
 * Singleton facade whose request methods each forward unchanged to one IHttpProcessor stored
 * statically by init. Callers use HttpHelper while the network implementation is chosen elsewhere.
 * init must run before any request, since every request method calls the stored processor.
 */
package com.service.cmsh.open.net;

import java.util.Map;

public class HttpHelper implements IHttpProcessor {

    private static HttpHelper instance;
    /**
     * Static, so a later init call replaces the processor for all callers.
     */
    private static IHttpProcessor mIHttpProcessor;

    private HttpHelper() {

    }

    /**
     * http帮助类获取单例
     */
    public static HttpHelper getInstance() {
        // Created on the first call and returned on every later one.
        if (null == instance) {
            instance = new HttpHelper();
        }
        return instance;
    }

    /**
     * Get请求
     *
     * @param url      网址
     * @param params   参数
     * @param callBack 回调
     */
    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        mIHttpProcessor.get(url, params, callBack);
    }

    /**
     * Post请求
     *
     * @param url    网址
     * @param params 参数
     */
    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {
        mIHttpProcessor.post(url, params, callBack);
    }

    @Override
    public void getCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
        mIHttpProcessor.getCache(url, params,gcVersion,callBack);
    }

    @Override
    public void postCache(String url, Map<String, String> params, boolean gcVersion, ICallBack callBack) {
        mIHttpProcessor.postCache(url, params, gcVersion, callBack);
    }

    /**
     * Unlike getCache and postCache, this one takes Object-valued params as get and post do;
     * gcVersion is passed through untouched.
     */
    @Override
    public void postCache2(String url, Map<String, Object> params, boolean gcVersion, ICallBack callBack) {
        mIHttpProcessor.postCache2(url, params, gcVersion, callBack);
    }

    public static void init(IHttpProcessor iHttpProcessor) {
        mIHttpProcessor = iHttpProcessor;
    }
}
