/*
 * Shows a Baidu map in which a button runs a district search, then draws the district's boundary
 * and fits the camera to it. onCreateView binds the map view and map, the click starts the search,
 * and the district listener stores the result in districtResult before running PointListThread on
 * it. A walking-route listener draws the first route it gets, with custom start and end markers.
 * The fields mBaiduMap and mMapView are shared by every callback, and the pause, resume and
 * destroy overrides use mMapView, so onCreateView must have run before them.
 */
package com.example.administrator.hgck_watch.HomeFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.administrator.hgck_watch.Overly.OverlayManager;
import com.example.administrator.hgck_watch.Overly.WalkingRouteOverlay;
import com.example.administrator.hgck_watch.R;

import java.util.List;

public class WeixinFragment extends Fragment {
    private Button find;

    /**
     * Built lazily on the first click and then reused for every later search.
     */
    private DistrictSearch mDistrictSearch;
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * Latest successful district result. PointListThread reads it without a null check, so it must
     * be set before run() is called.
     */
    private DistrictResult districtResult;
    private RoutePlanSearch mSearch;
    /**
     * Hold the walking route last drawn; each new walking result replaces both.
     */
    OverlayManager routeOverlay = null;
    RouteLine route = null;
    private int nodeIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("WeixinFragment---->onCreate1");
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not applied against a container.
        View view = inflater.inflate(R.layout.fragment_weixin, null);

        System.out.println("WeixinFragment---->onCreateView1");

        find = (Button)view.findViewById(R.id.find);


        // The previous MapView is kept so it can be destroyed after the new one is found. The else
        // branch needs mBaiduMap to be set, which only happens after mMapView was assigned, so
        // oldMapView is non-null there.
        MapView oldMapView = mMapView;
        mMapView = (MapView) view.findViewById(R.id.bmapView);

        // mBaiduMap is a field, so it outlives a recreated view. On re-entry the old map's
        // overlays are cleared and the old view destroyed before the new view's map is taken.
        if(mBaiduMap == null)//为空，就说明首次进入
        {
            System.out.println("首次进入地图");
            mBaiduMap=mMapView.getMap();}

        else//非空，就说明不是首次进入，mBaiduMap里的内容还得清理
        {
            System.out.println("清理地图");
            mBaiduMap.clear();
            oldMapView.onDestroy();
            mBaiduMap = mMapView.getMap();

        }




        //找到该区域经纬度范围
        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click builds the search and registers the listener. The result arrives
                // later in onGetDistrictResult.
                if (mDistrictSearch == null) {
                    mDistrictSearch= DistrictSearch.newInstance();
                    mDistrictSearch.setOnDistrictSearchListener(listener);
                }
                // Each click sends a new request with the same fixed city and district; nothing is
                // drawn until the listener fires.
                mDistrictSearch.searchDistrict(new DistrictSearchOption().cityName("北京市").districtName("海淀区"));
            }
        });

        return view;

    }




   OnGetDistricSearchResultListener listener 	=  new OnGetDistricSearchResultListener(){   //寻找区域的监听者
        @Override
        public void onGetDistrictResult(DistrictResult result){
            // A null or failed result returns early and leaves the current overlays in place.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            // The result is handed to PointListThread through this field. It draws here, on the
            // main thread, so two clicks' results never touch the map at once.
            districtResult=result;
            new PointListThread().run();

        }
    };

   OnGetRoutePlanResultListener listener1 = new OnGetRoutePlanResultListener() {   //步行路线规划的监听者
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            // Only the first route line is used; an empty list leaves the map unchanged.
            if (result.getRouteLines().size() > 0) {
                route = result.getRouteLines().get(0);
                WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
                // The new overlay replaces any earlier marker-click listener on the map.
                mBaiduMap.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult result) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
        }
    };

   /**
    * Renders districtResult onto mBaiduMap; it is only invoked by calling run() from the district
    * listener.
    */
   private class PointListThread implements Runnable {
        @Override
        public void run() {

            System.out.println("进入run");
            // Clearing first stops repeated clicks from stacking outlines, and it also removes any
            // walking-route overlay.
            mBaiduMap.clear();

            if (districtResult.error == SearchResult.ERRORNO.NO_ERROR) {
                List<List<LatLng>> polyLines = districtResult.getPolylines();
                // When there are no polylines this returns after the clear, so the map is left
                // empty and the camera does not move.
                if (polyLines == null) {
                    return ;
                }

                // The builder collects every point of every ring, so the bounds cover a district
                // made of several rings. With two rings, the box spans the lowest and highest
                // latitude and longitude across both.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (List<LatLng> polyLine : polyLines) {
                    // Each ring is drawn twice: as a 10-pixel dotted blue line, and as a polygon
                    // with a 5-pixel stroke. Both polygon colors are ARGB with alpha 0xAA, about
                    // 67% opacity.
                    PolylineOptions ooPolyline = new PolylineOptions().width(10).points(polyLine).dottedLine(true).color(Color.BLUE);
                    mBaiduMap.addOverlay(ooPolyline);
                    PolygonOptions ooPolygon = new PolygonOptions().points(polyLine).stroke(new Stroke(5, 0xAA00FF88)).fillColor(0xAAFFFF00);
                    mBaiduMap.addOverlay(ooPolygon);

                    for (LatLng latLngPoint : polyLine) {
                        builder.include(latLngPoint);
                    }
                }
                // Moves the camera so the whole collected bounding box is in view.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build());
                mBaiduMap.setMapStatus(u);
            }


        }
    }

    /**
     * Walking-route overlay that only changes the start and terminal marker images.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // 自定义起点马克
            return BitmapDescriptorFactory.fromResource(R.drawable.image_01);

        }
        @Override
        public BitmapDescriptor getTerminalMarker() {
            // 自定义终点马克
            return BitmapDescriptorFactory.fromResource(R.drawable.image_02);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("WeixinFragment---->onPause1");
        // The Baidu MapView is told of the fragment's pause, resume and destroy through these
        // calls.
        mMapView.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("WeixinFragment---->onDestroy1");
        // Only the current map view is destroyed here; views replaced earlier were destroyed in
        // onCreateView.
        mMapView.onDestroy();
    }	@Override
    public void onResume() {
        super.onResume();
        System.out.println("WeixinFragment---->onResume1");
        mMapView.onResume();
    }

}
