/*
 * Sets up the process and holds shared state. onCreate initializes the Baidu map SDK with BD09LL
 * coordinates and configures the BLEManager singleton before any activity starts. The public
 * static fields hold lists, counters and defaults that screens read and write directly. The other
 * callbacks only log and call the superclass.
 */
package com.example.administrator.hgck_watch;

import android.app.Application;
import android.content.res.Configuration;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.example.administrator.hgck_watch.Bean.GPSByDayInfo;
import com.example.administrator.hgck_watch.Bean.HrByDayInfo;
import com.example.administrator.hgck_watch.Bean.StepByDayInfo;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.entity.BluetoothOptions;

import java.util.ArrayList;
import java.util.List;

public class HGApplication extends Application {
    /**
     * These static lists start empty, are shared by every screen, and last only as long as the
     * process.
     */
    public static  List<StepDay.StepDayInfo> needReadStepDayInfoList = new ArrayList<>();
    public static  List<HrDay.HRDayInfo> needReadHrDayInfoList  = new ArrayList<>();
    public static List<GpsTime.GPSTimeInfo> needReadGPSTimeInfoList = new ArrayList<>();

    /**
     * Stays null until some screen assigns it.
     */
    public static GPSByDayInfo gpsByDayInfo =null;
    public static List<StepByDayInfo> stepByDayInfoList=new ArrayList<>();
    public static List<HrByDayInfo> hrByDayInfoList = new ArrayList<>();

    /**
     * The "today" lists are kept apart from the full lists above.
     */
    public static  List<StepDay.StepDayInfo> todayneedReadStepDayInfoList = new ArrayList<>();
    public static  List<HrDay.HRDayInfo> todayneedReadHrDayInfoList  = new ArrayList<>();

    public static List<StepByDayInfo> todaystepByDayInfoList=new ArrayList<>();
    public static List<HrByDayInfo> todayhrByDayInfoList = new ArrayList<>();

    /**
     * Static int counters, so they start at 0 until set.
     */
    public static int gpsFileCount,stepFileCount,hrFileCount,deletcount;

    public static FileCount.FileCountPull e2FileCountPull;

    public static int todayStep=0;
    public static String distanceStep="0";
    public static String calStep="0";
    /**
     * Plain int flags that start at 0; their meaning is decided by the code that sets them.
     */
    public static int firsFlag=0;
    public static int gpsListReversed=0;

    /**
     * Default city code and name, used until another value is stored here.
     */
    public static String cityCode="101010100";
    public static String cityName="北京";

    private String TAG = "HGApplication";

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        // The map SDK has to be initialized before any MapView is inflated, which is why this runs
        // in the Application rather than in an activity.
        SDKInitializer.initialize(this);   //百度地图
        // BD09LL is the coordinate type that ContrailDetailMapActivity converts its GPS points
        // into before drawing.
        SDKInitializer.setCoordType(CoordType.BD09LL);    //百度地图
        BLEManager.initApplication(this);
        // Write retry count 3, write timeout 5000 and a signal validity value of -70, handed to
        // the BLE library, which interprets the values.
        BluetoothOptions bluetoothOptions = new BluetoothOptions.Builder()
                .setWriteDataRetry(3)
                .setWriteDataTimeOut(5000)
                .setSignValidValue(-70).build();
        BLEManager.getInstance().setBluetoothOptions(bluetoothOptions);
        // Turns on the library's debug mode for every connection made through the singleton.
        BLEManager.getInstance().debugMode(true);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        Log.d(TAG, "onTerminate");
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }
}
