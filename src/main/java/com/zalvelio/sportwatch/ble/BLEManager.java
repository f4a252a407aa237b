/*
 * A singleton facade for the watch SDK that forwards most calls to the BleManager singleton.
 * Search, connection, heart-rate, battery, version and sport-interval listeners are registered or
 * removed there. A few methods answer locally instead: getVersion, getWriteDataLen, debugMode and
 * the options getter. initApplication is static and hands the Application to BleManager.init.
 * destory tears down BleManager and drops the cached facade.
 */
package com.zalvelio.sportwatch.ble;

import android.app.Application;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBluetoothDeviceSearchListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceBatteryListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceVersionListener;
import com.zalvelio.sportwatch.ble.callback.OnHeartRateListener;
import com.zalvelio.sportwatch.ble.callback.OnSportHRIntervalListener;
import com.zalvelio.sportwatch.ble.encslib.EncsNotifier;
import com.zalvelio.sportwatch.ble.entity.BluetoothOptions;
import com.zalvelio.sportwatch.ble.protocol.protobufaction.MTU_SIZE_Config;
import com.zalvelio.sportwatch.ble.util.InnerLog;

public class BLEManager {

	/**
	 * Fixed at build time and returned by getVersion; it says nothing about the connected device's
	 * firmware.
	 */
	private static final String VERSION = "1.6.7";

	/**
	 * Null until setBluetoothOptions runs; the same reference is also pushed into BleManager.
	 */
	private BluetoothOptions options;

	/**
	 * SDK单例对象
	 */
	private static BLEManager mInstance;

	/**
	 * Channel 全设备支持
	 */
	public static final int CHANNEL_ALL = 1;
	/**
	 * Channel 默认通道
	 */
	public static final int CHANNEL_DEFAULT = 0;

	/**
	 * Channel 运动心率间隔通道
	 */
	public static final int CHANNEL_SPORT_HR_INTERVAL = 1;

	private BLEManager() {
	}

	/**
	 * 获取SDK单例
	 * 
	 * @return
	 */
	public static synchronized BLEManager getInstance() {
		// Lazy creation; the synchronized method keeps two first callers from building two
		// instances.
		if (mInstance == null) {
			mInstance = new BLEManager();
		}
		return mInstance;
	}

	/**
	 * 初始化此SDK需要在Application中初始化
	 * 
	 * @param application
	 */
	public static void initApplication(Application application) {
		// Static, so it can run before any facade instance exists.
		BleManager.init(application);
	}

	/**
	 * 注册通知心率的监听器
	 * 
	 * @param l
	 */
	public void addOnHeartRateListener(OnHeartRateListener l) {
		BleManager.getInstance().addHeartRateListener(l);
	}

	/**
	 * 注册蓝牙连接结果的监听器
	 * 
	 * @param l
	 */
	public void registerGlobalListener(OnDeviceConnectListener l) {
		// A null listener is silently ignored instead of being forwarded.
		if (l == null) {
			return;
		}
		BleManager.getInstance().setConnectListener(l);
	}

	public void connect(BluetoothDeviceSearchResult deviceSearchResult,
			OnDeviceConnectListener l, boolean isOldHand) {
		// A null search result returns without calling l, so the caller gets no connect callback
		// in that case; l itself is not checked.
		if (deviceSearchResult == null) {
			return;
		}
		BleManager.getInstance().connectDeviceWithFlag(deviceSearchResult, l,
				isOldHand);
	}

	/**
	 * 断开*当前链接*的手环
	 */
	public void disconnect() {
		BleManager.getInstance().disconnect();
	}

	/**
	 * 获取当前连接的设备
	 * 
	 * @return
	 */
	public BluetoothDeviceSearchResult getBluetoothDeviceSearchResult() {
		return BleManager.getInstance().getConnectedDevice();
	}

	/**
	 * 设置debug模式
	 * 
	 * @param isDebug
	 */
	public void debugMode(boolean isDebug) {
		InnerLog.debug(isDebug);
	}

	/**
	 * 获取蓝牙分包后最大写的字节数
	 * 
	 * @return
	 */
	public int getWriteDataLen() {
		// Read from the static field on each call, so the value is whatever MTU_SIZE_Config holds
		// at that moment.
		return MTU_SIZE_Config.singlePackageSize;
	}

	/**
	 * 获取sdk版本
	 * 
	 * @return
	 */
	public String getVersion() {
		return VERSION;
	}

	/**
	 * 添加搜索的监听器
	 * 
	 * @param l
	 */
	public void startSearch(OnBluetoothDeviceSearchListener l) {
		// Null listeners return early, so no scan is started for them.
		if (l == null) {
			return;
		}
		BleManager.getInstance().startSearch(l);
	}

