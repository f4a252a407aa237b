/*
 * Runs the watch settings screen. It loads saved birthday-alarm, sedentary-reminder, heart-rate
 * and clock-format choices from SharedPreferences into the views, and switch toggles send the
 * matching command over BLE through BluetoothLERequest and save the choice again. Date, time and
 * number dialogs only fill string fields; the switch listeners read those fields later, so a value
 * must be chosen before its switch can send anything. A network-change receiver starts a
 * background weather fetch, whose result reaches the UI thread through the handler and feeds the
 * weather-calibration command. Other taps open sub-screens, resync the watch clock or wipe stored
 * records and the shared in-memory caches.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.administrator.hgck_watch.Bean.WeatherInfoBean;
import com.example.administrator.hgck_watch.HomeFragment.HeartRateFragment;
import com.example.administrator.hgck_watch.HomeFragment.StepNumFragment;
import com.example.administrator.hgck_watch.Tools.HttpTools;
import com.example.administrator.hgck_watch.Tools.NetBroadcastReceiver;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.entity.WeatherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 设置界面
 */
public class SettingActivity extends Activity implements View.OnClickListener{


    /**
     * weatherImage is a TextView that shows the weather description text, not an image.
     * temNumTextView1 shows the temperature range once a fetch succeeds.
     */
    private TextView weatherImage,temNumTextView1,sosTextView,bdsTextView,deletdata
    ,shareTextView;
    private LinearLayout clockDetailButton ;
    private Switch birthdaySwitch ;
    private TextView birthdayDateTextView ;
    private Switch sitLongTimeSwitch ;
    private TextView startTime ,endTime ;
    /**
     * Birthday parts are kept as strings so they can be shown and saved as entered. After a pick,
     * month, day, hour and minute are zero-padded to two digits. birthdayTime is empty until both
     * pickers finish in this session, and the switch listener checks it before sending.
     */
    private String  birthdayYear = "" ;
    private String birthdayMonth = "";
    private String birthdayDay = "";
    private String birthdayHours = "";
    private String birthdayMinite = "";
    private String birthdayTime = "" ;
    /**
     * State flags in this class use "1" for on and "0" for off, matching the strings saved in
     * SharedPreferences.
     */
    private String birthdayState = "0" ;

    /**
     * Only the hour parts are sent to the watch. The minute parts are saved but never read back,
     * and the *Time fields stay empty until a picker has been confirmed in this session.
     */
    private String sitLongStartHours = "" ;
    private String sitLongEndHours = "";
    private String sitLongStartmins = "" ;
    private String sitLongEndmins = "";
    private String sitLongStartTime = "" ;
    private String sitLongEndTime = "";
    private String sitLongState = "0" ;

    /**
     * Heart-rate limits are digit strings. An empty string means no limit has been set, and both
     * limits must be non-empty before the HR switch sends a warning command.
     */
    private Switch HRSwitch ;
    private TextView maxHRTextView;
    private TextView minHRTextView ;
    private String maxHRString = "" ;
    private String minHRString = "" ;
    private String hRState = "0" ;

    private LinearLayout messageButton ;

    private Switch timesystemSwitch;
    private TextView timecalibration ;
    /**
     * Mirrors timesystemSwitch. The time-calibration tap also reads it to choose which userSetTime
     * overload to call.
     */
    private boolean timesystemState ;
    private StepDBHelper stepDBHelper ;
    private TextView weathercalibration ;

    /**
     * Default weather values are used by weather calibration until a fetch succeeds and the
     * handler overwrites them. They are parsed with Integer.valueOf, so the temperature fields
     * must stay plain integer strings.
     */
    private String maxtemp = "18" ;
    private String mintemp = "6";
    private String cityname = "北京";
    private String air = "良好";
    private String temp = "10";
    private String weather = "晴" ;
    /**
     * Icon code sent to the watch for today, every hour and the next five days. The handler
     * derives it from the fetched icon name.
     */
    private int WeaCode = 100 ;

