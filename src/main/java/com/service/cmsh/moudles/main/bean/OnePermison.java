package com.service.cmsh.moudles.main.bean;

import lombok.Data;

/**
 * A first-level page the user may open.
 */
@Data
public class OnePermison {
    private String page;
    private String name;
}
