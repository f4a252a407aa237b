/*
 * Shows the boundary of the city named in HGApplication.cityName on a Baidu map, and lets the user
 * record a sign-in location. When a network is available, onCreate starts a district search. Its
 * listener stores the result and starts PointListThread, which draws the boundary overlays and
 * zooms the map to fit them. The sign-in button takes the last known location, builds an MMddHHmm
 * timestamp in GMT+8 and inserts a row into the his_location table.
 */
package com.example.administrator.hgck_watch;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class TraceDetailActivity extends Activity {
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView back, qiandaoTextView;
    private DistrictSearch mDistrictSearch; // 行政区域检索
    /**
     * Written by the search listener before PointListThread starts, and read by that thread.
     */
    private DistrictResult districtResult; // 行政区域检索结果
    private LocationManager locationManager;
    private String locationProvider;
    private StepDBHelper stepDBHelper;
    private SQLiteDatabase mDatabase;
    /**
     * The most recent sign-in fix, or null if none could be read.
     */
    private Location location1;

    // 行政区域搜索监听者
    OnGetDistricSearchResultListener listener = new OnGetDistricSearchResultListener() {
        @Override
        public void onGetDistrictResult(DistrictResult result) {
            // Failed or null results are dropped silently, so no overlays are drawn in that case.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                districtResult = result;
                new Thread(new PointListThread()).start();
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.trace_detail_activity);
        qiandaoTextView = (TextView) findViewById(R.id.qiandaoTextView);
        back = (TextView) findViewById(R.id.back);
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.bmapView);
        //数据库
        initDBase();
        //获取地图相关操作
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        } else {
            mBaiduMap.clear();
            mBaiduMap = mMapView.getMap();
        }
        qiandaoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetched fresh on each tap; any null outcome, such as no permission, no provider
                // or no cached fix, ends in the failure toast below.
                location1 = getLocation();

                //获取当前系统时间
                Calendar ca = Calendar.getInstance();
                // The timestamp uses GMT+8 regardless of the device time zone.
                ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                String today_time = "";
                String month = "";
                String day = "";
                String hour = "";
                String minute = "";

                // Calendar.MONTH is zero-based, so 1 is added before padding to two digits.
                int month1 = ca.get(Calendar.MONTH) + 1;
                if (month1 > 9) {
                    month = String.valueOf(month1);
                } else {
                    month = "0" + String.valueOf(month1);
                }
                int day1 = ca.get(Calendar.DAY_OF_MONTH);
                if (day1 > 9) {
                    day = String.valueOf(day1);
                } else {
                    day = "0" + String.valueOf(day1);
                }
                // The 24-hour value is rebuilt from HOUR and AM_PM. A PM hour is 12 or more, so it
                // never needs a leading zero.
                int ampm = ca.get(Calendar.AM_PM);
                int hour1 = 0;
                if (ampm == Calendar.AM) {
                    hour1 = ca.get(Calendar.HOUR);
                    if (hour1 > 9) {
                        hour = String.valueOf(hour1);
                    } else {
                        hour = "0" + String.valueOf(hour1);
                    }

                } else {
                    hour1 = ca.get(Calendar.HOUR) + 12;
                    hour = String.valueOf(hour1);

                }
                int minute1 = ca.get(Calendar.MINUTE);
                if (minute1 > 9) {
                    minute = String.valueOf(minute1);
                } else {
                    minute = "0" + String.valueOf(minute1);
                }
                // For example, day 5 of month index 2 at 3:07 PM gives "03" + "05" + "15" + "07" =
                // "03051507".
                today_time = month + day + hour + minute;

                if (location1 != null) {
                    // Height is always stored as "0", and latitude and longitude are stored as
                    // decimal text.
                    insertLocationData(String.valueOf(location1.getLatitude()), String.valueOf(location1.getLongitude()), "0", today_time);

                    Toast.makeText(getApplicationContext(), "签到成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TraceDetailActivity.this, "签到失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TraceDetailActivity.this.finish();
            }
        });

        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); // 网络连接管理类
        NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
        // The search starts only when a network is active. Without it the map shows no boundary
        // and only a toast is displayed.
        if (netInfo != null && netInfo.isAvailable()) {
            // 创建行政区域搜索对象
            mDistrictSearch = DistrictSearch.newInstance();
            // 设置监听器
            mDistrictSearch.setOnDistrictSearchListener(listener);
            // 发起请求
            mDistrictSearch.searchDistrict((new DistrictSearchOption()).cityName(HGApplication.cityName));
            // cityName is read at call time, so it must be set before this activity is created.
            System.out.println("HGApplication.cityName" + HGApplication.cityName);
        } else {
            Toast.makeText(getApplicationContext(), "您的设备没有联网，请检查并保持联网状态！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initDBase() {
        // 创建数据库
        stepDBHelper = new StepDBHelper(getApplicationContext());
        // Uses the application context so the helper does not hold a reference to this activity.
        mDatabase = stepDBHelper.getWritableDatabase();
    }

    /**
     * @return 最近一次已知位置，获取失败时为 null
     * @Title: getLocation
     * @Description: 获得当前位置
     */

    private Location getLocation() {
        // 获取位置管理服务
        String serviceName = Context.LOCATION_SERVICE;
        locationManager = (LocationManager) this.getSystemService(serviceName);
        // 查找到服务信息
        Criteria criteria = new Criteria();//设置定位条件
        // Coarse accuracy at low power with cost allowed; passing true to getBestProvider below
        // limits the choice to enabled providers.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); // 低精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        String provider = locationManager.getBestProvider(criteria, true); // 获取最佳定位提供者
        // If neither location permission is granted, this returns null at once and shows no toast
        // of its own.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // 没有可用的定位提供者时视为获取失败
        Location location1 = provider != null ? locationManager.getLastKnownLocation(provider) : null;
        // getLastKnownLocation returns a cached fix, so a device with no recent fix yields null
        // even when a provider is enabled.
        if (location1 != null) {
            System.out.println("纬度：" + location1.getLatitude() + "经度：" + location1.getLongitude());
        } else {
            Toast.makeText(getApplicationContext(), "获取位置信息失败请重试！", Toast.LENGTH_SHORT).show();
        }
        return location1;
    }

    /**
     * Writes one his_location row and returns true without checking the row id that insert
     * returns.
     */
    private boolean insertLocationData(String his_lat, String his_lon, String his_height, String time) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("hisLat", his_lat);
        contentValues.put("hisLon", his_lon);
        contentValues.put("hisHeight", his_height);
        contentValues.put("hisTime", time);
        mDatabase.insert("his_location", null, contentValues);
        return true;
    }

    /**
     * Draws every boundary ring from districtResult as a dotted blue line plus a filled polygon,
     * and collects all points into one bounding box.
     */
    private class PointListThread implements Runnable {

        @Override
        public void run() {
            System.out.println("进入run");

            List<LatLng> latLngList;
            // Clears earlier overlays first, so a repeated search result does not stack duplicate
            // boundaries.
            mBaiduMap.clear();
            if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<List<LatLng>> polyLines = districtResult.getPolylines();
                // A result with no polylines leaves the map cleared and not zoomed.
                if (polyLines == null) {
                    return;
                }
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder ();// 构造地图状态
                for (List<LatLng> polyLine : polyLines) {
                    latLngList = polyLine;
                    OverlayOptions polylineOptions = new PolylineOptions().width(10).points(latLngList).dottedLine(true).color(Color.BLUE);//设置虚线
                    mBaiduMap.addOverlay(polylineOptions);// 线覆盖物添加到地图中
                    OverlayOptions polygonOption = new PolygonOptions().points(latLngList).stroke(new Stroke(5, 0xAA00FF88)).fillColor(0xAAFFFF00);
                    mBaiduMap.addOverlay(polygonOption); // 多边形覆盖物添加到地图中
                    for (LatLng latLng : latLngList) {
                        boundsBuilder.include(latLng);// 多边形各个点的位置，并影响地图的变化
                    }
                }
                // The bounds cover all rings together, so a city made of several parts is fully
                // visible after zooming.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build());//地图缩放至所给地区能全部显示作用
                mBaiduMap.setMapStatus(mapStatusUpdate); // 地图缩放
            }
        }
    }
}
