/*
 * Shows one recorded track on a Baidu map. onCreate reads a GPSByDayInfo from the launching Intent
 * and fills the date, duration and distance labels. It then turns the detail points into Baidu
 * coordinates, draws them as a line and marks the last point. getPointList builds the points,
 * calling transPoint for each one, and setMapMaker adds the marker and centers the map on it.
 * onPause, onResume and onDestroy pass the activity lifecycle on to the MapView.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.os.Bundle;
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
import com.example.administrator.hgck_watch.Bean.GPSByDayInfo;
import com.zalvelio.protocbuf.entity.GpsTime;

import java.util.ArrayList;
import java.util.List;

public class ContrailDetailMapActivity extends Activity {
    private MapView detailMapView;
    private BaiduMap mBaiduMap;
    private TextView timeTextView,distanceTextView,dateTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contrail_detail_map_activity);
        initView();

        // On a new activity instance the field is still null, so the first branch just takes the
        // map from the view; the other branch clears old overlays before taking it again.
        if(mBaiduMap==null){
            mBaiduMap=detailMapView.getMap();
        }else{
            mBaiduMap.clear();//清除原有标注物和覆盖物
            mBaiduMap=detailMapView.getMap();
        }
        // The extra must be present under the key "GPSByDayInfo"; the lines below use it without a
        // null check.
        GPSByDayInfo gpsByDayInfo= (GPSByDayInfo) getIntent().getSerializableExtra("GPSByDayInfo");
        // The time string needs at least 10 characters: characters 2-3 are the month, 4-5 the day,
        // 6-7 the hour and 8-9 the minute, so "1903151230" is shown as "03月15日   12:30".
        dateTextView.setText(gpsByDayInfo.getTimeInfo().getTime().substring(2,4)
                +"月"+gpsByDayInfo.getTimeInfo().getTime().substring(4,6)
                +"日"+"   "
                +gpsByDayInfo.getTimeInfo().getTime().substring(6,8)
                +":"+gpsByDayInfo.getTimeInfo().getTime().substring(8,10));
        timeTextView.setText(secondToTime(gpsByDayInfo.getTimeInfo().getDuration()));
        // Metres to kilometres with one decimal: 12345 / 100.0 = 123.45, rounded to 123, then /
        // 10.0 = 12.3.
        distanceTextView.setText(
                String.valueOf(Math.round(gpsByDayInfo.getTimeInfo().getTotalMetres()/100.0)/10.0)+"公里");
        // With no points there is nothing to draw, so only a short toast is shown and the map
        // keeps its default view.
        if(gpsByDayInfo.getGpsTimeDetailPull().getListList().size()>0){
            //绘制折线
            OverlayOptions polylineOptions = new PolylineOptions().width(10)
                    .color(0xAAFF0000).points(getPointList(gpsByDayInfo.getGpsTimeDetailPull()));
            // The colour is ARGB, so 0xAA makes the red line partly transparent.
            mBaiduMap.addOverlay(polylineOptions);
            // The marker goes on the last point in the list, and setMapMaker also moves the map
            // center there.
            setMapMaker(getPointList(gpsByDayInfo.getGpsTimeDetailPull())
                    .get(getPointList(gpsByDayInfo.getGpsTimeDetailPull()).size()-1));
            // This runs after setMapMaker has centered the map, and sets the zoom level to 17.
            MapStatus mMapStatus = new MapStatus.Builder().zoom(17).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }else{
            Toast.makeText(getApplicationContext(), "没有轨迹数据", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        detailMapView=findViewById(R.id.detailMapView);
        dateTextView= findViewById(R.id.dateTextView);
        timeTextView=findViewById(R.id.timeTextView);
        distanceTextView=findViewById(R.id.distanceTextView);
    }
    @Override
    public void onPause() {
        System.out.println("ContrailFragment---->onPause");
        super.onPause();
        //activity 暂停时同时暂停地图控件
        detailMapView.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("ContrailFragment---->onDestroy");
        //activity 销毁时同时销毁地图控件
        detailMapView.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("ContrailFragment---->nResume");
        //activity 恢复时同时恢复地图控件
        detailMapView.onResume();
    }

    //gps 转成 百度坐标LatLng
    private List<LatLng> getPointList(GpsTime.GPSTimeDetailPull gpsTimeDetailPull){
        List<LatLng> mLatLngLists = new ArrayList<>();
        LatLng mLatLng=null;
        for(int i=0;i<gpsTimeDetailPull.getListList().size();i++) {
            // Each point has whole degrees plus minutes scaled by 10000, so dividing by 10000*60
            // gives a fraction of a degree. The fraction is subtracted when the degree is negative
            // so it keeps the same sign: 39 and 300000 give 39.5, and -73 and 300000 give -73.5.
            mLatLng=new LatLng(gpsTimeDetailPull.getList(i).getLatDegree()<0?
                    gpsTimeDetailPull.getList(i).getLatDegree()-gpsTimeDetailPull.getList(i).getLatMinute()/(10000.0*60):
                    gpsTimeDetailPull.getList(i).getLatDegree()+gpsTimeDetailPull.getList(i).getLatMinute()/(10000.0*60),
                    gpsTimeDetailPull.getList(i).getLonDegree()<0?
                            gpsTimeDetailPull.getList(i).getLonDegree()-gpsTimeDetailPull.getList(i).getLonMinute()/(10000.0*60):
                            gpsTimeDetailPull.getList(i).getLonDegree()+gpsTimeDetailPull.getList(i).getLonMinute()/(10000.0*60));
            mLatLngLists.add(transPoint(mLatLng));//将每段gps点 转换成LatLng
        }
        return mLatLngLists;
    }
    //将gps转成百度坐标
    private LatLng transPoint(LatLng p){
        // A new converter is made for each point; it reads the point as raw GPS and returns it in
        // Baidu map coordinates, the type HGApplication sets at startup.
        CoordinateConverter converter= new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(p);
        return converter.convert();
    }
    //设置marker图标的相关
    private void setMapMaker(LatLng latLng) {
        //自定义定位图标
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ma);
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(icon)
                .anchor(0.5f,0.5f);//设置标注的中心在图标的中心

        mBaiduMap.addOverlay(option);//添加标注
        // Centers the map on the marker; onCreate sets the zoom afterwards.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }
    private String secondToTime(long second) {
        // Parts are not zero-padded: 3725 seconds gives 1 hour, leaving 125, which gives 2 minutes
        // and 5 seconds, returned as "1:2:5".
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        return  hours+":"+minutes +":" + second;               //拼接字符串,然后返回
    }
}
