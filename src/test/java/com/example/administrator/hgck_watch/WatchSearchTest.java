package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class WatchSearchTest {

    @After
    public void tearDown() {
        BLEManager.getInstance().destory();
    }

    /** The launcher with its first-launch dialogs accepted, then "add watch": the search list. */
    private static Activity openSearch() throws Exception {
        Activity launcher = AppHost.start();
        for (int i = 0; i < 2; i++) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        launcher.findViewById(R.id.addWatch).performClick();
        return AppHost.launch(shadowOf(launcher).getNextStartedActivity());
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void touch(ListView list, int action, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    @Test
    public void listsTheFoundWatchByNameAndMacAndPullingDownSearchesAgain() throws Exception {
        new Watch("E2_7B21", "D4:36:39:00:7B:21").advertise(-50);
        Activity search = openSearch();
        ListView watches = (ListView) search.findViewById(R.id.watchListView);
        assertTrue(AppHost.idleUntil(() -> watches.getAdapter().getCount() == 1, 5000));
        assertEquals("E2_7B21", row(watches, 0, R.id.watchNameTextView));
        assertEquals("Mac地址：D4:36:39:00:7B:21", row(watches, 0, R.id.watchMacTextView));

        // The scan ends after 10 s; a watch switched on later shows only once the list is pulled down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        new Watch("E2_7B22", "D4:36:39:00:7B:22").advertise(-50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, watches.getAdapter().getCount());
        touch(watches, MotionEvent.ACTION_DOWN, 0);
        touch(watches, MotionEvent.ACTION_MOVE, 400);
        touch(watches, MotionEvent.ACTION_UP, 400);
        assertTrue(AppHost.idleUntil(() -> watches.getAdapter().getCount() == 2, 5000));
        assertEquals(new HashSet<>(Arrays.asList("E2_7B21", "E2_7B22")),
                new HashSet<>(Arrays.asList(row(watches, 0, R.id.watchNameTextView), row(watches, 1, R.id.watchNameTextView))));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        Activity search = openSearch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("未搜索到设备，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) search.findViewById(R.id.watchListView)).getAdapter().getCount());
    }
}
