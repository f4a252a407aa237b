/*
 * Lets the user set up to five daily alarms, keeps each alarm in its own private preferences file
 * and sends them to a Bluetooth LE watch through BLEManager and BluetoothLERequest. onCreate
 * restores each alarm's hour, minute and on/off state into a text view and a switch, and only then
 * attaches the switch listeners. Tapping a text view opens a 24-hour TimePickerDialog that updates
 * that alarm's fields and preferences but sends nothing to the device. Toggling a switch fills
 * that alarm's AlarmEntity, adds it to a shared list and sends the whole list, and defaultCallback
 * reports the result by toast. A global connection listener is registered in onCreate and removed
 * in onDestroy.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.ble.entity.AlarmEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One screen holding five alarm slots; slot N always uses the fields ending in N, the views with
 * ids ending in N and the preferences file "clockInfoN" with keys "hourN", "minuteN" and "stateN".
 */
public class ClockDetailActivity extends Activity implements View.OnClickListener {

    /**
     * 顶部返回键
     */
    private LinearLayout backButton;

    /**
     * 五个闹钟设置框
     */
    private TextView clockTimeTextView1, clockTimeTextView2, clockTimeTextView3, clockTimeTextView4, clockTimeTextView5;

    /**
     * 五个闹钟开关
     */
    private Switch clockTimeSwitch1, clockTimeSwitch2, clockTimeSwitch3, clockTimeSwitch4, clockTimeSwitch5;

    /**
     * 闹钟集合，用于同步闹钟时间到手环
     */
    private List<AlarmEntity> alarmEntityList = new ArrayList<>();
    /**
     * 手环的五个闹钟实体类
     */
    private AlarmEntity alarmEntity1 = new AlarmEntity();
    private AlarmEntity alarmEntity2 = new AlarmEntity();
    private AlarmEntity alarmEntity3 = new AlarmEntity();
    private AlarmEntity alarmEntity4 = new AlarmEntity();
    private AlarmEntity alarmEntity5 = new AlarmEntity();

    /**
     * 五个闹钟的开关状态
     */
    private String state1 = "0";
    /**
     * These start values are replaced in onCreate by what the preferences hold, where a missing
     * key yields "" instead of "0"; only "1" is read as on, so both "" and "0" mean off.
     */
    private String state2 = "0";
    private String state3 = "0";
    private String state4 = "0";
    private String state5 = "0";

    /**
     * 五个闹钟的小时数
     */
    private String hour1 = "";
    /**
     * An empty hour means no time has been picked for that slot yet; the switch listeners refuse
     * to turn such an alarm on, and onClick starts the picker at 00:00 for it.
     */
    private String hour2 = "";
    private String hour3 = "";
    private String hour4 = "";
    private String hour5 = "";

    /**
     * 五个闹钟的分钟数
     */
    private String minute1 = "";
    /**
     * After a pick these always hold two digits, for example 5 minutes stored as "05", because
     * onTimeSet pads values below 10.
     */
    private String minute2 = "";
    private String minute3 = "";
    private String minute4 = "";
    private String minute5 = "";

