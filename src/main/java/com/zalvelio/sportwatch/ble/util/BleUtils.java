/*
 * Static helpers for the Bluetooth link. They cover hex and text dumps of buffers and a
 * variable-length length prefix that holds 7 bits per byte, low group first, where a set top bit
 * means more bytes follow. They also cover two CRC-16 routines, byte and number conversions, and
 * Android bonding and feature checks. The class holds no fields, and date formatters are built
 * fresh on each call. getE2LenFromByteArray decodes exactly what e2LenToByteArray produces for a
 * non-negative length.
 */
package com.zalvelio.sportwatch.ble.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

public class BleUtils {

    /**
     * Empty text, or a buffer no longer than the text from start, gives false. Bytes are compared
     * as signed values, so only ASCII text can match.
     */
    public static boolean byteContainText(byte[] buffer, String text, int start) {
        if (TextUtils.isEmpty(text) || buffer.length - start <= text.length()) {
            return false;
        }
        // No early exit: every character is compared. E.g. buffer "xABCD", text "ABC", start 1
        // gives true, since the 4 remaining bytes exceed 3.
        boolean contain = true;
        for (int i = 0; i < text.length(); i++) {
            if (buffer[i + start] != text.charAt(i)) {
                contain = false;
            }
        }
        return contain;
    }

    /**
     * Writes two lowercase hex digits and a space per byte: {0x0A, 0xFF} gives "0a ff ".
     */
    public static String byteArrayToHexString(byte[] buffer) {
        StringBuilder result = new StringBuilder();
        for (int i = 0 ; i < buffer.length; i++) {
            String word = Integer.toHexString(byte2Int(buffer[i]));
            if (word.length() < 2) {
                result.append("0");
            }
            result.append(word);
            result.append(" ");
        }
        return result.toString();
    }

    /**
     * Bytes at or below 20 become hex digits padded to two; this includes every negative byte,
     * since Java bytes are signed. Other bytes are cast to char. E.g. {0x41, 0x05, 0x42} gives
     * "A05B".
     */
    public static String byteArrayToString(byte[] buffer, int maxLen) {
        maxLen = Math.min(maxLen, buffer.length);
        StringBuilder result = new StringBuilder();
        for (int i = 0 ; i < maxLen; i++) {
            if (buffer[i] <= 20) {
                String word = byteToHexString(buffer[i]);
                if (word.length() < 2) {
                    result.append("0");
                }
                result.append(word);
            } else {
                result.append((char) (buffer[i]));
            }
            result.append("");
        }
        return result.toString();
    }

    /**
     * Same output as byteArrayToHexString, but a null array gives an empty string.
     */
    public static String byteArrayToStringForPrint(byte[] bs, int maxLen) {
        StringBuilder result = new StringBuilder("");
        int tempByte;
        if (bs != null) {
            for (int i = 0; i < bs.length; i++) {
                tempByte = bs[i] & 0xFF;
                String word = Integer.toHexString(tempByte);
                if (word.length() < 2) {
                    result.append(0);
                }
                result.append(word);
                result.append(" ");
            }
        }
        return result.toString();
    }

    /**
     * Same text and hex mix as the other overload, over start..start+len with the end clamped to
     * the buffer; a start at or past the end gives an empty string.
     */
    public static String byteArrayToString(byte[] buffer, int start, int len) {
        int end = Math.min(len + start, buffer.length);
        StringBuilder result = new StringBuilder("");
        for (int i = start; i < end; i++) {
            if (buffer[i] <= 20) {
                String word = byteToHexString(buffer[i]);
                if (word.length() < 2) {
                    result.append("0");
                }
                result.append(word);
            } else {
                result.append((char) (buffer[i]));
            }
        }
        return result.toString();
    }

    /** b 转换为int(包含负数) */
    public static int byteToHexInt(byte b) {
        // Both branches give the unsigned value: -1 gives 255, and 0..127 round-trip through hex
        // to themselves.
        int result;
        if (b < 0) {
            result = byte2Int(b);
        } else {
            result = Integer.parseInt(Integer.toHexString(b), 16);
        }
        return result;
    }

