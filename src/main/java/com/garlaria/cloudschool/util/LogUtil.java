/*
 * Writes msg at debug level through an SLF4J logger named for MainActivity, and swallows any
 * exception.
 */
package com.garlaria.cloudschool.util;

import com.garlaria.cloudschool.ui.MainActivity;

import org.slf4j.LoggerFactory;

public class LogUtil {
    public static void log(String msg) {

        try {
            LoggerFactory.getLogger(MainActivity.class).debug(msg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
