/*
 * Shows heart-rate data from a BLE watch on one screen: live readings arrive through onHeartRate
 * and drive a ring view, a heart view and the running min/max labels, while stored per-day
 * readings in the SQLite table hr_info feed a bar chart plus average, max and min labels. When the
 * view is built, a background Runnable merges HGApplication.todayhrByDayInfoList into hr_info,
 * re-reads the table newest first and posts it to a Handler, which draws the day chart and
 * dismisses the loading dialog. The day, week and month tabs and onResume re-query the table and
 * redraw the chart chosen by the static field cont.
 */
package com.example.administrator.hgck_watch.HomeFragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.hgck_watch.Bean.HeartRateDBInfo;
import com.example.administrator.hgck_watch.HGApplication;
import com.example.administrator.hgck_watch.R;
import com.example.administrator.hgck_watch.Tools.HeartView;
import com.example.administrator.hgck_watch.Tools.HistogramChart;
import com.example.administrator.hgck_watch.Tools.RingView;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnHeartRateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for the three period tabs and as the BLE heart-rate listener; the
 * latter is registered in onCreateView and removed in onDestroy.
 */
public class HeartRateFragment extends Fragment implements View.OnClickListener, OnHeartRateListener {
    /**
     * The average, max and min labels are written by the handler and by onHeartRate, and set to 0
     * by the chart methods when no rows exist; the day, week and month labels are the tabs, and
     * their backgrounds mark the selection.
     */
    private TextView averageNum, maxNum, minNum, dayTextView, weekTextView, monthTextView;
    /**
     * Holds the bar chart; each redraw removes its children and adds a newly built HistogramChart.
     */
    private LinearLayout customBarChart1;

    /**
     * The ring shows the last live value, and its shrink flag tracks whether that value is
     * nonzero; heartView receives each nonzero value.
     */
    private RingView ringView;
    private HeartView heartView;
    private StepDBHelper stepDBHelper;
    /**
     * Writable database from StepDBHelper, opened in initDBase; queryHRData, insertHRData and
     * updateHRData all use it, so it must be open before the loader thread starts.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Rows of hr_info ordered by hrTime descending, so index 0 is the row with the largest hrTime.
     * Being static, it outlives any one fragment instance; this class only ever replaces it as a
     * whole (in onResume, onClick, the loader thread and the handler) and never adds or removes
     * items.
     */
    public static List<HeartRateDBInfo> heartRateDBInfoList = new ArrayList<>();
    /**
     * Spinner shown by onCreateView; the handler dismisses it after the what == 1 message, so it
     * stays up until the loader thread has posted its result.
     */
    private ProgressDialog m_pDialog;


    //心率一天柱状图数据
    private int onePointHRByDay = 0, twoPointHRByDay = 0, threePointHRByDay = 0, fourPointHRByDay = 0, fivePointHRByDay = 0, sixPointHRByDay = 0, sevenPointHRByDay = 0;
    //心率一周柱状图数据
    private int onePointHRByWeek = 0, twoPointHRByWeek = 0, threePointHRByWeek = 0, fourPointHRByWeek = 0, fivePointHRByWeek = 0, sixPointHRByWeek = 0, sevenPointHRByWeek = 0;
    //心率一月柱状图数据
    private int onePointHRByMonth = 0, twoPointHRByMonth = 0, threePointHRByMonth = 0, fourPointHRByMonth = 0, fivePointHRByMonth = 0, sixPointHRByMonth = 0, sevenPointHRByMonth = 0;
    /**
     * Running extremes of live readings; HRmin == 0 means no minimum has been seen yet. The
     * handler overwrites both with the stored day's min and max when that day holds any positive
     * sample.
     */
    private int HRmin = 0, HRmax = 0;

    //day为0，week为1，month为2
    private static int cont = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("HeartRateFragment---->onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: the views are found first because later steps draw into them, the database is
     * opened before the loader thread queries it, and the dialog exists before the thread starts,
     * so the handler has one to dismiss.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from XML are not applied when
        // inflating.
        View view = inflater.inflate(R.layout.heart_rate_fragment, null);
        System.out.println("HeartRateFragment---->onCreateView");
        initView(view);
        initDBase();
        setProgressDialog("加载数据中...");
        // From here on, live readings call onHeartRate, which writes to the views found by
        // initView.
        BLEManager.getInstance().addOnHeartRateListener(this);
        // The merge and the first query run off the main thread; their result comes back through
        // the handler as a what == 1 message.
        Thread newthread = new Thread(new ToDayHRDataToDBThread());
        newthread.start();
        return view;
    }

