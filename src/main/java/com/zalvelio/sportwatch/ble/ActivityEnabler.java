/*
 * Asks the user to turn Bluetooth on and reports the outcome to an EnableCallback. requestEnable
 * registers the manager's enabler with AsistActivity and starts that activity. startEnableRequest
 * launches the system enable-Bluetooth request under code 999. onActivityResult answers that code
 * by reading the adapter's current state, not the activity's result code.
 */
package com.zalvelio.sportwatch.ble;

import android.app.Activity;
import android.content.Intent;

import com.zalvelio.sportwatch.ble.activity.ActivityResultListener;
import com.zalvelio.sportwatch.ble.activity.EnableCallback;

public final class ActivityEnabler implements ActivityResultListener {
	private EnableCallback listener;
  /**
   * Set while a request is pending, so repeated calls do not start AsistActivity twice.
   */
  private boolean requested = false;
  
  protected ActivityEnabler(){
  }

  @Override
  public final void onActivityResult(int requestCode){
		if(requestCode == 999){
      requested =false;
      // Throws if BleManager.init has not been called.
      BleManager.getInstance();
      if(BleManager.isBluetoothEnabled()){
		  	listener.onEnableResult(true);
		  }else{
		  	listener.onEnableResult(false);
		  }
		}
  }

  @Override
  public final void startEnableRequest(Activity activity){
  	activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 999);
  }
  

  public final void requestEnable(EnableCallback listener){
  	this.listener = listener;
  	// A pending request is not relaunched, but the newer listener still replaces the old one and
  	// receives the result.
  	if(requested)return;
  	requested = true;
  	AsistActivity.setResultListener(BleManager.getInstance().getActivityEnabler());
  	Intent intent = new Intent(BleManager.getApplication(), AsistActivity.class);
  	// The activity is started from the Application context, which needs a new task.
  	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	BleManager.getApplication().startActivity(intent);
  }
}
