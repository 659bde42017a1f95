package com.service.cmsh.common.eventbus;

import lombok.Data;

/**
 * Badge totals for the bottom bar; a null total leaves its badge as it is.
 */
@Data
public class UpdateShowBottomNumEvent {
    private Integer huiyuanTotalNum;
    private Integer deviceTotalNum;
}