    /**
     * Order matters here: initView must run after setContentView and before any view is filled,
     * and the switches are set from preferences before their listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_detail_activity);
        initView();
        // Paired with removeGlobalListener in onDestroy, so the shared BLEManager instance drops
        // its reference to this activity when the screen goes away.
        BLEManager.getInstance().registerGlobalListener(listener);

        //初始化闹钟1的时间及开关状态
        SharedPreferences pref1 = getSharedPreferences("clockInfo1", MODE_PRIVATE);
        // With no saved data all three values come back as "", so the text view shows only " : "
        // and the switch is left off.
        hour1 = pref1.getString("hour1", "");
        minute1 = pref1.getString("minute1", "");
        state1 = pref1.getString("state1", "");
        clockTimeTextView1.setText(hour1 + " : " + minute1);
        // setChecked runs here while no listener is attached yet, so restoring a saved "on" state
        // neither sends anything to the device nor rewrites the preferences.
        if ("1".equals(state1)) {
            clockTimeSwitch1.setChecked(true);
        } else {
            clockTimeSwitch1.setChecked(false);
        }

        //初始化闹钟2的时间及开关状态
        SharedPreferences pref2 = getSharedPreferences("clockInfo2", MODE_PRIVATE);
        // Alarm 2 is restored exactly like alarm 1, from its own file "clockInfo2".
        hour2 = pref2.getString("hour2", "");
        minute2 = pref2.getString("minute2", "");
        state2 = pref2.getString("state2", "");
        clockTimeTextView2.setText(hour2 + " : " + minute2);
        if ("1".equals(state2)) {
            clockTimeSwitch2.setChecked(true);
        } else {
            clockTimeSwitch2.setChecked(false);
        }

        //初始化闹钟3的时间及开关状态
        SharedPreferences pref3 = getSharedPreferences("clockInfo3", MODE_PRIVATE);
        hour3 = pref3.getString("hour3", "");
        minute3 = pref3.getString("minute3", "");
        state3 = pref3.getString("state3", "");
        clockTimeTextView3.setText(hour3 + " : " + minute3);
        if ("1".equals(state3)) {
            clockTimeSwitch3.setChecked(true);
        } else {
            clockTimeSwitch3.setChecked(false);
        }

        //初始化闹钟4的时间及开关状态
        SharedPreferences pref4 = getSharedPreferences("clockInfo4", MODE_PRIVATE);
        hour4 = pref4.getString("hour4", "");
        minute4 = pref4.getString("minute4", "");
        state4 = pref4.getString("state4", "");
        clockTimeTextView4.setText(hour4 + " : " + minute4);
        if ("1".equals(state4)) {
            clockTimeSwitch4.setChecked(true);
        } else {
            clockTimeSwitch4.setChecked(false);
        }

        //初始化闹钟5的时间及开关状态
        SharedPreferences pref5 = getSharedPreferences("clockInfo5", MODE_PRIVATE);
        hour5 = pref5.getString("hour5", "");
        minute5 = pref5.getString("minute5", "");
        state5 = pref5.getString("state5", "");
        clockTimeTextView5.setText(hour5 + " : " + minute5);
        if ("1".equals(state5)) {
            clockTimeSwitch5.setChecked(true);
        } else {
            clockTimeSwitch5.setChecked(false);
        }
        //添加五个闹钟开关的监听事件
        clockTimeSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is the switch's new position; each branch updates the same AlarmEntity
                // object, so the list always holds the latest values for this alarm.
                if (isChecked) {
                    // Turning on an alarm with no time only shows the toast: state1, the entity
                    // and the device stay unchanged, but the switch itself stays checked on
                    // screen.
                    if (hour1.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请设置时间", Toast.LENGTH_SHORT).show();
                    } else {
                        state1 = "1";
                        alarmEntity1.setEnable(true);
                        // The device time string has no spaces, unlike the text view; a pick of
                        // 7:05 gives "07:05" here and "07 : 05" on screen.
                        alarmEntity1.setTime(hour1 + ":" + minute1);
                        alarmEntity1.setRepeatType("1234567");
                        alarmEntity1.setType(0);
                        // Each alarm is in the list once, in the order first switched; the
                        // list sends every switched alarm's current state.
                        if (!alarmEntityList.contains(alarmEntity1)) alarmEntityList.add(alarmEntity1);
                        // The whole list is sent, not just this alarm, so other alarms already
                        // toggled in this session are sent again with their current state.
                        BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                    }

                } else {
                    // Switching off does not check for an empty time; the entity is disabled and
                    // the list is resent like in the on branch.
                    state1 = "0";
                    alarmEntity1.setEnable(false);
                    alarmEntity1.setTime(hour1 + ":" + minute1);
                    alarmEntity1.setRepeatType("1234567");
                    alarmEntity1.setType(0);
                    if (!alarmEntityList.contains(alarmEntity1)) alarmEntityList.add(alarmEntity1);
                    BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                }
                // These writes run after either branch, including the refused turn-on, so the
                // saved state is whatever state1 holds at that moment; commit writes synchronously
                // on the UI thread.
                SharedPreferences.Editor editor1 = getSharedPreferences("clockInfo1", MODE_PRIVATE).edit();
                editor1.putString("hour1", hour1);
                editor1.putString("minute1", minute1);
                editor1.putString("state1", state1);
                editor1.commit();
            }
        });
        // Alarms 2 to 5 repeat the steps of alarm 1 with their own fields and preferences file.
        clockTimeSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (hour2.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请设置时间", Toast.LENGTH_SHORT).show();
                    } else {
                        state2 = "1";
                        alarmEntity2.setEnable(true);
                        alarmEntity2.setTime(hour2 + ":" + minute2);
                        alarmEntity2.setRepeatType("1234567");
                        alarmEntity2.setType(0);
                        if (!alarmEntityList.contains(alarmEntity2)) alarmEntityList.add(alarmEntity2);
                        BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                    }
                } else {
                    state2 = "0";
                    alarmEntity2.setEnable(false);
                    alarmEntity2.setTime(hour2 + ":" + minute2);
                    alarmEntity2.setRepeatType("1234567");
                    alarmEntity2.setType(0);
                    if (!alarmEntityList.contains(alarmEntity2)) alarmEntityList.add(alarmEntity2);
                    BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                }
                // Same persistence as alarm 1, into "clockInfo2" with the keys "hour2", "minute2"
                // and "state2".
                SharedPreferences.Editor editor2 = getSharedPreferences("clockInfo2", MODE_PRIVATE).edit();
                editor2.putString("hour2", hour2);
                editor2.putString("minute2", minute2);
                editor2.putString("state2", state2);
                editor2.commit();
            }
        });
        // Alarm 3 follows the same steps; its entity is added to the shared list only the first
        // time its switch is toggled.
        clockTimeSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (hour3.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请设置时间", Toast.LENGTH_SHORT).show();
                    } else {
                        state3 = "1";
                        alarmEntity3.setEnable(true);
                        alarmEntity3.setTime(hour3 + ":" + minute3);
                        alarmEntity3.setRepeatType("1234567");
                        alarmEntity3.setType(0);
                        if (!alarmEntityList.contains(alarmEntity3)) alarmEntityList.add(alarmEntity3);
                        BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                    }
                } else {
                    state3 = "0";
                    alarmEntity3.setEnable(false);
                    alarmEntity3.setTime(hour3 + ":" + minute3);
                    alarmEntity3.setRepeatType("1234567");
                    alarmEntity3.setType(0);
                    if (!alarmEntityList.contains(alarmEntity3)) alarmEntityList.add(alarmEntity3);
                    BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                }
                // Saved to "clockInfo3"; onCreate reads these keys back on the next launch.
                SharedPreferences.Editor editor3 = getSharedPreferences("clockInfo3", MODE_PRIVATE).edit();
                editor3.putString("hour3", hour3);
                editor3.putString("minute3", minute3);
                editor3.putString("state3", state3);
                editor3.commit();
            }
        });
        // Alarm 4 follows the same steps as alarm 1.
        clockTimeSwitch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (hour4.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请设置时间", Toast.LENGTH_SHORT).show();
                    } else {
                        state4 = "1";
                        alarmEntity4.setEnable(true);
                        alarmEntity4.setTime(hour4 + ":" + minute4);
                        alarmEntity4.setRepeatType("1234567");
                        alarmEntity4.setType(0);
                        if (!alarmEntityList.contains(alarmEntity4)) alarmEntityList.add(alarmEntity4);
                        BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                    }
                } else {
                    state4 = "0";
                    alarmEntity4.setEnable(false);
                    alarmEntity4.setTime(hour4 + ":" + minute4);
                    alarmEntity4.setRepeatType("1234567");
                    alarmEntity4.setType(0);
                    if (!alarmEntityList.contains(alarmEntity4)) alarmEntityList.add(alarmEntity4);
                    BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                }
                // Saved to "clockInfo4".
                SharedPreferences.Editor editor4 = getSharedPreferences("clockInfo4", MODE_PRIVATE).edit();
                editor4.putString("hour4", hour4);
                editor4.putString("minute4", minute4);
                editor4.putString("state4", state4);
                editor4.commit();
            }
        });
        // Alarm 5 follows the same steps as alarm 1; since entities join the list in toggle order,
        // this one may be anywhere in the list that is sent.
        clockTimeSwitch5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (hour5.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "请设置时间", Toast.LENGTH_SHORT).show();
                    } else {
                        state5 = "1";
                        alarmEntity5.setEnable(true);
                        alarmEntity5.setTime(hour5 + ":" + minute5);
                        alarmEntity5.setRepeatType("1234567");
                        alarmEntity5.setType(0);
                        if (!alarmEntityList.contains(alarmEntity5)) alarmEntityList.add(alarmEntity5);
                        BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                    }
                } else {
                    state5 = "0";
                    alarmEntity5.setEnable(false);
                    alarmEntity5.setTime(hour5 + ":" + minute5);
                    alarmEntity5.setRepeatType("1234567");
                    alarmEntity5.setType(0);
                    if (!alarmEntityList.contains(alarmEntity5)) alarmEntityList.add(alarmEntity5);
                    BluetoothLERequest.userSetNewClock(alarmEntityList, defaultCallback);
                }
                // Saved to "clockInfo5".
                SharedPreferences.Editor editor5 = getSharedPreferences("clockInfo5", MODE_PRIVATE).edit();
                editor5.putString("hour5", hour5);
                editor5.putString("minute5", minute5);
                editor5.putString("state5", state5);
                editor5.commit();
            }
        });
    }

    /**
     * One callback shared by all five switches, so the toast does not say which alarm it belongs
     * to; code 0 counts as success and any other code as failure.
     */
    private OnBleRequestCallback<Boolean> defaultCallback = new OnBleRequestCallback<Boolean>() {
        @Override
        public void onCallback(int code, Boolean data) {
            if (code == 0) {
                Toast.makeText(ClockDetailActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ClockDetailActivity.this, "设置失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shows a disconnect toast for any state other than 0 and does nothing when state is 0.
     */
    private OnDeviceConnectListener listener = new OnDeviceConnectListener() {
        @Override
        public void onConnect(int state, BluetoothDeviceSearchResult device) {
            if (state != 0) {
                Toast.makeText(ClockDetailActivity.this, "设备已断开", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Undoes the registration from onCreate and also stops any device search still running on the
     * shared BLEManager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BLEManager.getInstance().stopSearch();
        BLEManager.getInstance().removeGlobalListener(listener);
    }

    /**
     * Looks up the back button, the five time views and the five switches, and routes clicks on
     * the back button and time views to onClick; the switches get their own listeners in onCreate.
     */
    private void initView() {
        backButton = (LinearLayout) findViewById(R.id.backButton);
        clockTimeTextView1 = (TextView) findViewById(R.id.clockTimeTextView1);
        clockTimeTextView2 = (TextView) findViewById(R.id.clockTimeTextView2);
        clockTimeTextView3 = (TextView) findViewById(R.id.clockTimeTextView3);
        clockTimeTextView4 = (TextView) findViewById(R.id.clockTimeTextView4);
        clockTimeTextView5 = (TextView) findViewById(R.id.clockTimeTextView5);
        clockTimeSwitch1 = (Switch) findViewById(R.id.clockTimeSwitch1);
        clockTimeSwitch2 = (Switch) findViewById(R.id.clockTimeSwitch2);
        clockTimeSwitch3 = (Switch) findViewById(R.id.clockTimeSwitch3);
        clockTimeSwitch4 = (Switch) findViewById(R.id.clockTimeSwitch4);
        clockTimeSwitch5 = (Switch) findViewById(R.id.clockTimeSwitch5);
        backButton.setOnClickListener(this);
        clockTimeTextView1.setOnClickListener(this);
        clockTimeTextView2.setOnClickListener(this);
        clockTimeTextView3.setOnClickListener(this);
        clockTimeTextView4.setOnClickListener(this);
        clockTimeTextView5.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each case is chosen by the id of the clicked view, so the ids here must match the ones
        // bound to this activity in initView.
        switch (view.getId()) {
            case R.id.backButton:
                // Closes this screen, which leads to onDestroy and removes the connection
                // listener.
                finish();
                break;
            case R.id.clockTimeTextView1:
                // With no time set yet, the picker starts at 00:00, because Integer.valueOf on an
                // empty string would throw NumberFormatException; the alarm stays without a time
                // until one is picked.
                String startHour1 = hour1, startMinute1 = minute1;
                if (hour1.isEmpty()) {
                    startHour1 = "0";
                    startMinute1 = "0";
                }
                // The final true asks for a 24-hour picker, so hourOfDay in onTimeSet runs from 0
                // to 23.
                new TimePickerDialog(ClockDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Pads single digits so stored values always have two characters;
                        // hourOfDay 7 becomes "07" while 14 stays "14".
                        if (hourOfDay < 10) {
                            hour1 = String.valueOf(hourOfDay);
                            hour1 = "0" + hour1;
                        } else {
                            hour1 = String.valueOf(hourOfDay);
                        }
                        // Same padding for minutes: 5 becomes "05", 30 stays "30".
                        if (minute < 10) {
                            minute1 = String.valueOf(minute);
                            minute1 = "0" + minute1;
                        } else {
                            minute1 = String.valueOf(minute);
                        }
                        // Saves the new time together with the current state1; a new pick does not
                        // reach the device or the AlarmEntity until the switch is toggled again.
                        SharedPreferences.Editor editor = getSharedPreferences("clockInfo1", MODE_PRIVATE).edit();
                        editor.putString("hour1", hour1);
                        editor.putString("minute1", minute1);
                        editor.putString("state1", state1);
                        editor.commit();
                        // Refreshes the label right away, so it shows the new time even while the
                        // device still has the old one.
                        clockTimeTextView1.setText(hour1 + " : " + minute1);
                    }
                }, Integer.valueOf(startHour1), Integer.valueOf(startMinute1), true).show();
                break;
            case R.id.clockTimeTextView2:
                // A saved time such as "07" parses to 7 for the picker, since Integer.valueOf
                // accepts the leading zero.
                String startHour2 = hour2, startMinute2 = minute2;
                if (hour2.isEmpty()) {
                    startHour2 = "0";
                    startMinute2 = "0";
                }
                new TimePickerDialog(ClockDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            hour2 = String.valueOf(hourOfDay);
                            hour2 = "0" + hour2;
                        } else {
                            hour2 = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            minute2 = String.valueOf(minute);
                            minute2 = "0" + minute2;
                        } else {
                            minute2 = String.valueOf(minute);
                        }
                        // Saved to "clockInfo2" with the current state2, so an alarm that is on
                        // keeps its saved state after a new time is picked.
                        SharedPreferences.Editor editor = getSharedPreferences("clockInfo2", MODE_PRIVATE).edit();
                        editor.putString("hour2", hour2);
                        editor.putString("minute2", minute2);
                        editor.putString("state2", state2);
                        editor.commit();
                        clockTimeTextView2.setText(hour2 + " : " + minute2);
                    }
                }, Integer.valueOf(startHour2), Integer.valueOf(startMinute2), true).show();
                break;
            case R.id.clockTimeTextView3:
                // Alarm 3 starts its picker from its saved time, or from 00:00 if none has been
                // picked yet.
                String startHour3 = hour3, startMinute3 = minute3;
                if (hour3.isEmpty()) {
                    startHour3 = "0";
                    startMinute3 = "0";
                }
                new TimePickerDialog(ClockDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            hour3 = String.valueOf(hourOfDay);
                            hour3 = "0" + hour3;
                        } else {
                            hour3 = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            minute3 = String.valueOf(minute);
                            minute3 = "0" + minute3;
                        } else {
                            minute3 = String.valueOf(minute);
                        }
                        // Saved to "clockInfo3"; the entity for alarm 3 only picks up this time
                        // when its switch is next toggled.
                        SharedPreferences.Editor editor = getSharedPreferences("clockInfo3", MODE_PRIVATE).edit();
                        editor.putString("hour3", hour3);
                        editor.putString("minute3", minute3);
                        editor.putString("state3", state3);
                        editor.commit();
                        clockTimeTextView3.setText(hour3 + " : " + minute3);
                    }
                }, Integer.valueOf(startHour3), Integer.valueOf(startMinute3), true).show();
                break;
            case R.id.clockTimeTextView4:
                // Alarm 4 uses the same start-time fallback as alarm 1.
                String startHour4 = hour4, startMinute4 = minute4;
                if (hour4.isEmpty()) {
                    startHour4 = "0";
                    startMinute4 = "0";
                }
                new TimePickerDialog(ClockDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            hour4 = String.valueOf(hourOfDay);
                            hour4 = "0" + hour4;
                        } else {
                            hour4 = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            minute4 = String.valueOf(minute);
                            minute4 = "0" + minute4;
                        } else {
                            minute4 = String.valueOf(minute);
                        }
                        // Saved to "clockInfo4" along with the current state4.
                        SharedPreferences.Editor editor = getSharedPreferences("clockInfo4", MODE_PRIVATE).edit();
                        editor.putString("hour4", hour4);
                        editor.putString("minute4", minute4);
                        editor.putString("state4", state4);
                        editor.commit();
                        clockTimeTextView4.setText(hour4 + " : " + minute4);
                    }
                }, Integer.valueOf(startHour4), Integer.valueOf(startMinute4), true).show();
                break;
            case R.id.clockTimeTextView5:
                // Alarm 5 uses the same start-time fallback as alarm 1.
                String startHour5 = hour5, startMinute5 = minute5;
                if (hour5.isEmpty()) {
                    startHour5 = "0";
                    startMinute5 = "0";
                }
                new TimePickerDialog(ClockDetailActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (hourOfDay < 10) {
                            hour5 = String.valueOf(hourOfDay);
                            hour5 = "0" + hour5;
                        } else {
                            hour5 = String.valueOf(hourOfDay);
                        }
                        if (minute < 10) {
                            minute5 = String.valueOf(minute);
                            minute5 = "0" + minute5;
                        } else {
                            minute5 = String.valueOf(minute);
                        }
                        // Saved to "clockInfo5" along with the current state5, which the switch
                        // listener alone changes.
                        SharedPreferences.Editor editor = getSharedPreferences("clockInfo5", MODE_PRIVATE).edit();
                        editor.putString("hour5", hour5);
                        editor.putString("minute5", minute5);
                        editor.putString("state5", state5);
                        editor.commit();
                        clockTimeTextView5.setText(hour5 + " : " + minute5);
                    }
                }, Integer.valueOf(startHour5), Integer.valueOf(startMinute5), true).show();
                break;
            // Only the back button and the five time views get this listener, so other ids do not
            // reach here in the code shown.
            default:
                break;
        }
    }
}
