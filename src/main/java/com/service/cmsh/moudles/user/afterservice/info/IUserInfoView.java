/*
 * Screen calls for UserInfoPresent: getUsrInfoSuccess receives the parsed lookup, and
 * readyGoThenKill leaves for login when the login expired.
 */
package com.service.cmsh.moudles.user.afterservice.info;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.afterservice.info.bean.UserInfo;

public interface IUserInfoView extends IBaseView {
    void getUsrInfoSuccess(UserInfo info);

    void readyGoThenKill(Class<?> clazz);
}
