/*
 * Robolectric tests of the track tab, the track history list and the track detail map. sync()
 * fills the static GPS fields on HGApplication with track summaries and gives the newest one the
 * two-point line LINE. The first test checks the tab's run time and map, then the history rows. It
 * then connects BLEManager to a host.Watch holding the newest track's points, taps rows, and
 * checks that a readable track opens its detail map while an unreadable one ends in a toast. Other
 * tests cover the history menu's sorting and the empty states. Static fields are reset before and
 * after each test, and the BLE manager is torn down after each.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.administrator.hgck_watch.Bean.GPSByDayInfo;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.protocbuf.entity.GpsTime.GPSLocationInfo;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeDetailPull;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class TrackTabTest {

    private static GPSTimeInfo track(String time, int duration, int metres) {
        // Every track gets locInterval 5 and actualDuration 2 unless a test overrides them.
        return GPSTimeInfo.newBuilder().setTime(time).setDuration(duration).setTotalMetres(metres)
                .setLocInterval(5).setActualDuration(2).build();
    }

    /** Two points, the second in the south-west: 31°30.5'N 121°15'E, then 33°45'S 70°40'W. */
    private static final GPSTimeDetailPull LINE = GPSTimeDetailPull.newBuilder()
            .addList(GPSLocationInfo.newBuilder().setLatDegree(31).setLatMinute(305000).setLonDegree(121).setLonMinute(150000))
            .addList(GPSLocationInfo.newBuilder().setLatDegree(-33).setLatMinute(450000).setLonDegree(-70).setLonMinute(400000))
            .build();

    /** What the app's own sync leaves: every track's summary, oldest first, and the newest one read whole. */
    private static GPSByDayInfo sync(GPSTimeInfo... tracks) {
        for (GPSTimeInfo t : tracks) {
            HGApplication.needReadGPSTimeInfoList.add(t);
        }
        // The file count always equals the number of summaries given, and the last argument
        // becomes the newest track.
        HGApplication.gpsFileCount = tracks.length;
        GPSByDayInfo newest = new GPSByDayInfo();
        newest.setTimeInfo(tracks[tracks.length - 1]);
        newest.setGpsTimeDetailPull(LINE);
        HGApplication.gpsByDayInfo = newest;
        return newest;
    }

    @Before
    @After
    public void reset() {
        HGApplication.needReadGPSTimeInfoList.clear();
        HGApplication.gpsFileCount = 0;
        HGApplication.gpsByDayInfo = null;
        HGApplication.gpsListReversed = 0;
    }

    @After
    public void disconnect() {
        BLEManager.getInstance().destory();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void assertAt(double latitude, double longitude, LatLng point) {
        assertEquals(latitude, point.latitude, 1e-6);
        assertEquals(longitude, point.longitude, 1e-6);
    }

    /** The line and the end marker the screen drew, the map centred on the end at zoom 17. */
    private static void assertLineDrawn(BaiduMap map, int size) {
        // Overlay 0 must be the polyline and overlay 1 the end marker.
        List<LatLng> points = ((PolylineOptions) map.getOverlays().get(0)).points;
        assertEquals(size, points.size());
        // Minutes are stored times 10,000 and take the sign of the degrees. 31° 305000 gives 31 +
        // 30.5/60 = 31.508333, and 121° 150000 gives 121.25. -33° 450000 gives -33.75, and -70°
        // 400000 gives -70.666667.
        assertAt(31.508333, 121.25, points.get(0));
        assertAt(-33.75, -70.666667, points.get(size - 1));
        assertAt(-33.75, -70.666667, ((MarkerOptions) map.getOverlays().get(1)).position);
        assertAt(-33.75, -70.666667, map.getMapStatus().target);
        assertEquals(17f, map.getMapStatus().zoom, 0f);
    }

    @Test
    public void theLastTrackIsOnTheMapTheHistoryListsEveryTrackAndATappedTrackIsReadFromTheWatchAndOpens() throws Exception {
        GPSTimeInfo older = track("1905221010", 125, 800);
        // 3725 s is 1 h 2 min 5 s, shown as "1h  2min" on the tab and "1:2:5" in the list. 12345 m
        // is shown as "12.3公里".
        GPSTimeInfo newest = track("1905231430", 3725, 12345).toBuilder().setLocInterval(1).setActualDuration(12).build();
        sync(older, newest);

        HomeActivity home = start(HomeActivity.class, null);
        assertEquals("1h  2min", text(home.getWindow().getDecorView(), R.id.runTime));
        assertLineDrawn(((MapView) home.findViewById(R.id.bmapView)).getMap(), 2);

        home.findViewById(R.id.hisTextView).performClick();
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(AllContrailActivity.class.getName(), history.getComponent().getClassName());
        Activity all = start(AllContrailActivity.class, history);
        ListView list = all.findViewById(R.id.contrailListView);
        assertEquals(2, list.getAdapter().getCount());
        View newestRow = list.getAdapter().getView(0, null, list);
        // Time strings are yyMMddHHmm, so "1905231430" is shown as "05月23日   14:30". Row 0 is the
        // newest track.
        assertEquals("05月23日   14:30", text(newestRow, R.id.dateTextView));
        assertEquals("1:2:5", text(newestRow, R.id.timeTextView));
        assertEquals("12.3公里", text(newestRow, R.id.distanceTextView));
        assertEquals("05月22日   10:10", text(list.getAdapter().getView(1, null, list), R.id.dateTextView));

        // The tapped track's points come from the watch, ten a request: 12 points in two.
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and an enabled adapter are in place before connect is called.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Watch watch = new Watch("E2_3A7F", "D4:36:39:00:3A:7F");
        List<GPSLocationInfo> points = new ArrayList<>(LINE.getListList());
        // Ten copies of the first point go in at index 1, giving 12 points with LINE's ends
        // unchanged. The detail map can therefore be checked with the same ends and size 12.
        for (int k = 0; k < 10; k++) {
            points.add(1, LINE.getList(0));
        }
        watch.addGpsTrack(newest, points);
        int[] connected = {-1};
        // The callback stores the connection state; idleUntil keeps pumping for up to 20 s until
        // it reports 0.
        BLEManager.getInstance().connect(new BluetoothDeviceSearchResult(watch.device, "E2_3A7F", -50), (state, result) -> connected[0] = state, true);
        assertTrue(AppHost.idleUntil(() -> connected[0] == 0, 20000));
        list.performItemClick(newestRow, 0, 0);
        Intent[] opened = {null};
        // The assignment inside the condition keeps the started intent once one appears.
        assertTrue(AppHost.idleUntil(() -> (opened[0] = shadowOf(all).getNextStartedActivity()) != null, 20000));
        Activity detail = start(ContrailDetailMapActivity.class, opened[0]);
        View page = detail.getWindow().getDecorView();
        assertEquals("05月23日   14:30", text(page, R.id.dateTextView));
        assertEquals("1:2:5", text(page, R.id.timeTextView));
        assertEquals("12.3公里", text(page, R.id.distanceTextView));
        assertLineDrawn(((MapView) detail.findViewById(R.id.detailMapView)).getMap(), 12);

        // A track the watch can't give closes the loading dialog, with its message.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(AppHost.idleUntil(() -> ShadowToast.showedToast("GPS数据读取失败，请检查蓝牙状态后重试！"), 20000));
        // The loading dialog must be dismissed along with the failure toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String firstDate(Activity history) {
        ListView list = history.findViewById(R.id.contrailListView);
        return text(list.getAdapter().getView(0, null, list), R.id.dateTextView);
    }

    static void pick(Activity activity, int menuButton, int item) {
        activity.findViewById(menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the chosen item, just as a tap on
        // that menu entry would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void theHistoryStaysNewestFirstWhenReopenedAndItsMenuSortsEachWayOnce() {
        sync(track("1905221010", 125, 800), track("1905231430", 3725, 12345));
        // Opening and finishing the page once first tests that reopening it still lists the newest
        // track first.
        start(AllContrailActivity.class, null).finish();
        Activity history = start(AllContrailActivity.class, null);
        assertEquals("05月23日   14:30", firstDate(history));
        pick(history, R.id.menu, R.id.reverselistview);
        assertEquals("05月22日   10:10", firstDate(history));
        // A second reverse leaves the order unchanged, so sorting the same way twice does not flip
        // the list back.
        pick(history, R.id.menu, R.id.reverselistview);
        assertEquals("05月22日   10:10", firstDate(history));
        pick(history, R.id.menu, R.id.positivelistview);
        assertEquals("05月23日   14:30", firstDate(history));
    }

    @Test
    public void withoutTracksOrPointsTheTabSaysSoAndDrawsNothing() {
        HomeActivity home = start(HomeActivity.class, null);
        // With no tracks at all, the tab shows the toast and draws no overlays.
        assertTrue(ShadowToast.showedToast("没有轨迹数据"));
        assertTrue(((MapView) home.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());

        // One track with an empty point list still sets the run time: 125 s is shown as "2min
        // 5s". The toasts are reset so the second check must see a fresh toast.
        sync(track("1905231430", 125, 800)).setGpsTimeDetailPull(GPSTimeDetailPull.getDefaultInstance());
        ShadowToast.reset();
        home = start(HomeActivity.class, null);
        assertEquals("2min  5s", text(home.getWindow().getDecorView(), R.id.runTime));
        assertTrue(ShadowToast.showedToast("没有轨迹数据"));
        assertTrue(((MapView) home.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());
    }
}
