/*
 * Lists BLE watches found by a search, connects to the one tapped, has the user confirm a match
 * code, and then pulls data from the watch through a chain of reader threads. After confirmation,
 * the file counts are fetched into HGApplication's static fields. The chain then runs in this
 * order: GPS list, GPS detail of the last summary, step list, today's step detail, heart-rate
 * list, and today's heart-rate detail, with each reader starting the next on a new thread. Each
 * reader pairs every BluetoothLERequest batch with waitThread, and the callback calls wakeUpThread
 * after moving fileGetIndex. The progress dialog shown on tap is dismissed by failure callbacks
 * and by HrAllDataReader before it opens MainActivity.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.administrator.hgck_watch.Adapter.WatchListAdapter;
import com.example.administrator.hgck_watch.Bean.GPSByDayInfo;
import com.example.administrator.hgck_watch.Bean.HrByDayInfo;
import com.example.administrator.hgck_watch.Bean.StepByDayInfo;
import com.example.administrator.hgck_watch.Tools.BaseReader;
import com.zalvelio.protocbuf.entity.FileCount;
import com.zalvelio.protocbuf.entity.GpsTime.GPSLocationInfo;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeDetailPull;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeInfo;
import com.zalvelio.protocbuf.entity.GpsTime.GPSTimeListPull;
import com.zalvelio.protocbuf.entity.HrDay.HRDayDetailPull;
import com.zalvelio.protocbuf.entity.HrDay.HRDayInfo;
import com.zalvelio.protocbuf.entity.HrDay.HRDayListPull;
import com.zalvelio.protocbuf.entity.StepDay.StepDayDetailPull;
import com.zalvelio.protocbuf.entity.StepDay.StepDayInfo;
import com.zalvelio.protocbuf.entity.StepDay.StepDayListPull;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.google.protobuf.ByteString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WatchListActivity extends Activity{
	   /**
	    * The device last tapped in the list; showNormalDialog saves its name and address once the
	    * match code is cleared.
	    */
	   private BluetoothDeviceSearchResult  device;
       private static final String TAG = "WatchListActivity";
       /**
        * Search results backing the adapter, holding at most one entry per device name; the search
        * callback and the refresh handler both clear it.
        */
       private List<BluetoothDeviceSearchResult> data = new ArrayList<BluetoothDeviceSearchResult>();
       private ListView watchListView;
       private WatchListAdapter watchListAdapter;
       private LinearLayout back;
       private RefreshableView refresh;
       /**
        * Replaced by setProgressDialog on each tap; the callbacks below dismiss whichever dialog
        * is current at that moment.
        */
       private ProgressDialog m_pDialog;
       private int count;
       /**
        * Today's date as a yyMMdd string, fixed at onCreate; the detail readers keep only day
        * summaries whose getDay() equals it, so a session crossing midnight still uses the old
        * day.
        */
       private  String Today;
       
       /**
        * Builds the views, captures Today, wires the back button, item tap and pull-to-refresh,
        * and starts the BLE search right away.
        */
       @Override
   	protected void onCreate(Bundle savedInstanceState) {
   		super.onCreate(savedInstanceState);
   		setContentView(R.layout.watch_list_activity);
   		back=(LinearLayout) this.findViewById(R.id.back);
   		watchListView=(ListView) this.findViewById(R.id.watchListView);
   		refresh=(RefreshableView)this.findViewById(R.id.refreshwatchlist);
   		Date d = new Date(System.currentTimeMillis());  
   		SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
   		Today=sdf.format(d);  
        Log.d(TAG,"Today:"+Today);
   		back.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {			
   				finish();
   			}
   		});
   		
   		watchListAdapter = new WatchListAdapter(data); 
		
		watchListView.setAdapter(watchListAdapter);
		watchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The dialog is created before connect so that every later callback, success or
				// failure, has an m_pDialog to dismiss.
				setProgressDialog("加载数据中请稍后...");
				device =data.get(position);
				connect(device);
			}
		});
		 start();
		//下拉刷新		
		refresh.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				// The 2-second sleep holds this callback after the list is cleared and before
				// finishRefreshing; the isFinishing check keeps a refresh that ends after the
				// activity closes from restarting the search.
				try {
					// 具体的下拉刷新操作
					stop();
					// The list is emptied before the search restarts, so only devices found again
					// are shown; on the UI thread, as a ListView's adapter data must change there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							data.clear();
							watchListAdapter.notifyDataSetChanged();
						}
					});
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				refresh.finishRefreshing();
				if (!isFinishing()) {
					start();
				}
			}
		}, 0);
       }

       /**
        * BLEManager is reached through a shared instance, so the search is stopped and searchLis
        * removed here to keep results from reaching this activity after it is gone.
        */
       @Override
     	protected void onDestroy() {
     		super.onDestroy();
     		BLEManager.getInstance().stopSearch();
     		BLEManager.getInstance().removeSearchLisenter(searchLis);
     	}
     	  
       /**
        * Handles search events by status code: 2 reports that no device was found, -2 reports that
        * bluetooth failed to open and stops the search, 0 clears the list, and 1 delivers one
        * result.
        */
       private OnBluetoothDeviceSearchListener searchLis = new OnBluetoothDeviceSearchListener() {			
   		@Override
   		public void onSearch(int status, BluetoothDeviceSearchResult device) {
   			switch (status) {
   			case 2:
   				Toast.makeText(getApplicationContext(), "未搜索到设备，请重试！", Toast.LENGTH_SHORT).show();
   				break;
   			case -2:
   				Toast.makeText(WatchListActivity.this, "蓝牙打开失败" ,Toast.LENGTH_SHORT).show();
				stop();// 停止搜索
   				break;
   			case 0:
   				data.clear();
   				count=data.size();
   				if(watchListAdapter!=null){
					watchListAdapter.notifyDataSetChanged();
   				}
   				break;
   			case 1:
				// Results are matched by name only, so a second watch with the same name but
				// another address is never added.
				boolean tag = false;
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).getName().equals(device.getName())) {
						tag = true;

					}
				}
				if (!tag) {
					data.add(device);
				}
				if (watchListAdapter != null) {
					watchListAdapter.notifyDataSetChanged();
				}
				break;
   			}
   		}
   	};
   		private void stop(){
   			BLEManager.getInstance().stopSearch();
   			Log.d(TAG,"stop");
   		}
   		
   		//开始搜索
   		private void start() {
            Log.d(TAG,"start");
   			BLEManager.getInstance().startSearch(searchLis);			
   		}
   		
   		//设备连接
   		private void connect(BluetoothDeviceSearchResult device) {
   			// The search is stopped before connecting and restarted on a failed connect so the
   			// user can tap again; on success the watch is asked for its match code, which
   			// showNormalDialog shows for confirmation.
   			stop();
   			BLEManager.getInstance().connect(device, new OnDeviceConnectListener() {
   				
   				@Override
   				public void onConnect(int status, BluetoothDeviceSearchResult device) {
   					// Status 0 means connected; any other status is treated as a failed
   					// connection.
   					if (status == 0) {
   						BluetoothLERequest.sendMatchCode(new OnBleRequestCallback<String>() {
							@Override
							public void onCallback(int responseCode, String msg) {
								if (responseCode == 0) {
									showNormalDialog(msg);
								} else {
									m_pDialog.dismiss();
									Toast.makeText(WatchListActivity.this, "配对码获取失败，请退出重试！",
											Toast.LENGTH_SHORT).show();					
								}
							}
						});
   					} else {
						m_pDialog.dismiss();
						start();
						Toast.makeText(WatchListActivity.this, "连接失败,正在重试..",Toast.LENGTH_SHORT).show();
						
   					}
   				}
   			}, true);
   		}
   		
   		/**
   		 * The dialog is non-cancelable, so the user must choose: confirming clears the match code
   		 * and starts the data load, while closing disconnects and dismisses the progress dialog.
   		 */
   		private void showNormalDialog(String msg){
   		    AlertDialog.Builder normalDialog = 
   		        new AlertDialog.Builder(WatchListActivity.this);
   		    normalDialog.setTitle("配对码是否正确");
   		    normalDialog.setCancelable(false);
   		    normalDialog.setMessage(msg);
   		    normalDialog.setPositiveButton("确定", 
   		        new DialogInterface.OnClickListener() {
   		            @Override
   		            public void onClick(DialogInterface dialog, int which) {
   		            	BluetoothLERequest.clearMatchCode(new OnBleRequestCallback<String>() {

							@Override
							public void onCallback(int code, String msg) {
								// getFileCount only sends the request, so the device is written to
								// the deviceInfo preferences right after, before the counts
								// arrive; the saved name and address come from the tapped device
								// field, not from the connect callback's parameter.
								if (code == 0) {
									getFileCount();
									//“存”共享参数
									SharedPreferences sp=getSharedPreferences("deviceInfo", Context.MODE_PRIVATE);
									SharedPreferences.Editor ed=sp.edit();
									ed.putString("deviceName", device.getName());
									ed.putString("macNum", device.getDevice().getAddress());
									System.out.println("保存的deviceName"+device.getName()+"macNum"+device.getDevice().getAddress());
									ed.commit();
								} else {
									m_pDialog.dismiss();
									Toast.makeText(WatchListActivity.this, "连接中断，请退出重试！",Toast.LENGTH_SHORT).show();
								}
							}
						});	
   		            }
   		        });
   		    normalDialog.setNegativeButton("关闭", 
   		        new DialogInterface.OnClickListener() {
   		            @Override
   		            public void onClick(DialogInterface dialog, int which) {
   	    				BLEManager.getInstance().disconnect();
   	    				Toast.makeText(getApplicationContext(), "请重试！", Toast.LENGTH_SHORT).show();
   	    				m_pDialog.dismiss();   		            							
   		            }		           
   		        });
   		     normalDialog.create();
   		     normalDialog.show();
   		}

   		/**
   		 * Stores the three counts in HGApplication before GpsListReader starts, because each list
   		 * reader sizes its loop from these fields.
   		 */
   		private void getFileCount() {
   			BluetoothLERequest.getE2FileCount(new OnBleRequestCallback<FileCount.FileCountPull>() {
   				
   				@Override
   				public void onCallback(int code, FileCount.FileCountPull e2FileCountPull) {
   					if (code == 0) {
   						HGApplication.e2FileCountPull=e2FileCountPull;
   						HGApplication.stepFileCount=HGApplication.e2FileCountPull.getStepFileCount();
   						HGApplication.hrFileCount = HGApplication.e2FileCountPull.getHrFileCount();
   						HGApplication.gpsFileCount = HGApplication.e2FileCountPull.getGpsFileCount();
   						Log.d(TAG, "获取文件个数：getE2FileCount -> gpsCount: " + e2FileCountPull.getGpsFileCount() + ",hrCount:" + e2FileCountPull.getHrFileCount()
   								+ ",stepCount:" + e2FileCountPull.getStepFileCount());
   						new Thread(new GpsListReader()).start();
   					} else {
						// 读取失败
   						m_pDialog.dismiss();
   						Toast.makeText(getApplicationContext(), "加载数据失败，请重试！", Toast.LENGTH_SHORT).show();
   					}
   				
   				}
   			});		
   		}   		
         
         /**
          * Each call makes a new non-cancelable spinner, so the user cannot dismiss it; it stays
          * up until code dismisses m_pDialog.
          */
         private void setProgressDialog(String message){
       		m_pDialog = new ProgressDialog(WatchListActivity.this);
   			m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
   			m_pDialog.setMessage(message);
   			m_pDialog.setIndeterminate(false);
   			m_pDialog.setCancelable(false);
   			m_pDialog.show();
   		}
         /**
          * Reads a signed byte as unsigned, so (byte)0xC8, which is -56, becomes 200; the stored
          * detail strings therefore hold values from 0 to 255.
          */
         public int byteToInt(byte bs) {
   		    return bs & 0xFF;
   		}  
         /**
     * 从设备中读取gps信息列表
     *
     */
      
