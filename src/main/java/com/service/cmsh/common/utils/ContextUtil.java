package com.service.cmsh.common.utils;

import android.content.Context;

/**
 * The application context, set by MyApplication at start-up.
 */
public class ContextUtil {
    public static Context context;
}
