/*
 * Callbacks the article list presenter makes on its view for list and delete results.
 */
package com.service.cmsh.moudles.user.article;

import com.service.cmsh.base.IBaseView;
import com.service.cmsh.moudles.user.article.bean.WaterAndLifeDTO;

import java.util.List;

public interface IArticleListView extends IBaseView {
    /**
     * The second argument receives maxNewsNum from the list reply.
     */
    void  getArticleListSucess(List<WaterAndLifeDTO> dtoList, int maxwidth);
    void getArticleListFail();

    void deleteArticleListSuccess();
}
