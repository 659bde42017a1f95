package com.service.cmsh.common.custview.dialogFragmentQuick.editdialog;

/**
 * Told the new state of EditDialog's switch.
 */
public interface JifeiSwitchCheckedLisnner {
    void onJifeiSwitchChecked(boolean isChecked);
}