	/**
	 * 移除搜索的监听器
	 * 
	 * @param l
	 */
	public void removeSearchLisenter(OnBluetoothDeviceSearchListener l) {
		if (l == null) {
			return;
		}
		// Stops searching for this listener only, unlike stopSearch, which calls stopScanning with
		// no listener.
		BleManager.getInstance().stopSearch(l);
	}

	/**
	 * 是否支持BLE
	 * 
	 * @return
	 */
	public boolean isEnableBle() {
		// getInstance() is called only for its side effect; its return is discarded before the
		// static check.
		BleManager.getInstance();
		return BleManager.isBleSupported();
	}

	/**
	 * 蓝牙是否打开
	 * 
	 * @return
	 */
	public boolean isBluetoothAdapterEnable() {
		BleManager.getInstance();
		return BleManager.isBluetoothEnabled();
	}

	public boolean isScaning() {
		return BleManager.getInstance().isSearching();
	}

	/**
	 * 停止所有搜索
	 */
	public void stopSearch() {
		BleManager.getInstance().stopScanning();
	}

	/**
	 * 初始化ENCS
	 */
	public void initENCS() {
		// The returned BleManager instance is discarded; only the EncsNotifier registration uses a
		// result.
		BleManager.getInstance();
		EncsNotifier.getInstance().register();
	}

	/**
	 * 通道是否可写
	 */
	public synchronized boolean isChannelWriteEnable() {
		// Synchronized on this facade, so concurrent callers of this check run one at a time here.
		return BleManager.getInstance().isChannelWriteEnable();
	}

	public void destory() {
		// After this, the next getInstance builds a new facade whose options field starts null
		// again.
		BleManager.getInstance().destroy();
		mInstance = null;
	}

	/**
	 * 读取设备的版本信息
	 */
	public void readDeviceVersion() {
		BleManager.getInstance().readDeviceVersion();
	}

	/**
	 * 手动获取电池电量的刷新
	 */
	public void readBatteryValue() {
		BleManager.getInstance().readBattery();
	}

	/**
	 * 移除指定的心率监听器
	 * 
	 * @param l
	 */
	public void removeOnHeartRateListener(OnHeartRateListener l) {
		BleManager.getInstance().removeHeartRateListener(l);
	}

	/**
	 * 删除指定的连接监听器
	 * 
	 * @param l
	 */
	public void removeGlobalListener(OnDeviceConnectListener l) {
		if (l == null) {
			return;
		}
		BleManager.getInstance().removeConnectListener(l);
	}

	/**
	 * 添加电池电量监听器
	 * 
	 * @param l
	 */
	public void addOnDeviceBatteryListener(OnDeviceBatteryListener l) {
		BleManager.getInstance().addBatteryListener(l);
	}

	/**
	 * 移除指定的电池电量监听器
	 * 
	 * @param l
	 */
	public void removeOnDeviceBatteryListener(OnDeviceBatteryListener l) {
		BleManager.getInstance().removeBatteryListener(l);
	}

	/**
	 * 启用指定的通道
	 * 
	 * @param channel
	 */
	public void enableCharacteristicChannel(int channel) {
		// CHANNEL_ALL and CHANNEL_SPORT_HR_INTERVAL are both 1, so either one results in the
		// identical setConnectFlags(1) call.
		BleManager.getInstance().setConnectFlags(channel);
	}

	/**
	 * 添加监听器
	 * 
	 * @param l
	 */
	public void addOnDeviceVersionListener(OnDeviceVersionListener l) {
		BleManager.getInstance().addVersionListener(l);
	}

	/**
	 * 移除指定的监听器
	 * 
	 * @param l
	 */
	public void removeOnDeviceVersionListener(OnDeviceVersionListener l) {
		BleManager.getInstance().removeVersionListener(l);
	}

	/**
	 * 重新扫描
	 */
	public void reSearch() {
		// Restarts scanning without taking a listener, unlike startSearch.
		BleManager.getInstance().startScanning();
	}


	/**
	 * 清除所有消息
	 */
	public void clearMsg() {
		// Forwards to BleManager.reset; nothing on this facade is cleared.
		BleManager.getInstance().reset();
	}

	public void addOnSportHRIntervalListener(OnSportHRIntervalListener l) {
		BleManager.getInstance().addHrIntervalListener(l);
	}

	public void removeOnSportHRIntervalListener(OnSportHRIntervalListener l) {
		BleManager.getInstance().removeHrIntervalListener(l);
	}

	/**
	 * Returns the last value given to setBluetoothOptions, or null if it was never called.
	 */
	protected BluetoothOptions getBluetoothOptions() {
		return options;
	}

	public void setBluetoothOptions(BluetoothOptions mOptions) {
		// Stored here first, then the same reference is forwarded, so both sides see later changes
		// made to that object.
		this.options = mOptions;
		BleManager.getInstance().setOptions(this.options);
	}


}
