/*
 * Prints a message to standard output only while the static enabled flag is true.
 */
package com.zalvelio.sportwatch.ble.util;

public final class DebugPrinter {

    private static boolean enabled;

    public static void print(String msg) {
        if (enabled) {
            System.out.println(msg);
        }
    }
}
