package com.service.cmsh.common.custview.cityList;

/**
 * What the ListSingle levels last picked: 1 xiaoqu, 2 unit (with its unit/block tag), 3 block,
 * 4 storey, 5 room.
 */
public class SlectedataConstant {
    public static String xiaoquId;
    public static String xiaoquName;
    public static Integer unit;
    public static Integer unitBlockTag;
    public static Integer block;
    public static Integer storey;
    public static Integer room;
}
