/*
 * Checks HomeActivity's location tab and the TraceDetailActivity check-in page against a faked
 * last fix, against check-in rows written straight into his_location and, in one test, against
 * having no network. Helpers set the fix, insert rows, build and idle the activity, and read back
 * the rendered list rows and the map overlays. Coordinates show as degrees, minutes and whole
 * seconds with a hemisphere word instead of a sign. Check-ins list newest first until the menu
 * flips the order.
 */
package com.example.administrator.hgck_watch;

import static com.example.administrator.hgck_watch.TrackTabTest.assertAt;
import static com.example.administrator.hgck_watch.TrackTabTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationTabTest {

    @Before
    public void setUp() {
        // Location permissions are granted up front so the activities can read the last known fix
        // in every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The phone's last fix, as its location service keeps it. */
    private static void fix(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The same fix is set for both the GPS and network providers, so it comes back from
        // whichever one the app asks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** A check-in row as the check-in page stores it. */
    private static void checkIn(String latitude, String longitude, String time) {
        // Times use the eight-digit month, day, hour, minute form; for example 05221010 is listed
        // as 05月 22日 10 : 10, and hisHeight 0 shows as 高度：0.
        SQLiteDatabase db = new StepDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("hisLat", latitude);
        row.put("hisLon", longitude);
        row.put("hisHeight", "0");
        row.put("hisTime", time);
        db.insert("his_location", null, row);
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String row(Activity home, int position) {
        ListView list = home.findViewById(R.id.locationListView);
        // A fresh row view is built from the adapter with no view to reuse, so the text is what
        // the adapter renders for that position: time and location joined by a space.
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.timeTextView) + " " + text(row, R.id.locationTextView);
    }

    private static BaiduMap map(Activity home) {
        return ((MapView) home.findViewById(R.id.locationMapView)).getMap();
    }

    @Test
    public void thePositionShowsWithItsMarkerTheCheckInsSortAndATappedOneIsMarked() {
        fix(39.9042, 116.4074);
        checkIn("39.9042", "116.4074", "05221010");
        checkIn("31.5", "121.25", "05231430");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = controller.get();

        // Seconds are truncated. 0.9042° is 54.252', and 0.252' is 15.12", shown as 15". 0.4074°
        // gives 24.444' and 26.64", shown as 26".
        assertEquals("北纬39º54'15\"", text(home.getWindow().getDecorView(), R.id.latTextView));
        assertEquals("东经116º24'26\"", text(home.getWindow().getDecorView(), R.id.lonTextView));
        assertAt(39.9042, 116.4074, ((MarkerOptions) map(home).getOverlays().get(0)).position);

        ListView list = home.findViewById(R.id.locationListView);
        assertEquals(2, list.getAdapter().getCount());
        // Newest first by default, so 05231430 comes before 05221010; 121.25 becomes 121º15'0" and
        // 31.5 becomes 31º30'0".
        assertEquals("05月 23日  14 : 30 东经121º15'0\"    北纬31º30'0\"    高度：0", row(home, 0));
        pick(home, R.id.menulocation, R.id.reverselistview);
        assertEquals("05月 22日  10 : 10 东经116º24'26\"    北纬39º54'15\"    高度：0", row(home, 0));
        pick(home, R.id.menulocation, R.id.positivelistview);
        assertTrue(row(home, 0).startsWith("05月 23日"));

        // Position 1 is the 05221010 check-in in the restored newest-first order. Tapping it
        // leaves a single marker at that spot and moves the map's centre there.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals(1, map(home).getOverlays().size());
        assertAt(39.9042, 116.4074, ((MarkerOptions) map(home).getOverlays().get(0)).position);
        assertAt(39.9042, 116.4074, map(home).getMapStatus().target);

        // Back on the tab, the list is newest first again, and reversing it works again.
        pick(home, R.id.menulocation, R.id.reverselistview);
        // Pausing and resuming restores newest first even though the list was reversed just
        // before; reversing afterwards still flips it.
        controller.pause().resume();
        assertTrue(row(home, 0).startsWith("05月 23日"));
        pick(home, R.id.menulocation, R.id.reverselistview);
        assertTrue(row(home, 0).startsWith("05月 22日"));
    }

    @Test
    public void theCheckInPageOutlinesTheCityAndACheckInIsListedOnTheLocationTab() throws Exception {
        fix(31.5, 121.25);
        TraceDetailActivity page = Robolectric.buildActivity(TraceDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap map = ((MapView) page.findViewById(R.id.bmapView)).getMap();
        // The bounds are set some time after setup, so this sleeps in 20 ms steps for up to 5
        // seconds until they appear.
        for (long end = SystemClock.uptimeMillis() + 5000; map.getMapStatus().bound == null && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // Two overlays: a dotted 19-point outline, then a polygon over the same points; the map's
        // bounds are checked at their two corners.
        assertEquals(2, map.getOverlays().size());
        PolylineOptions outline = (PolylineOptions) map.getOverlays().get(0);
        assertTrue(outline.dottedLine);
        assertEquals(19, outline.points.size());
        assertEquals(outline.points, ((PolygonOptions) map.getOverlays().get(1)).points);
        assertAt(41.06, 117.51, map.getMapStatus().bound.northeast);
        assertAt(39.44, 115.42, map.getMapStatus().bound.southwest);

        page.findViewById(R.id.qiandaoTextView).performClick();
        assertTrue(ShadowToast.showedToast("签到成功！"));
        // A new HomeActivity reads the table again; the saved check-in is its newest row and
        // carries the fix's coordinates with height 0.
        assertTrue(row(home(), 0).endsWith(" 东经121º15'0\"    北纬31º30'0\"    高度：0"));
    }

    @Test
    public void aSouthWesternPositionShowsItsHemispheresWithoutSigns() {
        fix(-33.75, -70.6667);
        // Southern latitudes and western longitudes take the hemisphere word and drop the minus;
        // -70.6667 gives 40.002' and 0.12", shown as 70º40'0".
        View tab = home().getWindow().getDecorView();
        assertEquals("南纬33º45'0\"", text(tab, R.id.latTextView));
        assertEquals("西经70º40'0\"", text(tab, R.id.lonTextView));
    }

    @Test
    public void offlineTheTabShowsNoPositionAndThePageNoOutlineAndWithoutAFixNothingIsCheckedIn() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        HomeActivity home = home();
        // Without a network the tab shows a placeholder instead of coordinates and draws no
        // marker.
        assertEquals("暂无", text(home.getWindow().getDecorView(), R.id.latTextView));
        assertTrue(map(home).getOverlays().isEmpty());

        TraceDetailActivity page = Robolectric.buildActivity(TraceDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("您的设备没有联网，请检查并保持联网状态！"));
        assertTrue(((MapView) page.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());
        page.findViewById(R.id.qiandaoTextView).performClick();
        assertTrue(ShadowToast.showedToast("签到失败，请重试"));
        // The failed check-in stored no row, so a freshly built tab lists nothing.
        assertEquals(0, ((ListView) home().findViewById(R.id.locationListView)).getAdapter().getCount());
    }
}
