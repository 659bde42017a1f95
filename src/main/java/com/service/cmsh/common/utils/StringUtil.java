package com.service.cmsh.common.utils;

import android.widget.EditText;

public class StringUtil {

    /**
     * True for null and for text that is blank once trimmed.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * The trimmed text; null gives "".
     */
    public static String parseStr(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Like parseStr, and the text "null" (a JSON null read as a string) also gives "".
     */
    public static String parseStr2(String str) {
        String res = parseStr(str);
        return "null".equals(res) ? "" : res;
    }

    public static String getEditTextContent(EditText editText) {
        return parseStr(editText.getText().toString());
    }
}
