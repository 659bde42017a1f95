package com.service.cmsh.common.custview.cityList.getdata;

/**
 * Loads one ListSingle level's rows and hands them to the callback.
 */
public interface IGetData {
    void getData(IGetDataCallBack callBack);
}
