/*
 * Reads this app's own versionCode through PackageManager, looking up its own package name.
 */
package com.service.cmsh.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneUtil {

    /**
     * The installed versionCode; 0 when it can't be read.
     */
    public static int getVersionNumber(Context context) {
        try {
            // versionCode is the int build number, not the versionName text.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
