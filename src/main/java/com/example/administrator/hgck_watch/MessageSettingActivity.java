/*
 * Lets the user choose which phone notifications (calls, SMS, WeChat and QQ) are forwarded to the
 * watch. Each category has a Switch, a "0"/"1" String field and its own SharedPreferences file.
 * onCreate first asks for notification-listener access if it is missing, restarts the
 * NotificationService component and calls initENCS, then restores the switches from the stored
 * values, and only after that attaches their listeners. Every toggle builds a fresh ANCSEntity
 * that covers all four categories, sends it with BluetoothLERequest.syncAncsSet, reports the
 * watch's answer through defaultCallback and stores the new value.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;
import com.zalvelio.sportwatch.ble.entity.ANCSEntity;

import java.util.Set;

public class MessageSettingActivity extends Activity {
    private LinearLayout backButton;

    private Switch tellSwitch;
    private Switch messageSwitch;
    private Switch weChatSwitch;
    private Switch qqSwitch;

    /**
     * These fields mirror the switches: "1" means on and any other value counts as off. The
     * listeners read all four fields to build the full entity sent on each change. They start as
     * "0", but onCreate overwrites them with the stored value, which is "" until that switch has
     * been toggled once.
     */
    private String tellState ="0";
    private String messageState ="0";
    private String weChatState ="0";
    private String qqState ="0";


    /**
     * All four switches share this callback. Code 0 means the watch accepted the setting, and any
     * other code shows a failure toast. The callback only reports; it changes neither the switch
     * nor the stored value.
     */
    private OnBleRequestCallback<Boolean> defaultCallback=new OnBleRequestCallback<Boolean>(){

        @Override
        public void onCallback(int code, Boolean entity) {
            if(code==0){
                Toast.makeText(MessageSettingActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(MessageSettingActivity.this,"设置失败",Toast.LENGTH_SHORT).show();
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_setting_activity);

        initView();
        // If this app is missing from the enabled notification-listener list, a dialog offers the
        // system settings screen. onCreate carries on at once without waiting for the user's
        // answer.
        if(!isNotficationListenerEnabled(MessageSettingActivity.this)){
            openNotificationListenSettings();
        }
        // The component restart and initENCS run whether or not access was granted.
        toggleNotificationListenerService();
        BLEManager.getInstance().initENCS();


        // Before the first toggle the stored value is "", which matches neither branch. The switch
        // then keeps its layout default while the field holds "" and is treated as off when
        // entities are built.
        SharedPreferences sharedPreferences = getSharedPreferences("tellStateShare", Activity.MODE_PRIVATE);
        tellState=sharedPreferences.getString("tellState","");
        if(("0").equals(tellState)){
            tellSwitch.setChecked(false);
        }else if(("1").equals(tellState)){
            tellSwitch.setChecked(true);
        }
        SharedPreferences messageStateShare = getSharedPreferences("messageStateShare", Activity.MODE_PRIVATE);
        messageState=messageStateShare.getString("messageState","");
        if(("0").equals(messageState)){
            messageSwitch.setChecked(false);
        }else if(("1").equals(messageState)){
            messageSwitch.setChecked(true);
        }
        SharedPreferences weChatStateShare = getSharedPreferences("weChatStateShare", Activity.MODE_PRIVATE);
        weChatState=weChatStateShare.getString("weChatState","");
        if(("0").equals(weChatState)){
            weChatSwitch.setChecked(false);
        }else if(("1").equals(weChatState)){
            weChatSwitch.setChecked(true);
        }

        SharedPreferences qqStateShare = getSharedPreferences("qqStateShare", Activity.MODE_PRIVATE);
        qqState=qqStateShare.getString("qqState","");
        if(("0").equals(qqState)){
            qqSwitch.setChecked(false);
        }else if(("1").equals(qqState)){
            qqSwitch.setChecked(true);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Listeners are attached only after the restore above, so the setChecked calls made during
        // restore neither send anything to the watch nor rewrite preferences.
        tellSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches build the same entity except for the call flag. The toggled
                // category comes from isChecked, each other category is set to true only when its
                // field is "1", and categories that are off are left unset. Example: with SMS on
                // and WeChat and QQ off, turning calls on sends call and SMS as true.
                if(isChecked){
                    // The field is updated before the entity is built, so later toggles of the
                    // other switches include this new value.
                    tellState="1";

                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setCallIsOpen(true);
                    if(weChatState.equals("1")){
                        ancsEntity.setWechatIsOpen(true);
                    }
                    if(qqState.equals("1")){
                        ancsEntity.setQQIsOpen(true);
                    }

                    if(messageState.equals("1")){
                        ancsEntity.setMsgIsOpen(true);
                    }

                    // The request is only issued here; success or failure arrives later in
                    // defaultCallback.
                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    // The value is saved right after the request is issued, not from the callback,
                    // so it records the switch position whatever code the watch returns. commit
                    // writes to disk synchronously on the main thread.
                    SharedPreferences.Editor editor=getSharedPreferences("tellStateShare",MODE_PRIVATE).edit();

                    editor.putString("tellState",tellState);
                    editor.commit();
                }else{
                    tellState="0";
                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setCallIsOpen(false);
                    if(weChatState.equals("1")){
                        ancsEntity.setWechatIsOpen(true);
                    }

                    if(qqState.equals("1")){
                        ancsEntity.setQQIsOpen(true);
                    }

                    if(messageState.equals("1")){
                        ancsEntity.setMsgIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    SharedPreferences.Editor editor=getSharedPreferences("tellStateShare",MODE_PRIVATE).edit();

                    editor.putString("tellState",tellState);
                    editor.commit();
                }
            }
        });



        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as the call switch: the SMS flag follows isChecked and the other
                // three follow their fields. Example: with calls and QQ on, turning SMS off sends
                // call and QQ as true and SMS as false.
                if(isChecked){
                    messageState="1";
                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setMsgIsOpen(true);
                    if(weChatState.equals("1")){
                        ancsEntity.setWechatIsOpen(true);
                    }

                    if(qqState.equals("1")){
                        ancsEntity.setQQIsOpen(true);
                    }

                    if(tellState.equals("1")){
                        ancsEntity.setCallIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    // The value goes to its own file, "messageStateShare", read back under the
                    // same key in onCreate.
                    SharedPreferences.Editor editor=getSharedPreferences("messageStateShare",MODE_PRIVATE).edit();

                    editor.putString("messageState",messageState);
                    editor.commit();
                }else{
                    messageState="0";
                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setMsgIsOpen(false);

                    if(weChatState.equals("1")){
                        ancsEntity.setWechatIsOpen(true);
                    }

                    if(qqState.equals("1")){
                        ancsEntity.setQQIsOpen(true);
                    }

                    if(tellState.equals("1")){
                        ancsEntity.setCallIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    SharedPreferences.Editor editor=getSharedPreferences("messageStateShare",MODE_PRIVATE).edit();

                    editor.putString("messageState",messageState);
                    editor.commit();
                }
            }
        });



        weChatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern again, with the WeChat flag from isChecked. The file and key names
                // here must match the ones read in onCreate, or the switch will not restore.
                if(isChecked){
                    weChatState="1";
                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setWechatIsOpen(true);

                    if(qqState.equals("1")){
                        ancsEntity.setQQIsOpen(true);
                    }

                    if(messageState.equals("1")){
                        ancsEntity.setMsgIsOpen(true);
                    }

                    if(tellState.equals("1")){
                        ancsEntity.setCallIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    SharedPreferences.Editor editor=getSharedPreferences("weChatStateShare",MODE_PRIVATE).edit();

                    editor.putString("weChatState",weChatState);
                    editor.commit();
                }else{
                    weChatState="0";

                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setWechatIsOpen(false);
                    if(qqState.equals("1")){
                        ancsEntity.setQQIsOpen(true);
                    }

                    if(messageState.equals("1")){
                        ancsEntity.setMsgIsOpen(true);
                    }

                    if(tellState.equals("1")){
                        ancsEntity.setCallIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    SharedPreferences.Editor editor=getSharedPreferences("weChatStateShare",MODE_PRIVATE).edit();

                    editor.putString("weChatState",weChatState);
                    editor.commit();
                }
            }
        });



        qqSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // QQ follows the same pattern, with the QQ flag from isChecked and the other three
                // from their fields.
                if(isChecked){
                    qqState="1";
                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setQQIsOpen(true);
                    if(weChatState.equals("1")){
                        ancsEntity.setWechatIsOpen(true);
                    }

                    if(messageState.equals("1")){
                        ancsEntity.setMsgIsOpen(true);
                    }

                    if(tellState.equals("1")){
                        ancsEntity.setCallIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    // The value is persisted the same way as the others, under "qqState" in
                    // "qqStateShare".
                    SharedPreferences.Editor editor=getSharedPreferences("qqStateShare",MODE_PRIVATE).edit();

                    editor.putString("qqState",qqState);
                    editor.commit();
                }else{
                    qqState="0";

                    ANCSEntity ancsEntity = new ANCSEntity();
                    ancsEntity.setQQIsOpen(false);
                    if(weChatState.equals("1")){
                        ancsEntity.setWechatIsOpen(true);
                    }

                    if(messageState.equals("1")){
                        ancsEntity.setMsgIsOpen(true);
                    }

                    if(tellState.equals("1")){
                        ancsEntity.setCallIsOpen(true);
                    }

                    BluetoothLERequest.syncAncsSet(ancsEntity,defaultCallback);

                    SharedPreferences.Editor editor=getSharedPreferences("qqStateShare",MODE_PRIVATE).edit();

                    editor.putString("qqState",qqState);
                    editor.commit();
                }
            }
        });


    }
    /**
     * Must run before onCreate touches the switches or the back button, because those fields stay
     * null until these lookups.
     */
    private void initView() {
        backButton= (LinearLayout) findViewById(R.id.backButton);
        tellSwitch= (Switch) findViewById(R.id.tellSwitch);
        messageSwitch= (Switch) findViewById(R.id.messageSwitch);
        weChatSwitch= (Switch) findViewById(R.id.weChatSwitch);
        qqSwitch= (Switch) findViewById(R.id.qqSwitch);

    }

    /**
     * Asks the system which packages may read notifications and returns true only if this app's
     * package is among them. The set is fetched for this activity, while the package name comes
     * from the context argument.
     */
    public boolean isNotficationListenerEnabled(Context context){
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(this);
        if(packageNames.contains(context.getPackageName()) ){
            return true;
        }
        return false;
    }

    /**
     * Explains why special access is needed. The positive button opens the notification-listener
     * settings screen, and the negative one only shows a toast saying the feature stays
     * unavailable.
     */
    public void openNotificationListenSettings(){
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setMessage("使用消息提醒功能时，需要开启手机的特殊权限，是否前往设置页面开启权限");
        builder.setTitle("特殊权限使用声明");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    Intent intent;
                    // From API 22 the framework constant is used; below that, the same action is
                    // passed as a literal string. Any failure to start the screen, such as no
                    // activity handling the action, is caught and printed.
                    if (Build.VERSION.SDK_INT >= 22) {
                        intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    } else {
                        intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(MessageSettingActivity.this,"当前权限未开启，请前往手机设置中开启权限后使用该功能",Toast.LENGTH_SHORT).show();
            }
        }).create();
        builder.show();
    }
    /**
     * Disabling and then re-enabling NotificationService prompts the system to unbind and rebind
     * the listener service. DONT_KILL_APP keeps the app's process running during both changes. The
     * order matters, because the last call decides the final state and must be the enable.
     */
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, NotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
