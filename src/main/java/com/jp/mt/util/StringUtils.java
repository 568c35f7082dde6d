package com.jp.mt.util;

/**
 * Small string checks, and the product command ("口令") taken from clipboard text.
 */
public class StringUtils {

    /**
     * True when s is not null and not empty; with trim, blank text counts as empty.
     */
    public static boolean isNotEmpty(String s, boolean trim) {
        if (s == null) {
            return false;
        }
        return (trim ? s.trim() : s).length() > 0;
    }

    /**
     * A value from the server is valid when it holds text.
     */
    public static boolean isValid(String s, boolean trim) {
        return isNotEmpty(s, trim);
    }

    /**
     * Clipboard text without surrounding white space; null gives "".
     */
    public static String clean(String s) {
        if (s == null) {
            return "";
        }
        return s.trim();
    }

    /**
     * The command text sent to GetCommand for the given clipboard text.
     */
    public static String parseCommand(String s) {
        return clean(s);
    }
}
