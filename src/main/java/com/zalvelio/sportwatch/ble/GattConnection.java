/*
 * Manages one Bluetooth LE GATT link to a watch. It opens the link, discovers services and sorts
 * the characteristics it finds by role. It then enables notifications one characteristic at a
 * time, reads queued characteristics, and writes outgoing data as 20-byte packets, each step
 * waiting for its completion callback or a 500 ms retry timer before moving on. Main-looper
 * Handlers carry a 25 s connect timeout, the staged connect messages and the 3 s OTA and battery
 * read timeouts. Incoming notifications are routed by UUID to heart-rate, battery, message and
 * extra-notify handling, and state changes go to a per-connect listener plus registered global
 * listeners.
 */
package com.zalvelio.sportwatch.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.DeviceModelTable;
import com.zalvelio.sportwatch.ble.util.InnerLog;
import com.zalvelio.sportwatch.ble.uuid.ServiceUuidChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GattConnection {

    /**
     * writeAlertLevel needs both the alert service and the link loss service, each holding an
     * ALERT_LEVEL_UUID characteristic, but it writes only to the link loss one.
     */
    public static final UUID ALERT_SERVICE_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID LINK_LOSS_SERVICE_UUID = UUID.fromString("00001803-0000-1000-8000-00805f9b34fb");
    static final UUID ALERT_LEVEL_UUID = UUID.fromString("00002A06-0000-1000-8000-00805f9b34fb");

    /**
     * Descriptor looked up on every characteristic: addNotifyQueue skips characteristics that lack
     * it, and enableNextNotify writes ENABLE_NOTIFICATION_VALUE to it.
     */
    public static String CLIENT_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Single byte that writeAlertLevel queues for the link loss alert level once the device is
     * bonded.
     */
    static final byte[] BIND_REQUEST_VALUE = new byte[]{(byte) 0x01};

    /**
     * These three handlers are static, so each new instance replaces them for all instances, and
     * the static methods removeConnectMessages and failConnect act on whichever instance was
     * created last.
     */
    static Handler gattHandler;
    static Handler connectHandler;
    static Handler notifyHandler;
    /**
     * Carries read_ota_timeout_msg and read_battery_timeout_msg; callbackOta and callbackBattery
     * cancel them when a value arrives.
     */
    private Handler readHandler;
    /**
     * Receives message-attribute notifications as data_ack_msg with the raw bytes, after any
     * pending data_clear_msg is cancelled.
     */
    private Handler dataHandler;

    private BluetoothGattCharacteristic dataCharacteristic;

    static final int data_ack_msg = 0;
    static final int data_clear_msg = 1;

    /**
     * Needs BleManager.getApplication() to be non-null. Every handler except notifyHandler is
     * bound to the main looper; ConnectionTaskHandler is built with only this instance.
     */
    protected GattConnection() {
        readHandler = new ResultHandler(this, BleManager.getApplication().getMainLooper());
        connectHandler = new TimeoutHandler(this, BleManager.getApplication().getMainLooper());
        gattHandler = new StateMachineHandler(this, BleManager.getApplication().getMainLooper());
        notifyHandler = new ConnectionTaskHandler(this);
        dataHandler = new PacketHandler(this, BleManager.getApplication().getMainLooper());
    }

    /**
     * Cancels the pending connect timeout.
     */
    static void removeConnectMessages() {
        // Message -1 is the code connectGatt posts with a 25 s delay.
        if (connectHandler != null) {
            connectHandler.removeMessages(-1);
        }
    }

    /**
     * Disconnects before closing. Any exception is printed and swallowed so that teardown callers
     * still go on to clear messages and report. The gatt reference itself is left in place.
     */
    void disconnectAndClose() {
        try {
            if (gatt != null) {
                InnerLog.innerInfo("clearGattList  mBluetoothGatt :");
                gatt.disconnect();
                gatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears pending state-machine messages -2..3 and the connected and alert-level messages, the
     * OTA read timeout, and the notify, read and write retry timers.
     */
    final void removeAllMessages() {
        if (gattHandler != null) {
            gattHandler.removeMessages(-2);
            gattHandler.removeMessages(-1);
            gattHandler.removeMessages(0);
            gattHandler.removeMessages(1);
            gattHandler.removeMessages(2);
            gattHandler.removeMessages(3);
            gattHandler.removeMessages(gatt_callback_connected);
            gattHandler.removeMessages(gatt_set_alert_level_msg);
        }
        if (readHandler != null) {
            readHandler.removeMessages(read_ota_timeout_msg);
        }
        if (notifyHandler != null) {
            notifyHandler.removeMessages(task_enable_notify);
            notifyHandler.removeMessages(task_read_characteristic);
            notifyHandler.removeMessages(task_write_data);
        }
    }

    /**
     * Current link, set by connectGatt; every read, write and notification setup goes through it.
     */
    BluetoothGatt gatt;
    /**
     * First characteristic in the main service whose own UUID also passes isMainUuid; writeCommand
     * sends to it.
     */
    BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * classifyCharacteristics resets only the ota, heart-rate, data and msgAttr fields. e2Dfu,
     * battery and extraNotify keep their last value until a matching characteristic replaces them.
     */
    private BluetoothGattCharacteristic e2DfuCharacteristic;
    private BluetoothGattCharacteristic otaCharacteristic;
    private BluetoothGattCharacteristic heartRateCharacteristic;
    private BluetoothGattCharacteristic batteryCharacteristic;
    private BluetoothGattCharacteristic extraNotifyCharacteristic;
    BluetoothGattCharacteristic msgAttrCharacteristic;

    /**
     * Set on each connect call. notifyGlobalListeners decides whether globalConnectListeners also
     * hear state changes.
     */
    private OnDeviceConnectListener connectListener;
    private boolean notifyGlobalListeners = true;
    private List<OnDeviceConnectListener> globalConnectListeners = new ArrayList<>();

    /**
     * -1 is the starting and disconnected value and 0 means connected, as isConnected tests. 1, 2
     * and 3 are the intermediate steps handled in onConnectStateChanged.
     */
    int connectState = -1;

    /**
     * Routes a notification by its characteristic UUID. For heart rate, the byte at index 1 is the
     * value, so {0x00, 0x48} reports 72. Battery reports the first byte as a decimal string. The
     * extra characteristic is read only when its bytes start with the text "HEART".
     */
    protected final void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        final String uuid = characteristic.getUuid().toString();
        byte[] data = characteristic.getValue();
        if (ServiceUuidChecker.isHeartRateCharacteristic(uuid)) {
            // 实时心率
            try {
                if (data.length >= 2) {
                    int hr = BleUtils.byte2Int(characteristic.getValue()[1]);
                    BleManager.getInstance().notifyHeartRate(searchResult, hr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ServiceUuidChecker.isMsgAttrCharacteristic(uuid)) {
            // Cancels any pending data_clear_msg first, then hands the raw bytes to dataHandler as
            // data_ack_msg.
            dataHandler.removeMessages(data_clear_msg);
            dataHandler.obtainMessage(data_ack_msg, data).sendToTarget();
        } else if (ServiceUuidChecker.isBatteryCharacteristic(uuid)) {
            // For example, a first byte of 0x55 is passed on as "85"; callbackBattery also cancels
            // the battery read timeout.
            callbackBattery("" + BleUtils.byte2Int(data[0]));
        } else if (ServiceUuidChecker.isExtraNotifyCharacteristic(uuid)) {
            // Bytes 5 and 6 follow the five letters of "HEART" and carry the heart rate and the
            // interval.
            if (BleUtils.byteContainText(data, "HEART", 0)) {
                int hr = BleUtils.byte2Int(data[5]);
                int interval = BleUtils.byte2Int(data[6]);
                BleManager.getInstance().notifySportHrInterval(searchResult, hr, interval);
            }
        }
    }

    private ResultCallback otaCallback;
    private ResultCallback batteryCallback;

    /**
     * Unlike callbackOta, this keeps the callback, so each later battery read or notification
     * reaches the same callback.
     */
    final void callbackBattery(String value) {
        InnerLog.innerInfo("mBatteryCallback :" + batteryCallback + " , callbackBattery >>>" + value);
        readHandler.removeMessages(read_battery_timeout_msg);
        if (batteryCallback != null) {
            batteryCallback.onResult(value);
        }
    }

    /**
     * otaCallback is cleared after use, so a callback passed to requestOta gets at most one result
     * through this path.
     */
    void callbackOta(String value) {
        InnerLog.innerInfo("mOTACallback :" + otaCallback + " , callbackOTA >>>" + value);
        readHandler.removeMessages(read_ota_timeout_msg);
        if (otaCallback != null) {
            otaCallback.onResult(value);
        }
        otaCallback = null;
    }


    /**
     * The per-connect listener hears first. The global listeners are walked under their own lock
     * only when notifyGlobalListeners is set, and null entries are skipped.
     */
    private void callbackDeviceConnect(int state) {
        InnerLog.innerInfo("callbackDeviceConnect :" + state);
        if (connectListener != null) {
            connectListener.onConnect(state, searchResult);
        }
        InnerLog.innerInfo("mGlobalConnectListeners: " + globalConnectListeners);
        if (notifyGlobalListeners) {
            int size = 0;
            synchronized (globalConnectListeners) {
                for (size = 0; size < globalConnectListeners.size(); size++) {
                    OnDeviceConnectListener listener = globalConnectListeners.get(size);
                    if (listener != null) {
                        listener.onConnect(state, searchResult);
                    }
                }
            }
        }
    }

    /**
     * Fails the connection attempt if it has not completed within the timeout.
     */
    void onConnectTimeout() {
        // Does nothing once connectState is 0, so a timeout that fires after a successful connect
        // is harmless.
        if (!isConnected()) {
            InnerLog.innerInfo("connectTimeOut connect fail 25s............");
            failConnect();
        }
    }

    /**
     * Stores the state before acting, so isConnected already reflects it while listeners are
     * called.
     */
    void onConnectStateChanged(int state) {
        connectState = state;
        switch (connectState) {
            // Full teardown: closes the link, cancels the connect timeout and every pending
            // message, then reports -1.
            case -1:
                disconnectAndClose();
                removeConnectMessages();
                removeAllMessages();
                callbackDeviceConnect(-1);
                break;
            // Cancels the 25 s connect timeout before reporting success.
            case 0:
                removeConnectMessages();
                InnerLog.i("callbackDeviceConnect DEVICE_CONNECTED");
                callbackDeviceConnect(0);
                break;
            // Closes the current gatt without disconnecting and drops every pending write packet.
            case 1:
                InnerLog.e("closeBluetoothGatt");
                if (gatt != null) {
                    gatt.close();
                }
                synchronized (writeLock) {
                    writeQueue.clear();
                }
                break;
            // gatt must be non-null here; this step has no null check.
            case 2:
                InnerLog.i("mBluetoothGatt discoverServices ");
                gatt.discoverServices();
                break;
            // Services are known at this point; setupNotifications classifies them and starts the
            // notification chain.
            case 3:
                InnerLog.innerInfo("onServicesDiscovered gatt :" + gatt);
                setupNotifications();
                break;
            default:
                break;
        }
    }

    /**
     * Passes autoConnect as false, so this is a direct connect attempt. A null gatt fails at once;
     * otherwise message -1 is armed for 25 s and cancelled by removeConnectMessages when state 0
     * or -1 is reached.
     */
    void connectGatt(BluetoothDevice device) {
        InnerLog.innerInfo("device connectGatt");
        gatt = device.connectGatt(BleManager.getApplication(), false, gattCallback);
        InnerLog.innerInfo("mBluetoothGatt :" + gatt);
        if (gatt == null) {
            failConnect();
            return;
        }
        connectHandler.sendEmptyMessageDelayed(-1, 25000L);
    }

    /**
     * Writes the link loss alert level once the device is bonded, otherwise retries later.
     */
    void writeAlertLevel(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null) {
            return;
        }
        BluetoothGattService linkLossService = bluetoothGatt.getService(LINK_LOSS_SERVICE_UUID);
        BluetoothGattCharacteristic linkLossLevel = linkLossService != null
                ? linkLossService.getCharacteristic(ALERT_LEVEL_UUID) : null;
        if (linkLossLevel == null) {
            return;
        }
        // The alert service's level characteristic is only checked for presence. Any missing piece
        // returns silently, with no retry.
        BluetoothGattService alertService = bluetoothGatt.getService(ALERT_SERVICE_UUID);
        BluetoothGattCharacteristic alertLevel = alertService != null
                ? alertService.getCharacteristic(ALERT_LEVEL_UUID) : null;
        if (alertLevel == null) {
            return;
        }
        if (bluetoothGatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
            enqueueData(BIND_REQUEST_VALUE, linkLossLevel);
            return;
        }
        // Not bonded yet: gatt_set_alert_level_msg is posted again with a 5 s delay, so this check
        // repeats until the device is bonded.
        gattHandler.sendEmptyMessageDelayed(gatt_set_alert_level_msg, 5000L);
    }

    /**
     * A null characteristic moves on without removing anything, so the task stays queued with its
     * attempt already counted. Otherwise the retry timer is cancelled, that UUID is dropped and
     * the next characteristic is enabled.
     */
    void onNotifyComplete(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            enableNextNotify();
            return;
        }
        String uuid = characteristic.getUuid().toString();
        synchronized (notifyLock) {
            notifyHandler.removeMessages(task_enable_notify);
            if (notifyQueue.containsKey(uuid)) {
                notifyQueue.remove(uuid);
            }
            enableNextNotify();
        }
    }

    /**
     * writeNextData leaves the head packet queued while it is in flight, so it is removed only
     * here, on completion, before the next packet is written.
     */
    void onWriteComplete() {
        InnerLog.innerInfo("startWriteNextData size :" + writeQueue.size());
        synchronized (writeLock) {
            if (writeQueue.size() > 0) {
                writeQueue.remove(0);
            }
        }
        writeNextData();
    }

    /**
     * Maps a characteristic UUID string to its cached value; requestOta and getOtaValue read the
     * OTA entry.
     */
    Map<String, String> uuidValueCache = new HashMap<String, String>();

    /**
     * classifyCharacteristics drops the cached OTA value first, so a new link cannot reuse the
     * last one. Within a service, a later match overwrites an earlier one, except battery, which
     * takes the first match. The extra characteristic is kept only when BleManager has sport
     * heart-rate interval enabled.
     */
    private void classifyCharacteristics(List<BluetoothGattService> services) {
        if (otaCharacteristic != null) {
            uuidValueCache.remove(otaCharacteristic.getUuid().toString());
        }
        // 重置各characteristic
        otaCharacteristic = null;
        heartRateCharacteristic = null;
        dataCharacteristic = null;
        msgAttrCharacteristic = null;
        for (BluetoothGattService gattService : services) {
            if (ServiceUuidChecker.isMainUuid(gattService.getUuid().toString())) {
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (ServiceUuidChecker.isDataCharacteristic(gattCharacteristic.getUuid().toString())) {
                        dataCharacteristic = gattCharacteristic;
                    } else if (ServiceUuidChecker.isMsgAttrCharacteristic(gattCharacteristic.getUuid().toString())) {
                        msgAttrCharacteristic = gattCharacteristic;
                    } else if (ServiceUuidChecker.isE2DfuCharacteristic(gattCharacteristic.getUuid().toString())) {
                        e2DfuCharacteristic = gattCharacteristic;
                    } else if (ServiceUuidChecker.isExtraNotifyCharacteristic(gattCharacteristic.getUuid().toString())
                            && BleManager.getInstance().isSportHrIntervalEnabled()) {
                        extraNotifyCharacteristic = gattCharacteristic;
                    }
                }
            } else if (ServiceUuidChecker.isHeartRateService(gattService.getUuid().toString())) {
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (ServiceUuidChecker.isHeartRateCharacteristic(gattCharacteristic.getUuid().toString())) {
                        heartRateCharacteristic = gattCharacteristic;
                    }
                }

            } else if (ServiceUuidChecker.isBatteryService(gattService.getUuid().toString())) {
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (ServiceUuidChecker.isBatteryCharacteristic(gattCharacteristic.getUuid().toString())) {
                        batteryCharacteristic = gattCharacteristic;
                        break;
                    }
                }
            } else if (ServiceUuidChecker.isOtaService(gattService.getUuid().toString())) {
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (ServiceUuidChecker.isOtaCharacteristic(gattCharacteristic.getUuid().toString())) {
                        otaCharacteristic = gattCharacteristic;
                    }
                }
            }
        }
    }

    /**
     * Logs the full service, characteristic and descriptor tree, then classifies the
     * characteristics. Only the first main characteristic found triggers queueing and then
     * returns. If none exists, the connect fails. The queues are HashMaps, so notifications are
     * enabled in hash order, not the order they were added.
     */
    final void setupNotifications() {
        List<BluetoothGattService> services = gatt.getServices();
        InnerLog.innerInfo("=======================print Services start=========================");
        for (BluetoothGattService gattService : services) {
            InnerLog.innerInfo("service.uuid start--------" + gattService.getUuid().toString());
            List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
            if (characteristics.size() > 0) {
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    InnerLog.innerInfo(" |-" + gattCharacteristic.getUuid().toString());
                    List<BluetoothGattDescriptor> dList = gattCharacteristic.getDescriptors();
                    if (dList.size() > 0) {
                        for (BluetoothGattDescriptor descriptor : dList) {
                            InnerLog.innerInfo("   |-" + descriptor.getUuid().toString());
                        }
                    }
                }
            }
            InnerLog.innerInfo("service.uuid end--------------------------------------------------------");
        }
        InnerLog.innerInfo("=======================print Services end=========================\n");
        classifyCharacteristics(services);
        for (BluetoothGattService gattService : services) {
            if (ServiceUuidChecker.isMainUuid(gattService.getUuid().toString())) {
                List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
                for (BluetoothGattCharacteristic gattCharacteristic : characteristics) {
                    if (ServiceUuidChecker.isMainUuid(gattCharacteristic.getUuid().toString())) {
                        this.notifyCharacteristic = gattCharacteristic;
                        InnerLog.innerInfo("notify mBluetoothGattCharacteristic ----------------->> " + notifyCharacteristic);
                        addNotifyQueue(notifyCharacteristic);

                        // Each addNotifyQueue call queues only characteristics that carry the
                        // client config descriptor; the others are skipped silently.
                        if (heartRateCharacteristic != null) {
                            InnerLog.innerInfo("notify heartRateGattCharacteristic ----------------->> " + heartRateCharacteristic);
                            addNotifyQueue(heartRateCharacteristic);
                        }
                        if (msgAttrCharacteristic != null) {
                            InnerLog.innerInfo("notify msgAttrGattCharacteristic ----------------->> " + msgAttrCharacteristic);
                            addNotifyQueue(msgAttrCharacteristic);
                        }
                        if (otaCharacteristic != null) {
                            InnerLog.innerInfo("notify otaGattCharacteristic ----------------->> " + otaCharacteristic);
                            // OTA and battery reads start only after the notification queue is
                            // exhausted, when enableNextNotify calls readNextCharacteristic.
                            addReadQueue(otaCharacteristic);
                        }
                        InnerLog.innerInfo("notify e2DfuGattCharacteristic ----------------->> " + e2DfuCharacteristic);
                        if (extraNotifyCharacteristic != null) {
                            InnerLog.innerInfo("setNotifycation extraNotifyGattCharacteristic ----------------->> " + extraNotifyCharacteristic.getUuid().toString());
                            addNotifyQueue(extraNotifyCharacteristic);
                        }
                        InnerLog.innerInfo("notify e2DfuGattCharacteristic ----------------->> " + e2DfuCharacteristic);
                        if (e2DfuCharacteristic != null) {
                            InnerLog.innerInfo("setNotifycation e2DfuGattCharacteristic ----------------->> " + e2DfuCharacteristic.getUuid().toString());
                            addNotifyQueue(e2DfuCharacteristic);
                        }

                        InnerLog.innerInfo("notify batteryGattCharacteristic ----------------->> " + batteryCharacteristic);
                        if (batteryCharacteristic != null) {
                            InnerLog.innerInfo("setNotifycation batteryGattCharacteristic ----------------->> " + batteryCharacteristic.getUuid().toString());
                            addNotifyQueue(batteryCharacteristic);
                            addReadQueue(batteryCharacteristic);
                        }
                        // Starts the chain: each completion, or a 500 ms retry, calls
                        // enableNextNotify again until no task has attempts left.
                        enableNextNotify();
                        return;
                    }
                }
            }
        }
        failConnect();
    }

    /**
     * Skipped once connected. Removing both messages before posting means repeated calls do not
     * stack: the alert level is set after 300 ms and the connected callback follows after 600 ms.
     * On a first link, enableNextNotify calls this before startDeviceHandshake sets state 0, so
     * the check passes.
     */
    final void callbackConnect() {
        if (isConnected()) {
            return;
        }
        InnerLog.innerInfo("callbackConnect : " + gatt.getDevice().getAddress()
                + " is connectd");
        gattHandler.removeMessages(gatt_set_alert_level_msg);
        gattHandler.removeMessages(gatt_callback_connected);
        gattHandler.sendEmptyMessageDelayed(gatt_set_alert_level_msg, 300);
        gattHandler.sendEmptyMessageDelayed(gatt_callback_connected, 600);
    }

    BluetoothDeviceSearchResult searchResult;

    /**
     * The listener and the global flag are replaced even on the shortcut path. If the same device
     * is already connected, only the connected callback is posted and the method returns.
     * Otherwise every pending message is cleared, the result is stored, and gattHandler codes 3,
     * -2 and 1 are posted at 0, 200 and 400 ms.
     */
    protected final void connect(BluetoothDeviceSearchResult result, OnDeviceConnectListener listener, boolean notifyGlobal) {
        this.connectListener = listener;
        this.notifyGlobalListeners = notifyGlobal;

        boolean status = false;

        BluetoothDevice device = result.getDevice();

        if (gatt != null && gatt.getDevice().equals(device) && isConnected()) {
            //已连接上，并且连接的是同一设备时
            status = true;
            InnerLog.innerInfo("device is connected");
            gattHandler.sendEmptyMessageDelayed(gatt_callback_connected, 0);
        }
        if (status) {
            return;
        }
        removeAllMessages();
        searchResult = result;
        InnerLog.innerInfo("new connect uuid : " + ((result != null) ? result.getUUid() : ""));
        gattHandler.sendEmptyMessage(3);
        gattHandler.sendEmptyMessageDelayed(-2, 200);
        gattHandler.sendEmptyMessageDelayed(1, 400);
    }

    protected final int getTransferState() {
        return transferState;
    }

    /**
     * Static, so it acts on the shared gattHandler. It cancels any pending message 0 and posts -1
     * immediately.
     */
    static void failConnect() {
        gattHandler.removeMessages(0);
        gattHandler.sendEmptyMessage(-1);
    }

    /**
     * Volatile, so getTransferState sees writes made on other threads.
     */
    volatile int transferState = 0;

    /**
     * Gets this instance and is passed to connectGatt as the link's callback.
     */
    BluetoothGattCallback gattCallback = new GattCallback(this);

    /**
     * Writes the head packet without removing it. With data, GATT or characteristic null, nothing
     * is written and the head stays queued. A write the GATT rejects, as it does while another
     * operation is in flight, gets no callback, so the head is written again after TIME_OUT.
     */
    final void writeNextData() {
        InnerLog.innerInfo("startWriteNextData size :" + writeQueue.size());
        synchronized (writeLock) {
            if (writeQueue.size() > 0) {
                WritePacket packet = writeQueue.get(0);
                byte[] data = packet.data;
                BluetoothGattCharacteristic ch = packet.characteristic;
                if (data != null && gatt != null && ch != null) {
                    InnerLog.innerInfo("writeData :" + BleUtils.byteArrayToStringForPrint(data, data.length));
                    ch.setValue(data);
                    // A successful write schedules nothing; the next packet goes out only when
                    // onWriteComplete runs.
                    if (!gatt.writeCharacteristic(ch)) {
                        notifyHandler.removeMessages(task_write_data);
                        notifyHandler.sendEmptyMessageDelayed(task_write_data, TIME_OUT);
                    }
                }
            }
        }
    }

    /**
     * One chunk of at most 20 bytes plus the characteristic it targets, so packets in one queue
     * can go to different characteristics.
     */
    private final class WritePacket {
        byte[] data;
        BluetoothGattCharacteristic characteristic;

        public WritePacket(byte[] data, BluetoothGattCharacteristic characteristic) {
            this.data = data;
            this.characteristic = characteristic;
        }

    }

    /**
     * readHandler codes. They share numbers with gattHandler codes, but each handler keeps its own
     * messages.
     */
    static final int read_ota_timeout_msg = 0;
    static final int read_battery_timeout_msg = 1;

    List<byte[]> pendingPackets = new ArrayList<>();

    /**
     * gattHandler codes kept above the staged connect codes -2 to 3.
     */
    static final int gatt_callback_connected = 4;
    static final int gatt_set_alert_level_msg = 5;

    /**
     * notifyHandler retry codes, each armed for TIME_OUT after an attempt.
     */
    static final int task_enable_notify = 8;
    static final int task_read_characteristic = 9;
    static final int task_write_data = 10;

    /**
     * Drops tasks with no attempts left and reads the first remaining task in hash order. With
     * maxAttempts 2, a characteristic is read at most twice: attempts goes 0 to 1, the 500 ms
     * retry reads again (1 to 2), and the next scan removes it. The attempt counts even when
     * readCharacteristic returns false.
     */
    protected final void readNextCharacteristic() {
        synchronized (readLock) {
            if (readQueue.size() > 0) {
                CharacteristicTask task = null;
                Iterator<String> itor = readQueue.keySet().iterator();
                List<String> readyRemoveKey = new ArrayList<>();
                while (itor.hasNext()) {
                    String key = itor.next();
                    CharacteristicTask curTask = readQueue.get(key);
                    if (!curTask.hasAttemptsLeft()) {
                        readyRemoveKey.add(key);
                    } else {
                        if (task == null) {
                            task = curTask;
                        }
                    }
                }
                for (int i = 0; i < readyRemoveKey.size(); i++) {
                    readQueue.remove(readyRemoveKey.get(i));
                }
                if (gatt != null && task != null) {
                    gatt.readCharacteristic(task.characteristic);
                    task.attempts++;
                    notifyHandler.sendEmptyMessageDelayed(task_read_characteristic, TIME_OUT);
                }
            }
        }
    }

    /**
     * notifyLock guards notifyQueue, readLock guards readQueue and writeLock guards writeQueue.
     */
    Object notifyLock = new Object();
    private Object readLock = new Object();
    /**
     * Delay in milliseconds before the notify, read and write retries.
     */
    private static final int TIME_OUT = 500;
    /**
     * Keyed by UUID string, so each characteristic is queued at most once; HashMap iteration gives
     * no fixed order.
     */
    Map<String, CharacteristicTask> notifyQueue = new HashMap<>();
    private Map<String, CharacteristicTask> readQueue = new HashMap<>();

    /**
     * Counts tries for one notify or read; maxAttempts is fixed at 2 by the constructor.
     */
    private final class CharacteristicTask {
        int attempts;
        BluetoothGattCharacteristic characteristic;
        int maxAttempts;

        public CharacteristicTask(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
            maxAttempts = 2;
        }

        final boolean hasAttemptsLeft() {
            return attempts < maxAttempts;
        }
    }

    /**
     * A UUID that is already queued is left as it is, keeping its attempt count.
     */
    private void addReadQueue(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null)
            return;
        String uuid = characteristic.getUuid().toString();
        synchronized (readLock) {
            if (!readQueue.containsKey(uuid)) {
                readQueue.put(uuid, new CharacteristicTask(characteristic));
            }
        }
    }

    /**
     * Queued only if the characteristic has the client config descriptor, which enableNextNotify
     * later writes without a null check.
     */
    private void addNotifyQueue(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null)
            return;
        String uuid = characteristic.getUuid().toString();
        synchronized (notifyLock) {
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(CLIENT_CONFIG_UUID));
            if (!notifyQueue.containsKey(uuid) && descriptor != null) {
                notifyQueue.put(uuid, new CharacteristicTask(characteristic));
            }
        }
    }

    /**
     * Sets connectState to 0 directly, which is where a fresh link becomes connected. The model is
     * the name's text before its first underscore: "ABC_12" gives "ABC", and a name without one is
     * used whole. searchResult and its name must be non-null.
     */
    final void startDeviceHandshake() {
        connectState = 0;
        String model = searchResult.getName().split("_")[0];
        if (DeviceModelTable.isE2Device(model)) {
            BluetoothLERequest.setE2SyncMode(false, new DeviceTypeCallback(this, model));
            return;
        }
        BluetoothLERequest.getDeviceTypeAndStatus(new WatchTypeCallback(this));
    }

    /**
     * Data of up to 20 bytes is queued as the same array. Longer data is split into ceil(length /
     * 20) new 20-byte arrays, the last padded with zeros: 45 bytes become chunks of 20, 20 and 5,
     * the last followed by 15 zeros. data must be non-null; writeData screens out null.
     */
    final void enqueueData(byte[] data, BluetoothGattCharacteristic characteristic) {
        synchronized (writeLock) {
            if (data.length <= 20) {
                writeQueue.add(new WritePacket(data, characteristic));
            } else {
                int curIndex = 0;
                int size = 0;
                if (data.length % 20 == 0) {
                    size = data.length / 20;
                } else {
                    size = (data.length / 20) + 1;
                }
                int copylen = 0;
                while (curIndex < size) {
                    byte[] copyData = new byte[20];
                    if ((curIndex + 1) * 20 <= data.length) {
                        copylen = 20;
                    } else {
                        copylen = data.length - curIndex * 20;
                    }
                    InnerLog.innerInfo("size :" + size + ",copylen :" + copylen);
                    System.arraycopy(data, curIndex * 20, copyData, 0, copylen);
                    InnerLog.innerInfo("data copy :" + BleUtils.byteArrayToStringForPrint(copyData, 20));
                    writeQueue.add(new WritePacket(copyData, characteristic));
                    curIndex++;
                }
            }
        }
        writeNextData();
    }

    /**
     * Mirrors onNotifyComplete for the read queue: a null characteristic moves on, otherwise the
     * retry timer is cancelled and that UUID dropped before the next read.
     */
    protected final void onReadComplete(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) {
            readNextCharacteristic();
            return;
        }
        String uuid = characteristic.getUuid().toString();
        synchronized (readLock) {
            notifyHandler.removeMessages(task_read_characteristic);
            if (readQueue.containsKey(uuid)) {
                readQueue.remove(uuid);
            }
        }
        readNextCharacteristic();
    }

    /**
     * Picks a task under the lock but enables it outside the lock. Enabling takes both the local
     * setCharacteristicNotification call and the descriptor write. The fall-through runs only when
     * no queued task has attempts left.
     */
    protected final void enableNextNotify() {
        CharacteristicTask task;
        synchronized (notifyLock) {
            task = null;
            if (notifyQueue.size() > 0) {
                Iterator<String> itor = notifyQueue.keySet().iterator();
                List<String> readyRemoveKey = new ArrayList<>();
                while (itor.hasNext()) {
                    String key = itor.next();
                    CharacteristicTask curTask = notifyQueue.get(key);
                    if (!curTask.hasAttemptsLeft()) {
                        readyRemoveKey.add(key);
                    } else {
                        if (task == null) {
                            task = curTask;
                        }
                    }
                }
                for (int i = 0; i < readyRemoveKey.size(); i++) {
                    notifyQueue.remove(readyRemoveKey.get(i));
                }
            }
        }
        if (gatt != null && task != null) {
            BluetoothGattCharacteristic ch = task.characteristic;
            if (gatt != null) {
                InnerLog.innerInfo("set callback");
                gatt.setCharacteristicNotification(ch, true);
                BluetoothGattDescriptor descriptor = ch.getDescriptor(UUID.fromString(CLIENT_CONFIG_UUID));
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
            // The attempt counts even if writeDescriptor fails, so after two tries a
            // characteristic is dropped and setup carries on without it.
            task.attempts++;
            notifyHandler.sendEmptyMessageDelayed(task_enable_notify, TIME_OUT);
            return;
        }
        // After all notifications: for devices matching isE2Device, queue a 20-byte packet
        // holding "NOPAIR" and zeros on the e2Dfu characteristic.
        if (DeviceModelTable.isE2Device(this.searchResult)) {
            byte[] data = new byte[]{
                    (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'A', (byte) 'I', (byte) 'R',
                    (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                    (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                    (byte) 0, (byte) 0};
            enqueueData(data, e2DfuCharacteristic);
        }
        // Order matters: callbackConnect must run before startDeviceHandshake sets state 0, or its
        // isConnected check would skip scheduling the connected callback.
        callbackConnect();
        this.readNextCharacteristic();
        startDeviceHandshake();
    }

    /**
     * The head of writeQueue is the packet in flight. writeLock also guards multi-step sequences
     * such as chunking and head removal.
     */
    Object writeLock = new Object();
    List<WritePacket> writeQueue = Collections.synchronizedList(new ArrayList<WritePacket>());

    /**
     * 获取ota数据
     *
     */
    protected final void requestOta(ResultCallback callback) {
        // A non-empty cached value is returned at once through callbackOta. Otherwise a 3 s
        // timeout is armed and the characteristic is read. With no link or no OTA characteristic,
        // the timeout code is posted immediately.
        this.otaCallback = callback;
        if (gatt != null && otaCharacteristic != null) {
            String otaValue = uuidValueCache.get(otaCharacteristic.getUuid().toString());
            if (TextUtils.isEmpty(otaValue)) {
                InnerLog.innerInfo("mBluetoothGatt :" + gatt + ",otaGattCharacteristic :" + otaCharacteristic);
                readHandler.sendEmptyMessageDelayed(read_ota_timeout_msg, 3000);
                InnerLog.innerInfo("readCharacteristic otaGattCharacteristic ----------------->> " + otaCharacteristic);
                if (otaCharacteristic != null) {
                    InnerLog.innerInfo("readCharacteristic otaGattCharacteristic ----------------- pro :" + otaCharacteristic.getProperties());
                    gatt.readCharacteristic(otaCharacteristic);
                }
            } else {
                callbackOta(otaValue);
            }
        } else {
            readHandler.sendEmptyMessage(read_ota_timeout_msg);
        }
    }

    int retryCount = 0;

    protected final void clearConnectListener() {
        connectListener = null;
    }

    /**
     * Takes the same lock that callbackDeviceConnect holds while walking the list.
     */
    protected final void removeConnectListener(OnDeviceConnectListener onDeviceConnectListener) {
        synchronized (globalConnectListeners) {
            globalConnectListeners.remove(onDeviceConnectListener);
        }
    }

    /**
     * Duplicates are ignored. A new listener is told the current state at once (0 if connected,
     * otherwise -1); a null listener is stored but skipped when listeners are notified.
     */
    public final void addConnectListener(OnDeviceConnectListener onDeviceConnectListener) {
        if (!globalConnectListeners.contains(onDeviceConnectListener)) {
            synchronized (globalConnectListeners) {
                globalConnectListeners.add(onDeviceConnectListener);
            }
            // Reports the current state to the new listener.
            if (onDeviceConnectListener != null) {
                onDeviceConnectListener.onConnect(isConnected() ? 0 : -1, searchResult);
            }
        }
    }

    /**
     * Sends through the main characteristic picked by setupNotifications; the data is chunked like
     * any other write.
     */
    protected final void writeCommand(byte[] data) {
        enqueueData(data, notifyCharacteristic);
    }

    protected final void setBatteryCallback(ResultCallback batteryCallback) {
        this.batteryCallback = batteryCallback;
    }

    /**
     * Disconnects without closing, then clears every pending message, all listeners and the
     * battery callback.
     */
    public final void release(){
        this.batteryCallback = null;
        this.disConnect();
        this.removeAllMessages();
        this.globalConnectListeners.clear();
        this.connectListener = null;
        removeConnectMessages();
    }

    /**
     * Only disconnects; close happens in the state -1 teardown or the state 1 step.
     */
    public final void disConnect() {
        InnerLog.e("disConnect");
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public final void clearWriteQueue() {
        synchronized (writeLock) {
            if (writeQueue.size() > 0) {
                writeQueue.clear();
            }
        }
    }

    /**
     * Null data, or a link without a data characteristic, is ignored silently.
     */
    public final void writeData(byte[] data) {
        if (data == null) {
            return;
        }
        if (dataCharacteristic != null) {
            enqueueData(data, dataCharacteristic);
        }
    }

    /**
     * True only when connectState is 0, which the state 0 step and startDeviceHandshake set.
     */
    public final boolean isConnected() {
        return connectState == 0;
    }

    public final BluetoothDeviceSearchResult getSearchResult() {
        return searchResult;
    }

    /**
     * Without a battery characteristic, the timeout code is posted immediately. Otherwise the 3 s
     * timeout is re-armed before reading, and callbackBattery cancels it when a value arrives.
     */
    public final void readBattery() {
        if (batteryCharacteristic == null) {
            readHandler.sendEmptyMessage(read_battery_timeout_msg);
            return;
        }
        readHandler.removeMessages(read_battery_timeout_msg);
        readHandler.sendEmptyMessageDelayed(read_battery_timeout_msg, 3000);
        InnerLog.innerInfo("readCharacteristic batteryGattCharacteristic ----------------->> " + batteryCharacteristic);
        if (batteryCharacteristic != null) {
            InnerLog.innerInfo("readCharacteristic batteryGattCharacteristic ----------------- pro :" + batteryCharacteristic.getProperties());
            gatt.readCharacteristic(batteryCharacteristic);
        }
    }

    /**
     * Returns "0" when there is no OTA characteristic, and null when one exists but no value is
     * cached yet.
     */
    protected final String getOtaValue() {
        if (otaCharacteristic == null)
            return "0";
        return uuidValueCache.get(otaCharacteristic.getUuid().toString());
    }

    /**
     * Receives values as strings; battery levels arrive as decimal text such as "85".
     */
    public static interface ResultCallback {
        void onResult(String value);
    }
}
