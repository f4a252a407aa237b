/*
 * Shows the connected watch's name, MAC address, battery and firmware version, and lets the user
 * disconnect. onCreate binds the views, then registers three listeners with the BLEManager
 * singleton; these push connection state, battery level and version into the text views, and
 * onDestroy removes the same three. The name and MAC come from the "deviceInfo" preferences, which
 * this screen only reads. A version is requested on each connect, and the answer arrives later
 * through the version listener.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceBatteryListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.callback.OnDeviceVersionListener;

public class MyDeviceActivity extends Activity{
    private TextView deviceNumTextView;
    private TextView macNumTextView;
    private TextView batNumTextView;
    private TextView connectStateTextView;
    private TextView connectDeviceNumTextView;
    private TextView unConnectTextView;
    private TextView deviceversion;
    private LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_device_activity);
        // Views must be bound before the listeners are registered, because any callback that
        // arrives writes straight into these fields.
        initView();

        BLEManager.getInstance().registerGlobalListener(connectListener);
        BLEManager.getInstance().addOnDeviceBatteryListener(batteryListener);
        BLEManager.getInstance().addOnDeviceVersionListener(versionListener);

        unConnectTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the device fields at once rather than waiting for a callback; the
                // connection-state label is left for the connect listener to update.
                BLEManager.getInstance().disconnect();
                deviceNumTextView.setText("");
                macNumTextView.setText("");
                batNumTextView.setText("");
                connectDeviceNumTextView.setText("无");
                deviceversion.setText("");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * As a field initializer, this listener exists before onCreate registers it. State 0 fills the
     * screen, and every other value is treated as disconnected and blanks it. The battery text is
     * the exception: only the battery listener or the disconnect button clears it.
     */
    private OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {
        @Override
        public void onConnect(int state, BluetoothDeviceSearchResult data) {
            // 连接
            if(state == 0){
                // The version is not returned here; it comes back through versionListener, which
                // sets deviceversion.
                BLEManager.getInstance().readDeviceVersion();
                connectStateTextView.setText("已连接");
                connectDeviceNumTextView.setText("1台");
                // Reads back the name and MAC saved under "deviceInfo"; if nothing was saved, both
                // default to an empty string, so the fields show blank rather than failing.
                SharedPreferences pref = getSharedPreferences("deviceInfo",MODE_PRIVATE);
                String deviceName = pref.getString("deviceName","");
                String macNum = pref.getString("macNum","");
                System.out.println("保存的deviceName"+deviceName+"macNum"+macNum);
                deviceNumTextView.setText(deviceName);
                macNumTextView.setText(macNum);
            }else{
                connectStateTextView.setText("已断开");
                connectDeviceNumTextView.setText("无");
                deviceNumTextView.setText("");
                macNumTextView.setText("");
                deviceversion.setText("");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the listener instances added in onCreate, so the singleton stops calling
        // into the views of a destroyed activity.
        BLEManager.getInstance().removeGlobalListener(connectListener);
        BLEManager.getInstance().removeOnDeviceBatteryListener(batteryListener);
        BLEManager.getInstance().removeOnDeviceVersionListener(versionListener);
    }

    private void initView() {
        deviceNumTextView = findViewById(R.id.deviceNumTextView);
        macNumTextView = findViewById(R.id.macNumTextView);
        batNumTextView = findViewById(R.id.batNumTextView);
        connectStateTextView = findViewById(R.id.connectStateTextView);
        connectDeviceNumTextView = findViewById(R.id.connectDeviceNumTextView);
        unConnectTextView = findViewById(R.id.unConnectTextView);
        backButton = findViewById(R.id.backButton);
        deviceversion = findViewById(R.id.deviceversion);
    }

    /**
     * 电量监听
     */
    private OnDeviceBatteryListener batteryListener = new OnDeviceBatteryListener() {
        @Override
        public void onBattery(int battery) {
            // Above 10% the value is shown in the text colour of the other values, 0–10% in the
            // accent colour, and a negative value clears the text. For example, 8 gives "8%" in
            // the accent colour.
            if(battery >10){
                batNumTextView.setText(String.valueOf(battery)+"%");
                // Copies the colour list from the MAC field, which undoes the accent colour that
                // an earlier low reading may have set.
                batNumTextView.setTextColor(macNumTextView.getTextColors());
            }else if(battery >= 0){
                batNumTextView.setText(String.valueOf(battery)+"%");
                batNumTextView.setTextColor(getResources().getColor(R.color.colorAccent));
            }else if(battery < 0){
                batNumTextView.setText("");
            }
        }
    };

    /**
     * 设备固件版本监听
     */
    private OnDeviceVersionListener versionListener = new OnDeviceVersionListener() {
        @Override
        public void onVersion(String version) {
            // The version string is shown exactly as received, with no formatting.
            deviceversion.setText(version);
        }
    };

}
