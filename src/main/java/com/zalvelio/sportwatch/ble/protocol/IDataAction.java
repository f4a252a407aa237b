/*
 * Contract for one request to the watch: the parser pulls body bytes, checks and feeds replies,
 * and signals failure or second-stage timeout; the action answers through its IDataParser.
 */
package com.zalvelio.sportwatch.ble.protocol;

import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.outercallback.OnBleProgressListener;

public interface IDataAction<T> extends Runnable {
	
	int action();
	
	void executedAction();
	
	void readyWrite();
	
	void callbackActionResultFail();

	void setOnBleRequestCallback(OnBleRequestCallback<T> callback);

	void setOnBleProgressListener(OnBleProgressListener listener);

	void setBluetoothDataParser(IDataParser bluetoothDataParser);
	
	byte[] onBodyData();

	boolean isValidResultCode(byte[] data);
	
	boolean isMultileResult();
	
	void addResultData(byte[] data);
	
	boolean isComplete();

	void callbackResultFail();
	
	void callbackToSecondTimeout();
	
}
