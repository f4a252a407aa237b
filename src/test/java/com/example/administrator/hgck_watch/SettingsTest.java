/*
 * Drives the settings tab against a simulated watch: birthday, sedentary and heart-rate reminders,
 * 24-hour time, time and weather calibration, and deleting stored history. Values are picked
 * through the date, time and text dialogs. Each switch should send its push to the watch, and the
 * values must still show when the tab is opened again. Invalid or missing values should raise a
 * toast and send nothing. The helpers click a view, answer the newest dialog and idle the main
 * looper, so the app's follow-up work has run before the checks.
 */
package com.example.administrator.hgck_watch;

import static com.example.administrator.hgck_watch.UserTabTest.enter;
import static com.example.administrator.hgck_watch.UserTabTest.open;
import static com.example.administrator.hgck_watch.UserTabTest.pair;
import static com.example.administrator.hgck_watch.UserTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Switch;

import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.google.protobuf.ByteString;
import com.zalvelio.protocbuf.entity.DeviceTime;
import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.protocbuf.entity.Weather;
import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        // Deleting data leaves the track tab blank for the rest of the process.
        HGApplication.deletcount = 0;
        BLEManager.getInstance().destory();
    }

    /**
     * Opens the time picker behind the given view, then sets and confirms it through the overload
     * below.
     */
    static void pickTime(Activity activity, int view, int hour, int minute) {
        activity.findViewById(view).performClick();
        pickTime(hour, minute);
    }

    static void pickTime(int hour, int minute) {
        // Works on the newest dialog, so it must be called right after the click that opened a
        // TimePickerDialog; any other dialog type fails the cast.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then idles, so the work the click posts to the main looper has run when the
     * caller checks.
     */
    static void tap(Activity activity, int view) {
        activity.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remindersLimitsHoursTimeAndWeatherAreSentToTheWatchAndKept() throws Exception {
        Watch watch = pair();
        Activity settings = AppHost.tab("设置");
        // The phone's network comes up.
        settings.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits up to 10 seconds for the weather service's range on this tab's own temperature
        // view.
        assertTrue(AppHost.idleUntil(() -> "19℃~31℃".equals(text(settings, R.id.temNumTextView1)), 10000));

        settings.findViewById(R.id.birthdayDateTextView).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0, so 2019, 2, 7 is 7 March. With 09:05 from the time picker that
        // follows, it is shown as 03月07日 09:05 and sent as 03070905.
        date.updateDate(2019, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(9, 5);
        assertEquals("03月07日 09:05", text(settings, R.id.birthdayDateTextView));
        tap(settings, R.id.birthdaySwitch);
        pickTime(settings, R.id.startTime, 8, 30);
        pickTime(settings, R.id.endTime, 20, 0);
        assertEquals("08:00", text(settings, R.id.startTime));
        tap(settings, R.id.sitLongTimeSwitch);
        enter(settings, R.id.maxHRTextView, "请输入最大心率", "180");
        enter(settings, R.id.minHRTextView, "请输入最小心率", "60");
        tap(settings, R.id.HRSwitch);
        tap(settings, R.id.TimesystemSwitch);
        tap(settings, R.id.timecalibration);
        tap(settings, R.id.weathercalibration);

        // Only the weather push is awaited; the checks after it read the other pushes, from
        // earlier taps, from the same record without waiting.
        assertTrue(AppHost.idleUntil(() -> watch.received(Weather.WeatherPushNew.class).size() == 1, 20000));
        assertEquals(Settings.BirthdayReminderPush.newBuilder().setEnable(true).setTime("03070905").build(),
                watch.received(Settings.BirthdayReminderPush.class).get(0));
        Settings.SedentaryReminderPush sedentary = watch.received(Settings.SedentaryReminderPush.class).get(0);
        assertTrue(sedentary.getEnable());
        assertEquals("08:00-20:00", sedentary.getStartTime() + "-" + sedentary.getEndTime());
        assertEquals(Settings.LowHighReminderPush.newBuilder().setEnable(true).setMinHr(60).setMaxHr(180).build(),
                watch.received(Settings.LowHighReminderPush.class).get(0));
        // Tapping the 24-hour switch and the calibration button leaves two time pushes, both in
        // 24-hour format.
        assertEquals(2, watch.received(DeviceTime.SetDeviceTimePush.class).size());
        for (DeviceTime.SetDeviceTimePush time : watch.received(DeviceTime.SetDeviceTimePush.class)) {
            assertTrue(time.getIs24Hour());
        }
        Weather.WeatherPushNew weather = watch.received(Weather.WeatherPushNew.class).get(0);
        assertEquals("北京 晴 良 100", weather.getCity() + " " + weather.getWeather() + " " + weather.getAqi() + " " + weather.getIcon());
        // The temperature bytes include 19 and 31, the range shown on the tab, and the forecast
        // holds five daily entries.
        assertEquals(ByteString.copyFrom(new byte[]{26, 19, 31}), weather.getTemp());
        assertEquals(5, weather.getDailyListCount());

        // Finishing and reopening the tab checks that every value and switch was kept, not just
        // shown.
        settings.finish();
        Activity again = AppHost.tab("设置");
        assertEquals("03月07日 09:05", text(again, R.id.birthdayDateTextView));
        assertEquals("20:00", text(again, R.id.endTime));
        assertEquals("60", text(again, R.id.minHRTextView));
        for (int id : new int[]{R.id.birthdaySwitch, R.id.sitLongTimeSwitch, R.id.HRSwitch, R.id.TimesystemSwitch}) {
            assertTrue(((Switch) again.findViewById(id)).isChecked());
        }
    }

    @Test
    public void deletingDataEmptiesTheHistory() throws Exception {
        // Rows go straight into the three history tables the delete should empty, and todayStep is
        // set so its reset can be seen.
        SQLiteDatabase db = new StepDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into step_info(time, kcals, step_num) values ('240301', '120', '0,35,120')");
        db.execSQL("insert into hr_info(hrTime, hrInterval, hrDetail) values ('240301', '60', '72,75,0')");
        db.execSQL("insert into his_location(hisLat, hisLon, hisHeight, hisTime) values ('39.9', '116.4', '50', '03011230')");
        HGApplication.todayStep = 321;
        Activity settings = AppHost.tab("设置");
        settings.findViewById(R.id.deletdata).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("删除数据", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除数据成功", ShadowToast.getTextOfLatestToast());
        for (String table : new String[]{"step_info", "hr_info", "his_location"}) {
            // The table name is the assertion message, so a failure names the table still holding
            // rows.
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(db, table));
        }
        assertEquals(0, HGApplication.todayStep);
    }

    @Test
    public void switchesWithoutTheirValuesOrWithWrongOnesSendNothing() throws Exception {
        Watch watch = pair();
        Activity settings = AppHost.tab("设置");
        // Nothing has been picked yet, so each switch answers with a toast asking for its value
        // first.
        tap(settings, R.id.birthdaySwitch);
        assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());
        tap(settings, R.id.sitLongTimeSwitch);
        assertEquals("请先设置久坐时间", ShadowToast.getTextOfLatestToast());
        // 230 is over the 220 ceiling. With 60 as minimum, 55 as maximum is rejected for being
        // lower, and the field is left empty.
        enter(settings, R.id.maxHRTextView, "请输入最大心率", "230");
        assertEquals("不得高于220", ShadowToast.getTextOfLatestToast());
        enter(settings, R.id.minHRTextView, "请输入最小心率", "60");
        enter(settings, R.id.maxHRTextView, "请输入最大心率", "55");
        assertEquals("最大心率不能低于最小心率", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(settings, R.id.maxHRTextView));
        tap(settings, R.id.HRSwitch);
        assertEquals("请先设置心率上下限", ShadowToast.getTextOfLatestToast());
        // A window from 20:00 to 8:00 ends before it starts, and turning the reminder on then
        // fails with a format toast.
        pickTime(settings, R.id.startTime, 20, 0);
        pickTime(settings, R.id.endTime, 8, 0);
        tap(settings, R.id.sitLongTimeSwitch);
        assertTrue(ShadowToast.showedToast("队列加入失败，请检查格式"));

        tap(settings, R.id.timecalibration);
        // Once the single time push has arrived, the three reminder push types together must still
        // count zero.
        assertTrue(AppHost.idleUntil(() -> watch.received(DeviceTime.SetDeviceTimePush.class).size() == 1, 10000));
        assertEquals(0, watch.received(Settings.BirthdayReminderPush.class).size()
                + watch.received(Settings.SedentaryReminderPush.class).size() + watch.received(Settings.LowHighReminderPush.class).size());

        // A decimal point typed into a limit doesn't go in.
        type(settings, R.id.maxHRTextView, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5);
        // The four keys 1, 5, period, 5 leave 155, and 6, period, 5 then leave 65.
        assertEquals("155", text(settings, R.id.maxHRTextView));
        type(settings, R.id.minHRTextView, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5);
        assertEquals("65", text(settings, R.id.minHRTextView));
    }

    /**
     * Clicks the view, clears the dialog's EditText and dispatches only key-down events, so the
     * field's input filtering decides which keys end up in it.
     */
    private static void type(Activity activity, int view, int... keys) {
        activity.findViewById(view).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText("");
        for (int key : keys) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
