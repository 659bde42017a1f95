/*
 * ServiceHandlePresent pointed through its protected constructor at submitAdviseHandle, so
 * feedback and complaint handlings reuse the same submit and reply logic.
 */
package com.service.cmsh.moudles.user.complain.handle;

import android.content.Context;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.moudles.user.afterservice.handle.ServiceHandlePresent;

/**
 * Sends the handling of one feedback or complaint.
 */
public class ComplainHandlePresent extends ServiceHandlePresent {

    public ComplainHandlePresent(Context context) {
        super(context, URLEnum.submitAdviseHandle);
    }
}
