/*
 * Checks the device detail screen opened from the user tab against a simulated watch whose battery
 * and firmware the test sets. It covers live battery updates, a screen closed and reopened, and
 * disconnecting.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class MyDeviceTest {

    @After
    public void tearDown() {
        // BLEManager is shared, so it is torn down after the test.
        BLEManager.getInstance().destory();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePairedWatchAndDisconnects() throws Exception {
        Watch watch = new Watch("E2_51C0", "C4:7F:51:00:51:C0");
        watch.setBattery(76);
        watch.setFirmware("2.3.1");
        AppHost.pair(watch);
        Activity my = AppHost.tab("用户");
        my.findViewById(R.id.myDeviceDetailButton).performClick();
        Activity device = AppHost.launch(shadowOf(my).getNextStartedActivity());

        // Firmware and battery come from the watch after the screen opens, so both are polled for
        // up to 5 seconds before name and address are checked.
        assertTrue(AppHost.idleUntil(() -> text(device, R.id.deviceversion).equals("2.3.1")
                && text(device, R.id.batNumTextView).equals("76%"), 5000));
        assertEquals("E2_51C0", text(device, R.id.deviceNumTextView));
        assertEquals("C4:7F:51:00:51:C0", text(device, R.id.macNumTextView));
        assertEquals("已连接", text(device, R.id.connectStateTextView));
        assertEquals("1台", text(device, R.id.connectDeviceNumTextView));

        // A low battery the watch reports is shown in the accent colour.
        watch.setBattery(8);
        TextView battery = (TextView) device.findViewById(R.id.batNumTextView);
        assertTrue(AppHost.idleUntil(() -> battery.getText().toString().equals("8%"), 5000));
        // At 8% the battery text takes the accent colour from the resources.
        assertEquals(device.getResources().getColor(R.color.colorAccent), battery.getCurrentTextColor());

        // Once closed, the screen is no longer updated; the one opened again is.
        device.findViewById(R.id.backButton).performClick();
        my.findViewById(R.id.myDeviceDetailButton).performClick();
        Activity again = AppHost.launch(shadowOf(my).getNextStartedActivity());
        watch.setBattery(50);
        assertTrue(AppHost.idleUntil(() -> text(again, R.id.batNumTextView).equals("50%"), 5000));
        // The closed screen's battery view still reads 8% after the watch reports 50%, so only the
        // reopened screen is listening.
        assertEquals("8%", battery.getText().toString());

        again.findViewById(R.id.unConnectTextView).performClick();
        assertTrue(AppHost.idleUntil(() -> text(again, R.id.connectStateTextView).equals("已断开"), 5000));
        // After the disconnect the device count reads 无, and the name and battery fields are
        // emptied.
        assertEquals("无", text(again, R.id.connectDeviceNumTextView));
        assertEquals("", text(again, R.id.deviceNumTextView));
        assertEquals("", text(again, R.id.batNumTextView));
    }
}
