package com.service.cmsh.common.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the files directly in dir whose names start with prefix.
     */
    public static void deleteFile(String dir, String prefix) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }
}
