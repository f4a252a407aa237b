// Stand-in for the sports watch (an E2 model speaking the protobuf protocol) on the far side of Robolectric's Bluetooth shadows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;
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
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.ByteUtil;
import com.zalvelio.sportwatch.ble.uuid.ServiceUuidChecker;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The watch advertises under its name, takes the app's GATT connection and offers the services that
 * ServiceUuidChecker names. It reassembles each E2 frame the app writes on the protocol
 * characteristic (prefix 'A', package number, length field, command id, protobuf, CRC), answers it in
 * the same frame on that characteristic's notifications, and keeps every request. Its records come
 * from the driver (addStepDay, addHeartRateDay, addGpsTrack); its radio runs on a thread of its own.
 */
public final class Watch {

    /** A notification the app forwarded: its category and the attributes the watch asked for. */
    public static final class Notice {
        public int category;
        /** By attribute id: 0 title, 1 number, 2 text, 4 date. */
        public final Map<Integer, String> attributes = new HashMap<>();
    }

    private static final Map<Integer, Message> REQUESTS = new HashMap<>();

    static {
        REQUESTS.put(0x01, DeviceInfo.DeviceInfoPush.getDefaultInstance());
        REQUESTS.put(0x02, StepDay.StepDayListPush.getDefaultInstance());
        REQUESTS.put(0x03, StepDay.StepDayDetailPush.getDefaultInstance());
        REQUESTS.put(0x04, GpsTime.GPSTimeListPush.getDefaultInstance());
        REQUESTS.put(0x05, GpsTime.GPSTimeDetailPush.getDefaultInstance());
        REQUESTS.put(0x08, HrDay.HRDayListPush.getDefaultInstance());
        REQUESTS.put(0x09, HrDay.HRDayDetailPush.getDefaultInstance());
        REQUESTS.put(0x28, FileCount.FileCountPush.getDefaultInstance());
        REQUESTS.put(0x10, DeviceTime.SetDeviceTimePush.getDefaultInstance());
        REQUESTS.put(0x11, UserInfo.SetUserInfoPush.getDefaultInstance());
        REQUESTS.put(0x12, Settings.ANCSPush.getDefaultInstance());
        REQUESTS.put(0x13, Settings.SedentaryReminderPush.getDefaultInstance());
        REQUESTS.put(0x16, Weather.WeatherPushNew.getDefaultInstance());
        REQUESTS.put(0x17, Settings.AlarmPush.getDefaultInstance());
        REQUESTS.put(0x18, Settings.BirthdayReminderPush.getDefaultInstance());
        REQUESTS.put(0x19, Settings.SportTargetPush.getDefaultInstance());
        REQUESTS.put(0x20, Settings.LowHighReminderPush.getDefaultInstance());
    }

    private static final int ERROR_CMD = 153;

