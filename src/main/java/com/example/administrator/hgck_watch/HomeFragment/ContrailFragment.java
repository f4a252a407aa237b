/*
 * Draws one day's movement track on a Baidu map and shows its total duration. All data comes from
 * static state on HGApplication: gpsFileCount decides whether anything is drawn, and gpsByDayInfo
 * supplies both the duration in seconds and the list of GPS points. getPointList rebuilds each
 * point from its degree and scaled-minute fields, and transPoint converts it to Baidu coordinates.
 * The points are joined into a polyline, and setMapMaker puts a marker on the last one. The
 * MapView is driven by the fragment's pause, resume and destroy callbacks, and onResume wipes the
 * drawing when HGApplication.deletcount is 1.
 */
package com.example.administrator.hgck_watch.HomeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.example.administrator.hgck_watch.AllContrailActivity;
import com.example.administrator.hgck_watch.HGApplication;
import com.example.administrator.hgck_watch.R;
import com.zalvelio.protocbuf.entity.GpsTime;

import java.util.ArrayList;
import java.util.List;

public class ContrailFragment extends Fragment {

    /**
     * The map view of the most recent onCreateView. Lifecycle callbacks forward to this one, and
     * the older one is destroyed when a new view is created.
     */
    private MapView mMapView;
    /**
     * Map controller of mMapView; every overlay is added and cleared through it.
     */
    private BaiduMap mBaiduMap;
    private TextView runTime;
    private TextView hisTextView;
    private List<GpsTime.GPSTimeInfo> needReadGPSTimeInfoList;// 用来存储需要读取的gps文件集合
    private List<GpsTime.GPSTimeDetailPull> gpsTimeDetailPullList = new ArrayList<>();
    private List<GpsTime.GPSTimeDetailPull> gpsTimeDetailPullByTime = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        System.out.println("ContrailFragment---->onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contrail_fragment, null);
        System.out.println("ContrailFragment---->onCreateView");
        MapView oldMapView = mMapView;
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        runTime = (TextView) view.findViewById(R.id.runTime);
        hisTextView = (TextView) view.findViewById(R.id.hisTextView);
        // The fragment instance can outlive its view, so the field may still hold the previous
        // view's map. Its overlays are cleared and the previous view destroyed before switching
        // to the new MapView's map.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        } else {
            mBaiduMap.clear();
            oldMapView.onDestroy();
            mBaiduMap = mMapView.getMap();
        }
        hisTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AllContrailActivity; no extras are put on the intent.
                Intent intent = new Intent(getContext(), AllContrailActivity.class);
                startActivity(intent);
            }
        });
        // Zero files means no track at all: a toast is shown, and the map and the duration text
        // stay empty.
        if (HGApplication.gpsFileCount == 0) {
            Toast.makeText(getContext(), "没有轨迹数据", Toast.LENGTH_SHORT).show();
        } else {
            needReadGPSTimeInfoList = HGApplication.needReadGPSTimeInfoList;
            // Duration is treated as seconds. Example: 3725 gives 3725/3600 = 1 h and (3725 %
            // 3600)/60 = 2 min, shown as "1h  2min". A value of 125 stays under an hour and shows
            // "2min  5s". The hour format drops the seconds.
            int time = HGApplication.gpsByDayInfo.getTimeInfo().getDuration();
            if ((time / 3600) > 0) {

                long hour = time / 3600;
                long min = (time % 3600) / 60;
                runTime.setText(hour + "h  " + min + "min");
            } else {
                long min = time / 60;
                long second = time % 60;
                runTime.setText(min + "min  " + second + "s");
            }
            // A day record with zero points shows the same toast as having no files, but the
            // duration text above has already been set.
            if (HGApplication.gpsByDayInfo.getGpsTimeDetailPull().getListList().size() > 0) {

                //取出点坐标
                PolylineOptions polylineOptions = new PolylineOptions()
                        .width(10)
                        .color(0xAAFF0000).points(getPointList(HGApplication.gpsByDayInfo.getGpsTimeDetailPull()));
                mBaiduMap.addOverlay(polylineOptions);
                // The marker goes on the last point of the track, and setMapMaker also centres the
                // map there. getPointList rebuilds and reconverts the whole list on each call in
                // this line.
                setMapMaker(getPointList(HGApplication.gpsByDayInfo.getGpsTimeDetailPull()).get(getPointList(HGApplication.gpsByDayInfo.getGpsTimeDetailPull()).size() - 1));
                // Applied after the centring move, so the zoom of 17 is set last.
                MapStatus mapStatus = new MapStatus.Builder()
                        .zoom(17)
                        .build();
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                mBaiduMap.setMapStatus(mapStatusUpdate);
            } else {
                Toast.makeText(getContext(), "没有轨迹数据", Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }

    @Override
    public void onPause() {
        System.out.println("ContrailFragment---->onPause");
        super.onPause();
        // The MapView gets pause, resume and destroy from this fragment's callbacks, so it follows
        // the fragment's lifecycle.
        mMapView.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("ContrailFragment---->onDestroy");
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("ContrailFragment---->onResume");
        mMapView.onResume();
        // When deletcount is 1, the drawn track is removed and the duration text blanked. The map
        // is re-read from the current MapView so later drawing targets it.
        if (HGApplication.deletcount == 1) {
            if (mBaiduMap == null) {
                mBaiduMap = mMapView.getMap();
            } else {
                mBaiduMap.clear();
                mBaiduMap = mMapView.getMap();
            }
            runTime.setText(" ");
        }
    }
    /**
     * 从轨迹文件中取出点坐标
     */
    private List<LatLng> getPointList(GpsTime.GPSTimeDetailPull gpsTimeDetailPull) {
        // Minute fields hold ten-thousandths of a minute, so dividing by 60 * 10000 turns them
        // into a fraction of a degree. Example: degree 31 with minute 305000 gives 31 +
        // 305000/600000 ≈ 31.5083. Degree -31 with the same minute gives -31.5083, because a
        // negative degree subtracts, which moves the fraction away from zero. Output order matches
        // the input, and an empty input returns an empty list.
        double latitude, longitude;
        LatLng point;
        List<LatLng> latLngList = new ArrayList<>();
        for (int i = 0; i < gpsTimeDetailPull.getListList().size(); i++) {
            //纬度
            if (gpsTimeDetailPull.getList(i).getLatDegree() < 0) {
                latitude =
                        gpsTimeDetailPull.getList(i).getLatDegree() -
                                gpsTimeDetailPull.getList(i).getLatMinute() / (60d * 10000d);
            } else {
                latitude =
                        gpsTimeDetailPull.getList(i).getLatDegree() +
                                gpsTimeDetailPull.getList(i).getLatMinute() / (60d * 10000d);
            }

            //经度
            if (gpsTimeDetailPull.getList(i).getLonDegree() < 0) {
                longitude =
                        gpsTimeDetailPull.getList(i).getLonDegree() -
                                gpsTimeDetailPull.getList(i).getLonMinute() / (60d * 10000d);
            } else {
                longitude =
                        gpsTimeDetailPull.getList(i).getLonDegree() +
                                gpsTimeDetailPull.getList(i).getLonMinute() / (60d * 10000d);
            }
            // Each point is converted on its own before being stored, so the returned list is in
            // Baidu coordinates.
            point = new LatLng(latitude, longitude);
            latLngList.add(transPoint(point));
        }
        System.out.println("latLngList.size:" + latLngList.size());
        return latLngList;
    }

    /**
     * 把GPS坐标转成百度坐标
     */
    private LatLng transPoint(LatLng point) {

        // Declares the input as raw GPS coordinates; convert() returns the same position in the
        // coordinate system the Baidu map draws in.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(point);
        return converter.convert();
    }

    /**
     * 在指定位置添加标记并将地图移到该处
     */
    private void setMapMaker(LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.ma);
        // Anchor 0.5, 0.5 centres the icon on the position.
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor)
                .anchor(0.5f, 0.5f);
        mBaiduMap.addOverlay(option);
        // Moves the map centre to the marker without changing the zoom.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(u);
    }
}
