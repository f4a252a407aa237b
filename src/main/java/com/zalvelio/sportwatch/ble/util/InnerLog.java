/*
 * Routes log messages to a replaceable LogInjecter under two switches. DEBUG, set through debug(),
 * gates i and e, and INNERDEBUG, which nothing here changes, gates innerInfo and innerError.
 */
package com.zalvelio.sportwatch.ble.util;

/**
 * 内部的log,保证不对外修改.
 */
public class InnerLog {

    private static boolean DEBUG = true;
    // 特殊的内部log
    private static boolean INNERDEBUG = true;

    private static LogInjecter mInjecter = new DefaultLogInjecter();

    /**
     * 一般调用时不要修改这个方法的值,由程序内部(通过 replaceLogInjecter 方法替换内部的log)进行控制
     */
    public static void debug(boolean debug) {
        DEBUG = debug;
    }

    /**
     * Passing null silences every method, because each one checks the injecter before calling it.
     */
    public static void replaceLogInjecter(LogInjecter injecter) {
        InnerLog.mInjecter = injecter;
    }

    public static void innerInfo(String i) {
        if (INNERDEBUG && mInjecter != null) {
            mInjecter.innerInfo(i);
        }
    }

    public static void innerError(String e) {
        if (INNERDEBUG && mInjecter != null) {
            mInjecter.innerError(e);
        }
    }

    public static void i(String i) {
        if (DEBUG && mInjecter != null) {
            mInjecter.info(i);
        }
    }

    public static void e(String e) {
        if (DEBUG && mInjecter != null) {
            mInjecter.error(e);
        }
    }
}
