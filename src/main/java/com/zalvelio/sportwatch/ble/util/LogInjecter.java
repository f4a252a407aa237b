/*
 * Receives the four message kinds InnerLog forwards: inner and ordinary info and error.
 */
package com.zalvelio.sportwatch.ble.util;

public interface LogInjecter {
    void innerInfo(String i);

    void innerError(String e);

    void info(String i);

    void error(String e);
}
