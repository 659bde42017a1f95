package com.service.cmsh.open.net;

/**
 * Reply of a request, delivered on the main thread: the body, or the error's message.
 */
public interface ICallBack {
    void onSuccess(String result);

    void onFailed(String errorMsg);
}