private class GpsListReader extends BaseReader<GPSTimeInfo> {
		
		/**
		 * Pages the summaries in batches of len = min(10, gpsFileCount). With 25 files, requests
		 * start at 0, 10 and 20, each asking for 10, and the loop ends with fileGetIndex at 30.
		 */
		@Override
		public void run() {
			resetRead();
			int len = Math.min(10, HGApplication.gpsFileCount);
			while ( fileGetIndex< HGApplication.gpsFileCount) {
				if (isBreak()) {
					break;
				}
				BluetoothLERequest.getE2GPSFileSummary(fileGetIndex, len, new OnBleRequestCallback<GPSTimeListPull>() {
					
					@Override
					public void onCallback(int code, GPSTimeListPull t) {
						
						if (code == 0) {
							readList.addAll(t.getListList());
							// fileGetIndex moves only on success; a failure ends the loop and the
							// chain, as the detail readers do.
							fileGetIndex += len;
						} else {
							// 获取文件信息失败
							readyFail();
							m_pDialog.dismiss();
							Toast.makeText(WatchListActivity.this, "GPS数据读取失败，请检查蓝牙状态后重试！", Toast.LENGTH_SHORT).show();
						}
						wakeUpThread();
					}
				});
				waitThread();
			}
			Log.d(TAG, "getE2StepFileSummary->onCallback readList : " + String.valueOf(readList));
			HGApplication.needReadGPSTimeInfoList.clear();
			HGApplication.needReadGPSTimeInfoList.addAll(readList);
            Log.d(TAG, "HGApplication.needReadGPSTimeInfoList的size" + HGApplication.needReadGPSTimeInfoList.size());
            // With no GPS files the loop never runs, since len and the count are both 0, and the
            // step list comes next. Otherwise the detail read starts from the last summary only,
            // and only when the list holds exactly gpsFileCount entries; with any other size no
            // next reader starts.
            if(HGApplication.gpsFileCount==0){  
           	     Thread newThred = new Thread(new StepListReader());
                 newThred.start();
            }else if(HGApplication.needReadGPSTimeInfoList.size()==HGApplication.gpsFileCount) {// 取最新的数据                 	
            	 Thread gpsDetailRead = new Thread(new GpsDetailReader(HGApplication.needReadGPSTimeInfoList.get(HGApplication.gpsFileCount-1)));
                 gpsDetailRead.start();
            }
              
		}
	}
  
