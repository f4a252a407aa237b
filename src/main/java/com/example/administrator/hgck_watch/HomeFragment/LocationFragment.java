/*
 * Shows the phone's current position on a Baidu map, with its latitude and longitude in degrees,
 * minutes and seconds, and lists saved positions from the his_location table. On view creation it
 * opens the database and checks for an active network. It then reads the last known fix through
 * getLocation, marks it with setMapMaker and fills the list via listview. Tapping a row marks that
 * stored position instead. Pull-to-refresh reloads through a background Runnable that posts to
 * handler. A popup menu reverses or scrolls the list, and listOrder records which way the list
 * currently runs. The MapView is driven by the fragment's pause, resume and destroy callbacks.
 */
package com.example.administrator.hgck_watch.HomeFragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.administrator.hgck_watch.Adapter.LocationListAdapter;
import com.example.administrator.hgck_watch.Bean.LocationInfo;
import com.example.administrator.hgck_watch.R;
import com.example.administrator.hgck_watch.RefreshableView;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationFragment extends Fragment {

    private MapView locationMapView;
    /**
     * Created once by initDBase and kept, together with mDatabase, for the fragment's lifetime.
     */
    private StepDBHelper stepDBHelper;
    private SQLiteDatabase mDatabase;
    private ListView locationListView;
    private RefreshableView refresh;
    private TextView latTextView, lonTextView, highTextView;
    private BaiduMap mBaiduMap;
    private LocationManager locationManager;
    private String locationProvider;
    private Location location1;
    /**
     * Either "Positive" (query order, newest hisTime first) or "Reverse". The menu reverses the
     * list only when switching between these, and every reload resets it to "Positive".
     */
    private String listOrder = "Positive";
    private LinearLayout Menu;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there. Message 1 rebuilds the list from the database and resets the order
     * flag, because a fresh query is always in forward order.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                listview();
                listOrder = "Positive";
            }
        }
    };
    /**
     * Static, so all instances share it and it outlives the fragment. listview replaces it with a
     * fresh query result, and both the adapter and the row clicks read it, so reversing it in
     * place reorders what is shown.
     */
    public static List<LocationInfo> locationInfoList = new ArrayList<>();
    private LocationListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        System.out.println("LocationFragment---->onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.location_fragment, null);
        System.out.println("LocationFragment---->onCreateView");

        // Kept so the previous view's map can be destroyed once the new one has been found.
        MapView oldMapView = locationMapView;
        locationMapView = (MapView) view.findViewById(R.id.locationMapView);
        latTextView = (TextView) view.findViewById(R.id.latTextView);
        lonTextView = (TextView) view.findViewById(R.id.lonTextView);
        highTextView = (TextView) view.findViewById(R.id.highTextView);
        refresh = (RefreshableView)view.findViewById(R.id.refreshlocation);
        Menu = (LinearLayout)view.findViewById(R.id.menulocation);
        // Must run before listview, which queries mDatabase.
        initDBase();
        if (mBaiduMap == null) {
            mBaiduMap = locationMapView.getMap();
        } else {
            mBaiduMap.clear();
            oldMapView.onDestroy();
            mBaiduMap = locationMapView.getMap();
        }
        locationListView = (ListView) view.findViewById(R.id.locationListView);

        // The fix is read and marked only when a network is available. Otherwise the three fields
        // show a placeholder and no marker is drawn.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            location1 = getLocation();
            // A null fix (no permission, no enabled provider or no last known fix) leaves the text
            // fields as the layout sets them.
            if (location1 != null) {
                setMapMaker(new LatLng(location1.getLatitude(), location1.getLongitude()));
                // The text shows the raw coordinates; only the marker is moved into Baidu
                // coordinates.
                latTextView.setText(Location(location1.getLatitude(), "lat"));
                lonTextView.setText(Location(location1.getLongitude(), "lon"));
                highTextView.setText("暂无高程信息");
            }
        } else {
            Toast.makeText(getContext(),"您的设备没有联网，请检查并保持联网状态！",Toast.LENGTH_SHORT).show();
            latTextView.setText("暂无");
            lonTextView.setText("暂无");
            highTextView.setText("暂无");
        }

        listview();
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every overlay, including the current-position marker, so only the tapped
                // row's marker remains. Row values are parsed with Double.valueOf, which throws
                // NumberFormatException for text that is not a number. position indexes
                // locationInfoList, which must still be the list the adapter shows.
                mBaiduMap.clear();
                mBaiduMap = locationMapView.getMap();
                setMapMaker(new LatLng(Double.valueOf(locationInfoList.get(position).getLatitude()), Double.valueOf(locationInfoList.get(position).getLongitude())));
            }
        });
        refresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // The 3-second sleep runs inside the refresh callback before anything is reloaded.
                // The new thread only posts message 1, so the reload happens later on the
                // handler's thread, possibly after finishRefreshing below.
                try {
                    Thread.sleep(3000);
                    new Thread(new refreshlistview()).start();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refresh.finishRefreshing();
            }
        }, 2);
        Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.main, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Reversal happens in place and only when the current order differs from
                        // the chosen one, so picking the same order twice changes nothing.
                        switch (item.getItemId()) {
                            case R.id.positivelistview:
                                if (listOrder.equals("Reverse")) {
                                    Collections.reverse(locationInfoList);
                                    adapter.notifyDataSetChanged();
                                    listOrder = "Positive";
                                }
                                break;
                            case R.id.reverselistview:
                                if (listOrder.equals("Positive")) {
                                    Collections.reverse(locationInfoList);
                                    adapter.notifyDataSetChanged();
                                    listOrder = "Reverse";
                                }
                                break;
                            case R.id.toplistview:
                                locationListView.smoothScrollToPosition(0);
                                break;
                            case R.id.bottomlistview:
                                // Scroll targets are row indices: 0 is the first row and
                                // getCount() - 1 the last.
                                locationListView.smoothScrollToPosition(locationListView.getCount()-1);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        return view;
    }

    /**
     * Each call runs a new query and sets a new adapter over it, so the list shows newest hisTime
     * first; callers reset listOrder to match.
     */
    private void listview() {
        locationInfoList = queryHLData();
        adapter = new LocationListAdapter(locationInfoList);
        locationListView.setAdapter(adapter);
    }

    /**
     * 转化经纬度
     */
    private String Location(double locationDouble, String latLon) {

        // Converts decimal degrees to degrees, minutes and seconds, truncating each step. For
        // example, 31.5083 gives fen1 = 30.498, then miao1 ≈ 29.88, so the output is 北纬31º30'29".
        // The sign only picks the hemisphere word.
        int du = (int) Math.abs(locationDouble);
        double fen1 = (Math.abs(locationDouble) - du) * 60;
        int fen = (int) fen1;
        double miao1 = (fen1 - fen) * 60;
        int miao = (int) miao1;
        StringBuilder location = new StringBuilder();
        // The sign chooses the hemisphere and latLon chooses between latitude and longitude words.
        // Any case that matches no earlier branch falls through to 西经.
        if (locationDouble > 0 && latLon.equals("lat")) {
            location.append("北纬");
        } else if (locationDouble < 0 && latLon.equals("lat")) {
            location.append("南纬");
        } else if (locationDouble > 0 && latLon.equals("lon")) {
            location.append("东经");
        } else {
            location.append("西经");
        }
        location.append(du).append("º").append(fen).append("\'").append(miao).append("\"");
        return location.toString();
    }

    @Override
    public void onPause() {
        System.out.println("LocationFragment---->onPause");
        super.onPause();
        // Passes the pause on to the MapView while the fragment is not in the foreground.
        locationMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("LocationFragment---->onDestroy");
        // Destroys the MapView of the most recent view.
        locationMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("LocationFragment---->onResume");
        locationMapView.onResume();
        // Reloads from the database on every resume, so rows added meanwhile appear and any
        // reversal is undone.
        listview();
        listOrder = "Positive";
    }

    /**
     * 初始化数据库
     */
    private void initDBase() {
        // The writable database is opened once, stays open for the fragment's lifetime and is
        // reused by every query, also from a recreated view.
        if (mDatabase == null) {
            stepDBHelper = new StepDBHelper(getContext());
            mDatabase = stepDBHelper.getWritableDatabase();
        }
    }

    /**
     * 把GPS坐标转成百度坐标
     */
    private LatLng transPoint(LatLng point) {

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(point);
        return converter.convert();
    }

    /**
     * 将坐标转换后添加标记并将地图移到该处
     */
    private void setMapMaker(LatLng latLng) {
        // Takes raw GPS coordinates, from both the live fix and stored rows, and converts them
        // before placing the marker. Anchor 0.5, 0.5 centres the icon on the point, and newLatLng
        // recentres the map without changing the zoom.
        LatLng baiduLatLng = transPoint(latLng);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.location_maker);
        OverlayOptions option = new MarkerOptions()
                .position(baiduLatLng)
                .icon(bitmapDescriptor)
                .anchor(0.5f, 0.5f);
        mBaiduMap.addOverlay(option);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(baiduLatLng);
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 读数据
     */
    private List<LocationInfo> queryHLData() {
        List<LocationInfo> list = new ArrayList<>();
        //查询所有数据
        Cursor cursor = mDatabase.query("his_location", new String[]{"hisLat", "hisLon", "hisHeight", "hisTime"}, null, null, null, null, "hisTime desc");
        // getColumnIndex returns -1 for a column the result lacks; all four are requested above,
        // so each is found.
        int latitude = cursor.getColumnIndex("hisLat");
        int longitude = cursor.getColumnIndex("hisLon");
        int high = cursor.getColumnIndex("hisHeight");
        int time = cursor.getColumnIndex("hisTime");
        System.out.println("cursor不是空");
        // All four values are read as strings whatever their column type; an empty table yields an
        // empty list.
        while (cursor.moveToNext()) {
            String hisLatitude = cursor.getString(latitude);
            String hisLongitude = cursor.getString(longitude);
            String hisHeight = cursor.getString(high);
            String hisTime = cursor.getString(time);
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLatitude(hisLatitude);
            locationInfo.setLongitude(hisLongitude);
            locationInfo.setHigh(hisHeight);
            locationInfo.setTime(hisTime);
            list.add(locationInfo);
        }
        // Closing the cursor releases its resources, while the database itself stays open for
        // later queries.
        cursor.close();
        return list;
    }

    /**
     * 获取位置信息
     */
    private Location getLocation() {
        // Only enabled providers are considered, so provider may be null, which counts as no fix.
        // This uses the last known fix and never requests a new one. Without either location permission it returns null and
        // shows no toast.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // These criteria only guide which enabled provider getBestProvider picks.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = locationManager.getBestProvider(criteria, true);
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission
                        .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("进入123");
            return null;
        }
        Location location = provider != null ? locationManager.getLastKnownLocation(provider) : null;
        if (location != null) {
            System.out.println("纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
        } else {
            // The toast uses the application context rather than the activity.
            Toast.makeText(getActivity().getApplicationContext(), "获取位置信息失败请重试！", Toast.LENGTH_SHORT).show();
        }
        return location;
    }

    /**
     * Runs on its own thread and only posts message 1, so the list rebuild happens in
     * handler.handleMessage on the handler's thread, where the ListView can be touched.
     */
    private class refreshlistview implements Runnable {
        @Override
        public void run() {
            // Message.obtain takes a message from the shared pool instead of allocating one.
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

}
