package com.service.cmsh.moudles.user.complain;

import com.service.cmsh.moudles.user.advise.AdviseActivity;

/**
 * 投诉举报: the members' complaints (type 2), shown and handled as the feedback is.
 */
public class ComplainActivity extends AdviseActivity {

    @Override
    protected String getType() {
        return "2";
    }

    @Override
    protected String getTitleText() {
        return "投诉举报";
    }
}