/**
 * 根据详细信息读取gps详细，分批次执行
 *
 */
private class GpsDetailReader extends BaseReader<GPSLocationInfo> {
	
	private GPSTimeInfo timeInfo;
	private GPSTimeDetailPull result1;
	
	public GpsDetailReader(GPSTimeInfo timeInfo) {
		this.timeInfo = timeInfo;
	}
	
	
	@Override
	public void run() {
		resetRead();
		// Each batch is ten times the location interval, capped by what remains. With interval 5
		// and actualDuration 120, batches of 50, 50 and 20 start at 0, 50 and 100.
		int onceReadVal = timeInfo.getLocInterval()*10; 
		int actual = timeInfo.getActualDuration();
		while (fileGetIndex < actual) {
			if (isBreak()) {
				break;
			}
			int needReadLen = Math.min(actual-fileGetIndex, onceReadVal);
			BluetoothLERequest.getE2GPSDetail(timeInfo, fileGetIndex, needReadLen, new OnBleRequestCallback<GPSTimeDetailPull>() {
				
				@Override
				public void onCallback(int code, GPSTimeDetailPull t) {
					if (code == 0) {
						for(int i = 0; i < t.getListList().size(); i++){
							Log.d(TAG, "getE2GPSDetail  lat :"+t.getList(i).getLatDegree()+t.getList(i).getLatMinute());
							Log.d(TAG, "getE2GPSDetail  lon :"+t.getList(i).getLonDegree()+t.getList(i).getLonMinute());
							Log.d(TAG, "getE2GPSDetail  high :"+t.getList(i).getAltitude());
						}
						
						readList.addAll(t.getListList());
						// print() stores every batch read so far in GPSByDayInfo.
						result1=GPSTimeDetailPull.newBuilder().addAllList(readList).build();
						fileGetIndex += needReadLen;
					} else {
						// 获取文件信息失败
						readyFail();
						m_pDialog.dismiss();
						Toast.makeText(WatchListActivity.this, "GPS数据读取失败，请检查蓝牙状态后重试！", Toast.LENGTH_SHORT).show();
					}
					wakeUpThread();
				}
			});
			waitThread();
		}
		// The result is stored and the chain continues only if no batch failed.
		if (!hasFail) {
			print();
		}		
	}
	
	
	/**
	 * If actualDuration is 0, no batch runs and result1 stays null, so the stored GPSByDayInfo
	 * holds a null pull before the step list reader starts.
	 */
	private void print() {
		Log.d(TAG, "print --> timeInfo: " + timeInfo);
		Log.d(TAG, "print --> GPS点个数: " + readList.size());
		GPSByDayInfo   gpsByDayInfo =new GPSByDayInfo();
		gpsByDayInfo.setTimeInfo(timeInfo);
		gpsByDayInfo.setGpsTimeDetailPull(result1);
		HGApplication.gpsByDayInfo=gpsByDayInfo;
		Thread newThred = new Thread(new StepListReader());
        newThred.start();
	}
}
		

