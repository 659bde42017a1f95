/*
 * Carries one user question with its replies nested as a list; Lombok generates accessors,
 * equals/hashCode, toString, a builder and both constructors.
 */
package com.service.cmsh.moudles.user.chat.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserQuestionDetailDTO {
    private Long id;
    private String userName;
    private String content;
    private String status;
    private String createTime;
    private List<UserQuestionReplyDTO> userQuestionReplyDTOList;
}
