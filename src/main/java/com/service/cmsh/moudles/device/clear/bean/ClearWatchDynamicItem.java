/*
 * Serializable Lombok data holder for one display row, keeping a title, right-hand text and that
 * text's color, all as plain strings.
 */
package com.service.cmsh.moudles.device.clear.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ClearWatchDynamicItem implements Serializable {
    private String title;
    private String rightText;
    private String rightTextColor;
}