    /**
     * 获得字节的长度
     * 返回int 类型的长度，对该长度查表
     * @param buff 需要解析的字节数组
     * @param lenNum 返回的第一个字节的数组长度，方便做偏移量的转换。
     */
    public static int getE2LenFromByteArray(byte[] buff, int[] lenNum) {
        // Each byte with its top bit set adds its low 7 bits. The first byte with a clear top bit
        // ends the prefix and puts its count in lenNum[0]. Groups are joined with the last one
        // read as most significant: {0x96, 0x01} gives "00000001" + "0010110" = 150, with
        // lenNum[0] = 2.
        int result = 0;
        List<String> list = new ArrayList<>();
        String str = "";
        // If no byte ends the prefix, lenNum is left untouched; an empty buffer leaves str empty
        // and parseInt throws NumberFormatException.
        for (int i = 0; i < buff.length; i++) {
            String bitStr = Integer.toBinaryString(byte2Int(buff[i]));
            if (bitStr.length() == 8 && bitStr.startsWith("1")) {
                bitStr = bitStr.substring(1);
                list.add(bitStr);
            } else {
                StringBuilder build = new StringBuilder();
                if (bitStr.length() < 8) {
                    for (int j = 0, indexLen = bitStr.length(); j < 8 - indexLen; j++) {
                        build.append("0");
                    }
                }
                build.append(bitStr);
                list.add(build.toString());
                lenNum[0] = i+1;// 获得前几个字节去除长度的字节数
                break;
            }
        }
        /* 长度编码的长度大于8位时需要取所有的有效位*/
        for (int i = 0; i < list.size(); i++) {
            str += list.get((list.size() - 1) - i);// 低位放在前面
        }
        result = Integer.parseInt(str, 2);
        return result;
    }

