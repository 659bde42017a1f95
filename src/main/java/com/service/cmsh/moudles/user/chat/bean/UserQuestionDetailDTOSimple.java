/*
 * Flat form of the question record: the same question fields, but a single replyType string in
 * place of the nested reply list.
 */
package com.service.cmsh.moudles.user.chat.bean;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserQuestionDetailDTOSimple {
    private Long id;
    private String userName;
    private String content;
    private String status;
    private String createTime;
    private String replyType;
}
