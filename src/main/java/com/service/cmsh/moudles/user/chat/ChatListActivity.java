/*
 * List screen that fetches questions from getUserQuestions and shows each as a RecordItem with
 * user name, status, content and time. Rows get no tap action, and no extra request params are
 * sent.
 */
package com.service.cmsh.moudles.user.chat;

import com.service.cmsh.common.enums.URLEnum;
import com.service.cmsh.common.list.BaseItem;
import com.service.cmsh.common.list.PageListActivity;
import com.service.cmsh.common.list.RecordItem;
import com.service.cmsh.moudles.user.chat.bean.UserQuestionDetailDTOSimple;

/**
 * 会员咨询: the members' questions.
 */
public class ChatListActivity extends PageListActivity<UserQuestionDetailDTOSimple> {

    @Override
    protected String getTitleText() {
        return "会员咨询";
    }

    @Override
    protected URLEnum getUrl() {
        return URLEnum.getUserQuestions;
    }

    @Override
    protected Class<UserQuestionDetailDTOSimple> getBeanClass() {
        return UserQuestionDetailDTOSimple.class;
    }

    @Override
    protected BaseItem createItem(UserQuestionDetailDTOSimple dto) {
        return new RecordItem(dto, dto.getUserName(), dto.getStatus(), dto.getContent(), dto.getCreateTime());
    }
}
