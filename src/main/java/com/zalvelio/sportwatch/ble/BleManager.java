/*
 * Entry point to the watch's Bluetooth stack; init must run before getInstance, which otherwise
 * throws. The constructor builds a data parser, a GattConnection, a searcher and an enabler. It
 * wires the parser so that its outgoing writes return through writeData to connector.writeCommand.
 * Incoming notify data comes back through onDataReceived into the parser. Listener lists are
 * synchronized, and the package's notifier and forwarder classes post results to them through
 * mainHandler, so listeners run on the main thread. destroy releases everything and clears the
 * singleton, so the next getInstance builds a fresh manager.
 */
package com.zalvelio.sportwatch.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.activity.EnableCallback;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceBatteryListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceVersionListener;
import com.zalvelio.sportwatch.ble.callback.OnHeartRateListener;
import com.zalvelio.sportwatch.ble.callback.OnSportHRIntervalListener;
import com.zalvelio.sportwatch.ble.encslib.EncsNotifier;
import com.zalvelio.sportwatch.ble.entity.BluetoothOptions;
import com.zalvelio.sportwatch.ble.protocol.BluetoothDataParser;
import com.zalvelio.sportwatch.ble.protocol.IDataAction;
import com.zalvelio.sportwatch.ble.protocol.IOnDataWriter;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.InnerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BleManager  implements IOnDataWriter{
	
	
	private static Application application;
	/**
	 * Created by init on the application's main looper; package-private so the forwarders and
	 * runnables can post to it.
	 */
	static Handler mainHandler;	
	/**
	 * The add and remove methods check contains first, so each listener is stored at most once.
	 */
	List<OnDeviceBatteryListener> mBatteryListener = Collections.synchronizedList(new ArrayList<OnDeviceBatteryListener>());
	private static BleManager instance;
	private BluetoothDataParser dataParser;
	private BluetoothLESearcher searcher;//蓝牙搜索相关
	private ActivityEnabler activityEnabler;
	private ExecutorService executor;

	/**
	 * Given to requestOta in readDeviceVersion. It forwards the OTA string to the main thread
	 * unchanged.
	 */
	private GattConnection.ResultCallback otaCallback = new OtaValueForwarder(this);
	private GattConnection.ResultCallback batteryCallback = new BatteryLevelForwarder(this);
	/**
	 * Package-private so the GATT callbacks and runnables can reach it; destroy sets it to null.
	 */
	GattConnection connector;
  List<OnDeviceVersionListener> mVersionListener = Collections.synchronizedList(new ArrayList<OnDeviceVersionListener>());
  List<OnHeartRateListener> mHeartRateListener = Collections.synchronizedList(new ArrayList<OnHeartRateListener>());
  /**
   * Bit 0 (value 1) turns on sport heart-rate interval reporting; other bits are not read here.
   */
  private int connectFlags = 0;
  List<OnSportHRIntervalListener> mHrIntervalListener = Collections.synchronizedList(new ArrayList<OnSportHRIntervalListener>());
	
	/**
	 * The parser writes back through this manager, so outgoing data goes via connector.writeCommand.
	 */
	private BleManager(){
		dataParser = new BluetoothDataParser();
		connector = new GattConnection();
		searcher = new BluetoothLESearcher();
		activityEnabler = new ActivityEnabler();
		//数据回调
		dataParser.setIOnDataWriter(this);
		//connector回调
		connector.setBatteryCallback(batteryCallback);
	}
	
	/**
	 * Synchronized so concurrent first calls create a single instance.
	 */
	public synchronized static BleManager getInstance(){
		if(application ==null ) throw new RuntimeException("need call initApplication");
		if(instance == null){
			instance = new BleManager();
		}
		return instance;
	}
	
	public static void init(Application app){
		application = app;
		// Replaces any earlier handler if init is called again.
		mainHandler = new Handler(app.getMainLooper());
	}
	
	static int parseBatteryLevel(String value){
		return parseIntOrDefault(value);
	}
	
	static void notifyBatteryLevel(BleManager manager, int level){
		mainHandler.post(new BatteryLevelNotifier(manager, level));
	}
	
	static void notifyOtaValue(BleManager manager, String value){
		mainHandler.post(new OtaValueNotifier(manager, value));
	}
	
	/** Returns -1 when the text is empty or not a number. */
	private static int parseIntOrDefault(String value){
		// Examples: "85" gives 85, "" and null give -1 because TextUtils.isEmpty is true for both,
		// and "abc" gives -1 through the swallowed NumberFormatException.
		int ret = -1;
		try {
			if(!TextUtils.isEmpty(value)){
				ret = Integer.parseInt(value);
			}
		} catch (Exception e) {
		}
		return ret;
	}
	
	
	public static void releaseEncryption() {
		EncsNotifier.getInstance().release();
	}
	
	public static Application getApplication(){
		return application;
	}
	
	public  static Handler getMainHandler() {
		return mainHandler;
	}
	
	/**设备是否支持蓝牙*/
	public static boolean isBleSupported(){
		return BleUtils.isSupportBle(application);
	}
	
	/** 判断蓝牙是否打开*/
	public static boolean isBluetoothEnabled(){
		BluetoothAdapter adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// A null adapter means the device has no Bluetooth, which counts as disabled.
		if(adapter == null || !adapter.isEnabled())return false;
		else return true;
	}
	
	protected void setConnectFlags(int flags){
		connectFlags = flags;
	}

	protected void requestEnableBluetooth(EnableCallback listener){
		activityEnabler.requestEnable(listener);
	}
	
	protected void notifyHeartRate(BluetoothDeviceSearchResult result, int heartRate){
		mainHandler.post(new HeartRateNotifier(this, result, heartRate));
	}
	
	protected void notifySportHrInterval(BluetoothDeviceSearchResult device, int heartRate, int interval){
		mainHandler.post(new HrIntervalNotifier(this, device, heartRate, interval));
	}
	
	protected void connectDevice(BluetoothDeviceSearchResult client, OnDeviceConnectListener listener){
		// Same as connectDeviceWithFlag with notifyGlobal false.
		connectDeviceWithFlag(client, listener, false);
	}
	
	public void connectDeviceWithFlag(BluetoothDeviceSearchResult client, OnDeviceConnectListener listener, boolean notifyGlobal){
		// The listener is wrapped so the result is delivered on the main thread and the
		// connector's connect listeners are cleared first.
		connector.connect(client,new ConnectResultForwarder(this, listener), notifyGlobal);
	}
	
	public void startSearch(OnBluetoothDeviceSearchListener listener){
		InnerLog.innerInfo("startSearch...");
		searcher.startSearch(listener);
	}
	
	protected void addBatteryListener(OnDeviceBatteryListener listener){
		if (!this.mBatteryListener.contains(listener)){
			this.mBatteryListener.add(listener);
		}
		// A battery read is triggered on every call, even for an already registered listener; the
		// level comes back through batteryCallback.
		this.connector.readBattery();
	}
	
	public void setConnectListener(OnDeviceConnectListener listener) {
    this.connector.addConnectListener(listener);
  }
	
	protected void addVersionListener(OnDeviceVersionListener listener) {
    if (!mVersionListener.contains(listener)) {
      mVersionListener.add(listener);
    }
  }
	
	protected void addHeartRateListener(OnHeartRateListener listener) {
    if (!mHeartRateListener.contains(listener)) {
      mHeartRateListener.add(listener);
    }
  }
	
	protected void addHrIntervalListener(OnSportHRIntervalListener listener) {
    if (!mHrIntervalListener.contains(listener)) {
      mHrIntervalListener.add(listener);
    }
  }
	
	public void setOptions(BluetoothOptions options){
		// A null options object is ignored; the component null checks cover calls after destroy.
		if(options == null) return;
		if(dataParser != null) dataParser.setBluetoothOptions(options);
		if(searcher != null) searcher.setSignValidValue(options.getSignValidValue());
	}
	
	public void sendData(byte[] data){
		// Goes to connector.writeData, while the parser's writes use writeData below and
		// connector.writeCommand.
		connector.writeData(data);
	}
	
	protected <T> boolean writeActionToWatch(IDataAction<T> action){
		return dataParser.writeDataToWatch(action);
	}
	
	
	public void stopSearch(OnBluetoothDeviceSearchListener listener){
		searcher.stopSearch(listener);
	}
	
	protected void removeBatteryListener(OnDeviceBatteryListener listener){
		if (this.mBatteryListener.contains(listener))this.mBatteryListener.remove(listener);
	}
	
	public void removeConnectListener(OnDeviceConnectListener listener) {
		if(connector != null){
      connector.removeConnectListener(listener);
		}
  }
	
	protected void removeVersionListener(OnDeviceVersionListener listener) {
    if (mVersionListener.contains(listener)) {
      mVersionListener.remove(listener);
    }
  }
	
	protected void removeHeartRateListener(OnHeartRateListener listener) {
    if (mHeartRateListener.contains(listener)) {
      mHeartRateListener.remove(listener);
    }
  }
	
	protected void removeHrIntervalListener(OnSportHRIntervalListener listener) {
    if (mHrIntervalListener.contains(listener)) {
      mHrIntervalListener.remove(listener);
    }
  }
	
	/**
	 * Synchronized on the manager so packets are fed to the parser one at a time.
	 */
	protected synchronized void onDataReceived(byte[] data){
		dataParser.resolveReadData(data);
	}
	
	protected ActivityEnabler getActivityEnabler(){
		return activityEnabler;
	}
	
	protected int getTransferState(){
		if(connector != null){
			return connector.getTransferState();
		}
		// After destroy there is no connector, so 0 is returned.
		return 0;
	}
	
	/**
	 * Drops queued writes and partial parser messages but leaves the connection itself alone.
	 */
	protected void reset(){
	  if(connector != null){
		  connector.clearWriteQueue();
		}
	  if(dataParser != null){
	    dataParser.clearMsg();
	  }
	}
	
	/**
	 * After this the object must not be reused, because its connector, parser and searcher are
	 * null; call getInstance again for a new manager.
	 */
	public void destroy(){
		EncsNotifier.release();
		mHeartRateListener.clear();
		mHrIntervalListener.clear();
		InnerLog.innerInfo("BleManager destory");
		//释放消息解析资源
		if(dataParser != null){
			dataParser.destory();
			dataParser = null;
		}
		//释放连接资源
		if(connector != null){
			connector.release();
			connector = null;
		}
		//释放蓝牙搜索资源
		if(searcher != null){
			searcher.destroy();
			searcher = null;
		}
		if(executor != null){
			executor.shutdownNow();
		}
		if(mainHandler != null) mainHandler.removeMessages(0);
		// Clearing the singleton makes the next getInstance construct a new manager.
		instance = null;
	}
	
	@Override
	public  synchronized boolean isChannelWriteEnable() {
		return connector.isConnected();
	}
	
	@Override
	public void writeData(byte[] data) {
		connector.writeCommand(data);
	}
	
	public void stopScanning(){
		searcher.stopScanning();
	}

  public void startScanning(){
    searcher.startScanning();
  }
  
  public boolean isSearching(){
    return searcher.isSearching();
  }
	
	public void disconnect() {
		InnerLog.innerError("ble disconnect");
		// The disconnect runs on the main thread 300 ms later, using whatever connector the
		// manager holds at that moment.
		mainHandler.postDelayed(new DisconnectRunnable(this), 300);
	}
	
	public BluetoothDeviceSearchResult getConnectedDevice() {
		return connector.getSearchResult();
	}
	
	protected String getOtaValue() {
		return connector.getOtaValue();
	}
	
	protected void readDeviceVersion() {
		connector.requestOta(otaCallback);
	}
	
	protected void readBattery() {
		connector.readBattery();
	}
	
	protected boolean isSportHrIntervalEnabled() {
		// Example: flags 3 gives 3 & 1 = 1, so true; flags 2 gives 0, so false.
		return (connectFlags & 0x1)>0;
	}
	
}
