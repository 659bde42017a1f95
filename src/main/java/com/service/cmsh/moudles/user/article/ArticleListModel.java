/*
 * Empty model; the presenter's HTTP posts run through BaseModel's inherited methods.
 */
package com.service.cmsh.moudles.user.article;

import com.service.cmsh.base.BaseModel;

public class ArticleListModel extends BaseModel {
}
