/*
 * Robolectric tests of the home screen's steps tab and of the hourly step chart page. minutes()
 * builds a day as 1440 comma-joined per-minute counts. sync() puts today into
 * HGApplication.todaystepByDayInfoList and stores older days as rows of the step_info table
 * through StepDBHelper. stepsTab() selects the tab and pumps the main looper until its loading
 * dialog closes. chart() reads a chart view's private mData points by reflection. Static state,
 * including StepNumFragment's private static cont, is reset before and after each test.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.hgck_watch.Bean.StepByDayInfo;
import com.example.administrator.hgck_watch.HomeFragment.StepNumFragment;
import com.example.administrator.hgck_watch.Tools.LineChartData;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.example.administrator.hgck_watch.Tools.StepView;
import com.zalvelio.protocbuf.entity.StepDay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class StepsTabTest {

    @Before
    @After
    public void reset() {
        HGApplication.todaystepByDayInfoList.clear();
        HGApplication.todayStep = 0;
        ReflectionHelpers.setStaticField(StepNumFragment.class, "cont", 0);
    }

    static String day(Calendar c) {
        // Six digits, two each for year, month and day; the picked-day label check later slices it
        // into those three pairs.
        return new SimpleDateFormat("yyMMdd").format(c.getTime());
    }

    /** A day's steps a minute, as the sync joins them: all 0 but the given minute/steps pairs. */
    static String minutes(int... minuteSteps) {
        // One slot per minute of the day, 24 × 60. For example, minutes(30, 400) sets slot 30 to
        // "400" and leaves the other 1439 at "0". Arguments must come in pairs with minutes below
        // 1440, or the indexing throws.
        String[] steps = new String[1440];
        Arrays.fill(steps, "0");
        for (int i = 0; i < minuteSteps.length; i += 2) {
            steps[minuteSteps[i]] = String.valueOf(minuteSteps[i + 1]);
        }
        return String.join(",", steps);
    }

    /** Today as the pairing sync hands it over; older days as the background sync stores them. */
    static void sync(String today, int kcals, String todaySteps, String... olderDaysAndSteps) {
        StepByDayInfo info = new StepByDayInfo();
        // Only kcals and the day string are set on today's info. The later check of 1000 steps is
        // the sum of the minute string, for example 400 + 500 + 100.
        info.setDayInfo(StepDay.StepDayInfo.newBuilder().setDay(today).setTotalKcals(kcals).build());
        info.setStepDayDetailString(todaySteps);
        HGApplication.todaystepByDayInfoList.add(info);
        // Each older day becomes one row: its yyMMdd time, a fixed kcals of "90", and the whole
        // minute string as step_num.
        SQLiteDatabase db = new StepDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < olderDaysAndSteps.length; i += 2) {
            ContentValues row = new ContentValues();
            row.put("time", olderDaysAndSteps[i]);
            row.put("kcals", "90");
            row.put("step_num", olderDaysAndSteps[i + 1]);
            db.insert("step_info", null, row);
        }
        db.close();
    }

    /** Opens the steps tab and waits, bounded, for its database thread to hand the day over. */
    static View stepsTab(HomeActivity home) throws InterruptedException {
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Bounded to five seconds. Each pass sleeps 20 ms so the database thread can finish, then
        // idles the main looper so its posted result runs. The loop ends as soon as the latest
        // dialog is no longer showing.
        for (long end = SystemClock.uptimeMillis() + 5000; SystemClock.uptimeMillis() < end
                && ShadowDialog.getLatestDialog().isShowing(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home.findViewById(R.id.stepview);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The chart's points as "label=value". */
    static List<String> chart(View chart) {
        List<String> points = new ArrayList<>();
        // mData is private to the chart view, so it is read reflectively. Each point becomes its
        // label and value, for example "4 时=400".
        for (LineChartData d : ReflectionHelpers.<List<LineChartData>>getField(chart, "mData")) {
            points.add(d.getItem() + "=" + d.getPoint());
        }
        return points;
    }

    @Test
    public void todaysStepsDistanceAndCaloriesTheDayWeekAndMonthChartsAndTheHourlyChartOfAPickedDay() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Today has 400 at minute 30 (hour 0), 500 at minute 600 (hour 10) and 100 at minute 1439
        // (hour 23). Yesterday has 2000 at minute 61 (hour 1).
        sync(day(Calendar.getInstance()), 45, minutes(30, 400, 600, 500, 1439, 100),
                day(yesterday), minutes(61, 2000));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1000", ReflectionHelpers.getField(stepsTab(home), "mTextValue"));
        assertEquals("公里：0.30 公里", text(home, R.id.distanceTextView));
        assertEquals("热量：45 卡", text(home, R.id.timeTextView));
        View chart = home.findViewById(R.id.line_chart_week);
        // The day chart's expected values sit at the label closing their four-hour block. Hour 0's
        // 400 lands on 4 时, hour 10's 500 on 12 时, hour 23's 100 on 24 时, and 0 时 stays 0.
        assertEquals(Arrays.asList("0 时=0", "4 时=400", "8 时=0", "12 时=500", "16 时=0", "20 时=0", "24 时=100"), chart(chart));
        home.findViewById(R.id.monthTextView).performClick();
        // The month view samples seven days, five apart, back to 30 days ago. Yesterday's 2000
        // falls on no sampled day, so only today's 1000 shows.
        assertEquals(Arrays.asList("30日前=0", "25日前=0", "20日前=0", "15日前=0", "10日前=0", "5日前=0", "今日=1000"), chart(chart));
        home.findViewById(R.id.weekTextView).performClick();
        // The week view has one point for each of the last seven days, so yesterday's 2000 appears
        // under 昨日.
        assertEquals(Arrays.asList("六日前=0", "五日前=0", "四日前=0", "三日前=0", "两日前=0", "昨日=2000", "今日=1000"), chart(chart));

        chart.performClick();
        Intent hourly = shadowOf(home).getNextStartedActivity();
        // Tapping the chart starts the hourly chart page, which is built here with that same
        // intent so it receives whatever the tab put in it.
        Activity page = Robolectric.buildActivity(StepChartActivity.class, hourly).setup().get();
        assertEquals("0=400", chart(page.findViewById(R.id.linechartview)).get(0));
        page.findViewById(R.id.daystepchart).performClick();
        // DatePickerDialog months are zero-based like Calendar's, so yesterday's fields pass
        // straight through.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label before the first space is yy年MM月dd日, built from the same six-digit day string.
        assertEquals(day(yesterday).substring(0, 2) + "年" + day(yesterday).substring(2, 4) + "月" + day(yesterday).substring(4) + "日",
                text(page, R.id.daystepchart).split(" ")[0]);
        List<String> hours = chart(page.findViewById(R.id.linechartview));
        // One point per hour. Yesterday's minute 61 is in hour 1, giving "1=2000", while hour 0
        // stays 0.
        assertEquals(24, hours.size());
        assertEquals("1=2000", hours.get(1));
        assertEquals("0=0", hours.get(0));
    }

    @Test
    public void aResyncOfTodayReplacesItsRowAndLongHistoriesChartEachSampledDaysOwnTotal() throws Exception {
        // Today is also stored as a database row with 5 steps. The later check expects 1000, the
        // synced value, rather than 5 or 1005.
        List<String> stored = new ArrayList<>(Arrays.asList(day(Calendar.getInstance()), minutes(0, 5)));
        for (int k = 1; k <= 40; k++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -k);
            stored.add(day(c));
            // Day k back carries k×10 at minute 100 and -3 at minute 700. The expected totals are
            // exactly k×10, so the negative minute does not lower a day's total. Forty days reach
            // past the month view's 30.
            stored.add(minutes(100, k * 10, 700, -3));
        }
        sync(day(Calendar.getInstance()), 45, minutes(30, 1000), stored.toArray(new String[0]));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1000", ReflectionHelpers.getField(stepsTab(home), "mTextValue"));
        assertEquals("热量：45 卡", text(home, R.id.timeTextView));
        View chart = home.findViewById(R.id.line_chart_week);
        home.findViewById(R.id.weekTextView).performClick();
        assertEquals(Arrays.asList("六日前=60", "五日前=50", "四日前=40", "三日前=30", "两日前=20", "昨日=10", "今日=1000"), chart(chart));
        home.findViewById(R.id.monthTextView).performClick();
        // Month samples pick days 30, 25, …, 5 back, so the expected values are 300 down to 50 in
        // steps of 50.
        assertEquals(Arrays.asList("30日前=300", "25日前=250", "20日前=200", "15日前=150", "10日前=100", "5日前=50", "今日=1000"), chart(chart));
    }

    @Test
    public void aStepViewMadeInCodeDrawsWithoutTitleAndUnit() {
        StepView view = new StepView(RuntimeEnvironment.getApplication());
        view.setmTextValue("0");
        // Built from code with only a context, the view's expected drawn texts are an empty title,
        // the value "0" and an empty unit.
        assertEquals(Arrays.asList("", "0", ""), AppHost.texts(view));
    }
}
