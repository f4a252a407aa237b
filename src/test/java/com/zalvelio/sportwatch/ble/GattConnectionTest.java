/*
 * Robolectric tests of BLEManager's GATT connection to a shadow device. setUp registers a global
 * listener, then connects to a fixed device with a listener of its own, and each listener logs the
 * states it receives. The tests advance the main looper clock so the connection's delayed steps
 * run. After 400 ms a gatt exists, the test offers the main service and simulates the link coming
 * up, and 1400 ms more lets setup finish. The cases are a connection followed by a loss, an extra
 * sport heart-rate channel, a busy write sent later, and a link that never comes up.
 */
package com.zalvelio.sportwatch.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.os.Looper;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.uuid.ServiceUuidChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class GattConnectionTest {

    /**
     * States given to the listener passed to connect.
     */
    private final List<Integer> connectResults = new ArrayList<>();
    /**
     * States given to the global listener; in these tests it receives -1 before the connection's
     * own result.
     */
    private final List<Integer> globalResults = new ArrayList<>();
    private BluetoothDevice device;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BLEManager.initApplication(RuntimeEnvironment.getApplication());
        // Registered before connect so it sees every state this connection reports.
        BLEManager.getInstance().registerGlobalListener(new OnDeviceConnectListener() {
            @Override
            public void onConnect(int state, BluetoothDeviceSearchResult result) {
                globalResults.add(state);
            }
        });
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // Connects with the name S2_4455 and rssi -50; the result reaches connectResults.
        BLEManager.getInstance().connect(new BluetoothDeviceSearchResult(device, "S2_4455", -50), new OnDeviceConnectListener() {
            @Override
            public void onConnect(int state, BluetoothDeviceSearchResult result) {
                connectResults.add(state);
            }
        }, true);
    }

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    private static void advance(long millis) {
        // Moves the main looper clock forward and runs the tasks due by then, so delayed steps
        // fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Offers the watch's service on the link, with a notifying, writable characteristic for each uuid. */
    private static void offer(BluetoothGatt gatt, String... uuids) {
        // Each characteristic notifies and is writable, and carries the client config descriptor
        // that notifications are switched on through.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(ServiceUuidChecker.MAIN_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String uuid : uuids) {
            BluetoothGattCharacteristic channel = new BluetoothGattCharacteristic(UUID.fromString(uuid),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            channel.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(GattConnection.CLIENT_CONFIG_UUID),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(channel);
        }
        // Added to the shadow gatt so that service discovery on it finds this service.
        shadowOf(gatt).addDiscoverableService(service);
    }

    @Test
    public void linkUpThenDiscoveryThenNotificationsReportConnectedAndALossReportsMinusOne() {
        advance(400);
        // After 400 ms the manager has opened exactly one gatt to the device.
        assertEquals(1, shadowOf(device).getBluetoothGatts().size());
        offer(shadowOf(device).getBluetoothGatts().get(0), ServiceUuidChecker.MAIN_CHARACTERISTIC);

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // 1400 ms in total, after which the connect listener must hold 0 and writing must be
        // enabled.
        advance(600 + 200 + 600);
        assertEquals(Arrays.asList(0), connectResults);
        assertEquals(Arrays.asList(-1, 0), globalResults);
        assertTrue(BLEManager.getInstance().isChannelWriteEnable());

        // Losing the link after success adds -1 on the global listener and disables writing.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // Advancing by 0 runs only the tasks that are already due.
        advance(0);
        assertEquals(Arrays.asList(-1, 0, -1), globalResults);
        assertFalse(BLEManager.getInstance().isChannelWriteEnable());
    }

    @Test
    public void theSportHeartRateChannelWithoutAFirmwareChannelStillConnects() {
        // Enabled before the link comes up. The offer adds the extra notify characteristic but no
        // firmware one, and the connection must still report 0.
        BLEManager.getInstance().enableCharacteristicChannel(BLEManager.CHANNEL_SPORT_HR_INTERVAL);
        advance(400);
        offer(shadowOf(device).getBluetoothGatts().get(0), ServiceUuidChecker.MAIN_CHARACTERISTIC,
                ServiceUuidChecker.EXTRA_NOTIFY_CHARACTERISTIC);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        advance(600 + 200 + 600);
        assertEquals(Arrays.asList(0), connectResults);
    }

    @Test
    public void aCommandTheBusyLinkRejectsIsWrittenOnceTheLinkIsFree() throws Exception {
        advance(400);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        offer(gatt, ServiceUuidChecker.MAIN_CHARACTERISTIC);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        advance(600 + 200 + 600);
        // The handshake's command goes out first, from the parser's thread.
        byte[] handshake = Arrays.copyOf(new byte[]{'C'}, 20);
        // Polls up to 100 times, each advancing the clock 10 ms and sleeping 10 ms of real time,
        // because the write comes from another thread.
        for (int i = 0; i < 100 && !Arrays.equals(handshake, shadowOf(gatt).getLatestWrittenBytes()); i++) {
            advance(10);
            Thread.sleep(10);
        }
        // A command queued while another GATT operation is in flight is rejected.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        byte[] command = {'D', 1};
        // Written through BleManager while the shadow gatt rejects writes as busy.
        BleManager.getInstance().writeData(command);
        // Success is restored right away, so a retry within the next 500 ms goes through and
        // becomes the latest written bytes.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        advance(500);
        assertArrayEquals(command, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void aLinkThatDoesNotComeUpFailsAfter25Seconds() {
        // 24400 ms pass with no link and no result yet.
        advance(400 + 24000);
        assertEquals(Arrays.asList(), connectResults);
        // One more second takes the clock to 25400 ms. The connect listener must then get -1, and
        // the global listener its second -1.
        advance(1000);
        assertEquals(Arrays.asList(-1), connectResults);
        assertEquals(Arrays.asList(-1, -1), globalResults);
    }
}
