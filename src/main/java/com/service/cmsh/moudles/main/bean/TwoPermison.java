package com.service.cmsh.moudles.main.bean;

import lombok.Data;

/**
 * The user's entries on one page: user is their comma-separated flags, "-1" for none.
 */
@Data
public class TwoPermison {

    /**
     * The member-services page, which UserFragment shows.
     */
    public static final String PAGE_USER = "user";

    private String page;
    private String user;
}
