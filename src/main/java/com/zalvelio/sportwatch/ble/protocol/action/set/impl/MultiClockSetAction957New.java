/*
 * Sets one alarm from a MultiAlarmClockItem using MultiClockSetAction's layout for bytes 0 to 6:
 * 'A' 'C', id, hour, minute, 'E'/'D' and 0x02. Byte 7 is a bitmask indexed directly by the repeat
 * digits, and byte 8 is a fixed 0x05. A reply is accepted when it starts with AC, has byte 2
 * between 1 and 5 and has OK at bytes 3 and 4, whatever id was sent. notifyResult reports that
 * flag through the success callback.
 */
package com.zalvelio.sportwatch.ble.protocol.action.set.impl;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.protocol.action.BaseAction;
import com.zalvelio.sportwatch.ble.protocol.action.entity.MultiAlarmClockItem;
import com.zalvelio.sportwatch.ble.util.BleUtils;

public class MultiClockSetAction957New extends BaseAction<Boolean> {
    private MultiAlarmClockItem multiAlarmClockItem;

    private boolean isSetOk = false;

    private MultiClockSetAction957New() {
    }

    public static MultiClockSetAction957New newInstance(MultiAlarmClockItem multiAlarmClockItem) {
        MultiClockSetAction957New action = new MultiClockSetAction957New();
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
        String clockTime = multiAlarmClockItem.getClockTime();
        bodyData[0] = 'A';
        bodyData[1] = 'C';
        bodyData[2] = BleUtils.int2Byte(multiAlarmClockItem.getClockId());
        // A time without a colon makes split(...)[1] throw, and non-numeric parts throw
        // NumberFormatException.
        bodyData[3] = BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[0]));
        bodyData[4] = BleUtils.int2Byte(Integer.parseInt(clockTime.split(":")[1]));
        bodyData[5] = (byte) (multiAlarmClockItem.isOpen() ? 'E' : 'D');
        bodyData[6] = 0x02;
        // When the repeat time is empty or null, byte 7 keeps whatever value the buffer already
        // had. For example, "246" sets bits 2, 4 and 6, giving 4 + 16 + 64 = 0x54.
        if (!TextUtils.isEmpty(multiAlarmClockItem.getRepeatTime())) {
            // each digit in the repeat time sets the bit of that index
            int dayOfWeek = 0;
            for (int i = 0; i < multiAlarmClockItem.getRepeatTime().length(); i++) {
                dayOfWeek |= 1 << BleUtils.getInt("" + multiAlarmClockItem.getRepeatTime().charAt(i), 0);
            }
            bodyData[7] = BleUtils.int2Byte(dayOfWeek);
        }
        // Byte 8 is always 0x05, whereas ClockSetAction writes the caller's clockNum there.
        bodyData[8] = (byte) 0x05;
    }

    /**
     * Maps '2' to '7' onto 1 to 6 and '1' onto 8, as MultiClockSetAction does. It then ORs the
     * mapped numbers themselves rather than shifting them into bits. So "23" gives 1|2 = 3 and
     * "27" gives 1|6 = 7, while "1" gives 8. It returns -1 for an empty string or one with no
     * recognised digit, and throws on null.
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

            if (lastValue != -1 && isFirst) {
                mode = (byte) lastValue;
                isFirst = false;
            }

            if (mode != -1) {
                mode = (byte) (mode | lastValue);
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
        // All five branches set isSetOk the same way, so reply id 1, 2, 3, 4 or 5 is accepted
        // whatever id was sent. Any other id, such as 6, leaves isSetOk false.
        if (BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == 0x01 && BleUtils.byteArrayToString(bytes, 2).equals("OK")) {
            isSetOk = true;
        } else if (BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == 0x02 && BleUtils.byteArrayToString(bytes, 2).equals("OK")) {
            isSetOk = true;
        } else if (BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == 0x03 && BleUtils.byteArrayToString(bytes, 2).equals("OK")) {
            isSetOk = true;
        } else if (BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == 0x04 && BleUtils.byteArrayToString(bytes, 2).equals("OK")) {
            isSetOk = true;
        } else if (BleUtils.byteArrayToString(responseData, 2).equals("AC") && responseData[2] == 0x05 && BleUtils.byteArrayToString(bytes, 2).equals("OK")) {
            isSetOk = true;
        }
    }

    @Override
    protected void notifyResult() {
        callbackResultSuccess(isSetOk);
    }

}
