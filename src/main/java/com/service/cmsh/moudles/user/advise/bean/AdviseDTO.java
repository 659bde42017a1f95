package com.service.cmsh.moudles.user.advise.bean;

import lombok.Data;

/**
 * A member's feedback or complaint, when it came and its state.
 */
@Data
public class AdviseDTO {
    private Integer id;
    private String userName;
    private String content;
    private String createTime;
    private String status;
}
