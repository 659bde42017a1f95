/*
 * Formats dates as text with a SimpleDateFormat in the default locale and time zone.
 */
package com.service.cmsh.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getNowDateString3() {
        return getTime2(new Date(), "yyyy-MM-dd HH:mm");
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getNowDateString4() {
        return getTime(new Date());
    }

    /**
     * A new formatter on each call, so no formatter state is shared between threads.
     */
    public static String getTime2(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * The date as "yyyy-MM-dd".
     */
    public static String getTime(Date date) {
        return getTime2(date, "yyyy-MM-dd");
    }
}
