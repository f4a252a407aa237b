/*
 * Prints log lines to the console only while the static debug flag is on; it is false by default
 * and set through setDebug. The tagged overloads join tag and message with " >> ", and the tagged
 * error overload writes to standard error.
 */
package com.zalvelio.sportwatch.ble.util;

/**
 * Log
 */
public class EZLog {
    public static final String ACTION_LOG = "cn.ezon.www.ezonrunning.LOG";
    public static final String KEY_LOG = "KEY_LOG";

    private static boolean debug = false;

    public static void d(String tag, String log) {
        if (debug) {
            System.out.println(tag + " >> " + log);
        }
    }

    public static void d(String log) {
        if (debug) {
            System.out.println(log);
        }
    }

    public static void dUI(String log) {
        if (debug) {
            System.out.println(log);
        }
    }

    public static void dNUI(String log) {
        if (debug) {
            System.out.println(log);
        }
    }

    public static void e(String tag, String log) {
        if (debug) {
            System.err.println(tag + " >> " + log);
        }
    }

    public static void e(String log) {
        if (debug) {
            System.out.println(log);
        }
    }

    /**
     * Affects every logging method at once; there is no per-tag switch.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
