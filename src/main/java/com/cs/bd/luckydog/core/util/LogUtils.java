/*
 * Concatenates the varargs parts with no separator and logs the result at debug or verbose level
 * under the given tag.
 */
package com.cs.bd.luckydog.core.util;

import android.util.Log;

/**
 * Writes a message of one or several parts through android.util.Log.
 */
public class LogUtils {

    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void v(String tag, Object... parts) {
        Log.v(tag, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as "null"; ("a: ", 3) becomes "a:
            // 3".
            message.append(part);
        }
        return message.toString();
    }
}