/**
 * 计步详细数据
 *
 */
private class StepAllDataReader extends BaseReader<StepDayDetailPull> {

/**
 * Each day matching Today is read in full before the next one. The heart-rate chain is started
 * either by print for the first stored day or by the emptiness check after the loop.
 */
@Override
	public void run() {
		// Cleared first, as in ReadService, so the count check in print sees only this pass.
		HGApplication.todaystepByDayInfoList.clear();
		// 打开同步开关
		switchSyncMode(true);
		for (int i = 0; i <HGApplication.todayneedReadStepDayInfoList.size(); i++) {
			if (HGApplication.todayneedReadStepDayInfoList.get(i).getDay().equals(Today)) {
				readSingleDay(HGApplication.todayneedReadStepDayInfoList.get(i));
			}
		}
		// 关闭同步开关
		switchSyncMode(false);
		// With no step day of today stored, print never ran, so the heart-rate list reader starts
		// here.
		if (HGApplication.todaystepByDayInfoList.isEmpty() && !hasFail) {
			Thread newThred = new Thread(new HrListReader());
			newThred.start();
		}
	}
	
	
	private void readSingleDay(StepDayInfo dayInfo) {
		resetRead();
		// A day is 1440 minute slots read 120 at a time, which takes 12 requests. The loop also
		// stops after a failure or when BLEManager reports the channel is not writable; in that
		// second case print still runs on the slots read so far.
		int dayCount = 24 * 60;
		while (fileGetIndex < dayCount) {
			if (isBreak()) {
				break;
			}
			BluetoothLERequest.getE2StepFileDetail(dayInfo, fileGetIndex, 120, new OnBleRequestCallback<StepDayDetailPull>() {
				
				@Override
				public void onCallback(int code, StepDayDetailPull t) {
					if (code == 0) {	
						readList.add(t);	
						fileGetIndex += 120;				
					} else {
						// 获取文件信息失败
						m_pDialog.dismiss();
						readyFail();
						Toast.makeText(WatchListActivity.this, "计步文件获取失败，请检查连接后重试", Toast.LENGTH_SHORT).show();						
					}
					wakeUpThread();
				}
			});
			waitThread();
			if (hasFail) {
				System.out.println("跳出数据");
				break;
			}
			if (!BLEManager.getInstance().isChannelWriteEnable()) {
				System.out.println("跳出数据");
				break;
			}
		}
		if (!hasFail) {
			print(dayInfo);
		}
	}
	
