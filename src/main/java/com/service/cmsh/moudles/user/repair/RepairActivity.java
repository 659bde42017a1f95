package com.service.cmsh.moudles.user.repair;

import com.service.cmsh.moudles.user.install.InstallActivity;

/**
 * 维修工单: the repair orders (type 2), shown as the install orders are.
 */
public class RepairActivity extends InstallActivity {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected String getTitleText() {
        return "维修工单";
    }
}
