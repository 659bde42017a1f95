/*
 * Model for the article edit screen, with no members of its own.
 */
package com.service.cmsh.moudles.user.article.edit;

import com.service.cmsh.base.BaseModel;

public class ArticleEditModel extends BaseModel {
}