    /**
     * 长度转长度编码
     * @param l 长度的真实数值
     */
    public static byte[] e2LenToByteArray(int l) {
        // Cuts 7-bit groups from the low end. Each group but the last gets a leading 1, and the
        // last is zero-padded to 8 bits. E.g. 150 ("10010110") gives "0010110", which becomes
        // 0x96, then "1", which becomes 0x01, so {0x96, 0x01}; 0 gives {0x00}.
        String str = Integer.toBinaryString(l);
        System.out.println("l :"+str);
        List<String> list = new ArrayList<>();
        int strLen = str.length();
        while (true) {
            StringBuilder build = new StringBuilder();
            int start = Math.max(0, strLen - 7);
            int end = strLen;
            String bitStr = str.substring(start, end);
            strLen -= 7;
            if (strLen > 0) {
                build.append("1");
            }
            build.append(bitStr);

            StringBuilder build1 = new StringBuilder();
            if (build.length() < 8) {
                for (int j = 0, indexLen = bitStr.length(); j < 8 - indexLen; j++) {
                    build1.append("0");
                }
            }
            build1.append(build.toString());
            String byteStr = build1.toString();
            System.out.println("byteStr :"+byteStr);
            list.add(byteStr);
            if (strLen <= 0) {
                break;
            }
        }
        byte[] result = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = int2Byte(Integer.parseInt(list.get(i), 2));
        }
        return result;
    }

    /**
     * 二个uint8_t  组成 一个uint16类型 int 反转报错
     */
    public static void putShortReverse(byte[] buffer, short value, int start) {
        // Big-endian: 0x1234 at start 0 gives {0x12, 0x34}.
        buffer[start + 0] = (byte) (value >> 8);
        buffer[start + 1] = (byte) (value >> 0);
    }

    public static int getTimeZoneInt() {
        // Gives the raw offset in minutes, without daylight saving, since getRawOffset excludes
        // it: UTC+5:30 gives 5.5 h, which is 330, and UTC-8 gives -480.
        TimeZone tz = TimeZone.getDefault();
        float offset = tz.getRawOffset() / 1000.0f / 3600.0f;
        return (int) (offset * 60);
    }

    public static boolean isSupportBle(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Builds a new instance per call because SimpleDateFormat is not thread-safe; "yyMMdd" gives
     * six digits.
     */
    public static SimpleDateFormat getFormatter() {
        return new SimpleDateFormat("yyMMdd", Locale.CHINA);
    }

    public static SimpleDateFormat getFormatter(String format) {
        return new SimpleDateFormat(format, Locale.CHINA);
    }

    public static byte[] getByte() {
        byte[] result = new byte[20];
        for (int i = 0; i < result.length; i++) {
            result[i] = 0x00;
        }
        return result;
    }

    /**
     * The low 8 bits of each char go into a fixed 20-byte buffer and the rest stay zero; more than
     * 20 chars throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] getByte(String str) {
        byte[] result = new byte[20];
        for (int i = 0; i < str.toString().length(); i ++) {
            result[i] = (byte) str.toString().charAt(i);
        }
        return result;
    }

    /**
     * E.g. "S1_x" gives true, while "S1" and "s1_x" give false.
     */
    public static boolean isSseriesWatch(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return false;
        }
        if (!nickName.startsWith("S")) {
            return false;
        }
        else if (nickName.indexOf("_") == -1) {
            return false;
        }
        return true;
    }

    /**
     * Byte-wise CRC-16 starting from 0xFFFF; the shifts by 12, 5 and 0 are the x^12, x^5 and 1
     * terms of polynomial 0x1021. crc is left unmasked in the loop because only its bits 8..15
     * feed x and the final mask drops the rest. The &255 likewise discards the sign extension of
     * ptr[i]. The short cast makes results above 0x7FFF negative.
     */
    public static short genCrc(byte[] ptr) {
        int crc;
        int x;
        int i;
        int len;
        len = ptr.length;
        crc = 0xFFFF;                           //crc的16字节高8位初始化均为1
        for (i = 0; i < len; i++) {
            x = ((crc >> 8) ^ ptr[i]) & 255;
            x ^= (x >> 4);
            crc = (crc << 8) ^ (x << 12) ^ (x << 5) ^ (x);          //计算crc
        }
        return (short) (crc & 0xFFFF);
    }

    /**
     * Same CRC as genCrc, returned unsigned in 0..65535.
     */
    public static int genCrcInt(byte[] ptr) {
        int len;
        len = ptr.length;
        int crc = 0xFFFF;                           //crc的16字节高8位初始化均为1
        int x;
        int i;
        for (i = 0; i < len; i++) {
            x = getUint16(((crc >> 8) ^ getUint8(ptr[i])) & 255);
            x ^= (x >> 4);
            crc = (crc << 8) ^ (x << 12) ^ (x << 5) ^ (x);          //计算crc
        }
        return getUint16(crc);
    }

    /**
     * Calls createBond by reflection and logs its return; any failure is printed and swallowed, so
     * callers learn nothing of the outcome.
     */
    public static void createBond(BluetoothDevice mDevice) {
        try {
            Method methods = BluetoothDevice.class.getDeclaredMethod("createBond",
                    new Class[] {});
            Object obj = methods.invoke(mDevice, new Object[] {});
            Log.d("Utils", "methods :"+methods+",result :"+obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销配对
     */
    public static void removeBond(BluetoothDevice mDevice) {
        // Same reflective pattern, applied to removeBond.
        try {
            Method methods = BluetoothDevice.class.getDeclaredMethod("removeBond");
            Object obj = methods.invoke(mDevice);
            Log.d("Utils", "methods :"+methods+",result :"+obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by MAC address, not object identity. Any exception in the lookup, such as a null
     * default adapter or a denied permission, gives false.
     */
    public static boolean isBondedDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        String mac = device.getAddress();
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Set<BluetoothDevice> deviceSet = adapter.getBondedDevices();
            for (BluetoothDevice dev : deviceSet) {
                if (dev != null && mac.equals(dev.getAddress())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化GPS点坐标精度
     */
    public static double formatGPSLocusLatLng(double value) {
        // Rounds to 8 decimals by formatting and reparsing, half-even by DecimalFormat default; US
        // symbols keep '.' so parseDouble works in every locale. E.g. 1.123456789 gives
        // 1.12345679, and 0.5 gives ".50000000", which parses to 0.5.
        double result = 0;
        DecimalFormat decimalFormat = new DecimalFormat("###.00000000", new DecimalFormatSymbols(Locale.US));
        String ds = decimalFormat.format(value);
        result = Double.parseDouble(ds);
        return result;
    }

    /**
     * An empty array gives true.
     */
    public static boolean isAllZeroBytes(byte[] bytes) {
        for (byte b : bytes) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将Long转化为byte[]类型整形
     */
    public static byte[] longToBytes(long n) {
        // Big-endian, ByteBuffer's default order: 1 gives seven 0x00 bytes then 0x01.
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.putLong(0, n);
        return bb.array();
    }

    /**
     * Reads only bs[0..3], as unsigned little-endian: {0x01, 0x02, 0x00, 0x00} gives 513.
     */
    public static long bytesToLong(byte[] bs) {
        return (((long) byteToInt(bs[0])))
                + (((long) byteToInt(bs[1])) * 256)
                + (((long) byteToInt(bs[2])) * 256 * 256)
                + (((long) byteToInt(bs[3])) * 256 * 256 * 256);
    }

    /**
     * The first byte always lands in bits 24..31, whatever the length: {0x01} gives 0x01000000,
     * and {0, 0, 1, 2} gives 258.
     */
    public static int bytes2Int(byte[] b) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;
        for (int i = 0; i < b.length; i++) {
            temp = b[i] & mask;
            // 第一个字节放在最高位（按4字节计）
            res += temp << (3 - i) * 8;
        }
        return res;
    }

    /**
     * byte>=0?byte:byte+256
     */
    public static int byte2Int(byte b) {
        return b & 0xFF;
    }

    /**
     * Keeps the low 8 bits: 0x1FF gives -1.
     */
    public static byte int2Byte(int b) {
        byte b1 = (byte) b;
        b1 = (byte) (b1 & 0xff);
        return b1;
    }

    /** byte<0?byte+256:byte */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Not zero-padded: 0x0A gives "a".
     */
    public static String byteToHexString(byte b) {
        return Integer.toHexString(byte2Int(b));
    }

    /**
     * 二进制
     */
    public static String binary(byte[] bytes, int radix){
        // Reads the bytes as one unsigned big-endian number, dropping leading zeros: {0x01, 0x00}
        // gives "100000000" in radix 2 and "100" in radix 16.
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }

    /**
     * CRC-16-CCITT-FALSE
     * 初始值：       0xFFFF
     * 多项式：       0x1021
     */
    public static int crc_16_CCITT_False(byte[] bytes){
        // Works bitwise, most significant bit first: when the CRC bit shifted out differs from the
        // data bit, 0x1021 is XORed in. The masked result is also printed; the standard check
        // input "123456789" gives 0x29B1.
        int crc = 0xFFFF;
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            for (int j = 0; j < 8; j++) {
                boolean bit = (((b >> (7 - j)) & 1) == 1);
                boolean c15 = (((crc >> 15) & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) {
                    crc ^= 0x1021;
                }
            }
        }
        crc = crc&0xffff;
        String str = Integer.toHexString(crc).toUpperCase();
        System.out.println(str);
        return crc;
    }

    public static int getInt(String str) {
        return getInt(str, 0);
    }

    /**
     * 转int
     * @param str 需要转int的字符串
     * @param defaultV 默认值
     */
    public static int getInt(String str, int defaultV) {
        // A negative default becomes 0, but a parsed negative is kept: getInt("x", -1) gives 0,
        // and getInt("-5", 3) gives -5.
        defaultV = Math.max(0, defaultV);
        if (TextUtils.isEmpty(str)) {
            return defaultV;
        }
        try {
            defaultV = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultV;
    }

    private static int getUint16(int res){
        return res & 0xffff;
    }

    @SuppressWarnings("unused")
    private static long getUint32(long res){
        return res & 0xffffffff;
    }

    /**
     * Masks a widened byte to 0..255: -1 gives 255.
     */
    private static short getUint8(short res){
        return (short) (res & 0xff);
    }
}
