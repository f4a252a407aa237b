/*
 * Drives each action without a parser. exchange gives it a callback, takes the frame from
 * onBodyData and builds the watch's answer from that frame. It then either feeds the answer to
 * addResultData and run or, when isValidResultCode rejects it, fails the action; idling the main
 * looper lets the callback fill {code, data}. E2 frames are built by e2Frame and checked by
 * sentMessage, which rebuilds the whole frame from the message it finds, while legacy frames come
 * from legacy. The shared field sent holds only the latest request, so it must be read before the
 * next exchange. Two tests run an action's run on its own thread to check how a blocked action
 * ends on a timeout or a parser failure.
 */
package com.zalvelio.sportwatch.ble.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.protocbuf.entity.ErrorInfo;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.protocbuf.entity.UserInfo;
import com.zalvelio.protocbuf.entity.Weather;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.entity.ANCSEntity;
import com.zalvelio.sportwatch.ble.entity.AlarmEntity;
import com.zalvelio.sportwatch.ble.entity.UserInfoEntity;
import com.zalvelio.sportwatch.ble.entity.WeatherEntity;
import com.zalvelio.sportwatch.ble.protocol.action.activity.GetActivityListAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.GetFileBPMDataRangeAction;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.TimeRange;
import com.zalvelio.sportwatch.ble.protocol.action.entity.MultiAlarmClockItem;
import com.zalvelio.sportwatch.ble.protocol.action.impl.ClearMatchCodeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.GetDeviceTypeAction;
import com.zalvelio.sportwatch.ble.protocol.action.impl.SendMatchCodeAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.BirthdayClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.ClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.LongSeatNotifySetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.MultiClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.SportHRWarningSetAction;
import com.zalvelio.sportwatch.ble.protocol.action.set.impl.UUidDataSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewANCSAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewBirthdayClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewClockSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetDeviceInfoCodeAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewGetTypeInfoCodeAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewLongSeatNotifySetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewSportHRWarningSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewSportTargetSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewTimeSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewUserInfoSetAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.NewWeatherAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetFileCount;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetGPSTimeListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetHrDayListAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetHrDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetStepDetailAction;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.data.NewGetStepFileList;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.util.DefaultLogInjecter;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Each action the app's screens send: the frame it writes, and what its callback gets for the
 * watch's reply and for an error reply. Replies reach the action as BluetoothDataParser hands
 * them on: padded to 20 bytes, and only when the action takes them as its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchActionsTest {

    /**
     * Overwritten by every exchange; sentMessage and the assertions on it see only the last
     * request.
     */
    private byte[] sent;

    /** Writes the action's frame into sent, answers it with reply(sent) and returns {code, data}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object[] exchange(IDataAction action, Function<byte[], byte[]> reply) {
        // Slot 0 gets the code, slot 1 the data; both stay null if the callback never runs, which
        // the assertions against {-1, null} and {0, …} tell apart.
        final Object[] result = new Object[2];
        // A raw callback lets one helper serve actions of every result type; the results are
        // compared as plain objects.
        action.setOnBleRequestCallback(new OnBleRequestCallback() {
            @Override
            public void onCallback(int code, Object data) {
                result[0] = code;
                result[1] = data;
            }
        });
        sent = action.onBodyData();
        // The reply function gets the request so an E2 reply can echo its package number from
        // index 1.
        byte[] frame = reply.apply(sent);
        // Zeros pad short frames to one notification's 20 bytes: a 7-byte E2 frame with an empty
        // message becomes 20 bytes, while a 25-byte frame is left as it is.
        frame = Arrays.copyOf(frame, Math.max(20, frame.length));
        // The action itself decides whether the frame is its reply, as the parser would ask before
        // handing it on.
        if (action.isValidResultCode(frame)) {
            action.addResultData(frame);
            action.run();
        } else {
            // The parser's retries run out and it fails the action.
            action.callbackActionResultFail();
        }
        // Idling the main looper runs anything the action posted there, so a callback delivered
        // through it has fired before result is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** The watch's E2 frame: 'A', the request's number, length, command id, message, CRC. */
    static byte[] e2Frame(byte pkgNo, int cmdId, byte[] message) {
        // The body is the two-byte command id followed by the protobuf message; the length field
        // counts this body only.
        byte[] body = new byte[message.length + 2];
        ByteUtil.putShort(body, (short) cmdId, 0);
        System.arraycopy(message, 0, body, 2, message.length);
        // The length field's size grows with the body: up to 127 it takes one byte, while 128
        // takes two.
        byte[] len = BleUtils.e2LenToByteArray(body.length);
        // Two head bytes, the length field, the body and two CRC bytes: an 18-byte message gives a
        // 20-byte body, a one-byte length and a 25-byte frame.
        byte[] frame = new byte[2 + len.length + body.length + 2];
        frame[0] = 'A';
        frame[1] = pkgNo;
        System.arraycopy(len, 0, frame, 2, len.length);
        System.arraycopy(body, 0, frame, 2 + len.length, body.length);
        // The CRC covers the head, the length and the body, that is everything before the two
        // bytes it is written into.
        ByteUtil.putIntTo2Byte(frame, BleUtils.genCrcInt(Arrays.copyOf(frame, frame.length - 2)), frame.length - 2);
        return frame;
    }

    private Object[] exchangeE2(IDataAction<?> action, final int cmdId, final MessageLite reply) {
        // request[1] is the request's package number, which the reply must carry back.
        return exchange(action, request -> e2Frame(request[1], cmdId, reply.toByteArray()));
    }

    /** The message of the E2 frame in sent, which must be a whole frame under cmdId. */
    private byte[] sentMessage(int cmdId) {
        int[] count = new int[1];
        // Bytes 2 to 10 give the length reader up to nine bytes; count[0] gets how many it used,
        // and copyOfRange pads with zeros if sent is shorter.
        int len = BleUtils.getE2LenFromByteArray(Arrays.copyOfRange(sent, 2, 11), count);
        // The message starts after the head, the length field and the two-byte command id, and
        // ends where the length says the body ends: with a one-byte field and length 20, it is
        // bytes 5 to 22.
        byte[] message = Arrays.copyOfRange(sent, 2 + count[0] + 2, 2 + count[0] + len);
        // Rebuilding the whole frame from that message and comparing it checks the 'A' head,
        // package number, length, command id and CRC in one go.
        assertArrayEquals(e2Frame(sent[1], cmdId, message), sent);
        return message;
    }

    /** A 20-byte legacy frame of text and single byte values. */
    private static byte[] legacy(Object... values) {
        // Always 20 bytes with zero padding; content longer than 20 bytes would run off the array.
        byte[] frame = new byte[20];
        int i = 0;
        for (Object v : values) {
            if (v instanceof String) {
                for (char c : ((String) v).toCharArray()) {
                    // Each char is cast straight to a byte, which keeps ASCII text as it is.
                    frame[i++] = (byte) c;
                }
            } else {
                // Only the low 8 bits are kept: -1 becomes 0xFF and 180 becomes the byte -76.
                frame[i++] = (byte) (int) (Integer) v;
            }
        }
        return frame;
    }

    /**
     * Empty error message, used as the payload of the command-153 replies that must fail an
     * action.
     */
    private static final ErrorInfo.ErrorPull ERROR = ErrorInfo.ErrorPull.newBuilder().build();

    @Test
    public void e2ActionsSendTheirMessageAndHandOnTheReply() {
        final StepDay.StepDayInfo stepDay = StepDay.StepDayInfo.newBuilder().setDay("20240105").setTotalKcals(120).build();
        final HrDay.HRDayInfo hrDay = HrDay.HRDayInfo.newBuilder().setDay("20240106").setInterval(300).build();
        final GpsTime.GPSTimeInfo gpsTime = GpsTime.GPSTimeInfo.newBuilder().setTime("2401050730").setTimeZone(32).build();
        // The alarm's "07:30" must reach the watch as "0730", and the expected message also holds
        // a wake-up type and a sound reminder.
        final AlarmEntity alarm = new AlarmEntity();
        alarm.setTime("07:30");
        alarm.setEnable(true);
        alarm.setRepeatType("12345");
        // Only these fields are set, yet the expected message also carries isMetric true; the
        // weight of 70000 passes through unchanged.
        final UserInfoEntity user = new UserInfoEntity();
        user.setAge(30);
        user.setHeight(175);
        user.setWeight(70000);
        user.setStep_size(75);
        user.setMax_hr(190);
        user.setIs_male(true);
        final ANCSEntity ancs = new ANCSEntity();
        ancs.setCallIsOpen(true);
        ancs.setQQIsOpen(true);
        // The weather push packs temperatures into byte strings: the day as {20, -3, 25}, day,
        // low, high, and each future day as {12, 26}, low before high.
        final WeatherEntity weather = new WeatherEntity();
        weather.setCityName("Hangzhou");
        weather.setWeatherState("Sunny");
        weather.setAirQuality("Good");
        weather.setIcon(1);
        weather.setDayTemp(20);
        weather.setDayMinTemp(-3);
        weather.setDayMaxTemp(25);
        weather.setHoursTemp(Collections.singletonList(18));
        weather.setHoursWeatherState(Collections.singletonList("Cloudy"));
        weather.setHoursIcon(Collections.singletonList(2));
        weather.setFuture5DayMaxTemp(Collections.singletonList(26));
        weather.setFuture5DayMinTemp(Collections.singletonList(12));
        weather.setFuture5DayWeatherState(Collections.singletonList("Rain"));
        weather.setFuture5DayWeatherStateIcon(Collections.singletonList(3));

        // new action, command id, the message it must send, the watch's reply, what the callback
        // gets (null: the reply itself)
        Object[][] rows = {
            {(Supplier<IDataAction<?>>) () -> NewGetFileCount.newInstance(), 0x28, FileCount.FileCountPush.newBuilder().build(),
                FileCount.FileCountPull.newBuilder().setStepFileCount(3).setHrFileCount(2).setGpsFileCount(1).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetStepFileList.newInstance(0, 7), 0x02,
                StepDay.StepDayListPush.newBuilder().setIndex(0).setLength(7).build(),
                StepDay.StepDayListPull.newBuilder().addList(stepDay).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetStepDetailAction.newInstance(stepDay, 2, 180), 0x03,
                StepDay.StepDayDetailPush.newBuilder().setIndex(2).setLength(180).setDay("20240105").build(),
                StepDay.StepDayDetailPull.newBuilder().setList(ByteString.copyFrom(new byte[]{1, 2, 3})).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetHrDayListAction.newInstance(1, 7), 0x08,
                HrDay.HRDayListPush.newBuilder().setIndex(1).setLength(7).build(),
                HrDay.HRDayListPull.newBuilder().addList(hrDay).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetHrDetailAction.newInstance(hrDay, 3, 180), 0x09,
                HrDay.HRDayDetailPush.newBuilder().setIndex(3).setLength(180).setDay("20240106").build(),
                HrDay.HRDayDetailPull.newBuilder().setList(ByteString.copyFrom(new byte[]{70, 72})).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetGPSTimeListAction.newInstance(0, 5), 0x04,
                GpsTime.GPSTimeListPush.newBuilder().setIndex(0).setLength(5).build(),
                GpsTime.GPSTimeListPull.newBuilder().addList(gpsTime).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetGPSTimeDetailAction.newInstance(gpsTime, 4, 180), 0x05,
                GpsTime.GPSTimeDetailPush.newBuilder().setIndex(4).setLength(180).setTime("2401050730").setTimeZone(32).build(),
                GpsTime.GPSTimeDetailPull.newBuilder().addList(GpsTime.GPSLocationInfo.newBuilder().setLatDegree(30)).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewGetDeviceInfoCodeAction.newInstanceForSync(true), 0x01,
                DeviceInfo.DeviceInfoPush.newBuilder().setIsFast(true).build(),
                DeviceInfo.DeviceInfoPull.newBuilder().setType(DeviceInfo.DT.T958).build(), null},
            {(Supplier<IDataAction<?>>) () -> NewClockSetAction.newInstance(Collections.singletonList(alarm)), 0x17,
                Settings.AlarmPush.newBuilder().addList(Settings.AlarmInfo.newBuilder().setTime("0730").setEnable(true)
                        .setRepeatType("12345").setType(Settings.AT.WakeUp).setRemindType(Settings.ART.Sound)).build(),
                Settings.AlarmPull.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewClockSetAction.newInstance(Collections.<AlarmEntity>emptyList()), 0x17,
                Settings.AlarmPush.newBuilder().build(), Settings.AlarmPull.newBuilder().setIsSuc(false).build(), false},
            {(Supplier<IDataAction<?>>) () -> NewLongSeatNotifySetAction.newInstance(true, "09:00", "18:00"), 0x13,
                Settings.SedentaryReminderPush.newBuilder().setEnable(true).setStartTime("09:00").setEndTime("18:00")
                        .setInterval(1).setMinSteps(20).setMaxSteps(200).build(),
                Settings.SedentaryReminderPull.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewSportHRWarningSetAction.newInstance(true, 60, 180), 0x20,
                Settings.LowHighReminderPush.newBuilder().setEnable(true).setMinHr(60).setMaxHr(180).build(),
                Settings.LowHighReminderPull.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewUserInfoSetAction.newInstance(user), 0x11,
                UserInfo.SetUserInfoPush.newBuilder().setAge(30).setHeight(175).setIsMale(true).setWeight(70000)
                        .setStepSize(75).setMaxHr(190).setIsMetric(true).build(),
                UserInfo.SetUserInfoPull.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewSportTargetSetAction.newInstance(5000, 8000), 0x19,
                Settings.SportTargetPush.newBuilder().setStepsTarget(8000).setMetresTarget(5000).build(),
                Settings.SportTargetPull.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewANCSAction.newInstance(ancs), 0x12,
                Settings.ANCSPush.newBuilder().setCallsReminder(true).setQqReminder(true).build(),
                Settings.ANCSPull.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewWeatherAction.newInstance(weather, false, false), 0x16,
                Weather.WeatherPushNew.newBuilder().setCity("Hangzhou").setAqi("Good").setWeather("Sunny").setIcon(1)
                        .setTemp(ByteString.copyFrom(new byte[]{20, -3, 25}))
                        .addHourlyList(Weather.HourlyWeatherNew.newBuilder().setWeather("Cloudy").setIcon(2)
                                .setTemp(ByteString.copyFrom(new byte[]{18})))
                        .addDailyList(Weather.DailyWeatherNew.newBuilder().setWeather("Rain").setIcon(3)
                                .setTemp(ByteString.copyFrom(new byte[]{12, 26}))).build(),
                Weather.WeatherPullNew.newBuilder().setIsSuc(true).build(), true},
            {(Supplier<IDataAction<?>>) () -> NewBirthdayClockSetAction.newInstance(true, "05200830"), 0x18,
                Settings.BirthdayReminderPush.newBuilder().setEnable(true).setTime("05200830").build(),
                Settings.BirthdayReminderPull.newBuilder().setIsSuc(true).build(), true},
        };
        // Each row runs twice with new actions: once with the good reply, once with an error
        // reply.
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            Supplier<IDataAction<?>> factory = (Supplier<IDataAction<?>>) row[0];
            int cmdId = (Integer) row[1];
            // The factory gives a new action for each exchange, so no state carries over from the
            // good run into the error run.
            Object[] result = exchangeE2(factory.get(), cmdId, (MessageLite) row[3]);
            String name = row[2].getClass().getSimpleName();
            // The serialized bytes of the expected push must equal the message cut from the sent
            // frame, which also checks the frame around it.
            assertArrayEquals(name, ((MessageLite) row[2]).toByteArray(), sentMessage(cmdId));
            assertEquals(name, 0, result[0]);
            // With no fifth value the callback gets the reply message itself; otherwise it gets
            // the value given, such as false for an empty alarm list whose reply says isSuc false,
            // still with code 0.
            assertEquals(name, row[4] == null ? row[3] : row[4], result[1]);
            // An error reply (command 153) fails the action; without a parser nothing is resent.
            result = exchangeE2(factory.get(), 153, ERROR);
            // Code -1 with null data: the action reports the failure instead of handing on the
            // error message.
            assertArrayEquals(name, new Object[]{-1, null}, result);
        }
    }

    @Test
    public void pairingCodesAndTimeComeFromTheExchange() throws Exception {
        // E2: the pairing code sent is the one handed on; without a code the callback gets "".
        Object[] result = exchangeE2(NewGetTypeInfoCodeAction.newInstance(true), 0x01, DeviceInfo.DeviceInfoPull.getDefaultInstance());
        // The code is read from the request, since the reply here carries none.
        String code = DeviceInfo.DeviceInfoPush.parseFrom(sentMessage(0x01)).getPairCode();
        assertTrue(code, code.matches("\\d{4}"));
        // The callback gets the same four digits even though the reply is empty, so the action
        // hands on the code it sent.
        assertArrayEquals(new Object[]{0, code}, result);
        result = exchangeE2(NewGetTypeInfoCodeAction.newInstance(false), 0x01, DeviceInfo.DeviceInfoPull.getDefaultInstance());
        // With false no code is sent, and the callback still gets code 0.
        assertEquals("", DeviceInfo.DeviceInfoPush.parseFrom(sentMessage(0x01)).getPairCode());
        assertArrayEquals(new Object[]{0, ""}, result);

        // Legacy: 'C', two zero bytes, four digits; the watch's "COK" hands the code on.
        result = exchange(new SendMatchCodeAction(), request -> legacy("C", 0, "OK"));
        // Bytes 3 to 6 hold the code as digit values 0 to 9, not characters: joining them as
        // numbers must give exactly four digits.
        assertArrayEquals(legacy("C", 0, 0, (int) sent[3], (int) sent[4], (int) sent[5], (int) sent[6]), sent);
        code = "" + sent[3] + sent[4] + sent[5] + sent[6];
        assertTrue(code, code.matches("\\d{4}"));
        assertArrayEquals(new Object[]{0, code}, result);
        assertArrayEquals(new Object[]{-1, null}, exchange(new SendMatchCodeAction(), request -> legacy("C", 0, "ER")));

        // Time: the 24-hour flag, the phone's zone and its clock.
        result = exchangeE2(NewTimeSetAction.newInstance(true), 0x10, DeviceTime.SetDeviceTimePull.newBuilder().setIsSuc(true).build());
        DeviceTime.SetDeviceTimePush time = DeviceTime.SetDeviceTimePush.parseFrom(sentMessage(0x10));
        assertTrue(time.getIs24Hour());
        assertEquals(BleUtils.getTimeZoneInt(), time.getTimeZone());
        // The time goes as yyMMddHHmmss in the default locale; the 3-second window allows for the
        // time between building the frame and this check.
        Date sentTime = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).parse(time.getTime());
        assertTrue(time.getTime(), Math.abs(new Date().getTime() - sentTime.getTime()) < 3000);
        // The callback gets the reply's isSuc as its data.
        assertArrayEquals(new Object[]{0, true}, result);
    }

    @Test
    public void legacyActionsWriteTheirFrameAndReadTheReply() {
        // new action, the frame it must write, then pairs of reply and {code, what the callback gets}
        Object[][] rows = {
            {(Supplier<IDataAction<?>>) () -> LongSeatNotifySetAction.newInstance(true, "09:00", "18:00"),
                legacy("ASIT", "E", 9, 0, 18, 0),
                legacy("ASITOK"), new Object[]{0, true}, legacy("ASITER"), new Object[]{0, false}},
            {(Supplier<IDataAction<?>>) () -> SportHRWarningSetAction.newInstance(true, 60, 180),
                legacy("SHRE", 60, 180),
                legacy("SHROK"), new Object[]{0, true}, legacy("SHRER"), new Object[]{0, false}},
            {(Supplier<IDataAction<?>>) () -> BirthdayClockSetAction.newInstance(false, "05:20:08:30"),
                legacy("AB", 5, 20, 8, 30, "D"),
                legacy("ABOK"), new Object[]{0, true}, legacy("ABER"), new Object[]{0, false}},
            {(Supplier<IDataAction<?>>) () -> new ClearMatchCodeAction(),
                legacy("C", 0, 0, -1, -1, -1, -1),
                legacy("C", 0, "OK", 0, 0, 0, 0, "A1B2C3"), new Object[]{0, "A1B2C3"},
                legacy("C", 0, "ER"), new Object[]{-1, null}},
            {(Supplier<IDataAction<?>>) () -> new GetDeviceTypeAction(),
                legacy("C", 0),
                legacy("EZON", 0, 2, 0, 5, "PR", 1, 1),
                new Object[]{0, "WatchTypeHolder [watchCode=EZON0205, type=1, gpsOpen=true, isNewWatch :true]"},
                legacy("FILENAMEERROR"), new Object[]{-1, null}},
            // The watch confirms an alarm with the index it was sent.
            {(Supplier<IDataAction<?>>) () -> ClockSetAction.newInstance(true, "07:30", 0, "", 2, 0),
                legacy("AC", 2, 7, 30, "E"),
                legacy("AC", 2, "OK"), new Object[]{0, true}},
            // Repeat days are one bit each: Wednesday alone is 4, not Monday plus Tuesday.
            {(Supplier<IDataAction<?>>) () -> MultiClockSetAction.newInstance(new MultiAlarmClockItem() {
                    @Override public int getClockId() { return 2; }
                    @Override public String getClockTime() { return "07:30"; }
                    // The repeat string "4" must be written as the single byte 4 at the end of the
                    // frame.
                    @Override public String getRepeatTime() { return "4"; }
                    @Override public boolean isOpen() { return true; }
                }),
                legacy("AC", 2, 7, 30, "E", 2, 4),
                legacy("AC", 2, "OK"), new Object[]{0, true}},
            {(Supplier<IDataAction<?>>) () -> UUidDataSetAction.newInstance(legacy("U", 1, 2, 3)),
                legacy("U", 1, 2, 3),
                legacy("U"), new Object[]{0, true}},
        };
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            Supplier<IDataAction<?>> factory = (Supplier<IDataAction<?>>) row[0];
            // i walks the pairs: a six-entry row is checked at i = 2 and i = 4, a four-entry row
            // at i = 2 only.
            for (int i = 2; i < row.length; i += 2) {
                final byte[] reply = (byte[]) row[i];
                // A new action for each reply, and each must write the same frame.
                Object[] result = exchange(factory.get(), request -> reply);
                // The reply's text, zero padding included, names the failing case.
                String name = new String(reply);
                assertArrayEquals(name, (byte[]) row[1], sent);
                Object[] expected = (Object[]) row[i + 1];
                assertEquals(name, expected[0], result[0]);
                // Results are compared as strings so that different data types fit one table: the
                // device type is compared by its toString, and null as "null". A setting's "ER"
                // reply still gives code 0 with false, while the code and type actions fail with
                // -1.
                assertEquals(name, String.valueOf(expected[1]), String.valueOf(result[1]));
            }
        }

        // A heart-rate range of 86 minutes asks for its first 85 only: 255 values, the most one
        // reply's length byte can count.
        FileBPMNameHolder file = new FileBPMNameHolder();
        // The five-byte file name code is copied into the request right after 'C' and 0x25.
        file.setFileNameCode(new byte[]{0x24, 1, 5, 0, 32});
        // The range 8:00 to 9:25 goes out as 8:00 to 9:24; counting both ends, that is 85 minutes.
        assertArrayEquals(legacy("C", 0x25, 0x24, 1, 5, 0, 32, 8, 0, 9, 24),
                GetFileBPMDataRangeAction.newInstance(file, time(8, 0), time(9, 25)).onBodyData());
    }

    /**
     * A TimeRange that gives only an hour and a minute.
     */
    private static TimeRange time(final int hour, final int min) {
        return new TimeRange() {
            @Override public int getHour() { return hour; }
            @Override public int getMin() { return min; }
        };
    }

    /** Runs the action's run() on a thread of its own, as the action pool does; the array gets what it throws. */
    private static Thread worker(final IDataAction<?> action, final Throwable[] thrown) {
        // Anything run throws is caught and stored, because an exception on this thread would not
        // fail the test by itself.
        Thread worker = new Thread(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        worker.start();
        return worker;
    }

    @Test
    public void aTimeoutEndsAListOnlyOnceItsQueuedFramesAreParsed() throws Exception {
        // Released when the action's thread logs the start of its parsing.
        final CountDownLatch parsing = new CountDownLatch(1);
        // Released by the test once the timeout has been delivered, letting the held thread go on.
        final CountDownLatch timedOut = new CountDownLatch(1);
        // Holds the action's thread at its first frame until the timeout has come.
        InnerLog.replaceLogInjecter(new DefaultLogInjecter() {
            @Override
            public void innerInfo(String i) {
                // Only the parse log line blocks; other log calls pass straight through.
                if (i.startsWith("onParserResultData")) {
                    parsing.countDown();
                    try {
                        // Capped at 5 seconds so the thread cannot stay held forever.
                        timedOut.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        try {
            GetActivityListAction action = GetActivityListAction.newInstance(false);
            final Object[] result = new Object[1];
            // Only the data is kept; the test checks how many records reach the callback.
            action.setOnBleRequestCallback((code, list) -> result[0] = list);
            // 36 values: two whole activity records of 15 values each.
            action.addResultData(legacy(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18));
            action.addResultData(legacy(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18));
            Throwable[] thrown = new Throwable[1];
            Thread worker = worker(action, thrown);
            // Once this returns, the worker is inside its parsing of the first frame and held
            // there.
            assertTrue(parsing.await(5, TimeUnit.SECONDS));
            // The timeout comes while the first frame is mid-parse and the second is still queued.
            action.callbackToSecondTimeout();
            timedOut.countDown();
            worker.join(5000);
            assertNull(thrown[0]);
            shadowOf(Looper.getMainLooper()).idle();
            // Both records must arrive: the timeout ended the list only after the queued frames
            // were parsed.
            assertEquals(2, ((List<?>) result[0]).size());
        } finally {
            // Restoring the default log injecter keeps the blocking one from holding up later
            // tests.
            InnerLog.replaceLogInjecter(new DefaultLogInjecter());
        }
    }

    @Test
    public void anE2RequestTheWatchNeverAnswersEndsWhenTheParserFailsIt() throws Exception {
        NewGetFileCount action = NewGetFileCount.newInstance();
        final Object[] result = new Object[1];
        action.setOnBleRequestCallback((code, data) -> result[0] = code);
        Throwable[] thrown = new Throwable[1];
        // With no reply queued, run blocks in a wait for one.
        Thread worker = worker(action, thrown);
        // Polling for WAITING makes sure the failure arrives while run is blocked, not before it
        // starts waiting.
        while (worker.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        // The parser's retries run out with no reply.
        action.callbackActionResultFail();
        worker.join(5000);
        // The failure must wake the blocked thread and let run return.
        assertFalse(worker.isAlive());
        assertNull(thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // -1 is the failure code the callback gets.
        assertEquals(-1, result[0]);
    }

    @Test
    public void alarmsWithNoWatchFoundTakeTheLegacyAction() {
        // BLEManager is set up with the test application, and no watch is connected or found.
        BLEManager.initApplication(RuntimeEnvironment.getApplication());
        try {
            // The legacy action sends only the first alarm, so an empty list sends nothing.
            assertFalse(BluetoothLERequest.userSetNewClock(Collections.<AlarmEntity>emptyList(), null));
        } finally {
            // Placed in finally, so the manager is torn down even when the assertion fails.
            BLEManager.getInstance().destory();
        }
    }
}
