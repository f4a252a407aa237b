/*
 * Disables and at once re-enables the NotificationService component on each message, without
 * killing the app, then schedules itself again 30 seconds later. After EncsNotifier.register posts
 * the first message, it keeps running until release removes the pending messages.
 */
package com.zalvelio.sportwatch.ble.encslib;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.zalvelio.sportwatch.ble.BleManager;

/**
 * 周期性地禁用再启用 NotificationService 组件<br>
 * 当前包名：com.zalvelio.sportwatch.ble.encslib<br>
 */
final class ToggleHandler extends Handler {

	final EncsNotifier owner;
	/**
	 * The no-argument Handler constructor binds to the calling thread's looper, so register must
	 * run on a thread that has one.
	 */
	ToggleHandler(EncsNotifier target) {
		super();
		owner = target;
	}
	@Override
	public final void handleMessage(Message msg) {
		PackageManager pm = BleManager.getApplication().getPackageManager();  
		pm.setComponentEnabledSetting(new ComponentName(BleManager.getApplication(), NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,    
				PackageManager.DONT_KILL_APP);  
		pm.setComponentEnabledSetting(new ComponentName(BleManager.getApplication(),
				NotificationService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);  
		sendEmptyMessageDelayed(0, 30000);
	}
}
