/*
 * Edits the user's body profile, sends it to the watch over BLE and saves it locally. onCreate
 * fills the form from two SharedPreferences files: weight comes from "weightShare", and the other
 * fields and gender from "UserInfo". Save requires all six text fields to be non-empty. It then
 * builds a UserInfoEntity, calls BluetoothLERequest.syncNewProUserInfo and writes both files right
 * away, without waiting for the callback.
 */
package com.example.administrator.hgck_watch;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.entity.UserInfoEntity;

public class UserInformationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * String copies of the saved values, used only to fill the form in onCreate.
     */
    private String ua, uh, us, umax, umin, uw;
    /**
     * Tracks the switch state: it is loaded from preferences and kept in step by the switch
     * listener, and Save reads it.
     */
    private boolean usergender;
    private LinearLayout back;
    private TextView Usersave;
    private Switch UsergenderSwitch;
    private EditText Userage, Userweight, Userhigh, Usersize, Usermaxhr, Userminhr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        initview();
        // Weight lives in a file of its own, apart from the other profile fields in "UserInfo".
        SharedPreferences peopleweight = getSharedPreferences("weightShare", MODE_PRIVATE);
        uw = peopleweight.getString("weight", "");
        SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);//设置文件名称为 "UserInfo"
        ua = settings.getString("age", "");//获取设置Age的值
        uh = settings.getString("high", "");//获取设置High的值
        us = settings.getString("size", "");//获取设置size的值
        umax = settings.getString("maxhr", "");//获取设置maxhr的值
        umin = settings.getString("minhr", "");//获取设置minhr的值
        usergender = settings.getBoolean("gender", false);//获取设置gender的值
        if (usergender) {
            UsergenderSwitch.setChecked(true);
        } else {
            UsergenderSwitch.setChecked(false);
        }
        Userage.setText(ua);
        Userweight.setText(uw);
        Userhigh.setText(uh);
        Usersize.setText(us);
        Usermaxhr.setText(umax);
        Userminhr.setText(umin);
    }

    /**
     * Binds the views and sets the listeners. It must run before onCreate sets the fields' text.
     */
    private void initview() {
        back = (LinearLayout) findViewById(R.id.userbackButton);
        UsergenderSwitch = (Switch) findViewById(R.id.usergender);
        Userage = (EditText) findViewById(R.id.userage);
        Userweight = (EditText) findViewById(R.id.userweight);
        Userhigh = (EditText) findViewById(R.id.userhigh);
        Usersize = (EditText) findViewById(R.id.usersize);
        Usermaxhr = (EditText) findViewById(R.id.usermaxhr);
        Userminhr = (EditText) findViewById(R.id.userminhr);
        Usersave = (TextView) findViewById(R.id.usersave);
        //绑定监听
        back.setOnClickListener(this);
        Usersave.setOnClickListener(this);
        //用户性别选择监听
        UsergenderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the field is updated here; nothing is saved until Save is pressed.
                if (b) {
                    usergender = true;

                } else {
                    usergender = false;

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This activity handles clicks for both the back button and the Save button.
        switch (v.getId()) {
            case R.id.userbackButton:
                finish();
                break;
            case R.id.usersave:
                // Empty text in any one field blocks both the watch sync and the local save.
                if (!Userage.getText().toString().isEmpty() && !Userweight.getText().toString().isEmpty() && !Userhigh.getText().toString().isEmpty() && !Usersize.getText().toString().isEmpty() && !Usermaxhr.getText().toString().isEmpty() && !Userminhr.getText().toString().isEmpty()) {
                    UserInfoEntity userInfoEntity = new UserInfoEntity();
                    userInfoEntity.setIs_male(usergender);
                    userInfoEntity.setAge(Integer.valueOf(Userage.getText().toString()));
                    // The entered weight is multiplied by 1000 for the device, while the raw
                    // entered text is what gets saved: an entry of 65 is sent as 65000 and stored
                    // as "65".
                    userInfoEntity.setWeight(Integer.valueOf(Userweight.getText().toString()) * 1000);//单位 g
                    userInfoEntity.setHeight(Integer.valueOf(Userhigh.getText().toString()));
                    userInfoEntity.setStep_size(Integer.valueOf(Usersize.getText().toString()));
                    userInfoEntity.setMax_hr(Integer.valueOf(Usermaxhr.getText().toString()));
                    userInfoEntity.setMin_hr(Integer.valueOf(Userminhr.getText().toString()));
                    // The request is asynchronous. Its outcome arrives in defaultCallback, while
                    // the preference writes below run immediately.
                    BluetoothLERequest.syncNewProUserInfo(userInfoEntity, defaultCallback);
                    //将配置信息保存
                    SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
                    // commit writes synchronously on the UI thread, so the values are on disk
                    // before this handler returns.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("age", Userage.getText().toString());//设置Age的value
                    editor.putString("high", Userhigh.getText().toString());//高
                    editor.putString("size", Usersize.getText().toString());//步长
                    editor.putString("maxhr", Usermaxhr.getText().toString());//最大心率
                    editor.putString("minhr", Userminhr.getText().toString());//最小心率
                    editor.putBoolean("gender", usergender);//性别
                    editor.commit();//提交value,可理解为保存数据在xml中
                    SharedPreferences peopleweight = getSharedPreferences("weightShare", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = peopleweight.edit();
                    editor1.putString("weight", Userweight.getText().toString());
                    editor1.commit();
                } else {
                    Toast.makeText(this, "请确认用户信息输入完毕", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * A code of 0 means success; any other code shows the retry toast. The data argument is not
     * read.
     */
    private OnBleRequestCallback<Boolean> defaultCallback = new OnBleRequestCallback<Boolean>() {
        @Override
        public void onCallback(int code, Boolean data) {
            if (code == 0) {
                Toast.makeText(UserInformationActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(UserInformationActivity.this, "设置失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
