package com.service.cmsh.common.eventbus;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Posted after the nickname (1) or the head picture (2) changed.
 */
@Data
@AllArgsConstructor
public class ChangeNickHeadSuccessEvent {
    private int type;
}
