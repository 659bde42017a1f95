/*
 * View contract for the article edit screen, adding a user-info callback to IBaseView.
 */
package com.service.cmsh.moudles.user.article.edit;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.afterservice.info.bean.UserInfo;

public interface IArticleEditView extends IBaseView {

    void getUsrInfoSuccess(UserInfo info);

}
