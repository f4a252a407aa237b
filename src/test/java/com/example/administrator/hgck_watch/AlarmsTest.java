/*
 * Robolectric tests of the alarm screen. Times are picked and switches tapped on
 * ClockDetailActivity, and each change is checked against the AlarmPush messages the simulated
 * watch received. alarms() waits for a given count of pushes and renders the latest one as a
 * compact string. A reopened screen must show what was set. tearDown destroys the BLE manager
 * singleton so its state does not carry into the next test.
 */
package com.example.administrator.hgck_watch;

import static com.example.administrator.hgck_watch.SettingsTest.pickTime;
import static com.example.administrator.hgck_watch.SettingsTest.tap;
import static com.example.administrator.hgck_watch.UserTabTest.open;
import static com.example.administrator.hgck_watch.UserTabTest.pair;
import static com.example.administrator.hgck_watch.UserTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Switch;

import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private static final int[] TIMES = {R.id.clockTimeTextView1, R.id.clockTimeTextView2, R.id.clockTimeTextView3,
            R.id.clockTimeTextView4, R.id.clockTimeTextView5};
    private static final int[] SWITCHES = {R.id.clockTimeSwitch1, R.id.clockTimeSwitch2, R.id.clockTimeSwitch3,
            R.id.clockTimeSwitch4, R.id.clockTimeSwitch5};

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    /**
     * Waits up to 10 s for exactly sent pushes, then renders the sent-th push as time, + or - for
     * enabled, and repeat type. For example, an enabled alarm with time 0730 and repeat type
     * 1234567 renders as "0730+1234567".
     */
    private static String alarms(Watch watch, int sent) {
        assertTrue(AppHost.idleUntil(() -> watch.received(Settings.AlarmPush.class).size() == sent, 10000));
        String text = "";
        for (Settings.AlarmInfo alarm : watch.received(Settings.AlarmPush.class).get(sent - 1).getListList()) {
            text += alarm.getTime() + (alarm.getEnable() ? "+" : "-") + alarm.getRepeatType() + " ";
        }
        return text.trim();
    }

    @Test
    public void fiveAlarmsAreEachSentToTheWatchAndKept() throws Exception {
        Watch watch = pair();
        Activity settings = AppHost.tab("设置");
        settings.findViewById(R.id.clockDetailButton).performClick();
        Activity clocks = AppHost.launch(shadowOf(settings).getNextStartedActivity());
        for (int k = 0; k < 5; k++) {
            // Alarm k is set to hour 6 + k and minute 5k, so k = 3 gives 09:15, which the reopened
            // screen later shows as "09 : 15".
            pickTime(clocks, TIMES[k], 6 + k, 5 * k);
            tap(clocks, SWITCHES[k]);
            // Each push carries every alarm switched on so far, so after tap k + 1 the latest push
            // lists k + 1 alarms.
            assertEquals(k + 1, alarms(watch, k + 1).split(" ").length);
        }
        assertEquals("0600+1234567 0705+1234567 0810+1234567 0915+1234567 1020+1234567", alarms(watch, 5));

        clocks.finish();
        // A new activity instance, so its times and switches must come from stored settings, not
        // from the finished one.
        Activity again = open(ClockDetailActivity.class);
        assertEquals("09 : 15", text(again, TIMES[3]));
        for (int id : SWITCHES) {
            assertTrue(((Switch) again.findViewById(id)).isChecked());
        }
    }

    @Test
    public void anAlarmSwitchedInAnyOrderIsSentOnceWithItsStateAndOneWithoutATimeIsNot() throws Exception {
        Watch watch = pair();
        Activity clocks = open(ClockDetailActivity.class);
        pickTime(clocks, TIMES[2], 7, 30);
        tap(clocks, SWITCHES[2]);
        assertEquals("0730+1234567", alarms(watch, 1));
        // A picker opened and cancelled leaves the alarm without a time (after the watch's answer).
        assertTrue(AppHost.idleUntil(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        clocks.findViewById(TIMES[0]).performClick();
        ShadowDialog.getLatestDialog().cancel();
        // Switching on an alarm with no time shows the prompt and sends nothing, so the push count
        // stays at 1.
        tap(clocks, SWITCHES[0]);
        assertEquals("请设置时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, watch.received(Settings.AlarmPush.class).size());
        // Switching the third alarm off sends a second push with the same time, now marked
        // disabled with "-".
        tap(clocks, SWITCHES[2]);
        assertEquals("0730-1234567", alarms(watch, 2));
    }
}
