/*
 * View contract for the personal info screen; it adds nothing beyond IBaseView.
 */
package com.service.cmsh.moudles.me.personalinfo;

import com.service.cmsh.base.IBaseView;

public interface IPersonalInfoView extends IBaseView {
}