    public final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<String, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Set<String> notifying = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "watch radio");
        thread.setDaemon(true);
        return thread;
    });
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private final ByteArrayOutputStream attributes = new ByteArrayOutputStream();
    private final Map<Integer, Notice> asked = new HashMap<>();

    private final List<StepDay.StepDayInfo> stepDays = new ArrayList<>();
    private final Map<String, byte[]> steps = new HashMap<>();
    private final List<HrDay.HRDayInfo> hrDays = new ArrayList<>();
    private final Map<String, byte[]> heartRates = new HashMap<>();
    private final List<GpsTime.GPSTimeInfo> tracks = new ArrayList<>();
    private final Map<String, List<GpsTime.GPSLocationInfo>> points = new HashMap<>();
    private final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());
    private final List<Notice> notices = Collections.synchronizedList(new ArrayList<Notice>());
    private final Set<Class<?>> refused = Collections.synchronizedSet(new HashSet<Class<?>>());

    public Watch(String name, String address) {
        device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        service(ServiceUuidChecker.MAIN_SERVICE,
                ServiceUuidChecker.MAIN_CHARACTERISTIC, notify | write,
                ServiceUuidChecker.DATA_CHARACTERISTIC, write,
                ServiceUuidChecker.MSG_ATTR_CHARACTERISTIC, notify | write,
                ServiceUuidChecker.EXTRA_NOTIFY_CHARACTERISTIC, notify,
                ServiceUuidChecker.E2_DFU_CHARACTERISTIC, notify | write);
        service(ServiceUuidChecker.HEART_RATE_SERVICE, ServiceUuidChecker.HEART_RATE_MEASUREMENT, notify);
        service(ServiceUuidChecker.BATTERY_SERVICE, ServiceUuidChecker.BATTERY_LEVEL, read | notify);
        service(ServiceUuidChecker.DEVICE_INFORMATION_SERVICE, ServiceUuidChecker.FIRMWARE_REVISION, read);
    }

    /** uuid, then pairs of characteristic uuid and properties; notifying ones get the 0x2902 descriptor. */
    private void service(String uuid, Object... entries) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 0; i < entries.length; i += 2) {
            int properties = (Integer) entries[i + 1];
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString((String) entries[i]),
                    properties, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                        BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            service.addCharacteristic(characteristic);
            characteristics.put((String) entries[i], characteristic);
        }
        services.add(service);
    }

    /** Shows the watch to the scans running now and to those started later (Bluetooth must be on). */
    public void advertise(int rssi) {
        // The result has no scan record and a timestamp of 0. A result from a real Android scan
        // holds the parsed advertising data, but here getScanRecord() gives null, so the
        // advertised name and service UUIDs can't be read from it.
        ScanResult result = new ScanResult(device, null, rssi, 0);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    public void addStepDay(String day, int totalKcals, int[] minuteSteps) {
        stepDays.add(StepDay.StepDayInfo.newBuilder().setDay(day).setTotalKcals(totalKcals).build());
        steps.put(day, bytes(minuteSteps));
    }

    public void addHeartRateDay(String day, int intervalSeconds, int[] samples) {
        hrDays.add(HrDay.HRDayInfo.newBuilder().setDay(day).setInterval(intervalSeconds).build());
        heartRates.put(day, bytes(samples));
    }

    /** Point k was taken track.getLocInterval() * k seconds after the start. */
    public void addGpsTrack(GpsTime.GPSTimeInfo track, List<GpsTime.GPSLocationInfo> trackPoints) {
        tracks.add(track);
        points.put(track.getTime(), trackPoints);
    }

    /** From now on the watch answers this request with its error, as when it can't read the file asked for. */
    public void refuse(Class<? extends Message> request) {
        refused.add(request);
    }

    public void setBattery(final int level) {
        radio.execute(() -> {
            characteristics.get(ServiceUuidChecker.BATTERY_LEVEL).setValue(new byte[]{(byte) level});
            notify(ServiceUuidChecker.BATTERY_LEVEL, new byte[]{(byte) level});
        });
    }

    public void setFirmware(final String version) {
        radio.execute(() -> characteristics.get(ServiceUuidChecker.FIRMWARE_REVISION).setValue(version));
    }

    public void notifyHeartRate(final int bpm) {
        radio.execute(() -> notify(ServiceUuidChecker.HEART_RATE_MEASUREMENT, new byte[]{0, (byte) bpm}));
    }

    /** The requests and settings the app sent, oldest first. */
    public <T extends Message> List<T> received(Class<T> type) {
        List<T> result = new ArrayList<>();
        synchronized (received) {
            for (Message message : received) {
                if (type.isInstance(message)) {
                    result.add(type.cast(message));
                }
            }
        }
        return result;
    }

    public List<Notice> notices() {
        return new ArrayList<>(notices);
    }

    private void onConnect(BluetoothGatt connection) {
        gatt = connection;
        app = shadowOf(connection).getGattCallback();
        shadowOf(connection).setGattCallback(new Link());
        for (BluetoothGattService service : services) {
            shadowOf(connection).addDiscoverableService(service);
        }
        radio.execute(() -> {
            frame.reset();
            attributes.reset();
            notifying.clear();
            // Connected through the shadow, so that the app's disconnect() is answered with STATE_DISCONNECTED as on a phone.
            shadowOf(connection).notifyConnection(device.getAddress());
        });
    }

    /** The app's side of the link, seen by the watch: what it writes and which notifications it enables. */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final String uuid = c.getUuid().toString();
            final byte[] packet = c.getValue().clone();
            radio.execute(() -> take(uuid, packet));
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notifying.add(d.getCharacteristic().getUuid().toString());
            }
            // The shadow answers inside writeDescriptor; a phone answers later, once the app has armed its retry timer.
            new Handler(Looper.getMainLooper()).post(() -> app.onDescriptorWrite(g, d, status));
        }
    }

    /** On the radio thread: one packet the app wrote. */
    private void take(String uuid, byte[] packet) {
        if (ServiceUuidChecker.isMainUuid(uuid)) {
            frame.write(packet, 0, packet.length);
            readFrame();
        } else if (ServiceUuidChecker.isDataCharacteristic(uuid) && packet.length >= 8 && packet[0] == 0) {
            // A notification was added: ask for its title, number, text and date.
            Notice notice = new Notice();
            notice.category = packet[2];
            int uid = ByteUtil.getIntReverse(packet, 4);
            asked.put(uid, notice);
            byte[] request = new byte[18];
            ByteUtil.putIntReverse(request, uid, 0);
            ByteUtil.putShortReverse(request, (short) request.length, 4);
            int[][] wanted = {{0, 64}, {1, 32}, {2, 240}, {4, 16}};
            for (int i = 0; i < wanted.length; i++) {
                request[6 + 3 * i] = (byte) wanted[i][0];
                ByteUtil.putShortReverse(request, (short) wanted[i][1], 7 + 3 * i);
            }
            notify(ServiceUuidChecker.MSG_ATTR_CHARACTERISTIC, request);
        } else if (ServiceUuidChecker.isMsgAttrCharacteristic(uuid)) {
            attributes.write(packet, 0, packet.length);
            byte[] data = attributes.toByteArray();
            int length = ByteUtil.getShortReverse(data, 4);
            if (data.length < length) {
                return;
            }
            attributes.reset();
            Notice notice = asked.remove(ByteUtil.getIntReverse(data, 0));
            for (int pos = 6; notice != null && pos + 3 <= length; ) {
                int size = ByteUtil.getShortReverse(data, pos + 1);
                notice.attributes.put((int) data[pos], new String(data, pos + 3, size, StandardCharsets.UTF_8));
                pos += 3 + size;
            }
            if (notice != null) {
                notices.add(notice);
            }
        }
    }

    /** Waits for the whole frame, checks its CRC (a bad frame is dropped and the app sends it again) and answers it. */
    private void readFrame() {
        byte[] data = frame.toByteArray();
        if (data[0] != 'A') {
            frame.reset();
            return;
        }
        if (data.length < 3) {
            return;
        }
        int[] lenCount = new int[1];
        int bodyLen = BleUtils.getE2LenFromByteArray(Arrays.copyOfRange(data, 2, Math.min(data.length, 11)), lenCount);
        int size = 2 + lenCount[0] + bodyLen + 2;
        if (data.length < size) {
            return;
        }
        // What follows the frame in its last packet is padding.
        frame.reset();
        if (BleUtils.genCrcInt(Arrays.copyOf(data, size - 2)) != ByteUtil.getIntFrom2Byte(data, size - 2)) {
            return;
        }
        int pkgNo = BleUtils.byte2Int(data[1]);
        int cmd = ByteUtil.getShort(data, 2 + lenCount[0]);
        byte[] body = Arrays.copyOfRange(data, 2 + lenCount[0] + 2, size - 2);
        Message answer;
        try {
            answer = answer(cmd, REQUESTS.get(cmd).getParserForType().parseFrom(body));
        } catch (Exception e) {
            answer = null;
        }
        if (answer == null) {
            reply(pkgNo, ERROR_CMD, ErrorInfo.ErrorPull.getDefaultInstance());
        } else {
            reply(pkgNo, cmd, answer);
        }
    }

    /** null when the watch can't answer: an unknown command, day or track, or a refused request. */
    private Message answer(int cmd, Message request) {
        received.add(request);
        if (refused.contains(request.getClass())) {
            return null;
        }
        switch (cmd) {
            case 0x01:
                return DeviceInfo.DeviceInfoPull.newBuilder().setType(DeviceInfo.DT.E2).build();
            case 0x28:
                return FileCount.FileCountPull.newBuilder().setStepFileCount(stepDays.size())
                        .setHrFileCount(hrDays.size()).setGpsFileCount(tracks.size()).build();
            case 0x02: {
                StepDay.StepDayListPush push = (StepDay.StepDayListPush) request;
                return StepDay.StepDayListPull.newBuilder().addAllList(slice(stepDays, push.getIndex(), push.getLength())).build();
            }
            case 0x03: {
                StepDay.StepDayDetailPush push = (StepDay.StepDayDetailPush) request;
                ByteString list = slice(steps.get(push.getDay()), push.getIndex(), push.getLength());
                return list == null ? null : StepDay.StepDayDetailPull.newBuilder().setList(list).build();
            }
            case 0x08: {
                HrDay.HRDayListPush push = (HrDay.HRDayListPush) request;
                return HrDay.HRDayListPull.newBuilder().addAllList(slice(hrDays, push.getIndex(), push.getLength())).build();
            }
            case 0x09: {
                HrDay.HRDayDetailPush push = (HrDay.HRDayDetailPush) request;
                ByteString list = slice(heartRates.get(push.getDay()), push.getIndex(), push.getLength());
                return list == null ? null : HrDay.HRDayDetailPull.newBuilder().setList(list).build();
            }
            case 0x04: {
                GpsTime.GPSTimeListPush push = (GpsTime.GPSTimeListPush) request;
                return GpsTime.GPSTimeListPull.newBuilder().addAllList(slice(tracks, push.getIndex(), push.getLength())).build();
            }
            case 0x05: {
                // index and length are seconds of the track.
                GpsTime.GPSTimeDetailPush push = (GpsTime.GPSTimeDetailPush) request;
                List<GpsTime.GPSLocationInfo> track = points.get(push.getTime());
                if (track == null) {
                    return null;
                }
                int interval = 1;
                for (GpsTime.GPSTimeInfo info : tracks) {
                    if (info.getTime().equals(push.getTime())) {
                        interval = Math.max(1, info.getLocInterval());
                    }
                }
                GpsTime.GPSTimeDetailPull.Builder pull = GpsTime.GPSTimeDetailPull.newBuilder();
                for (int k = 0; k < track.size(); k++) {
                    if (k * interval >= push.getIndex() && k * interval < push.getIndex() + push.getLength()) {
                        pull.addList(track.get(k));
                    }
                }
                return pull.build();
            }
            default: {
                // A setting: kept above, and acknowledged with its Pull message.
                Descriptors.Descriptor type = request.getDescriptorForType();
                Descriptors.Descriptor pull = type.getFile().findMessageTypeByName(type.getName().replace("Push", "Pull"));
                return DynamicMessage.newBuilder(pull).setField(pull.findFieldByName("is_suc"), true).build();
            }
        }
    }

    private void reply(int pkgNo, int cmd, Message answer) {
        byte[] message = answer.toByteArray();
        byte[] body = new byte[message.length + 2];
        ByteUtil.putShort(body, (short) cmd, 0);
        System.arraycopy(message, 0, body, 2, message.length);
        byte[] len = BleUtils.e2LenToByteArray(body.length);
        byte[] reply = new byte[2 + len.length + body.length + 2];
        reply[0] = 'A';
        reply[1] = BleUtils.int2Byte(pkgNo);
        System.arraycopy(len, 0, reply, 2, len.length);
        System.arraycopy(body, 0, reply, 2 + len.length, body.length);
        ByteUtil.putIntTo2Byte(reply, BleUtils.genCrcInt(Arrays.copyOf(reply, reply.length - 2)), reply.length - 2);
        notify(ServiceUuidChecker.MAIN_CHARACTERISTIC, reply);
    }

    /** On the radio thread: sends data in packets of up to 20 bytes, if the app enabled the characteristic's notifications. */
    private void notify(String uuid, byte[] data) {
        BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
        if (app == null || !notifying.contains(uuid)) {
            return;
        }
        for (int start = 0; start < data.length; start += 20) {
            characteristic.setValue(Arrays.copyOfRange(data, start, Math.min(data.length, start + 20)));
            app.onCharacteristicChanged(gatt, characteristic);
        }
    }

    private static <T> List<T> slice(List<T> list, int index, int length) {
        return new ArrayList<>(list.subList(Math.min(Math.max(0, index), list.size()), Math.min(Math.max(0, index + length), list.size())));
    }

    private static ByteString slice(byte[] data, int index, int length) {
        if (data == null) {
            return null;
        }
        int from = Math.min(Math.max(0, index), data.length);
        return ByteString.copyFrom(data, from, Math.max(from, Math.min(index + length, data.length)) - from);
    }

    private static byte[] bytes(int[] values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }
}
