/*
 * Robolectric tests of the background read. A simulated watch holds step and heart-rate days,
 * pairing starts ReadService, and the tests wait for the rows in step_info and hr_info of the
 * app's database. One test then reads the week and month charts on the home tabs. Others check
 * that days already stored are not inserted twice, that a watch with no heart-rate days still gets
 * its step days stored, and that a refused list request ends the read with a toast and is not
 * asked again.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.hgck_watch.HomeFragment.HeartRateFragment;
import com.example.administrator.hgck_watch.HomeFragment.StepNumFragment;
import com.example.administrator.hgck_watch.Tools.ReadService;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.google.protobuf.Message;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    /**
     * Formats the date days before today as yyMMdd, the form used both to key the watch's days and
     * in the tables' time columns; daysAgo(0) is today.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyMMdd").format(c.getTime());
    }

    /** The value drawn next to a label: before it on a line chart, after it on a bar chart. */
    private static String value(View chart, String label, int offset) {
        List<String> texts = AppHost.texts(chart);
        // lastIndexOf uses the label's last occurrence, so a label drawn more than once reads the
        // value beside its final copy.
        return texts.get(texts.lastIndexOf(label) + offset);
    }

    /** Pairs, then the system creates the ReadService that MainActivity started; the app's database. */
    private static SQLiteDatabase pairAndRead(Watch watch) throws Exception {
        AppHost.pair(watch);
        // getNextStartedService returns the intent recorded when MainActivity started the service.
        // Robolectric does not run started services by itself, so create() is what starts the
        // read.
        Robolectric.buildService(ReadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        return new StepDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
    }

    /**
     * Returns the view of the first attached fragment of the given type, or null if none is
     * attached.
     */
    private static View view(AppCompatActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void readServiceStoresEveryDayOfTheWatchAndTheWeekAndMonthViewsShowThem() throws Exception {
        Watch watch = new Watch("E2_5D10", "C4:7F:51:00:5D:10");
        for (int k = 0; k < 6; k++) {
            // Steps: 20 (k + 1) in minute 600; heart rate: one sample each 12 minutes, 60 + 10 k at 10:00.
            int[] steps = new int[1440];
            // Day k has 20(k + 1) steps in a single minute, so today totals 20, yesterday 40 and
            // five days ago 120.
            steps[600] = 20 * (k + 1);
            int[] rates = new int[120];
            rates[50] = 60 + 10 * k;
            watch.addStepDay(daysAgo(k), 10 + k, steps);
            watch.addHeartRateDay(daysAgo(k), 720, rates);
        }
        SQLiteDatabase db = pairAndRead(watch);
        // Waits up to 60 s for six rows in each table, one per day the watch holds.
        assertTrue(AppHost.idleUntil(() -> DatabaseUtils.queryNumEntries(db, "hr_info") == 6
                && DatabaseUtils.queryNumEntries(db, "step_info") == 6, 60000));

        AppCompatActivity home = (AppCompatActivity) AppHost.tab("主页");
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tablayout);
        // Each tab shows its chart once its database thread is done and its progress dialog closed.
        tabs.getTabAt(2).select();
        assertTrue(AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        View stepsTab = view(home, StepNumFragment.class);
        stepsTab.findViewById(R.id.weekTextView).performClick();
        View steps = stepsTab.findViewById(R.id.line_chart_week);
        // On the line chart the value is drawn before its label, hence offset -1. 今日 is today, 昨日
        // yesterday, and 五日前 five days ago.
        assertEquals("20", value(steps, "今日", -1));
        assertEquals("40", value(steps, "昨日", -1));
        assertEquals("120", value(steps, "五日前", -1));
        stepsTab.findViewById(R.id.monthTextView).performClick();
        // The month view labels the same day 5日前 and shows the same 120.
        assertEquals("120", value(steps, "5日前", -1));

        tabs.getTabAt(3).select();
        assertTrue(AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        View tab = view(home, HeartRateFragment.class);
        tab.findViewById(R.id.weekTextView).performClick();
        // The drawn bars are the first child of customBarChart1. The test looks this view up again
        // after switching to month rather than reusing the week one.
        View bars = ((ViewGroup) tab.findViewById(R.id.customBarChart1)).getChildAt(0);
        // On the bar chart the value follows its label, hence offset +1. Day k's only sample is 60
        // + 10k, so today shows 60 and five days ago 110.
        assertEquals("60", value(bars, "今日", 1));
        assertEquals("70", value(bars, "昨日", 1));
        assertEquals("110", value(bars, "五日前", 1));
        tab.findViewById(R.id.monthTextView).performClick();
        bars = ((ViewGroup) tab.findViewById(R.id.customBarChart1)).getChildAt(0);
        assertEquals("110", value(bars, "5日前", 1));
    }

    @Test
    public void daysAlreadyStoredAreNotStoredAgainWhenTheWatchListsMoreDaysThanTheTableHolds() throws Exception {
        // The watch lists four days, today through three days ago. Days 2 and 1 are written
        // straight into both tables beforehand, as if an earlier sync had stored them.
        Watch watch = new Watch("E2_5D13", "C4:7F:51:00:5D:13");
        SQLiteDatabase earlier = new StepDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int k = 3; k >= 0; k--) {
            watch.addStepDay(daysAgo(k), 10, new int[1440]);
            watch.addHeartRateDay(daysAgo(k), 720, new int[120]);
            if (k == 2 || k == 1) {
                // A separate StepDBHelper writes the same database that ReadService and the test's
                // db handle later open.
                earlier.execSQL("insert into step_info (time, kcals, step_num) values (?, '10', '0')", new Object[]{daysAgo(k)});
                earlier.execSQL("insert into hr_info (hrTime, hrInterval, hrDetail) values (?, '720', '0')", new Object[]{daysAgo(k)});
            }
        }
        SQLiteDatabase db = pairAndRead(watch);
        // Today's heart rate is the last row the sync writes.
        assertTrue(AppHost.idleUntil(() -> DatabaseUtils.queryNumEntries(db, "hr_info", "hrTime = ?", new String[]{daysAgo(0)}) == 1, 20000));
        // Four rows in each table means the two seeded days were skipped and only the two new days
        // were added.
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "step_info"));
        assertEquals(4, DatabaseUtils.queryNumEntries(db, "hr_info"));
    }

    @Test
    public void storesTheStepDaysOfAWatchThatHoldsNoHeartRate() throws Exception {
        Watch watch = new Watch("E2_5D11", "C4:7F:51:00:5D:11");
        watch.addStepDay(daysAgo(0), 10, new int[1440]);
        watch.addStepDay(daysAgo(1), 11, new int[1440]);
        SQLiteDatabase db = pairAndRead(watch);
        // Both step days are stored even though the watch lists no heart-rate day.
        assertTrue(AppHost.idleUntil(() -> DatabaseUtils.queryNumEntries(db, "step_info") == 2, 20000));
    }

    /** After pairing the watch refuses the list request; the read stops with its message and asks no more. */
    private static void refusedListIsNotAskedForAgain(Class<? extends Message> request, String message) throws Exception {
        Watch watch = new Watch("E2_5D12", "C4:7F:51:00:5D:12");
        watch.addStepDay(daysAgo(0), 10, new int[1440]);
        watch.addHeartRateDay(daysAgo(0), 720, new int[120]);
        AppHost.pair(watch);
        // The refusal is set after pairing, so only the read's list request fails, not the pairing
        // traffic.
        watch.refuse(request);
        Robolectric.buildService(ReadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast(message), 20000));
        int asked = watch.received(request).size();
        // Idles one more second, ignoring the result, to give any retry the time it would need to
        // be sent.
        AppHost.idleUntil(() -> false, 1000);
        // The request count must not grow after the failure message is shown.
        assertEquals(asked, watch.received(request).size());
    }

    @Test
    public void aStepListTheWatchRefusesIsNotAskedForAgain() throws Exception {
        refusedListIsNotAskedForAgain(StepDay.StepDayListPush.class, "计步列表获取失败，请检查连接后重试");
    }

    @Test
    public void aHeartRateListTheWatchRefusesIsNotAskedForAgain() throws Exception {
        refusedListIsNotAskedForAgain(HrDay.HRDayListPush.class, "心率数据请求失败");
    }
}
