/*
 * Runs the watch app's main screen: a tab strip paired with a ViewPager over four fragments, a
 * weather header, and share, SOS and other text views. onCreate registers a BLE connection
 * listener and a connectivity receiver, and onDestroy releases both. When the receiver reports a
 * connected network, a GetWeatherInfoThread downloads weather JSON on its own thread and posts the
 * parsed result to the handler, which writes the temperature range and conditions into the header
 * on the main thread. The back key is intercepted so that leaving the screen needs a confirmation.
 */
package com.example.administrator.hgck_watch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.hgck_watch.Bean.WeatherInfoBean;
import com.example.administrator.hgck_watch.HomeFragment.ContrailFragment;
import com.example.administrator.hgck_watch.HomeFragment.HeartRateFragment;
import com.example.administrator.hgck_watch.HomeFragment.LocationFragment;
import com.example.administrator.hgck_watch.HomeFragment.StepNumFragment;
import com.example.administrator.hgck_watch.Tools.HttpTools;
import com.example.administrator.hgck_watch.Tools.NetBroadcastReceiver;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnDeviceConnectListener;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView weatherImage;
    private TextView temNumTextView;
    private TextView sosTextView;
    private TextView bdsTextView;
    private TextView shareTextView;


    private  MyViewPagerAdapter mAdapter;
    private NetBroadcastReceiver receiver;
    /**
     * Titles and fragments are paired by index, so both arrays must keep the same length and
     * order; tab i shows TAB_TITLES[i] and page i shows TAB_FRAGMENTS[i].
     */
    private final int[] TAB_TITLES = new int[]{ R.string.guiji, R.string.weizhi, R.string.bushu, R.string.xinlv};
    /**
     * The fragments are built once along with the activity and handed out by
     * MyViewPagerAdapter.getItem. FragmentPagerAdapter calls getItem only when its fragment
     * manager holds no fragment for that position yet.
     */
    private final Fragment[] TAB_FRAGMENTS = new Fragment[]{new ContrailFragment(),new LocationFragment(), new StepNumFragment(), new HeartRateFragment()};
    /**
     * The page count comes from the title array, which currently gives 4.
     */
    private final int COUNT = TAB_TITLES.length;

    /**
     * The handler is created while the activity is constructed, so it is bound to the main
     * thread's looper. The weather thread therefore sends it messages instead of touching views
     * itself.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The weather thread sends only code 1, with a WeatherInfo as obj. For example, temp1
            // "18" and temp2 "25" display as 18℃~25℃.
            if (msg.what == 1) {
                WeatherInfoBean.WeatherInfo weatherInfo= (WeatherInfoBean.WeatherInfo) msg.obj;
                temNumTextView.setText(weatherInfo.getTemp1() + "℃~" + weatherInfo.getTemp2() + "℃");
                weatherImage.setText(weatherInfo.getWeather());
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_activity);
        System.out.println("HomeActivity--->onCreate");
        // This registration is paired with removeGlobalListener in onDestroy, so the BLE manager
        // stops calling this activity once it is destroyed.
        BLEManager.getInstance().registerGlobalListener(connectListener);
        // The views must be looked up before the share click listener below dereferences
        // shareTextView.
        initViews();
        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(HomeActivity.this,ShareToImageActivity.class);
                startActivity(intent);
            }
        });
        //注册要监听的广播
        receiver=new NetBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver,filter);
        // Each report of a connected network starts a new thread, so every reconnect fetches the
        // weather again.
        receiver.setNetconnectedListener(new NetBroadcastReceiver.NetconnectedListener() {
            @Override
            public void netContent(boolean b) {
                if(b){
                    Thread thread = new Thread(new GetWeatherInfoThread());
                    thread.start();
                }
            }
        });



    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("HomeActivity--->onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("HomeActivity--->onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("HomeActivity--->onDestroy");
        // These two calls undo the registrations made in onCreate. unregisterReceiver throws for a
        // receiver that was never registered, and onCreate always registers it first.
        BLEManager.getInstance().removeGlobalListener(connectListener);
        unregisterReceiver(receiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("HomeActivity--->onRestart");
    }

    private void initViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        setTabs(mTabLayout, this.getLayoutInflater(), TAB_TITLES);
        mAdapter =new MyViewPagerAdapter(this.getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);
        // Pager swipes move the selected tab, and on the next line tab taps move the pager. Both
        // listeners are needed because setTabs adds the tabs by hand instead of deriving them from
        // the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        weatherImage= (TextView) findViewById(R.id.weatherImage);
        temNumTextView= (TextView) findViewById(R.id.temNumTextView);
        sosTextView= (TextView) findViewById(R.id.sosTextView);
        bdsTextView= (TextView) findViewById(R.id.bdsTextView);
        shareTextView= (TextView) findViewById(R.id.shareTextView);
    }

    /**
     * Inflates one tab_custom view per title and adds a tab for it in array order, so tab
     * positions match pager pages.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater,final int[] TAB_TITLES) {
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            tv_tab.setText(TAB_TITLES[i]);
            tabLayout.addTab(tab);
        }
    }


    /**
     * Serves the shared TAB_FRAGMENTS instances by position. Positions from 0 to COUNT-1 index
     * straight into the array.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return TAB_FRAGMENTS[position];
        }
        @Override
        public int getCount() {
            return COUNT;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
               AlertDialog.Builder alert=new AlertDialog.Builder(HomeActivity.this);
               alert.setMessage("确认要退出吗？");
               alert.setTitle("提示");
               alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       finish();
                   }
               });
               alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       System.out.println("取消");
                   }
               });
               alert.show();
                break;
        }
        return false;
    }

    /**
     * 实现连接状态监听
     */
    private OnDeviceConnectListener connectListener= new OnDeviceConnectListener() {

        @Override
        public void onConnect(int state, BluetoothDeviceSearchResult device) {
            // Any state other than 0 is treated as a lost connection and only produces a toast.
            // State 0 does nothing.
            if(state!=0){
                //蓝牙断开连接
                Toast.makeText(HomeActivity.this,"蓝牙连接已断开，请关闭APP后重试！",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Runs on its own thread, started from the network listener. It downloads the weather for
     * HGApplication.cityCode, parses the JSON and posts the result to handler.
     */
    private class GetWeatherInfoThread implements Runnable {
        @Override
        public void run() {
            System.out.println("进入run");
            String json1="";
            // The city id is read from HGApplication.cityCode at the moment the thread runs, not
            // when the activity was created.
            String path="https://www.tianqiapi.com/api/?version=v6&cityid="+HGApplication.cityCode+"&appid=[YOUR_APP_ID]&appsecret=[YOUR_APP_SECRET].html";

            try {
                json1 = HttpTools.getContent(path);
                System.out.println("天气："+json1);

                // Any failure in download or parsing, such as a missing key for getString, ends in
                // the catch below and the header keeps its previous text.
                JSONObject jsonObject=new JSONObject(json1);
                WeatherInfoBean.WeatherInfo weatherInfo=new WeatherInfoBean.WeatherInfo() ;
                weatherInfo.setCity(jsonObject.getString("city"));
                // temp1 is read from "tem2" and temp2 from "tem1", so the header shows the "tem2"
                // value first. With tem1 "25" and tem2 "18", it shows 18℃~25℃.
                weatherInfo.setTemp1(jsonObject.getString("tem2"));
                weatherInfo.setTemp2(jsonObject.getString("tem1"));
                weatherInfo.setWeather(jsonObject.getString("wea"));
                weatherInfo.setCityid(jsonObject.getString("cityid"));

                // Message.obtain takes a message from the shared pool. what is set to 1, the only
                // code handleMessage acts on.
                Message message=Message.obtain();
                if(!weatherInfo.equals(null)) {
                    message.obj = weatherInfo;
                }
                message.what=1;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }





}
