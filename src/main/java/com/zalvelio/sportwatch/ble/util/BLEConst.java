/*
 * One mutable static flag, false by default and shared across the process.
 */
package com.zalvelio.sportwatch.ble.util;

public class BLEConst {

    public static boolean isSpeedTest = false;  // 速度测试

}
