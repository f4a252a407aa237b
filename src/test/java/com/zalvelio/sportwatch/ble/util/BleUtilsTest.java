package com.zalvelio.sportwatch.ble.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The E2 frame's length field and CRC, as the watch sync writes and reads them, and the byte and GPS helpers. */
public class BleUtilsTest {

    @Test
    public void lengthFieldRoundTrips() {
        assertArrayEquals(new byte[]{0x00}, BleUtils.e2LenToByteArray(0));
        assertArrayEquals(new byte[]{0x7f}, BleUtils.e2LenToByteArray(127));
        assertArrayEquals(new byte[]{(byte) 0x80, 0x01}, BleUtils.e2LenToByteArray(128));
        assertArrayEquals(new byte[]{(byte) 0xac, 0x02}, BleUtils.e2LenToByteArray(300));
        int[] used = new int[1];
        // trailing body bytes after the length field are not read as length
        assertEquals(300, BleUtils.getE2LenFromByteArray(new byte[]{(byte) 0xac, 0x02, 0x41, (byte) 0x99}, used));
        assertEquals(2, used[0]);
        assertEquals(5, BleUtils.getE2LenFromByteArray(new byte[]{0x05, (byte) 0xff}, used));
        assertEquals(1, used[0]);
    }

    @Test
    public void crcIsCcittFalse() {
        byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0x29b1, BleUtils.genCrcInt(check));
        assertEquals(0x29b1, BleUtils.crc_16_CCITT_False(check));
        assertEquals((short) 0x29b1, BleUtils.genCrc(check));
        // a frame head 'A', package 3, length 2, body 0x00 0x28: the CRC the watch checks
        byte[] head = {'A', 3, 2, 0x00, 0x28};
        assertEquals(BleUtils.crc_16_CCITT_False(head), BleUtils.genCrcInt(head));
        assertEquals(0xffff & BleUtils.genCrc(new byte[]{(byte) 0xff, 0x10}), BleUtils.genCrcInt(new byte[]{(byte) 0xff, 0x10}));
    }

    @Test
    public void bytesReadUnsignedAndTextMatchesFromStart() {
        byte[] bytes = {(byte) 0x90, 0x00, 0x00, 0x41, 0x00, 0x00, (byte) 0x90};
        assertEquals(0x90000041L, ByteUtil.getIntReverseLong(bytes, 0));
        assertEquals(0x90000041L, ByteUtil.getIntLong(bytes, 3));
        assertEquals('A', ByteUtil.getChar(bytes, 3));
        assertTrue(BleUtils.byteContainText("xxHEART!".getBytes(StandardCharsets.US_ASCII), "HEART", 2));
        assertFalse(BleUtils.byteContainText("xxHEAR".getBytes(StandardCharsets.US_ASCII), "HEART", 2));
    }

    @Test
    public void gpsCoordinatesKeepEightDecimals() {
        assertEquals(116.12345678, BleUtils.formatGPSLocusLatLng(116.123456781), 0);
    }
}
