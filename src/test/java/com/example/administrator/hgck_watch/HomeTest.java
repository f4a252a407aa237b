/*
 * Drives the home tab of a paired app under Robolectric. It waits until the weather service's
 * temperature range and condition appear, then checks that tapping share starts
 * ShareToImageActivity.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        // BLEManager is a shared instance, so it is torn down after each test to keep one test's
        // connection out of the next.
        BLEManager.getInstance().destory();
    }

    @Test
    public void showsTheWeatherServiceLineAndShareOpensTheSharePage() throws Exception {
        AppHost.pair(new Watch("E2_40A1", "C4:7F:51:00:40:A1"));
        Activity home = AppHost.tab("主页");
        // A phone hands the sticky connectivity broadcast to a receiver once it registers; Robolectric does it
        // inside registerReceiver, before HomeActivity sets its listener, so it is sent again here.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TextView temperature = (TextView) home.findViewById(R.id.temNumTextView);
        // Polls for up to 10 seconds, since the weather arrives only after the connectivity
        // broadcast; the condition text is checked once the range is in.
        assertTrue(AppHost.idleUntil(() -> temperature.getText().toString().equals("19℃~31℃"), 10000));
        assertEquals("晴", ((TextView) home.findViewById(R.id.weatherImage)).getText().toString());

        home.findViewById(R.id.shareTextView).performClick();
        assertEquals(ShareToImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
