/*
 * Receives one level's rows as RvRet items, or else a failure message.
 */
package com.service.cmsh.common.custview.cityList.getdata;

import com.service.cmsh.common.custview.cityList.bean.RvRet;

import java.util.List;

public interface IGetDataCallBack {
    void onSuccess(List<RvRet> retList);

    void onFailed(String msg);
}
