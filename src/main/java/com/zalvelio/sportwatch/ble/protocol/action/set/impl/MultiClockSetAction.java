/*
 * Sets one alarm from a MultiAlarmClockItem. The body is 'A' 'C', the item's clock id, hour and
 * minute from its colon-separated time, 'E' or 'D' for its on state, a fixed 0x02, and a repeat
 * byte built by getRepeatMode. A reply counts as success only when it starts with AC, repeats the
 * same id at byte 2 and has OK at bytes 3 and 4. notifyResult always reports that flag through the
 * success callback.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.MultiAlarmClockItem;
import com.zalvelio.sportwatch.ble.util.BleUtils;

public class MultiClockSetAction extends BaseAction<Boolean> {
    private MultiAlarmClockItem multiAlarmClockItem;

    private boolean isSetOk = false;

    private MultiClockSetAction() {
    }

    public static MultiClockSetAction newInstance(MultiAlarmClockItem multiAlarmClockItem) {
        MultiClockSetAction action = new MultiClockSetAction();
        action.multiAlarmClockItem = multiAlarmClockItem;
        return action;
    }

    @Override
    public boolean isValidResultCode(byte[] resultCode) {
        String result = BleUtils.byteArrayToString(resultCode, 2);
        return result.equals("AC");
    }

    @Override
    public void onPrepareBodyData(byte[] bodyData) {
        // A null clock time throws at split. A time without a colon throws at index 1.
        String clockTime = multiAlarmClockItem.getClockTime();
        bodyData[0] = 'A';
        bodyData[1] = 'C';
        bodyData[2] = BleUtils.int2Byte(multiAlarmClockItem.getClockId());
        bodyData[3] = BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[0]));
        bodyData[4] = BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[1]));
        bodyData[5] = (byte) (multiAlarmClockItem.isOpen() ? 'E' : 'D');
        // Byte 6 is always 0x02 here, whereas ClockSetAction writes the caller's remind type
        // there.
        bodyData[6] = 0x02;
        // getRepeatMode is evaluated twice. When it returns -1 (no recognised digit), byte 7 falls
        // back to 0x01.
        bodyData[7] = getRepeatMode() != -1 ? getRepeatMode() : 0x01;
    }

    /**
     * Maps "2".."7" to 1..6 and "1" to 8, then sets bit (value - 1) of each, starting from the
     * first recognised digit. Example: "23" gives 1|2 = 3, and "4" alone gives 4. Other characters
     * reuse the previous value. An empty string or one with no recognised digit returns -1, and a
     * null repeat time throws.
     */
    private byte getRepeatMode() {
        String repeatTime = multiAlarmClockItem.getRepeatTime();
        byte mode = -1;
        int lastValue = -1;
        boolean isFirst = true;
        for (int i = 0; i < repeatTime.length(); i++) {
            switch (String.valueOf(repeatTime.charAt(i))) {
                case "2":
                    lastValue = 1;
                    break;
                case "3":
                    lastValue = 2;
                    break;
                case "4":
                    lastValue = 3;
                    break;
                case "5":
                    lastValue = 4;
                    break;
                case "6":
                    lastValue = 5;
                    break;
                case "7":
                    lastValue = 6;
                    break;
                case "1":
                    lastValue = 8;
                    break;
            }

            // The first recognised digit seeds mode. The OR just below then sets the same bit
            // again, which changes nothing.
            if (lastValue != -1 && isFirst) {
                mode = (byte) (1 << (lastValue - 1));
                isFirst = false;
            }

            // After seeding, each character ORs in the bit for lastValue. "1" maps to 8, which is
            // bit 7, so "1" alone gives 0x80. As a byte that is -128, which still differs from the
            // -1 "not set" marker.
            if (mode != -1) {
                mode = (byte) (mode | (1 << (lastValue - 1)));
            }
        }
        return mode;
    }

    @Override
    public void onParserResultData(byte[] responseData) {
        // The reply needs at least five bytes, or building this array throws.
        byte[] bytes = new byte[]{
                responseData[3], responseData[4]
        };
        // Accepted only when byte 2 of the reply is the clock id sent.
        if (BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == BleUtils.int2Byte(multiAlarmClockItem.getClockId()) && BleUtils.byteArrayToString(bytes, 2).equals("OK")) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

}
