package com.service.cmsh.common.custview.commondialog;

import com.service.cmsh.R;

/**
 * The plain confirm dialog: ColorConfirmDialog on the normal layout, with the layout's colours
 * unless a colour setter is called.
 */
public class ConfirmDialog extends ColorConfirmDialog {

    public static ConfirmDialog newInstance() {
        return new ConfirmDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.common_dialog_confirm;
    }
}
