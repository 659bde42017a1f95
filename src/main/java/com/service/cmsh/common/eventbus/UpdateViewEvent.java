package com.service.cmsh.common.eventbus;

import com.service.cmsh.moudles.main.bean.TwoPermison;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The logged-in user's role and his member-page permissions; UserFragment fills its grid from it.
 */
@Data
@AllArgsConstructor
public class UpdateViewEvent {
    private String role;
    private TwoPermison twoPermisson;
}