    /**
     * Created while the activity is constructed, so it is bound to the main looper.
     * GetWeatherInfoThread uses it to hand the parsed result back for view updates. Only messages
     * with what == 1 are handled.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            int type = msg.what;

            if (type == 1) {
                WeatherInfoBean.WeatherInfo weatherInfo = (WeatherInfoBean.WeatherInfo) msg.obj;
                // The range is shown as temp1 to temp2. GetWeatherInfoThread fills temp1 from the
                // JSON field "tem2" and temp2 from "tem1", so maxtemp below ends up holding the
                // "tem1" value.
                temNumTextView1.setText("" + weatherInfo.getTemp1() + "℃~" + weatherInfo.getTemp2() + "℃");
                weatherImage.setText(weatherInfo.getWeather());
                maxtemp = weatherInfo.getTemp2();
                mintemp = weatherInfo.getTemp1();
                cityname = weatherInfo.getCity();
                air = weatherInfo.getAir();
                temp = weatherInfo.getTemp();
                weather = weatherInfo.getWeather() ;
                // Maps the service's icon name to the integer code sent to the watch. For example
                // "yin" becomes 104.
                switch (weatherInfo.getWeacode()){
                    case "qing":
                        WeaCode = 100 ;
                        break;
                    case "yun":
                        WeaCode = 101 ;
                        break;
                    case "yu":
                        WeaCode = 306 ;
                        break;
                    case "yin":
                        WeaCode = 104 ;
                        break;
                    case "bingbao":
                        WeaCode = 313 ;
                        break;
                    case "wu":
                        WeaCode = 501 ;
                        break;

                    case "shachen":
                        WeaCode = 503 ;
                        break;
                    case "lei":
                        WeaCode = 302 ;
                        break ;
                    case "xue":
                        WeaCode = 400 ;
                        break ;
                    // Any icon name not listed, such as a new value from the service, falls back
                    // to 999.
                    default:
                        WeaCode = 999 ;

                }

            }

        }
    };
    /**
     * Shared by every BLE request on this screen. An errcode of 0 shows a success toast, and any
     * other value shows a retry toast. This is separate from the Boolean each request returns
     * straight away.
     */
    private OnBleRequestCallback<Boolean> defaultCallback = new OnBleRequestCallback<Boolean>() {
        @Override
        public void onCallback(int errcode, Boolean data) {
            if (errcode == 0) {
                Toast.makeText(SettingActivity.this, "设置成功！",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SettingActivity.this, "设置失败，请重试！",Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);

        // Must run before the preference restore below, because that code writes into the views it
        // looks up.
        initViews();

        // Used only by the delete-data dialog to open the database.
        stepDBHelper = new StepDBHelper(getApplicationContext());
        //注册网络状态广播监听，联网后获取天气信息
        NetBroadcastReceiver netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The listener below starts a new weather thread on each broadcast that reports a
        // connection. Reconnecting several times can therefore fetch several times, and the last
        // reply to arrive wins.
        registerReceiver(netBroadcastReceiver, intentFilter);
        netBroadcastReceiver.setNetconnectedListener(new NetBroadcastReceiver.NetconnectedListener() {
            @Override
            public void netContent(boolean connectedState) {
                if (connectedState) {
                    new Thread(new GetWeatherInfoThread()).start();
                }
            }
        });

        // Restores the birthday alarm. birthdayTime is not restored, so after a restart the date
        // must be picked again before switching the alarm on can send it.
        SharedPreferences preferences = getSharedPreferences("birthday", MODE_PRIVATE);
        birthdayMonth = preferences.getString("birthdayMonth", "") ;
        birthdayDay = preferences.getString("birthdayDay", "") ;
        birthdayHours = preferences.getString("birthdayHours", "") ;
        birthdayMinite = preferences.getString("birthdayMinite", "") ;
        //sharedPreferences 数据获取
        birthdayState = preferences.getString("birthdayState", "") ;
        //将生日显示在对应文本
        if (!birthdayMonth.isEmpty()){
            // Shown only when a month was saved. Saved values are already zero-padded, for example
            // "03月07日 08:05".
            birthdayDateTextView.setText(birthdayMonth + "月" + birthdayDay + "日 " + birthdayHours + ":" + birthdayMinite);
        }
        // The saved state is applied before any change listeners are attached further down, so
        // restoring a switch here sends nothing to the watch.
        if ("1".equals(birthdayState)){
            birthdaySwitch.setChecked(true);
        }else {
            birthdaySwitch.setChecked(false);
        }
        //sharedPreferences数据获取
        preferences = getSharedPreferences("sitLongTime", MODE_PRIVATE) ;
        // Only the hours and the state are read back. Minutes are always shown as ":00" because
        // only whole hours are sent.
        sitLongStartHours = preferences.getString("sitLongStartHours", "");
        sitLongEndHours = preferences.getString("sitLongEndHours","");
        sitLongState = preferences.getString("sitLongState","");

        if ("".equals(sitLongStartHours)){
            startTime.setText("点击选择时间");
        }else {
            startTime.setText(sitLongStartHours + ":" + "00");
        }
        if ("".equals(sitLongEndHours)){
            endTime.setText("点击选择时间") ;
        }else {
            endTime.setText(sitLongEndHours + ":" + "00");
        }
        if ("1".equals(sitLongState)){
            sitLongTimeSwitch.setChecked(true);
        }else {
            sitLongTimeSwitch.setChecked(false);
        }

        // Restores the heart-rate limits. An empty saved value leaves the text view blank, and
        // those blanks make the HR switch refuse to send.
        preferences = getSharedPreferences("HRDataShare", MODE_PRIVATE) ;
        maxHRString = preferences.getString("maxHRString", "") ;
        minHRString = preferences.getString("minHRString", "");
        hRState = preferences.getString("hRState", "");
        if ("".equals(maxHRString)){

            maxHRTextView.setText("");
        }else {
            maxHRTextView.setText(maxHRString);
        }

        if ("".equals(minHRString)){

            minHRTextView.setText("");
        }else {
            minHRTextView.setText(minHRString);
        }
        // Only an exact "0" or "1" changes the switch. A missing key yields "", which leaves the
        // switch as the layout defines it.
        if ("0".equals(hRState)){
            HRSwitch.setChecked(false);
        }else if ("1".equals(hRState)){
            HRSwitch.setChecked(true);
        }
        //TimeSystemShare 数据获取
        SharedPreferences Timepreferences = getSharedPreferences("TimeSystemShare", MODE_PRIVATE) ;
        timesystemState = Timepreferences.getBoolean("timesystem",false);

        // Both branches pass the stored flag unchanged. With no saved value the default false is
        // applied.
        if (timesystemState){
            timesystemSwitch.setChecked(timesystemState);
        }else{
            timesystemSwitch.setChecked(timesystemState);
        }
        //是否开启生日闹钟
        birthdaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on with no date picked in this session only shows a toast.
                // birthdayState is still set to "1" but nothing is saved or sent.
                if (isChecked){
                    birthdayState = "1" ;
                    if ("".equals(birthdayTime)){
                        Toast.makeText(getApplicationContext(), "请先选择日期", Toast.LENGTH_SHORT).show();
                    }else {
                        // The date is sent in the "MM:DD:HH:mm" form built by the picker, for
                        // example "03:07:08:05". A false result triggers the format-error toast
                        // below.
                        Boolean state = BluetoothLERequest.userSetBirthdayClock(true,birthdayTime, defaultCallback);


                        //将生日月，生日日，生日时，生日分，生日闹钟状态储存到sharedPreferences
                        SharedPreferences preferences = getSharedPreferences("birthday", MODE_PRIVATE) ;
                        // Saved before the request result is checked, so the values persist even
                        // when the request is refused. The year is never saved.
                        SharedPreferences.Editor editor = preferences.edit() ;
                        editor.putString("birthdayMonth",birthdayMonth);
                        editor.putString("birthdayDay",birthdayDay);
                        editor.putString("birthdayHours",birthdayHours);
                        editor.putString("birthdayMinite",birthdayMinite);
                        editor.putString("birthdayState",birthdayState) ;
                        editor.commit() ;

                        if(!state){
                            Toast.makeText(SettingActivity.this, "生日格式错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    birthdayState = "0" ;

                    // Switching off sends the current birthdayTime, which may be empty after a
                    // restart, and saves only the state flag.
                    Boolean state = BluetoothLERequest.userSetBirthdayClock(false,birthdayTime, defaultCallback);

                    //将生日闹钟状态储存到sharedPreferences
                    SharedPreferences preferences = getSharedPreferences("birthday", MODE_PRIVATE) ;

                    SharedPreferences.Editor editor = preferences.edit() ;

                    editor.putString("birthdayState",birthdayState) ;

                    editor.commit() ;

                    if(!state){
                        Toast.makeText(SettingActivity.this, "生日格式错误", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        //设置久坐提醒闹钟
        sitLongTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    sitLongState  = "1" ;
                    // Both hours must have been set, either restored or picked; otherwise nothing
                    // is sent or saved. The hour strings come from the picker as zero-padded
                    // digits, so parseInt turns "09" into 9.
                    if ("".equals(sitLongStartHours) || "".equals(sitLongEndHours)){
                        Toast.makeText(getApplicationContext(), "请先设置久坐时间", Toast.LENGTH_SHORT).show();
                    }else {
                        // Only whole hours reach the watch. A 09:30–17:45 pick is sent as start 9
                        // and end 17.
                        Boolean state =   BluetoothLERequest.userSetLongSeatRemind(true,Integer.parseInt(sitLongStartHours),Integer.parseInt(sitLongEndHours), defaultCallback);

                        //将久坐开始时间，久坐结束时间，久坐闹钟状态储存到sharedPreferences
                        SharedPreferences preferences = getSharedPreferences("sitLongTime", MODE_PRIVATE) ;
                        SharedPreferences.Editor editor = preferences.edit() ;
                        editor.putString("sitLongStartHours",sitLongStartHours);
                        editor.putString("sitLongEndHours",sitLongEndHours);
                        editor.putString("sitLongStartmins",sitLongStartmins);
                        editor.putString("sitLongEndmins",sitLongEndmins);
                        editor.putString("sitLongState",sitLongState) ;
                        editor.commit() ;

                        if (!state){
                            Toast.makeText(SettingActivity.this, "队列加入失败，请检查格式", Toast.LENGTH_SHORT).show();
                        }

                    }
                }else {
                    sitLongState = "0" ;
                    // Switching off also needs both hours because the request always carries them.
                    // Missing hours leave the saved state unchanged.
                    if ("".equals(sitLongStartHours) || "".equals(sitLongEndHours)){
                        Toast.makeText(getApplicationContext(), "请先设置久坐时间", Toast.LENGTH_SHORT).show();
                    }else {
                        Boolean state =   BluetoothLERequest.userSetLongSeatRemind(false,Integer.parseInt(sitLongStartHours),Integer.parseInt(sitLongEndHours), defaultCallback);

                        //将久坐开始时间，久坐结束时间，久坐闹钟状态储存到sharedPreferences
                        SharedPreferences preferences = getSharedPreferences("sitLongTime", MODE_PRIVATE) ;
                        SharedPreferences.Editor editor = preferences.edit() ;
                        editor.putString("sitLongStartHours",sitLongStartHours);
                        editor.putString("sitLongEndHours",sitLongEndHours);
                        editor.putString("sitLongStartmins",sitLongStartmins);
                        editor.putString("sitLongEndmins",sitLongEndmins);
                        editor.putString("sitLongState",sitLongState) ;
                        editor.commit() ;


                        if (!state){
                            Toast.makeText(SettingActivity.this, "队列加入失败，请检查格式", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        //设置心率提醒
        HRSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    hRState = "1" ;
                    // The limits must be set through the two dialogs first. Those dialogs keep the
                    // values within 50–220 with min ≤ max.
                    if ("".equals(minHRString) || "".equals(maxHRString)){
                        Toast.makeText(getApplicationContext(), "请先设置心率上下限", Toast.LENGTH_SHORT).show();
                    }else {
                        // The returned Boolean reports only whether the request was accepted, and
                        // its toast appears here. defaultCallback shows a second toast when the
                        // watch replies.
                        Boolean state = BluetoothLERequest.sportSetHRWarning(true,Integer.valueOf(minHRString),Integer.valueOf(maxHRString), defaultCallback);
                        if (!state){
                            Toast.makeText(SettingActivity.this, "设置失败，请重试", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(SettingActivity.this, "设置成功!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    hRState = "0";
                    if ("".equals(minHRString) || "".equals(maxHRString)){
                        Toast.makeText(getApplicationContext(), "请先设置心率上下限", Toast.LENGTH_SHORT).show();
                    }else {
                        Boolean state = BluetoothLERequest.sportSetHRWarning(false,Integer.valueOf(minHRString),Integer.valueOf(maxHRString), defaultCallback);
                        if (!state){
                            Toast.makeText(SettingActivity.this, "设置失败，请重试", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(SettingActivity.this, "设置成功!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs on every toggle, even when the limits were missing and nothing was sent, so
                // the saved state follows the switch position.
                SharedPreferences preferences = getSharedPreferences("HRDataShare", MODE_PRIVATE) ;
                SharedPreferences.Editor editor = preferences.edit() ;
                editor.putString("maxHRString",maxHRString) ;
                editor.putString("minHRString",minHRString);
                editor.putString("hRState",hRState);
                editor.commit() ;
            }
        });
        //时间设置 系统时间设置
        timesystemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches send the same call with isChecked and differ only in the flag they
                // store. The flag is saved so onCreate and the time-calibration tap can read it.
                if (isChecked){
                    timesystemState = true ;
                    BluetoothLERequest.userSetTime(isChecked,true, defaultCallback);
                }else {
                    timesystemState = false ;
                    BluetoothLERequest.userSetTime(isChecked,true, defaultCallback);
                }
                //储存时间制式到TimeSystemShare
                SharedPreferences preferences = getSharedPreferences("TimeSystemShare", MODE_PRIVATE) ;

                SharedPreferences.Editor editor = preferences.edit() ;

                editor.putBoolean("timesystem",timesystemState) ;

                editor.commit() ;
            }
        });
        // Deleting asks for confirmation first. Cancelling only shows a toast and keeps
        // everything.
        deletdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(SettingActivity.this) ;
                dialog.setTitle("删除数据") ;
                dialog.setMessage("是否删除数据？") ;
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除所有数据表
                        deldata(stepDBHelper.getReadableDatabase()) ;
                        // After the rows are deleted, the static lists and counters shared with
                        // the fragments and HGApplication are reset. Other screens would otherwise
                        // keep showing the removed records from memory.
                        Toast.makeText(getApplicationContext(), "删除数据成功", Toast.LENGTH_SHORT).show();
                        StepNumFragment.stepDBInfoList.clear() ;
                        HeartRateFragment.heartRateDBInfoList.clear() ;
                        HGApplication.needReadGPSTimeInfoList.clear() ;
                        HGApplication.needReadHrDayInfoList.clear() ;
                        HGApplication.needReadStepDayInfoList.clear();
                        HGApplication.stepByDayInfoList.clear() ;
                        HGApplication.hrByDayInfoList.clear();
                        HGApplication.todayStep = 0;
                        HGApplication.calStep = "0" ;
                        HGApplication.distanceStep = "0" ;
                        HGApplication.gpsFileCount = 0;
                        HGApplication.gpsByDayInfo = null ;
                        // Set to 1 here. Its meaning lies in code that reads it elsewhere.
                        HGApplication.deletcount = 1 ;
                    }
                });
                dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "数据保留",
                                Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                });
                dialog.show() ;
            }
        });
    }
    /**
     * Each delete removes only rows whose column compares greater than "0". Rows holding 0, a
     * negative value or NULL in that column are kept.
     */
    private void deldata(SQLiteDatabase db) {
        db.delete("step_info","step_num>?", new String[]{"0"}) ;
        db.delete("hr_info","hrDetail>?",new String[]{"0"}) ;
        db.delete("his_location","hisTime>?",new String[]{"0"}) ;
    }
    //控件点击事件初始化
    private void initViews() {
        // Every view used elsewhere in the class is looked up here. The weather views must exist
        // before the handler can update them.
        weatherImage = (TextView) findViewById(R.id.weatherImage) ;
        temNumTextView1 = (TextView) findViewById(R.id.temNumTextView1) ;
        sosTextView = (TextView) findViewById(R.id.sosTextView) ;
        bdsTextView = (TextView) findViewById(R.id.bdsTextView) ;
        shareTextView = (TextView) findViewById(R.id.shareTextView);
        clockDetailButton = (LinearLayout) findViewById(R.id.clockDetailButton) ;
        birthdaySwitch = (Switch) findViewById(R.id.birthdaySwitch) ;
        birthdayDateTextView = (TextView) findViewById(R.id.birthdayDateTextView) ;
        sitLongTimeSwitch = (Switch) findViewById(R.id.sitLongTimeSwitch) ;
        startTime = (TextView) findViewById(R.id.startTime) ;
        endTime = (TextView) findViewById(R.id.endTime) ;
        HRSwitch = (Switch) findViewById(R.id.HRSwitch) ;
        maxHRTextView = (TextView) findViewById(R.id.maxHRTextView) ;
        minHRTextView = (TextView) findViewById(R.id.minHRTextView) ;
        messageButton = (LinearLayout) findViewById(R.id.messageButton) ;
        deletdata = (TextView) findViewById(R.id.deletdata) ;
        timesystemSwitch = (Switch) findViewById(R.id.TimesystemSwitch) ;
        timecalibration = (TextView) findViewById(R.id.timecalibration) ;
        weathercalibration = (TextView) findViewById(R.id.weathercalibration) ;
        // The activity itself handles these taps in onClick. The switches and the delete view get
        // their own listeners in onCreate instead.
        clockDetailButton.setOnClickListener(this);
        birthdayDateTextView.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        maxHRTextView.setOnClickListener(this);
        minHRTextView.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        timecalibration.setOnClickListener(this);
        weathercalibration.setOnClickListener(this);
    }

    //控件点击事件处理
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            //分享
            case R.id.shareTextView:
                startActivity(new Intent(SettingActivity.this,ShareToImageActivity.class));
                break;
            //进入闹钟详情页面
            case R.id.clockDetailButton:
                startActivity(new Intent(SettingActivity.this, ClockDetailActivity.class)) ;
                break;
            //进入对应短信界面
            case R.id.messageButton:
                startActivity(new Intent(SettingActivity.this, MessageSettingActivity.class)) ;
                break ;
            //设置生日
            case R.id.birthdayDateTextView:
                // Until a date is picked in this session, the pickers open on a fixed default
                // year, 1 January and 00:00. This replaces any month and day restored in onCreate.
                if (birthdayTime.isEmpty()){
                    birthdayYear = "2019" ;
                    birthdayMonth = "1" ;
                    birthdayDay = "1" ;
                    birthdayHours = "0" ;
                    birthdayMinite = "0" ;
                }
                // The DatePickerDialog month is zero-based, so the stored 1-based month is reduced
                // by 1 before it is passed in. The time picker opens only after a date is set, so
                // cancelling the date leaves birthdayTime unchanged.
                new DatePickerDialog(SettingActivity.this,new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        birthdayYear = String.valueOf(year) ;
                        // Converts to a 1-based month and pads to two digits. March arrives as
                        // monthOfYear 2 and becomes "03"; November arrives as 10 and becomes "11".
                        if (monthOfYear + 1 < 10){
                            birthdayMonth = String.valueOf(monthOfYear+1) ;
                            birthdayMonth = "0" + birthdayMonth ;
                        }else {
                            birthdayMonth = String.valueOf(monthOfYear+1) ;
                        }
                        if (dayOfMonth<10){
                            birthdayDay = String.valueOf(dayOfMonth) ;
                            birthdayDay = "0" + birthdayDay ;
                        }else {
                            birthdayDay = String.valueOf(dayOfMonth) ;
                        }
                        birthdayDateTextView.setText(birthdayMonth + "月" + birthdayDay + "日");

                        // The 24-hour time picker chains from the date picker. birthdayTime is
                        // built only when it is confirmed, so the switch can send a date only
                        // after both steps finish.
                        new TimePickerDialog(SettingActivity.this, new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                if (hourOfDay<10){
                                    birthdayHours = String.valueOf(hourOfDay) ;
                                    birthdayHours = "0" + birthdayHours ;
                                }else {
                                    birthdayHours = String.valueOf(hourOfDay) ;
                                }
                                if (minute<10){
                                    birthdayMinite = String.valueOf(minute) ;
                                    birthdayMinite = "0" + birthdayMinite ;
                                }else {
                                    birthdayMinite = String.valueOf(minute) ;
                                }

                                // For 7 March at 8:05 this builds "03:07:08:05". The switch
                                // listener sends this string.
                                birthdayTime = birthdayMonth + ":" + birthdayDay + ":" + birthdayHours + ":" + birthdayMinite;
                                birthdayDateTextView.setText(birthdayMonth + "月" + birthdayDay + "日 " + birthdayHours + ":" + birthdayMinite);
                            }
                        }, Integer.valueOf(birthdayHours),Integer.valueOf(birthdayMinite), true).show();
                    }
                }, Integer.valueOf(birthdayYear), Integer.valueOf(birthdayMonth)-1, Integer.valueOf(birthdayDay)).show();
                break;
            case R.id.startTime:
                // On the first open in a session the hour and minute are set to "0" so
                // Integer.valueOf has digits for the picker's initial time.
                if (sitLongStartTime.isEmpty()){
                    sitLongStartHours = "0" ;
                    sitLongStartmins = "0" ;
                }
                new TimePickerDialog(SettingActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                //此处处理选择结果
                                if (hourOfDay<10){
                                    // The hour is zero-padded, so 9 becomes "09". The sit-long
                                    // switch later parses it back to 9.
                                    sitLongStartHours = String.valueOf(hourOfDay) ;
                                    sitLongStartHours = "0" +sitLongStartHours ;
                                }else {
                                    sitLongStartHours = String.valueOf(hourOfDay) ;
                                }
                                if (minute<10){
                                    sitLongStartmins = String.valueOf(minute) ;
                                    sitLongStartmins = "0" + sitLongStartmins ;
                                }else {
                                    sitLongStartmins = String.valueOf(minute) ;
                                }

                                // Marks the start as picked, so the next open starts from the
                                // chosen time instead of 00:00.
                                sitLongStartTime = sitLongStartHours;
                                // Minutes are stored but always shown as ":00", matching the
                                // whole-hour value sent to the watch.
                                startTime.setText(sitLongStartHours + ":" + "00");
                            }
                        }, Integer.valueOf(sitLongStartHours),Integer.valueOf(sitLongStartmins),true).show();
                break;
            case R.id.endTime:
                // Same handling as the start time: reset to 00:00 on the first open, then reuse
                // the last pick.
                if (sitLongEndTime.isEmpty()){
                    sitLongEndHours = "0" ;
                    sitLongEndmins = "0" ;
                }
                new TimePickerDialog(SettingActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                if (hourOfDay<10){
                                    sitLongEndHours = String.valueOf(hourOfDay) ;
                                    sitLongEndHours = "0" + sitLongEndHours ;
                                }else {
                                    sitLongEndHours = String.valueOf(hourOfDay) ;
                                }
                                if (minute<10){
                                    sitLongEndmins = String.valueOf(minute) ;
                                    sitLongEndmins = "0" + sitLongEndmins ;
                                }else {
                                    sitLongEndmins = String.valueOf(minute) ;
                                }

                                sitLongEndTime = sitLongEndHours;
                                endTime.setText(sitLongEndHours + ":" + "00");
                            }
                        }, Integer.valueOf(sitLongEndHours),Integer.valueOf(sitLongEndmins),true).show();
                break;
            // The limit dialogs only change the fields and views. The HR switch must be toggled
            // again to send new limits.
            case R.id.maxHRTextView:
                showMaxHRSetDialog() ;
                break;
            case R.id.minHRTextView:
                showMinHRSetDialog() ;
                break ;
            case R.id.timecalibration:{
                // The flag saved by timesystemSwitch chooses the overload. When it is false, the
                // two-argument form is called without the second flag.
                if (timesystemState){
                    BluetoothLERequest.userSetTime(true,true,defaultCallback) ;
                }else {
                    BluetoothLERequest.userSetTime(true, defaultCallback);
                }
            }
            break ;
            case R.id.weathercalibration:
            {
                // Builds the weather payload from the current fields: the fetched values, or the
                // defaults if no fetch has succeeded yet.
                WeatherEntity bean = new WeatherEntity() ;

                bean.setCityName(cityname);
                bean.setDayMaxTemp(Integer.valueOf(maxtemp));
                bean.setDayMinTemp(Integer.valueOf(mintemp));
                bean.setDayTemp(Integer.valueOf(temp));
                bean.setAirQuality(air);
                bean.setWeatherState(weather);
                bean.setIcon(WeaCode);
                List<Integer> TemHours = new ArrayList<>() ;
                List<String> WeatherHoyrs = new ArrayList<>() ;
                List<Integer> Hourscodes = new ArrayList<>() ;
                // The 24 hourly slots all repeat the current temperature, weather text and icon
                // code, since no hourly data is fetched.
                for (int i=0;i<24;i++){
                    TemHours.add(Integer.valueOf(temp)) ;
                    WeatherHoyrs.add(weather) ;
                    Hourscodes.add(WeaCode) ;
                }
                bean.setHoursTemp(TemHours);
                bean.setHoursWeatherState(WeatherHoyrs);
                List<String> futureweather = new ArrayList<>() ;
                List<Integer> futureWeathCode = new ArrayList<>() ;
                List<Integer> maxTem = new ArrayList<>() ;
                List<Integer> minTem = new ArrayList<>() ;
                //未来5天
                for (int i = 1 ;i<6;i++){
                    // This runs five times, for i = 1..5, and copies today's weather, max, min and
                    // icon into each future day.
                    futureweather.add(weather) ;
                    maxTem.add(Integer.valueOf(maxtemp));
                    minTem.add(Integer.valueOf(mintemp));
                    futureWeathCode.add(WeaCode) ;
                }
                bean.setFuture5DayMaxTemp(maxTem);
                bean.setFuture5DayMinTemp(minTem);
                bean.setFuture5DayWeatherState(futureweather);
                bean.setHoursIcon(Hourscodes);
                bean.setFuture5DayWeatherStateIcon(futureWeathCode);
                // The result is reported through defaultCallback. The Boolean this request returns
                // is not checked here.
                BluetoothLERequest.setWeatherInfo(bean,defaultCallback);

            }
            break;

        }
    }

    /**
     * 设置最大心率dialog
     */
    private void showMaxHRSetDialog() {
        // The field starts with the current limit. DigitsKeyListener(false, false) accepts digits
        // only, with no sign or decimal point, so Integer.valueOf below always gets a non-negative
        // number. setMaxEms sets the field's width, not a character limit.
        final EditText editText = new EditText(SettingActivity.this);
        editText.setText(maxHRString);
        editText.setMaxEms(3);
        editText.setKeyListener(new DigitsKeyListener(false, false));
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(
                SettingActivity.this);
        inputDialog.setTitle("请输入最大心率").setView(editText);
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (editText.getText().toString().isEmpty()){
                            Toast.makeText(getApplicationContext(), "请输入最大心率", Toast.LENGTH_SHORT).show();
                        }else if (Integer.valueOf(editText.getText().toString())>220){
                            Toast.makeText(getApplicationContext(), "不得高于220", Toast.LENGTH_SHORT).show();
                        }else {
                            maxHRString = editText.getText().toString();
                            // Without a minimum the maximum must be at least 50. With a minimum it
                            // must be at least that value. For example, a min of 60 and an entry
                            // of 55 is refused, and the maximum is cleared to "".
                            if (minHRString.isEmpty()){
                                if (Integer.valueOf(maxHRString)>=50){
                                    maxHRTextView.setText(maxHRString);
                                }else {
                                    Toast.makeText(getApplicationContext(), "最大心率不能低于下限50", Toast.LENGTH_SHORT).show();
                                    maxHRString = "" ;
                                    maxHRTextView.setText(maxHRString);
                                }
                            }else {
                                // A rejected entry clears the stored maximum, so the HR switch
                                // refuses to send until a valid value is entered.
                                if (Integer.valueOf(maxHRString)<Integer.valueOf(minHRString)){
                                    Toast.makeText(getApplicationContext(), "最大心率不能低于最小心率", Toast.LENGTH_SHORT).show();
                                    maxHRString = "" ;
                                    maxHRTextView.setText(maxHRString);
                                }else {
                                    maxHRTextView.setText(maxHRString);
                                }
                            }
                        }
                    }
                }).show();
    }

    /**
     * 设置最小心率dialog
     */
    private void showMinHRSetDialog() {
        // Mirrors the maximum dialog with the bounds reversed. The field accepts digits only, and
        // the minimum must lie between 50 and the current maximum, or 220 if no maximum is set.
        final EditText editText = new EditText(SettingActivity.this);
        editText.setText(minHRString);
        editText.setMaxEms(3);
        editText.setKeyListener(new DigitsKeyListener(false, false));
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(
                SettingActivity.this);
        inputDialog.setTitle("请输入最小心率").setView(editText);
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (editText.getText().toString().isEmpty()){
                            Toast.makeText(getApplicationContext(), "请输入最小心率", Toast.LENGTH_SHORT).show();
                        }else if (Integer.valueOf(editText.getText().toString())<50){
                            Toast.makeText(getApplicationContext(), "不得低于50", Toast.LENGTH_SHORT).show();
                        }else {
                            minHRString = editText.getText().toString();
                            if (maxHRString.isEmpty()){
                                if (Integer.valueOf(minHRString)<=220){
                                    minHRTextView.setText(minHRString);
                                }else {
                                    Toast.makeText(getApplicationContext(), "最小心率不能高于上限220", Toast.LENGTH_SHORT).show();
                                    minHRString = "" ;
                                    minHRTextView.setText(minHRString);
                                }
                            }else {
                                // Equal limits are accepted. For example, max 120 and min 120
                                // passes, while max 120 and min 130 clears the minimum.
                                if (Integer.valueOf(maxHRString)<Integer.valueOf(minHRString)){
                                    Toast.makeText(getApplicationContext(), "最小心率不能高于最大心率", Toast.LENGTH_SHORT).show();
                                    minHRString = "";
                                    minHRTextView.setText(minHRString);
                                }else {
                                    minHRTextView.setText(minHRString);
                                }
                            }
                        }
                    }
                }).show();
    }

    //返回键确认退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens a confirm dialog, and only its positive button calls finish().
        if(keyCode==KeyEvent.KEYCODE_BACK){
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
            builder.setMessage("确认要退出吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.out.println("取消");
                        }
                    });
            builder.show();
        }
        return false;
    }

    /**
     * Runs on a plain thread because the HTTP request must not run on the main thread. The result
     * reaches the views only through the handler.
     */
    private class GetWeatherInfoThread implements  Runnable{

        @Override
        public void run() {
            System.out.println("进入run");
            // The request is built from HGApplication.cityCode, which must already hold the city
            // id the service expects.
            String url = "https://www.tianqiapi.com/api/?version=v6&cityid="+ HGApplication.cityCode +"&appid=[APP_ID]&appsecret=[APP_SECRET].html" ;
            try {
                // Any failure, such as a network, HTTP or missing-key JSON error, is caught below.
                // No message is sent then, so the weather fields keep their previous or default
                // values.
                String result = HttpTools.getContent(url) ;
                System.out.println("天气：" + result);
                JSONObject resultObject = new JSONObject(result) ;

                WeatherInfoBean.WeatherInfo weatherInfo = new WeatherInfoBean.WeatherInfo();
                weatherInfo.setCity(resultObject.getString("city"));
                // "tem2" goes into temp1 and "tem1" into temp2. The handler shows temp1 first and
                // uses temp2 as maxtemp.
                weatherInfo.setTemp1(resultObject.getString("tem2"));
                weatherInfo.setTemp2(resultObject.getString("tem1"));
                weatherInfo.setWeather(resultObject.getString("wea"));
                weatherInfo.setCityid(resultObject.getString("cityid"));
                weatherInfo.setAir(resultObject.getString("air_level"));
                weatherInfo.setTemp(resultObject.getString("tem"));
                // "wea_img" holds the icon name that the handler maps to WeaCode.
                weatherInfo.setWeacode(resultObject.getString("wea_img"));

                Message msg = Message.obtain() ;
                if(!weatherInfo.equals(null)){
                    msg.obj = weatherInfo ;
                }
                // what = 1 is the only type the handler acts on.
                msg.what = 1;
                handler.sendMessage(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
