/*
 * Robolectric tests of the home screen's heart-rate tab. One day of samples, from the simulated
 * watch or from a row put directly into hr_info, is shown as average, highest and lowest texts and
 * as four-hour, week and month bars. Live rates notified by the watch update the heart view and
 * the extremes. One test leaves the home activity while the tab is loading, and another draws a
 * RingView made in code.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.hgck_watch.HomeFragment.HeartRateFragment;
import com.example.administrator.hgck_watch.Tools.RingView;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class HeartRateTabTest {

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    /** The value drawn above the bar under the title. */
    private static String bar(View tab, String title) {
        // Reads the texts drawn by the first child of customBarChart1, then takes the one right
        // after the title's last occurrence.
        List<String> texts = AppHost.texts(((ViewGroup) tab.findViewById(R.id.customBarChart1)).getChildAt(0));
        return texts.get(texts.lastIndexOf(title) + 1);
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysAverageHighestLowestAndBarsThenTheLiveRate() throws Exception {
        // One sample each 20 s: 4320 a day, 720 to each four-hour bar.
        int[] samples = new int[4320];
        // Four-hour bars cover 720 samples each. Samples 1000 and 1001 fall in 4-8 (720 to 1439)
        // and average 75; sample 3000 falls in 16-20 (2880 to 3599).
        samples[1000] = 60;
        samples[1001] = 90;
        samples[3000] = 120;
        Watch watch = new Watch("E2_4E47", "C4:7F:51:00:4E:47");
        watch.addHeartRateDay(new SimpleDateFormat("yyMMdd").format(new Date()), 20, samples);
        AppHost.pair(watch);
        AppCompatActivity home = (AppCompatActivity) AppHost.tab("主页");
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        // A one-slot array lets the lambda hand back the fragment view it finds.
        View[] tab = new View[1];
        // The fragment may not be attached or loaded at first, so each poll searches the fragments
        // again.
        assertTrue(AppHost.idleUntil(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HeartRateFragment) {
                    tab[0] = fragment.getView();
                }
            }
            // The average 90 is (60 + 90 + 120) / 3, so zero samples are left out of it.
            return tab[0] != null && text(tab[0], R.id.averageNum).equals("平均心率：90");
        }, 10000));
        assertEquals("最大心率：120", text(tab[0], R.id.maxNum));
        assertEquals("最小心率：60", text(tab[0], R.id.minNum));
        // The 0-4 bar holds only zero samples and shows 0.
        assertEquals("0", bar(tab[0], "0-4时"));
        assertEquals("75", bar(tab[0], "4-8时"));
        assertEquals("120", bar(tab[0], "16-20时"));

        tab[0].findViewById(R.id.weekTextView).performClick();
        // Week bars show today's average of 90, and yesterday, which has no data, shows 0.
        assertEquals("90", bar(tab[0], "今日"));
        assertEquals("0", bar(tab[0], "昨日"));
        tab[0].findViewById(R.id.monthTextView).performClick();
        assertEquals("90", bar(tab[0], "今日"));
        assertEquals("0", bar(tab[0], "5日前"));
        tab[0].findViewById(R.id.dayTextView).performClick();
        assertEquals("75", bar(tab[0], "4-8时"));

        // A live rate above the day's highest shows in the heart and raises the highest.
        watch.notifyHeartRate(130);
        assertTrue(AppHost.idleUntil(() -> text(tab[0], R.id.maxNum).equals("最大心率：130"), 5000));
        // The heart view's first drawn text is the live rate.
        assertEquals("130", AppHost.texts(tab[0].findViewById(R.id.heartview)).get(0));
        assertEquals("最小心率：60", text(tab[0], R.id.minNum));
        // A 0 (no contact) changes neither; a rate below the lowest lowers it.
        watch.notifyHeartRate(0);
        watch.notifyHeartRate(55);
        assertTrue(AppHost.idleUntil(() -> text(tab[0], R.id.minNum).equals("最小心率：55"), 5000));
        assertEquals("最大心率：130", text(tab[0], R.id.maxNum));
        assertEquals("55", AppHost.texts(tab[0].findViewById(R.id.heartview)).get(0));
    }

    @Test
    public void aDayThatEndsEarlyShowsItsReadingsInTheirOwnBar() throws Exception {
        // Empties the app-wide list of today's readings so values left by another test do not mix
        // into this day.
        HGApplication.todayhrByDayInfoList.clear();
        // At 20 s per sample, 1000 samples cover about 5.6 hours. Sample 800 sits at 16000 s,
        // about 4.4 h, so it lands in the 4-8 bar and 20-24 gets nothing.
        String[] samples = new String[1000];
        Arrays.fill(samples, "0");
        samples[800] = "66";
        ContentValues row = new ContentValues();
        row.put("hrTime", new SimpleDateFormat("yyMMdd").format(new Date()));
        row.put("hrInterval", "20");
        row.put("hrDetail", String.join(",", samples));
        new StepDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("hr_info", null, row);
        // No watch is paired here, so the tab can only show the row stored above.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(3).select();
        assertTrue(AppHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        // getRootView gives the window root, which bar() then searches for customBarChart1.
        View tab = home.findViewById(R.id.customBarChart1).getRootView();
        assertEquals("66", bar(tab, "4-8时"));
        assertEquals("0", bar(tab, "20-24时"));
    }

    @Test
    public void leavingHomeBeforeTheHeartRateAndStepsTabsHaveLoadedIsSafe() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Opening the heart-rate tab starts its loader and the steps tab's beside it.
        ((TabLayout) home.get().findViewById(R.id.tablayout)).getTabAt(3).select();
        // The activity is torn down while the tab loaders may still be working.
        home.pause().stop().destroy();
        // Lets the background loaders finish and post their results, then runs those results on
        // the main looper; the test passes if nothing throws.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A ring made in code has no title or value, and its 180 px radius fits 720 x 400 unclamped. */
    @Test
    public void aRingWithoutTextsDrawsAndBackFromTheLiveRateKeepsItsRadius() {
        RingView ring = new RingView(RuntimeEnvironment.getApplication());
        ring.setShrinkFlags(true);
        for (int frame = 0; frame < 20; frame++) {
            // Twenty draws are made with the shrink flag set before it is cleared.
            AppHost.texts(ring);
        }
        ring.setShrinkFlags(false);
        ring.setTextValue("0");
        // Without a title attribute the title draws as an empty string, next to the value just
        // set.
        assertEquals(Arrays.asList("", "0"), AppHost.texts(ring));
        AppHost.texts(ring);
        RectF circle = new RectF();
        ReflectionHelpers.<Path>getField(ring, "mCirclePath").computeBounds(circle, true);
        // The bounds of mCirclePath give the drawn circle. A width of 360 is twice the 180 px
        // radius, so the radius survived the shrink and its reversal.
        assertEquals(360, circle.width(), 0);
    }
}