    /**
     * Opens the database only when none is open, so a second onCreateView on the same instance
     * reuses the existing connection.
     */
    private void initDBase() {
        if (mDatabase == null) {
            stepDBHelper = new StepDBHelper(getContext());
            mDatabase = stepDBHelper.getWritableDatabase();
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {

        averageNum = (TextView) view.findViewById(R.id.averageNum);
        maxNum = (TextView) view.findViewById(R.id.maxNum);
        minNum = (TextView) view.findViewById(R.id.minNum);
        dayTextView = (TextView) view.findViewById(R.id.dayTextView);
        weekTextView = (TextView) view.findViewById(R.id.weekTextView);
        monthTextView = (TextView) view.findViewById(R.id.monthTextView);
        customBarChart1 = (LinearLayout) view.findViewById(R.id.customBarChart1);
        ringView = (RingView) view.findViewById(R.id.heartRing);
        heartView = (HeartView) view.findViewById(R.id.heartview);
        // All three tabs share onClick, which dispatches on the view id.
        dayTextView.setOnClickListener(this);
        weekTextView.setOnClickListener(this);
        monthTextView.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        System.out.println("HeartRateFragment---->onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("HeartRateFragment---->onDestroy");
        // Posts a what == 0 message to the handler, then removes this fragment from the BLE
        // manager's heart-rate listeners.
        Message msg = Message.obtain();
        msg.obj = null;
        msg.what = 0;
        handler.sendMessage(msg);
        BLEManager.getInstance().removeOnHeartRateListener(this);
    }

    /**
     * Runs on the main thread after onCreateView and may run before the loader thread has merged
     * new data, so this first drawing uses whatever hr_info already holds. When the handler's
     * message arrives it draws the day chart, whatever cont holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        heartRateDBInfoList = queryHRData();
        System.out.println("HeartRateFragment---->nResume");
        // cont == 2 and any other value fall through to the month chart.
        if(cont == 0 ){
            HRDataDay();
        }else if (cont == 1){
            HRDataWeek();
        }else {
            HRDataMonth();
        }
    }

    /**
     * Each tab re-reads hr_info so the chart includes rows written since the last query. It gives
     * itself the red background and the other two the unselected one, stores its index in cont,
     * and redraws.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dayTextView:
                heartRateDBInfoList = queryHRData();
                dayTextView.setBackground(getResources().getDrawable(R.mipmap.small_selected_red));
                weekTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                monthTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                cont = 0;
                HRDataDay();
                break;
            case R.id.weekTextView:
                heartRateDBInfoList = queryHRData();
                dayTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                weekTextView.setBackground(getResources().getDrawable(R.mipmap.small_selected_red));
                monthTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                cont = 1;
                HRDataWeek();
                break;
            case R.id.monthTextView:
                heartRateDBInfoList = queryHRData();
                dayTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                weekTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                monthTextView.setBackground(getResources().getDrawable(R.mipmap.small_selected_red));
                cont = 2;
                HRDataMonth();
                break;
        }
    }

    /**
     * 显示圆形进度
     *
     * @param strMsg
     */
    private void setProgressDialog(String strMsg) {

        // Built on the fragment's context, so the fragment must be attached. Because it is not
        // cancelable, the back key does not close it; in this class only the handler's dismiss
        // removes it.
        m_pDialog = new ProgressDialog(getContext());
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setMessage(strMsg);
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(false);
        m_pDialog.show();
    }

    /**
     * i is the reading, and 0 means no reading. Example starting from HRmin = HRmax = 0: i = 72
     * fails i < HRmin and passes i > HRmax, so max becomes 72, then the HRmin == 0 check seeds min
     * with 72. Next, i = 65 lowers min to 65 and i = 80 raises max to 80.
     */
    @Override
    public void onHeartRate(BluetoothDeviceSearchResult deviceResult, int i) {
        // The ring text is updated for every reading, including 0.
        ringView.setTextValue(String.valueOf(i));
        if (i != 0){
            if (!ringView.getShrinkFlags()){
                ringView.setShrinkFlags(true);
            }
            // While HRmin is 0, no positive reading can pass this test, which is why the seeding
            // check below is needed.
            if (i < HRmin){
                minNum.setText("最小心率："+String.valueOf(i));
                HRmin = i;
            }
            if (i > HRmax){
                HRmax = i;
                maxNum.setText("最大心率："+String.valueOf(i));
            }
            if (HRmin == 0){
                minNum.setText("最小心率："+String.valueOf(i));
                HRmin = i;
            }
            heartView.setValue(i);
        }else {
            // A zero reading clears the shrink flag but leaves min, max and heartView unchanged.
            ringView.setShrinkFlags(false);
        }

    }



    /**
     * Created with no Looper argument, so messages run on the looper of the thread that constructs
     * the fragment; the loader thread posts here so that the views are updated on that thread and
     * not on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled, and only while the fragment is still in its activity.
            // The what == 0 message from onDestroy falls through with no effect.
            if (msg.what == 1 && isAdded()) {

                // numHR/numHR0: sum and count per segment; countHR: count over the whole day
                int maxHRByDay = 0, minHRByDay = 999, numHR = 0, numHR0 = 0, countHR = 0;
                int averageHR = 0;
                // The list posted by the loader thread replaces the shared field, newest row
                // first.
                heartRateDBInfoList = (List<HeartRateDBInfo>) msg.obj;
                // Only the newest row, index 0, is summarized. With an empty list the loop is
                // skipped, the day bars keep their earlier values, and the labels below show 0.
                if (heartRateDBInfoList.size() > 0) {
                    String HRDetail = heartRateDBInfoList.get(0).getHrDetail();
                    System.out.println("HRDetail.length()" + HRDetail.length());
                    // Entries are comma-separated integers, and Integer.valueOf throws on any
                    // token that is not one. Entries that are 0 or negative are left out of every
                    // sum and count and out of both extremes, except the starting max.
                    List<String> Detail = Arrays.asList(HRDetail.split(","));
                    // max starts from the raw first entry, so when no entry is positive the shown
                    // max is that first value, while the min falls back to 0.
                    maxHRByDay = Integer.valueOf(Detail.get(0));
                    // The first bar is not cleared here; the i == 0 branch sets it on the first
                    // entry.
                    twoPointHRByDay = threePointHRByDay = fourPointHRByDay = fivePointHRByDay = sixPointHRByDay = sevenPointHRByDay = 0;
                    // Example with hrDetail "0,70,80,0,90" (five entries): entry 0 gives
                    // onePointHRByDay = 0, and entries 1, 2 and 4 are counted. At i = 4, the last
                    // index and below 720, twoPointHRByDay = (70 + 80 + 90) / 3 = 80, and the
                    // later bars stay 0. The day totals give average 80, max 90 and min 70.
                    for (int i = 0; i < Detail.size(); i++) {
                        if (Integer.valueOf(Detail.get(i)) > 0) {
                            if (maxHRByDay < Integer.valueOf(Detail.get(i))) {
                                maxHRByDay = Integer.valueOf(Detail.get(i));
                            }
                            if (minHRByDay > Integer.valueOf(Detail.get(i))) {
                                minHRByDay = Integer.valueOf(Detail.get(i));
                            }
                            numHR = numHR + Integer.valueOf(Detail.get(i));
                            averageHR = averageHR + Integer.valueOf(Detail.get(i));
                            countHR++;
                            numHR0++;
                            System.out.println("计算的flag1" + numHR0);
                            System.out.println("第" + i + "个心率为" + Detail.get(i));
                        }

                        // Segment boundaries: entry 0 is kept alone as a raw sum, then bars cover
                        // entries 1..720, 721..1440, 1441..2160, 2161..2880, 2881..3600 and 3601
                        // to the last entry, 720 entries per bar. A day that ends early closes its
                        // last segment in that segment's bar, and the bars after it stay 0.
                        if (i == 0) {
                            // Entry 0 is stored as is and the segment counters are reset, so it
                            // counts toward the day's average and extremes but toward no bar.
                            onePointHRByDay = numHR;
                            System.out.println("onePointHRByDay" + onePointHRByDay + "numHR" + numHR);
                            numHR = 0;
                            numHR0 = 0;
                        } else if (i == 720 || i == Detail.size() - 1 && i < 720) {
                            if (numHR0 == 0) {
                                twoPointHRByDay = 0;
                            } else {
                                // Integer division truncates: samples 70 and 71 give 141 / 2 = 70.
                                twoPointHRByDay = numHR / numHR0;
                            }
                            System.out.println("twoPointHRByDay" + twoPointHRByDay + "numHR0");
                            numHR = 0;
                            numHR0 = 0;
                        } else if (i == 1440 || i == Detail.size() - 1 && i < 1440) {
                            if (numHR0 == 0) {
                                threePointHRByDay = 0;
                            } else {
                                threePointHRByDay = numHR / numHR0;
                            }
                            System.out.println("threePointHRByDay" + threePointHRByDay + "numHR0");
                            numHR = 0;
                            numHR0 = 0;
                        } else if (i == 2160 || i == Detail.size() - 1 && i < 2160) {
                            if (numHR0 == 0) {
                                fourPointHRByDay = 0;
                            } else {
                                fourPointHRByDay = numHR / numHR0;
                            }
                            System.out.println("fourPointHRByDay" + fourPointHRByDay + "numHR0");
                            numHR = 0;
                            numHR0 = 0;
                        } else if (i == 2880 || i == Detail.size() - 1 && i < 2880) {
                            if (numHR0 == 0) {
                                fivePointHRByDay = 0;
                            } else {
                                fivePointHRByDay = numHR / numHR0;
                            }
                            System.out.println("fivePointHRByDay" + fivePointHRByDay + "numHR0");
                            numHR = 0;
                            numHR0 = 0;
                        } else if (i == 3600 || i == Detail.size() - 1 && i < 3600) {
                            if (numHR0 == 0) {
                                sixPointHRByDay = 0;
                            } else {
                                sixPointHRByDay = numHR / numHR0;
                            }
                            System.out.println("sixPointHRByDay" + sixPointHRByDay + "numHR0");
                            numHR = 0;
                            numHR0 = 0;
                        } else if (i == Detail.size() - 1) {
                            if (numHR0 == 0) {
                                sevenPointHRByDay = 0;
                            } else {
                                sevenPointHRByDay = numHR / numHR0;
                            }
                            System.out.println("sevenPointHRByDay" + sevenPointHRByDay + "numHR0");
                            numHR = 0;
                            numHR0 = 0;
                        }
                    }

                }
                // title1 has one more entry than data1 has values; the six four-hour bars are
                // preceded by the 0时 title. The week and month charts follow the same pattern.
                String[] title1 = new String[]{"0时", "0-4时", "4-8时", "8-12时", "12-16时", "16-20时", "20-24时"};
                String[] xLabel = new String[]{"0", "20", "40", "60", "80", "100", "120", "140", "160", "180",};
                //初始化第一个柱状图的数据
                int[] data1 = {twoPointHRByDay, threePointHRByDay, fourPointHRByDay, fivePointHRByDay, sixPointHRByDay, sevenPointHRByDay};
                List<int[]> dataList1 = new ArrayList<>();
                dataList1.add(data1);
                // Three copies of one colour are passed, while dataList1 holds a single series.
                List<Integer> color = new ArrayList<>();

                color.add(R.color.color11);
                color.add(R.color.color11);
                color.add(R.color.color11);
                // Removing the old chart before adding leaves exactly one HistogramChart in the
                // container.
                customBarChart1.removeAllViews();
                customBarChart1.addView(new HistogramChart(getContext(), title1, xLabel, dataList1, color));


                // With no positive sample, the min drops its start value of 999 and shows 0, the
                // average stays 0, and the live extremes keep their values. Otherwise HRmin and
                // HRmax restart from the day's stored extremes, so onHeartRate changes the labels
                // only when a reading goes beyond them.
                if (countHR == 0) {
                    minHRByDay = 0;
                } else {
                    averageHR = averageHR / countHR;
                    HRmin = minHRByDay;
                    HRmax = maxHRByDay;
                }
                averageNum.setText("平均心率：" + String.valueOf(averageHR));
                maxNum.setText("最大心率：" + String.valueOf(maxHRByDay));
                minNum.setText("最小心率：" + String.valueOf(minHRByDay));
                // Closes the dialog opened by setProgressDialog once the first chart is drawn.
                m_pDialog.dismiss();

            }


        }

    };

    /**
     * Merges the day records in HGApplication.todayhrByDayInfoList into hr_info, then posts the
     * whole table to the handler. Each day is compared with the newest stored hrTime: a larger day
     * is inserted, an equal day updates that row, and an older day is skipped. Example with newest
     * stored hrTime 15 and incoming days 14, 15 and 16: 14 is skipped, 15 rewrites its row, and 16
     * is added.
     */
    public class ToDayHRDataToDBThread implements Runnable {
        @Override
        public void run() {

            System.out.println("进入run");
            heartRateDBInfoList = queryHRData();
            if (heartRateDBInfoList.size() > 0) {
                for (int i = 0; i < HGApplication.todayhrByDayInfoList.size(); i++) {
                    // The numeric comparison comes first and string equality second, so a day
                    // whose number equals hrTime but whose text differs, such as one with a
                    // leading zero, matches neither branch and is dropped. Both values must parse
                    // as integers, or Integer.valueOf throws.
                    if (Integer.valueOf(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getDay()) > Integer.valueOf(heartRateDBInfoList.get(0).getHrTime())) {
                        insertHRData(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getDay(), String.valueOf(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getInterval()), HGApplication.todayhrByDayInfoList.get(i).getHrDayDetailPullString());
                    } else if (HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getDay().equals(heartRateDBInfoList.get(0).getHrTime())) {
                        updateHRData(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getDay(), String.valueOf(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getInterval()), HGApplication.todayhrByDayInfoList.get(i).getHrDayDetailPullString()
                                , heartRateDBInfoList.get(0).getHrTime());
                    }
                }
            } else {
                // With an empty table, every incoming day is inserted, with no ordering or
                // duplicate check.
                for (int i = 0; i < HGApplication.todayhrByDayInfoList.size(); i++) {
                    insertHRData(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getDay(), String.valueOf(HGApplication.todayhrByDayInfoList.get(i).getDayInfo().getInterval()), HGApplication.todayhrByDayInfoList.get(i).getHrDayDetailPullString());
                }
            }
            // Re-queried after the writes so the message carries the rows just inserted or
            // updated.
            heartRateDBInfoList = queryHRData();
            Message msg = Message.obtain();
            msg.obj = heartRateDBInfoList;
            msg.what = 1;
            // Hands the list to the handler, which draws the day chart from it and dismisses the
            // dialog.
            handler.sendMessage(msg);
        }
    }

    /**
     * Reads every row of hr_info into a new list of HeartRateDBInfo, sorted by hrTime descending,
     * so the day, week and month methods can treat index 0 as the newest day and higher indexes as
     * older days. Returns an empty list when the table has no rows.
     */
    private List<HeartRateDBInfo> queryHRData() {
        List<HeartRateDBInfo> heartRateDBList = new ArrayList<>();
        Cursor cursor = mDatabase.query("hr_info", new String[]{"hrTime", "hrInterval", "hrDetail"}, null, null, null, null, "hrTime desc");
        // The column indexes are looked up once, before the loop, since they are the same for
        // every row.
        int hrTime = cursor.getColumnIndex("hrTime");
        int hrIntervarl = cursor.getColumnIndex("hrInterval");
        int hrDetail = cursor.getColumnIndex("hrDetail");
        // 通过cursor遍历该表的每一条记录
        if (cursor.getCount() > 0) {
            System.out.println("cursor不是空");
            while (cursor.moveToNext()) {

                String hrTimeString = cursor.getString(hrTime);
                String hrIntervalString = cursor.getString(hrIntervarl);
                String hrDetailString = cursor.getString(hrDetail);
                System.out.println("hrTime: " + hrTimeString + ", hrInterval: " + hrIntervalString + ",hrDetail" + hrDetailString);
                HeartRateDBInfo heartRateDBInfo = new HeartRateDBInfo();
                heartRateDBInfo.setHrTime(hrTimeString);
                heartRateDBInfo.setHrInterval(hrIntervalString);
                heartRateDBInfo.setHrDetail(hrDetailString);
                heartRateDBList.add(heartRateDBInfo);
            }
        } else {
            System.out.println("cursor是空");
        }
        // Closed before returning; the list holds the strings already read, so nothing uses the
        // cursor afterwards.
        cursor.close();
        return heartRateDBList;
    }

    /**
     * Adds one row holding the three values as given; the result of insert is not checked, and
     * true is returned in every case.
     */
    private boolean insertHRData(String hrTime, String hrInterval, String hrDetail) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("hrTime", hrTime);
        contentValues.put("hrInterval", hrInterval);
        contentValues.put("hrDetail", hrDetail);
        mDatabase.insert("hr_info", null, contentValues);
        return true;
    }

    /**
     * Rewrites hrTime, hrInterval and hrDetail on every row whose hrTime equals before. The only
     * caller passes the same day for hrTime and before, so the row keeps its key.
     */
    private void updateHRData(String hrTime, String hrInterval, String hrDetail, String before) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("hrTime", hrTime);
        contentValues.put("hrInterval", hrInterval);
        contentValues.put("hrDetail", hrDetail);
        mDatabase.update("hr_info", contentValues, "hrTime = ?", new String[]{before});
        System.out.println("修改成功");
    }


    /**
     * 心率一天图形数据处理
     */
    private void HRDataDay() {
        // Uses the same per-segment averaging as the handler's what == 1 branch, but leaves the
        // average, max and min labels as they are when rows exist, so they keep whatever the
        // handler or onHeartRate last wrote.
        int numHR = 0, numHR0 = 0;

        if (heartRateDBInfoList.size() > 0) {
            String HRDetail = heartRateDBInfoList.get(0).getHrDetail();
            System.out.println("HRDetail.length()" + HRDetail.length());
            List<String> Detail = Arrays.asList(HRDetail.split(","));
            twoPointHRByDay = threePointHRByDay = fourPointHRByDay = fivePointHRByDay = sixPointHRByDay = sevenPointHRByDay = 0;
            // Example with 4321 entries (indexes 0 to 4320): bars close at i = 720, 1440, 2160,
            // 2880 and 3600, and sevenPointHRByDay covers 3601 to 4320 through the final-index
            // branch. With 1441 entries, twoPointHRByDay closes at 720, threePointHRByDay at 1440,
            // and the four later bars stay 0.
            for (int i = 0; i < Detail.size(); i++) {
                if (Integer.valueOf(Detail.get(i)) > 0) {
                    numHR = numHR + Integer.valueOf(Detail.get(i));
                    numHR0++;
                }

                if (i == 0) {
                    onePointHRByDay = numHR;
                    numHR = 0;
                    numHR0 = 0;
                } else if (i == 720 || i == Detail.size() - 1 && i < 720) {
                    if (numHR0 == 0) {
                        twoPointHRByDay = 0;
                    } else {
                        twoPointHRByDay = numHR / numHR0;
                    }
                    numHR = 0;
                    numHR0 = 0;
                } else if (i == 1440 || i == Detail.size() - 1 && i < 1440) {
                    if (numHR0 == 0) {
                        threePointHRByDay = 0;
                    } else {
                        threePointHRByDay = numHR / numHR0;
                    }
                    numHR = 0;
                    numHR0 = 0;
                } else if (i == 2160 || i == Detail.size() - 1 && i < 2160) {
                    if (numHR0 == 0) {
                        fourPointHRByDay = 0;
                    } else {
                        fourPointHRByDay = numHR / numHR0;
                    }
                    numHR = 0;
                    numHR0 = 0;
                } else if (i == 2880 || i == Detail.size() - 1 && i < 2880) {
                    if (numHR0 == 0) {
                        fivePointHRByDay = 0;
                    } else {
                        fivePointHRByDay = numHR / numHR0;
                    }
                    numHR = 0;
                    numHR0 = 0;
                } else if (i == 3600 || i == Detail.size() - 1 && i < 3600) {
                    if (numHR0 == 0) {
                        sixPointHRByDay = 0;
                    } else {
                        sixPointHRByDay = numHR / numHR0;
                    }
                    numHR = 0;
                    numHR0 = 0;
                } else if (i == Detail.size() - 1) {
                    if (numHR0 == 0) {
                        sevenPointHRByDay = 0;
                    } else {
                        sevenPointHRByDay = numHR / numHR0;
                    }
                    numHR = 0;
                    numHR0 = 0;
                }
            }

        } else {
            // With no rows, every day bar and every label is reset to 0.
            twoPointHRByDay = 0;
            threePointHRByDay = 0;
            fourPointHRByDay = 0;
            fivePointHRByDay = 0;
            sixPointHRByDay = 0;
            sevenPointHRByDay = 0;
            averageNum.setText("平均心率：" + 0);
            maxNum.setText("最大心率：" + 0);
            minNum.setText("最小心率：" + 0);
        }

        String[] title1 = new String[]{"0时", "0-4时", "4-8时", "8-12时", "12-16时", "16-20时", "20-24时"};
        String[] xLabel = new String[]{"0", "20", "40", "60", "80", "100", "120", "140", "160", "180",};
        //初始化第一个柱状图的数据
        int[] data1 = {twoPointHRByDay, threePointHRByDay, fourPointHRByDay, fivePointHRByDay, sixPointHRByDay, sevenPointHRByDay};
        List<int[]> dataList1 = new ArrayList<>();
        dataList1.add(data1);
        List<Integer> color = new ArrayList<>();

        color.add(R.color.color11);
        color.add(R.color.color11);
        color.add(R.color.color11);
        customBarChart1.removeAllViews();
        customBarChart1.addView(new HistogramChart(getContext(), title1, xLabel, dataList1, color));
    }


    /**
     * 心率一周图形数据处理
     */
    private void HRDataWeek() {
        // Plots the average of the positive entries in each of the seven newest rows, one row per
        // bar. Bars follow row positions, so bar i shows the i-th newest stored row whatever its
        // hrTime.
        int numHR = 0, numHR0 = 0;
        System.out.println("周数据");

        if (heartRateDBInfoList.size() > 0) {
            // With more than eight rows, the seven newest are averaged, each bar being set at its
            // row's last entry; the bars are not cleared first on this path.
            if (heartRateDBInfoList.size() > 8) {
                for (int i = 0; i < 7; i++) {
                    List<String> Detail = Arrays.asList(heartRateDBInfoList.get(i).getHrDetail().split(","));
                    for (int j = 0; j < Detail.size(); j++) {
                        if (Integer.valueOf(Detail.get(j)) > 0) {
                            numHR = numHR + Integer.valueOf(Detail.get(j));
                            numHR0++;
                        }
                        // A bar is closed only at the row's last entry, so its sum covers the
                        // whole row; the reset then starts the next row at zero.
                        if (j == Detail.size() - 1) {
                            if (i == 0) {
                                if (numHR0 == 0) {
                                    onePointHRByWeek = 0;
                                } else {
                                    onePointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 1) {
                                if (numHR0 == 0) {
                                    twoPointHRByWeek = 0;
                                } else {
                                    twoPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 2) {
                                if (numHR0 == 0) {
                                    threePointHRByWeek = 0;
                                } else {
                                    threePointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 3) {
                                if (numHR0 == 0) {
                                    fourPointHRByWeek = 0;
                                } else {
                                    fourPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 4) {
                                if (numHR0 == 0) {
                                    fivePointHRByWeek = 0;
                                } else {
                                    fivePointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 5) {
                                if (numHR0 == 0) {
                                    sixPointHRByWeek = 0;
                                } else {
                                    sixPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 6) {
                                if (numHR0 == 0) {
                                    sevenPointHRByWeek = 0;
                                } else {
                                    sevenPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            }
                        }
                    }
                }
            } else {
                // With eight rows or fewer, the bars are cleared first so that missing rows show
                // 0; with exactly eight rows, the eighth is summed but matches no bar.
                sevenPointHRByWeek = 0;
                sixPointHRByWeek = 0;
                fivePointHRByWeek = 0;
                fourPointHRByWeek = 0;
                threePointHRByWeek = 0;
                twoPointHRByWeek = 0;
                onePointHRByWeek = 0;
                for (int i = 0; i < heartRateDBInfoList.size(); i++) {
                    List<String> Detail = Arrays.asList(heartRateDBInfoList.get(i).getHrDetail().split(","));
                    for (int j = 0; j < Detail.size(); j++) {
                        if (Integer.valueOf(Detail.get(j)) > 0) {
                            numHR = numHR + Integer.valueOf(Detail.get(j));
                            numHR0++;
                        }
                        if (j == Detail.size() - 1) {
                            if (i == 0) {
                                if (numHR0 == 0) {
                                    onePointHRByWeek = 0;
                                } else {
                                    onePointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 1) {
                                if (numHR0 == 0) {
                                    twoPointHRByWeek = 0;
                                } else {
                                    twoPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 2) {
                                if (numHR0 == 0) {
                                    threePointHRByWeek = 0;
                                } else {
                                    threePointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 3) {
                                if (numHR0 == 0) {
                                    fourPointHRByWeek = 0;
                                } else {
                                    fourPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 4) {
                                if (numHR0 == 0) {
                                    fivePointHRByWeek = 0;
                                } else {
                                    fivePointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 5) {
                                if (numHR0 == 0) {
                                    sixPointHRByWeek = 0;
                                } else {
                                    sixPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            } else if (i == 6) {
                                if (numHR0 == 0) {
                                    sevenPointHRByWeek = 0;
                                } else {
                                    sevenPointHRByWeek = numHR / numHR0;
                                }
                                numHR = 0;
                                numHR0 = 0;
                            }
                        }
                    }
                }
            }


        } else {
            // With an empty table, the bars and labels are set to 0; when rows exist, the labels
            // keep the values written by the day view or onHeartRate.
            sevenPointHRByWeek = 0;
            sixPointHRByWeek = 0;
            fivePointHRByWeek = 0;
            fourPointHRByWeek = 0;
            threePointHRByWeek = 0;
            twoPointHRByWeek = 0;
            onePointHRByWeek = 0;
            averageNum.setText("平均心率：" + 0);
            maxNum.setText("最大心率：" + 0);
            minNum.setText("最小心率：" + 0);
        }

        // One more title than bars; counting from the end, onePointHRByWeek, the newest row, sits
        // under 今日.
        String[] title1 = new String[]{"0", "六日前", "五日前", "四日前", "三日前", "两日前", "昨日", "今日"};
        String[] xLabel = new String[]{"0", "20", "40", "60", "80", "100", "120", "140", "160", "180",};
        //初始化第一个柱状图的数据
        int[] data1 = {sevenPointHRByWeek, sixPointHRByWeek, fivePointHRByWeek, fourPointHRByWeek, threePointHRByWeek, twoPointHRByWeek, onePointHRByWeek};
        List<int[]> dataList1 = new ArrayList<>();
        dataList1.add(data1);
        List<Integer> color = new ArrayList<>();

        color.add(R.color.color11);
        color.add(R.color.color11);
        color.add(R.color.color11);
        customBarChart1.removeAllViews();
        customBarChart1.addView(new HistogramChart(getContext(), title1, xLabel, dataList1, color));
    }


    /**
     * Plots seven single rows taken at every fifth position (indexes 0, 5, 10 and so on up to 30),
     * each averaged over its positive entries. A bar stands for one stored row, not for a five-day
     * span.
     */
    private void HRDataMonth() {
        int numHR = 0, numHR0 = 0;
        if (heartRateDBInfoList.size() > 0) {
            // More than 31 rows guarantees that index 30 exists, so all seven month bars are
            // recomputed.
            if (heartRateDBInfoList.size() > 31) {
                for (int i = 0; i < 7; i++) {
                    // The bar is set only after the whole row has been summed, whereas the week
                    // loop sets it at the last entry inside its inner loop.
                    List<String> Detail = Arrays.asList(heartRateDBInfoList.get(i * 5).getHrDetail().split(","));
                    for (int j = 0; j < Detail.size(); j++) {
                        if (Integer.valueOf(Detail.get(j)) > 0) {
                            numHR = numHR + Integer.valueOf(Detail.get(j));
                            numHR0++;
                        }
                    }
                    if (i == 0) {
                        if (numHR0 == 0) {
                            onePointHRByMonth = 0;
                        } else {
                            onePointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 1) {
                        if (numHR0 == 0) {
                            twoPointHRByMonth = 0;
                        } else {
                            twoPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 2) {
                        if (numHR0 == 0) {
                            threePointHRByMonth = 0;
                        } else {
                            threePointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 3) {
                        if (numHR0 == 0) {
                            fourPointHRByMonth = 0;
                        } else {
                            fourPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 4) {
                        if (numHR0 == 0) {
                            fivePointHRByMonth = 0;
                        } else {
                            fivePointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 5) {
                        if (numHR0 == 0) {
                            sixPointHRByMonth = 0;
                        } else {
                            sixPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 6) {
                        if (numHR0 == 0) {
                            sevenPointHRByMonth = 0;
                        } else {
                            sevenPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    }
                }
            } else {
                // With 31 rows or fewer, the bars are cleared, then rows are sampled until the
                // next multiple of five passes the last index. Example with 12 rows: indexes 0, 5
                // and 10 fill the three newest bars, then i = 3 asks for index 15 and breaks, so
                // the four oldest bars stay 0.
                sevenPointHRByMonth = 0;
                sixPointHRByMonth = 0;
                fivePointHRByMonth = 0;
                fourPointHRByMonth = 0;
                threePointHRByMonth = 0;
                twoPointHRByMonth = 0;
                onePointHRByMonth = 0;
                for (int i = 0; i < heartRateDBInfoList.size(); i++) {
                    if (i * 5 > heartRateDBInfoList.size() - 1) {
                        break;
                    }
                    List<String> Detail = Arrays.asList(heartRateDBInfoList.get(i * 5).getHrDetail().split(","));
                    for (int j = 0; j < Detail.size(); j++) {
                        if (Integer.valueOf(Detail.get(j)) > 0) {
                            numHR = numHR + Integer.valueOf(Detail.get(j));
                            numHR0++;
                        }
                    }
                    if (i == 0) {
                        if (numHR0 == 0) {
                            onePointHRByMonth = 0;
                        } else {
                            onePointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 1) {
                        if (numHR0 == 0) {
                            twoPointHRByMonth = 0;
                        } else {
                            twoPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 2) {
                        if (numHR0 == 0) {
                            threePointHRByMonth = 0;
                        } else {
                            threePointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 3) {
                        if (numHR0 == 0) {
                            fourPointHRByMonth = 0;
                        } else {
                            fourPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 4) {
                        if (numHR0 == 0) {
                            fivePointHRByMonth = 0;
                        } else {
                            fivePointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 5) {
                        if (numHR0 == 0) {
                            sixPointHRByMonth = 0;
                        } else {
                            sixPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    } else if (i == 6) {
                        if (numHR0 == 0) {
                            sevenPointHRByMonth = 0;
                        } else {
                            sevenPointHRByMonth = numHR / numHR0;
                        }
                        numHR = 0;
                        numHR0 = 0;
                    }
                }
            }
        } else {
            // With an empty table, the bars and labels are set to 0; when rows exist, the labels
            // keep their earlier values.
            sevenPointHRByMonth = 0;
            sixPointHRByMonth = 0;
            fivePointHRByMonth = 0;
            fourPointHRByMonth = 0;
            threePointHRByMonth = 0;
            twoPointHRByMonth = 0;
            onePointHRByMonth = 0;
            averageNum.setText("平均心率：" + 0);
            maxNum.setText("最大心率：" + 0);
            minNum.setText("最小心率：" + 0);
        }

        // The titles run oldest first to match data1, which lists sevenPointHRByMonth first and
        // onePointHRByMonth (index 0, under 今日) last.
        String[] title1 = new String[]{"0", "30日前", "25日前", "20日前", "15日前", "10日前", "5日前", "今日"};
        String[] xLabel = new String[]{"0", "20", "40", "60", "80", "100", "120", "140", "160", "180",};
        //初始化第一个柱状图的数据
        int[] data1 = {sevenPointHRByMonth, sixPointHRByMonth, fivePointHRByMonth, fourPointHRByMonth, threePointHRByMonth, twoPointHRByMonth, onePointHRByMonth};
        List<int[]> dataList1 = new ArrayList<>();
        dataList1.add(data1);
        List<Integer> color = new ArrayList<>();

        color.add(R.color.color11);
        color.add(R.color.color11);
        color.add(R.color.color11);
        // As in the other views, the previous chart is removed so that only the month chart
        // remains.
        customBarChart1.removeAllViews();
        customBarChart1.addView(new HistogramChart(getContext(), title1, xLabel, dataList1, color));
    }
}
