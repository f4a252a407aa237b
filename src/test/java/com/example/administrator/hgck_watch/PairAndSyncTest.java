/*
 * Runs the whole first-launch path against a simulated watch. That path is the two consent
 * dialogs, a scan, a tap on the found watch and the four-character pairing code. Then today's GPS
 * track, steps and heart rate are read into HGApplication's static fields before MainActivity
 * starts. The refusing helper makes the watch reject one request type, and one test per type uses
 * it. It checks that the read stops with that step's toast, never repeats the request, starts
 * nothing and leaves no dialog showing. A last test pairs with only yesterday's data.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.Message;
import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class PairAndSyncTest {

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    /**
     * Checks the title of the newest alert dialog, presses its positive button and idles the main
     * looper so the click's follow-up work runs.
     */
    private static AlertDialog confirm(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pairsWithTheWatchThenReadsItsTrackStepsAndHeartRateIntoMainActivity() throws Exception {
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        Watch watch = new Watch("E2_3A7F", "D4:36:39:00:3A:7F");
        // One entry per minute of the day, 1440 in all, and only 08:00 to 08:59 is filled. For
        // example, minute 480 gets 100 + 30 = 130 steps and 70 + 0 = 70 beats.
        int[] steps = new int[24 * 60];
        int[] rates = new int[24 * 60];
        for (int minute = 480; minute < 540; minute++) {
            steps[minute] = 100 + minute % 50;
            rates[minute] = 70 + minute % 40;
        }
        // 321 comes back as the day's total kcals and 60 as the heart-rate interval.
        watch.addStepDay(today, 321, steps);
        watch.addHeartRateDay(today, 60, rates);
        List<GpsTime.GPSLocationInfo> points = new ArrayList<>();
        for (int k = 0; k < 24; k++) {
            points.add(GpsTime.GPSLocationInfo.newBuilder().setLatDegree(39).setLatMinute(54000 + k)
                    .setLonDegree(116).setLonMinute(23000 + k).setAltitude(50).build());
        }
        // The track's time is today's yyMMdd date followed by 073000.
        GpsTime.GPSTimeInfo track = GpsTime.GPSTimeInfo.newBuilder().setTime(today + "073000").setDuration(120)
                .setTotalMetres(300).setLocInterval(5).setActualDuration(120).setTimeZone(480).build();
        watch.addGpsTrack(track, points);

        Activity launcher = AppHost.start();
        confirm("用户协议");
        confirm("关于北斗腕表与隐私的声明");
        watch.advertise(-50);
        launcher.findViewById(R.id.addWatch).performClick();
        Activity list = AppHost.launch(shadowOf(launcher).getNextStartedActivity());

        // The scan list shows the watch; a tap connects and the pairing code the app sent the watch comes up.
        final ListView watches = (ListView) list.findViewById(R.id.watchListView);
        assertTrue(AppHost.idleUntil(() -> watches.getAdapter().getCount() == 1, 5000));
        // The row's address text is read from a view the adapter builds for position 0.
        TextView row = (TextView) watches.getAdapter().getView(0, null, watches).findViewById(R.id.watchMacTextView);
        assertEquals("Mac地址：D4:36:39:00:3A:7F", row.getText().toString());
        shadowOf(watches).performItemClick(0);
        assertTrue(AppHost.idleUntil(() -> "配对码是否正确".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 20000));
        // The pairCode fields of all DeviceInfoPush messages the watch got are joined in order;
        // the result must be four characters and equal the dialog text.
        String code = "";
        for (DeviceInfo.DeviceInfoPush push : watch.received(DeviceInfo.DeviceInfoPush.class)) {
            code += push.getPairCode();
        }
        assertEquals(4, code.length());
        assertEquals(code, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Confirming reads the track, today's steps and heart rate, then MainActivity opens.
        confirm("配对码是否正确");
        // A one-element array lets the lambda store the started intent, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // Up to 60 seconds are allowed for the read to finish and the next activity to start.
        assertTrue(AppHost.idleUntil(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null, 60000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(track, HGApplication.gpsByDayInfo.getTimeInfo());
        assertEquals(points, HGApplication.gpsByDayInfo.getGpsTimeDetailPull().getListList());
        StepDay.StepDayInfo stepDay = HGApplication.todaystepByDayInfoList.get(0).getDayInfo();
        assertEquals(321, stepDay.getTotalKcals());
        // Per-minute details are kept as comma-joined strings, so the arrays are joined the same
        // way for comparison.
        assertEquals(join(steps), HGApplication.todaystepByDayInfoList.get(0).getStepDayDetailString());
        HrDay.HRDayInfo hrDay = HGApplication.todayhrByDayInfoList.get(0).getDayInfo();
        assertEquals(60, hrDay.getInterval());
        assertEquals(join(rates), HGApplication.todayhrByDayInfoList.get(0).getHrDayDetailPullString());
        // The paired watch's name and address are saved in the deviceInfo preferences.
        SharedPreferences saved = list.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
        assertEquals("E2_3A7F", saved.getString("deviceName", null));
        assertEquals("D4:36:39:00:3A:7F", saved.getString("macNum", null));
        assertTrue(AppHost.launch(next[0]) instanceof MainActivity);
    }

    /**
     * The watch, with a track, a step day and a heart-rate day of today, refuses one request: the
     * read stops there with its message and doesn't ask it again, MainActivity doesn't open and no
     * dialog stays up.
     */
    private static void refusing(Class<? extends Message> request, String message) throws Exception {
        // Each kind of today's data is present, so the read reaches whichever request is refused.
        String today = new SimpleDateFormat("yyMMdd").format(new Date());
        Watch watch = new Watch("E2_3A7F", "D4:36:39:00:3A:7F");
        watch.addStepDay(today, 321, new int[24 * 60]);
        watch.addHeartRateDay(today, 60, new int[24 * 60]);
        watch.addGpsTrack(GpsTime.GPSTimeInfo.newBuilder().setTime(today + "073000").setLocInterval(5)
                .setActualDuration(10).build(), new ArrayList<GpsTime.GPSLocationInfo>());
        watch.refuse(request);
        Activity list = AppHost.tapWatch(watch);
        // A refused handshake fails before the pairing-code dialog shows, so either the toast or
        // the dialog may come first.
        assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast(message)
                || "配对码是否正确".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 20000));
        // The dialog is confirmed only when the toast has not already shown; the refused step then
        // comes after the confirmation.
        if (!ShadowToast.showedToast(message)) {
            confirm("配对码是否正确");
        }
        assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast(message), 20000));
        // The count is taken once the toast shows. The looper then idles a full second on a
        // condition that never holds, and an unchanged count shows the request was not sent again.
        int asked = watch.received(request).size();
        AppHost.idleUntil(() -> false, 1000);
        assertEquals(asked, watch.received(request).size());
        assertNull(shadowOf(list).getNextStartedActivity());
        // Every dialog shown during the run must be closed, including the pairing-code one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aConnectionTheWatchRefusesClosesTheDialog() throws Exception {
        // The handshake's sync-mode request.
        refusing(DeviceInfo.DeviceInfoPush.class, "连接失败,正在重试..");
    }

    @Test
    public void aTrackListTheWatchRefusesStopsTheRead() throws Exception {
        refusing(GpsTime.GPSTimeListPush.class, "GPS数据读取失败，请检查蓝牙状态后重试！");
    }

    @Test
    public void aTrackTheWatchRefusesStopsTheRead() throws Exception {
        refusing(GpsTime.GPSTimeDetailPush.class, "GPS数据读取失败，请检查蓝牙状态后重试！");
    }

    @Test
    public void aStepListTheWatchRefusesStopsTheRead() throws Exception {
        refusing(StepDay.StepDayListPush.class, "计步列表获取失败，请检查连接后重试");
    }

    @Test
    public void aHeartRateListTheWatchRefusesStopsTheRead() throws Exception {
        refusing(HrDay.HRDayListPush.class, "心率数据请求失败");
    }

    @Test
    public void withNoDayOfTodayPairingStillOpensMainActivity() throws Exception {
        // Now minus 86,400,000 ms gives yesterday's date, so the watch holds no day matching
        // today.
        String yesterday = new SimpleDateFormat("yyMMdd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000));
        Watch watch = new Watch("E2_3A7F", "D4:36:39:00:3A:7F");
        watch.addStepDay(yesterday, 321, new int[24 * 60]);
        watch.addHeartRateDay(yesterday, 60, new int[24 * 60]);
        assertTrue(AppHost.pair(watch) instanceof MainActivity);
        assertTrue(HGApplication.todaystepByDayInfoList.isEmpty());
        assertTrue(HGApplication.todayhrByDayInfoList.isEmpty());
    }

    private static String join(int[] values) {
        StringBuilder text = new StringBuilder();
        for (int value : values) {
            // A comma goes before every value but the first, so {0,35,120} becomes 0,35,120.
            text.append(text.length() == 0 ? "" : ",").append(value);
        }
        return text.toString();
    }
}