	/**
	 * Turns each batch's bytes into comma-separated unsigned values and drops the trailing comma,
	 * so bytes -1 and 10 give "255,10". If nothing was read it returns without storing. Only the
	 * first stored day starts HrListReader, so later days matching Today never start it again.
	 */
	private void print(StepDayInfo dayInfo) {
		StringBuilder sBuilder = new StringBuilder();
		try {
			for (int i = 0; i < readList.size(); i++) {
				StepDayDetailPull detail = readList.get(i);
				ByteString data = detail.getList();
				for (int j = 0; j < data.size(); j++) {
					sBuilder.append(byteToInt(data.byteAt(j)));
					sBuilder.append(",");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (sBuilder.length() == 0) {
			return;
		}		
		Log.d(TAG, "print --> dayInfo: " + dayInfo);
		Log.d(TAG, "print --> detail: " + sBuilder.substring(0, sBuilder.length() - 1));
		StepByDayInfo  stepByDayInfo=new StepByDayInfo();
		stepByDayInfo.setDayInfo(dayInfo);
		stepByDayInfo.setStepDayDetailString(sBuilder.substring(0, sBuilder.length() - 1));
		HGApplication.todaystepByDayInfoList.add(stepByDayInfo);
        if(HGApplication.todaystepByDayInfoList.size()==1){
		 Thread newThred = new Thread(new HrListReader());
         newThred.start();
        }
       }
       
   }		
   /**
    * 从设备中读取计步列表
    *
    */
private class StepListReader extends BaseReader<StepDayInfo> {
	
	@Override
	public void run() {
		// With no step files, both step readers are skipped and the heart-rate list comes next.
		if(HGApplication.stepFileCount==0){
			Thread newThred = new Thread(new HrListReader());
            newThred.start();
		}else{
			resetRead();
			// Batches of min(5, stepFileCount), paged the same way as the GPS list; the step
			// detail reader starts only if no batch failed.
			int len = Math.min(5, HGApplication.stepFileCount);
			while ( fileGetIndex< HGApplication.stepFileCount) {
				if (isBreak()) {
					break;
				}
				BluetoothLERequest.getE2StepFileSummary(fileGetIndex, len, new OnBleRequestCallback<StepDayListPull>() {
					
					@Override
					public void onCallback(int code, StepDayListPull t) {
						
						if (code == 0) {
							readList.addAll(t.getListList());
							fileGetIndex += len;
						} else {
							// 获取文件信息失败
							readyFail();
							m_pDialog.dismiss();
							Toast.makeText(WatchListActivity.this, "计步列表获取失败，请检查连接后重试", Toast.LENGTH_SHORT).show();
						}
						wakeUpThread();
					}
				});
				waitThread();
			}
			Log.d(TAG, "getE2StepFileSummary->onCallback readList : " + String.valueOf(readList));
			HGApplication.todayneedReadStepDayInfoList.clear();
			HGApplication.todayneedReadStepDayInfoList.addAll(readList);
			System.out.println("HGApplication.needReadStepDayInfoList.size："+HGApplication.todayneedReadStepDayInfoList.size());

			if (!hasFail) {
			Thread newThred = new Thread(new StepAllDataReader());
            newThred.start();
			}
			
		}
		
	}

       } 
 /**
 * 从设备中读取心率信息详细
 *
 */
private class HrAllDataReader extends BaseReader<HRDayDetailPull> {

	@Override
	public void run() {
		// Mirrors the step detail reader for heart rate: the list is cleared so the check after
		// the loop sees only this pass, and only days equal to Today are read.
		HGApplication.todayhrByDayInfoList.clear();
		// 打开同步开关
		switchSyncMode(true);		
		for (int i = 0; i < HGApplication.todayneedReadHrDayInfoList.size(); i++) {
			if(HGApplication.todayneedReadHrDayInfoList.get(i).getDay().equals(Today)){
				readSingleDayHr(HGApplication.todayneedReadHrDayInfoList.get(i));
			}
		}
		// 关闭同步开关
		switchSyncMode(false);
		// With no heart-rate day of today stored, the chain ends here as it does after the first
		// one.
		if (HGApplication.todayhrByDayInfoList.isEmpty() && !hasFail) {
			m_pDialog.dismiss();
			Intent mainActivity=new Intent(WatchListActivity.this,MainActivity.class);
			WatchListActivity.this.startActivity(mainActivity);
			HGApplication.firsFlag=1;
			WatchListActivity.this.finish();
		}
	}
	
	private void readSingleDayHr(HRDayInfo dayInfo) {
		resetRead();
		// The number of slots per day depends on the sampling interval in seconds: interval 5
		// gives 86400 / 5 = 17280 slots, read 120 at a time in 144 requests. getInterval() must be
		// non-zero, or the division throws.
		int dayCount = 24 * 60 * 60 / dayInfo.getInterval();
		while (fileGetIndex < dayCount) {
			if (isBreak()) {
				break;
			}
			BluetoothLERequest.getE2HrFileDetail(dayInfo, fileGetIndex, 120, new OnBleRequestCallback<HRDayDetailPull>() {
				
				@Override
				public void onCallback(int code, HRDayDetailPull t) {
					if (code == 0) {
						readList.add(t);
						fileGetIndex += 120;		
					} else {
						// 获取文件信息失败
						readyFail();
						m_pDialog.dismiss();
						Toast.makeText(getApplicationContext(), "读取心率数据失败，请检查连接后重试..",Toast.LENGTH_SHORT).show();
					}
					wakeUpThread();
				}
			});
			waitThread();
			if (hasFail) {
				break;
			}
			if (!BLEManager.getInstance().isChannelWriteEnable()) {
				break;
			}
		}
		if (!hasFail) {			
			print(dayInfo);
		}
	}
	
	/**
	 * Builds the day's values the same way as the step print. The first stored day ends the chain
	 * by dismissing the dialog, opening MainActivity, setting firsFlag to 1 and finishing this
	 * activity.
	 */
	private void print(HRDayInfo dayInfo) {
		StringBuilder sBuilder = new StringBuilder();
		try {
			for (int i = 0; i < readList.size(); i++) {
				HRDayDetailPull detail = readList.get(i);
				ByteString data = detail.getList();
				for (int j = 0; j < data.size(); j++) {
					sBuilder.append(byteToInt(data.byteAt(j)));
					sBuilder.append(",");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (sBuilder.length() == 0) {
			return;
		}		
		Log.d(TAG, "printHr --> dayInfo: " + dayInfo);
		Log.d(TAG, "printHr --> hrDetail: " + sBuilder.substring(0, sBuilder.length() - 1));
		HrByDayInfo  hrByDayInfo=new HrByDayInfo();
		hrByDayInfo.setDayInfo(dayInfo);
		hrByDayInfo.setHrDayDetailPullString(sBuilder.substring(0, sBuilder.length() - 1));
		HGApplication.todayhrByDayInfoList.add(hrByDayInfo);
		if(HGApplication.todayhrByDayInfoList.size()==1){
			m_pDialog.dismiss();	
            Intent mainActivity=new Intent(WatchListActivity.this,MainActivity.class);
			WatchListActivity.this.startActivity(mainActivity);	
			HGApplication.firsFlag=1;
			WatchListActivity.this.finish();
		}
	}
}	
/**
 * 从设备中读取心率信息列表
 *
 */
private class HrListReader extends BaseReader<HRDayInfo> {
	@Override
	public void run() {		
		// With no heart-rate files, MainActivity opens directly and firsFlag is set to 1, as at
		// the other ends of the chain.
		if(HGApplication.hrFileCount==0){
			Intent mainActivity=new Intent(WatchListActivity.this,MainActivity.class);
            WatchListActivity.this.startActivity(mainActivity);
            HGApplication.firsFlag=1;
			WatchListActivity.this.finish();
		}else{
		    resetRead();						
		    HGApplication.todayneedReadHrDayInfoList.clear();
		    // Batches of min(5, hrFileCount), paged like the step and GPS lists; the target list
		    // is cleared again after paging and refilled from readList, and HrAllDataReader starts
		    // only if no batch failed.
		    int len = Math.min(5, HGApplication.hrFileCount);
		    Log.d(TAG,"readList.size"+readList.size());
		    while (fileGetIndex < HGApplication.hrFileCount) {
		    	if (isBreak()) {
		    		break;
		    	}
		    	BluetoothLERequest.getE2HRFileSummary(fileGetIndex, len, new OnBleRequestCallback<HRDayListPull>() {
		    			
					@Override
					public void onCallback(int code, HRDayListPull t) {							
						if (code == 0) {
							readList.addAll(t.getListList());
							fileGetIndex += len;
						} else {
							// 获取文件信息失败
							readyFail();
							m_pDialog.dismiss();
							Toast.makeText(WatchListActivity.this, "心率数据请求失败", Toast.LENGTH_SHORT).show();
						}
						wakeUpThread();
					}
				});
			    waitThread();
		    }
		    HGApplication.todayneedReadHrDayInfoList.clear();
			HGApplication.todayneedReadHrDayInfoList.addAll(readList);
	
			Log.d(TAG,"HGApplication.needReadHrDayInfoList.size" + HGApplication.todayneedReadHrDayInfoList.size());
			if (!hasFail) {
			Thread newThred = new Thread(new HrAllDataReader());
	        newThred.start();	        		
			}
			}	 
	   }
   }
    
}
