/*
 * Application entry point that, when the process starts, initialises xUtils and puts the
 * application context and server URL into static holders. It then installs the xUtils-backed HTTP
 * processor into HttpHelper. It also holds the latest ServiceNumDTO, which any screen can read or
 * replace.
 */
package com.service.cmsh;

import android.app.Application;

import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.open.net.HttpHelper;
import com.service.cmsh.open.net.XutilsHttpProcessor;

import org.xutils.x;

/**
 * Starts xUtils and the HTTP processor, and keeps the latest unprocessed counts.
 */
public class MyApplication extends Application {

    private ServiceNumDTO serviceNumDTO;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        ContextUtil.context = this;
        Constants.SERVER_URL = getString(R.string.server_address);
        HttpHelper.init(new XutilsHttpProcessor());
    }

    public ServiceNumDTO getServiceNumDTO() {
        return serviceNumDTO;
    }

    public void setServiceNumDTO(ServiceNumDTO serviceNumDTO) {
        this.serviceNumDTO = serviceNumDTO;
    }
}
