/*
 * Shows the GPS track records from HGApplication.needReadGPSTimeInfoList as a list. Tapping one
 * reads its points from the watch over Bluetooth LE, then opens ContrailDetailMapActivity.
 * onCreate binds the views and reverses the shared list when the application flag allows. It also
 * wires the back button, pull-to-refresh and a popup menu that flips or scrolls the list.
 * listOrder tracks the current order, and every flip reverses the same list in place and rebuilds
 * the adapter. A GpsDetailReader thread fetches the tapped record in chunks behind a spinner and
 * passes the assembled points to the map screen.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.example.administrator.hgck_watch.Adapter.ContrailListAdapter;
import com.example.administrator.hgck_watch.Bean.GPSByDayInfo;
import com.example.administrator.hgck_watch.Tools.BaseReader;
import com.zalvelio.protocbuf.entity.GpsTime.GPSLocationInfo;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeDetailPull;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeInfo;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.content.ContentValues.TAG;

public class AllContrailActivity extends Activity {
    private ContrailListAdapter contrailListAdapter;
    /**
     * After onCreate this holds the same list object as HGApplication.needReadGPSTimeInfoList, so
     * every in-place reverse here also reorders the list that the application field refers to.
     */
    public  static List<GPSTimeInfo> gpsTimeInfoList=new ArrayList<GPSTimeInfo>();
    private  ProgressDialog m_pDialog;
    private ListView contrailListView;
    /**
     * Either "Positive" or "Reverse". "Positive" is the order set up in onCreate, and each switch
     * reverses the list once, so two switches return to the start.
     */
    private String listOrder="Positive";
    private LinearLayout back;
    private ImageView Menu;
    private RefreshableView refresh;
    /**
     * Bound to the looper of the thread that constructs the activity. Message 1 comes from
     * RefreshThread only while the order is "Reverse", so reversing here restores "Positive".
     */
    private Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                Collections.reverse(gpsTimeInfoList);
                contrailListAdapter=new ContrailListAdapter(gpsTimeInfoList);
                contrailListView.setAdapter(contrailListAdapter);
                listOrder="Positive";
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_contrail_activity);
        back= (LinearLayout) findViewById(R.id.back);
        Menu= (ImageView) findViewById(R.id.menu);
        refresh= (RefreshableView) findViewById(R.id.refreshcontraillist);
        contrailListView= (ListView) findViewById(R.id.contrailListView);
        // Takes the application's list by reference, not a copy, so the reversal below and later
        // flips act on it directly.
        gpsTimeInfoList= HGApplication.needReadGPSTimeInfoList;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllContrailActivity.this.finish();
            }
        });

        // The flag lives in HGApplication, so the reversal runs once even if this activity is
        // created again. Reversing on every creation would flip the shared list back each time.
        if(HGApplication.gpsListReversed==0) {
            HGApplication.gpsListReversed=1;
            Collections.reverse(gpsTimeInfoList);
        }
        contrailListAdapter=new ContrailListAdapter(gpsTimeInfoList);
        contrailListView.setAdapter(contrailListAdapter);
        contrailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setProgressDialog("加载中请稍候....");
                // position indexes gpsTimeInfoList directly. This matches the rows because every
                // adapter here is built from that same list in its current order.
                new Thread(new GpsDetailReader(gpsTimeInfoList.get(position))).start();
            }
        });
        // RefreshThread may ask the handler to reverse the list. The 3000 ms sleep delays
        // finishRefreshing so the pull indicator stays up meanwhile.
        refresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    new Thread(new RefreshThread()).start();
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refresh.finishRefreshing();
            }
        },1);
        Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu=new PopupMenu(AllContrailActivity.this,v);
                MenuInflater inflater=popupMenu.getMenuInflater();
                inflater.inflate(R.menu.main,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The positive and reverse items act only when the order differs, so
                        // picking the current order does nothing. After each in-place reverse the
                        // adapter is rebuilt so the ListView shows the new order.
                        switch (item.getItemId())
                        {
                            case R.id.positivelistview:
                                if(listOrder.equals("Reverse")) {
                                    Collections.reverse(gpsTimeInfoList);
                                    contrailListAdapter=new ContrailListAdapter(gpsTimeInfoList);
                                    contrailListView.setAdapter(contrailListAdapter);
                                    listOrder="Positive";
                                }
                                break;
                            case R.id.reverselistview:
                                if(listOrder.equals("Positive")) {
                                    Collections.reverse(gpsTimeInfoList);
                                    contrailListAdapter=new ContrailListAdapter(gpsTimeInfoList);
                                    contrailListView.setAdapter(contrailListAdapter);
                                    listOrder="Reverse";
                                }
                                break;
                            case R.id.bottomlistview:
                                    contrailListView.smoothScrollToPosition(contrailListView.getCount() - 1);
                                break;
                            case R.id.toplistview:
                                    contrailListView.smoothScrollToPosition(0);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {

                    }
                });
                popupMenu.show();
            }
        });
       }
    /**
     * Loads nothing itself. It only posts message 1 so the handler restores "Positive" order when
     * the list is reversed, and does nothing otherwise.
     */
    private class RefreshThread implements Runnable
    {

        @Override
        public void run() {
            if(listOrder.equals("Reverse"))
            {
                Message message=Message.obtain();
                message.what=1;
                handler.sendMessage(message);
            }
        }
    }
    /**
     * Creates a fresh non-cancelable spinner on each call and keeps it in m_pDialog. That instance
     * is the one GpsDetailReader dismisses on failure or after a full read.
     */
    private void setProgressDialog(String mssage)
    {
        m_pDialog = new ProgressDialog(this);

        // 设置进度条风格，风格为圆形，旋转的
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        m_pDialog.setMessage(mssage);
        // 设置ProgressDialog 的进度条是否不明确
        m_pDialog.setIndeterminate(false);
        // 设置ProgressDialog 是否可以按退回按键取消
        m_pDialog.setCancelable(false);
        // 让ProgressDialog显示
        m_pDialog.show();
    }
    /**
     * 具体读取e2Detail模块
     */

    private class GpsDetailReader extends BaseReader<GPSLocationInfo> {

        /**
         * The record to fetch: its location interval sets the chunk size and its actual duration
         * sets the total number of points.
         */
        private GPSTimeInfo timeInfo;
        /**
         * Rebuilt after every successful chunk from all points gathered so far in readList, so
         * after the loop it holds the whole track.
         */
        private GPSTimeDetailPull result1;

        public GpsDetailReader(GPSTimeInfo timeInfo) {
            this.timeInfo = timeInfo;
        }

        @Override
        public void run() {
            resetRead(); //每次读取重置
            // Each request asks for at most locInterval times ten points. For example, locInterval
            // 5 and actualDuration 120 give reads of 50, 50 and 20 starting at 0, 50 and 100.
            // fileGetIndex then reaches 120 and the loop ends.
            int typeInterval = timeInfo.getLocInterval() * 10; // 每次请求的最大长度
            int dataSize = timeInfo.getActualDuration();  // 获取到此次gps数据个数

            while ((fileGetIndex < dataSize)) {
                if (isBreak()) {
                    break;
                }
                final int readLength = Math.min(dataSize - fileGetIndex, typeInterval); //最后一次只读取剩余部分
                Log.d(TAG, "getE2GPSDetail  >> " + fileGetIndex + ", readLength :" + readLength);
                // Each request is followed by waitThread, and the callback ends in wakeUpThread on
                // every status. This pairing keeps chunks one after another, with fileGetIndex
                // updated before the next readLength is computed.
                BluetoothLERequest.getE2GPSDetail(timeInfo, fileGetIndex, readLength, new OnBleRequestCallback<GPSTimeDetailPull>() {
                    @Override
                    public void onCallback(int states, GPSTimeDetailPull value) {
                        Log.d(TAG,"getE2GPSDetail的回调状态值status :"+states);
                        if (states == 0) {
                            for(int i=0;i<value.getListList().size();i++ )
                            {
                                Log.d(TAG, "getE2GPSDetail  lat :" + value.getList(i).getLatDegree()+value.getList(i).getLatMinute());
                                Log.d(TAG, "getE2GPSDetail  lon :" + value.getList(i).getLonDegree()+value.getList(i).getLonMinute());
                                Log.d(TAG, "getE2GPSDetail  high :" + value.getList(i).getAltitude());
                            }
                            readList.addAll(value.getListList());
                            result1=GPSTimeDetailPull.newBuilder().addAllList(readList).build();
                            // The index moves only on status 0. On any other status readyFail is
                            // called, the loop stops and the dialog is dismissed.
                            fileGetIndex += readLength;
                        } else {
                            readyFail();
                            m_pDialog.dismiss();
                            Toast.makeText(AllContrailActivity.this, "GPS数据读取失败，请检查蓝牙状态后重试！", Toast.LENGTH_SHORT).show();
                        }
                        wakeUpThread();
                    }
                });
                waitThread();
            }
            // The failure branch in the callback already dismissed the dialog. So the dialog is
            // dismissed here only on the path that also opens the map.
            if (!hasFail) { //读取成功
                Log.d(TAG, "print --> timeInfo: " + timeInfo);
                Log.d(TAG, "print --> GPS点个数: " + readList.size());
                // Bundles the record with its assembled points and passes them under the extra key
                // "GPSByDayInfo" to ContrailDetailMapActivity.
                GPSByDayInfo gpsByDayInfo=new GPSByDayInfo();
                gpsByDayInfo.setTimeInfo(timeInfo);
                gpsByDayInfo.setGpsTimeDetailPull(result1);
                m_pDialog.dismiss();
                Intent intent=new Intent(AllContrailActivity.this,ContrailDetailMapActivity.class);
                intent.putExtra("GPSByDayInfo",gpsByDayInfo);
                AllContrailActivity.this.startActivity(intent);
            }
        }
    }
}
