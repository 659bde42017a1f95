package com.service.cmsh.moudles.user.afterservice.bean;

import lombok.Data;

/**
 * An after-sales request: the member's user name, his phone or QQ, what he asked, when, and
 * its state.
 */
@Data
public class AfterServiceDTO {
    private Integer id;
    private String username;
    private String phoneorqq;
    private String content;
    private String createTime;
    private String status;
}
