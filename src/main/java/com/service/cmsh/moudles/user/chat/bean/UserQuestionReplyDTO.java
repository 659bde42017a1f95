/*
 * One reply entry in a question's thread; Lombok generates its accessors, builder and
 * constructors.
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
public class UserQuestionReplyDTO {
    private String content;
    private String type;
    private String createTime;
    private Long interval;
    private Long id;
    /**
     * For a primitive boolean named with an is prefix, Lombok generates isLongPress() and
     * setLongPress(), not isIsLongPress().
     */
    private boolean isLongPress;
    private  boolean audioPaying;
    private boolean isPrepareOk;


}
