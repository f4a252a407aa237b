/*
 * Robolectric tests of BLEManager's device search. Fake advertisements are fed straight to the
 * scan callbacks registered on the shadow LE scanner, and each listener event is logged as its
 * status alone or as status, name and rssi. setUp grants the scan and connect permissions,
 * initialises the manager and sets the signal threshold to -70. One test scans with the adapter
 * on, through the 10 s window and a reSearch. The other starts with the adapter off, where the
 * manager starts AsistActivity to ask for Bluetooth.
 */
package com.zalvelio.sportwatch.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.entity.BluetoothOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLESearcherTest {

    /**
     * Events in arrival order. A null result is logged as the status alone, a found device as
     * status, name and rssi.
     */
    private final List<String> events = new ArrayList<>();
    private final OnBluetoothDeviceSearchListener listener = new OnBluetoothDeviceSearchListener() {
        @Override
        public void onSearch(int status, BluetoothDeviceSearchResult result) {
            events.add(result == null ? "" + status : status + " " + result.getName() + " " + result.getRssi());
        }
    };
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BLEManager.initApplication(app);
        // With -70 as the valid signal value, the first test shows that a watch at -60 is reported
        // and one at -70 is not.
        BLEManager.getInstance().setBluetoothOptions(new BluetoothOptions.Builder().setSignValidValue(-70).build());
    }

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    /** An advertisement as the platform scanner hands it to the registered callbacks. */
    private static void advertise(String name, String address, int rssi) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // Delivered only to the callbacks registered at this moment, so an advertisement has
        // effect only while a scan is running.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            // Callback type ALL_MATCHES, with no scan record and a timestamp of 0.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, rssi, 0));
        }
    }

    @Test
    public void reportsEachWatchAboveTheThresholdOnceAndAnEmptyScanAsNoneFound() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BLEManager.getInstance().startSearch(listener);
        // Idles so that the work startSearch posted runs before the advertisements are fed in.
        shadowOf(Looper.getMainLooper()).idle();
        // Of the four advertisements, E2_0001 at -60 passes. E2_0002 at -70 is not above the
        // threshold, Phone is dropped despite its strong -40, and the second E2_0001 repeats an
        // address already reported.
        advertise("E2_0001", "00:11:22:33:44:01", -60);
        advertise("E2_0002", "00:11:22:33:44:02", -70);
        advertise("Phone", "00:11:22:33:44:03", -40);
        advertise("E2_0001", "00:11:22:33:44:01", -50);
        shadowOf(Looper.getMainLooper()).idle();
        // Status 0 when the scan starts, then only the first E2_0001 with its first rssi of -60.
        assertEquals(Arrays.asList("0", "1 E2_0001 -60"), events);
        assertTrue(BLEManager.getInstance().isScaning());

        // A scan that ends with a watch says nothing more; a fresh one that finds none reports 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Starts a new scan after the first window has closed; nothing advertises during it.
        BLEManager.getInstance().reSearch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("0", "1 E2_0001 -60", "0", "2"), events);
        // After both windows have ended, no scan is running.
        assertEquals(false, BLEManager.getInstance().isScaning());
    }

    @Test
    public void bluetoothOffAsksTheUserAndReportsMinusTwoWhenItStaysOff() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BLEManager.getInstance().startSearch(listener);
        // startSearch starts AsistActivity from the application context. Robolectric does not run
        // it, so the test builds it from that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<AsistActivity> controller = Robolectric.buildActivity(AsistActivity.class, started).create();
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // AsistActivity must ask to enable Bluetooth for a result, with request code 999.
        assertEquals(999, request.requestCode);

        // Refusing with RESULT_CANCELED must give the listener -2 and finish AsistActivity.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("-2"), events);
        assertTrue(controller.get().isFinishing());
    }
}
