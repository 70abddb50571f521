/*
 * Both methods take a tag and message and return without acting on them.
 */
package org.syrevio.app.utils;

public class LogUtils {
    public static void logE(String tag, String msg) {
    }

    public static void logD(String tag, String msg) {
    }
}
