/*
 * Shows one day's step history as a 24-point line chart. On start it fills the header with today's
 * date, reads the matching row from the local step_info table and draws it. Tapping the header
 * opens a date picker whose pick re-runs the same query and redraws. Data flows through the
 * steplist field: queryStepData fills it and draw reads its first row. The date key in the query
 * has to match the yyMMdd text stored in the time column.
 */
package com.example.administrator.hgck_watch;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.hgck_watch.Bean.StepDBInfo;
import com.example.administrator.hgck_watch.MyView.LineChartView;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StepChartActivity extends AppCompatActivity {
    private static final String TAG = "StepChartActivity";
    private LineChartView lineChartView;
    private TextView daystep;
    // 创建数据库及表
    private StepDBHelper stepDBHelper;
    private SQLiteDatabase mDatabase;
    /**
     * Shared between the initial load and the date picker; draw always reads whatever list was
     * assigned last, so it must be reassigned before each draw call.
     */
    private List<StepDBInfo> steplist = new ArrayList<>();
    /**
     * Today holds the yyMMdd query key for the current date; year, month, day and week hold only
     * the text shown in the header at start-up.
     */
    private String Today, month, day, year, week;
    /**
     * Preset values for the date picker, in Calendar form: mm is zero-based like Calendar.MONTH,
     * so January is 0. They start as today and are overwritten by each pick.
     */
    private int yy, mm, dd, ww;
    private DatePickerDialog datePickerDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_chart);
        // initView must come first: initDayDate writes into daystep, and queryStepData needs the
        // database opened there.
        initView();
        initDayDate();
        daystep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择时间
                datePickerDialog = new DatePickerDialog(StepChartActivity.this, 0, dateSetListener, yy, mm, dd);
                datePickerDialog.show();

            }
        });
        // Initial load for today; if there is no row, the list comes back empty and draw plots all
        // zeros.
        steplist = queryStepData(Today);
        draw();
    }

    /**
     * Turns the picked date into the yyMMdd query key and a header label, then reloads and redraws
     * the chart.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        String cMonth, cDay, cWeek;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            cMonth = String.valueOf(month + 1);
            // month is zero-based, so the test is against 9: month 8 becomes "09" and month 9
            // becomes "10".
            if (month < 9) {
                cMonth = "0" + cMonth;
            }
            cDay = String.valueOf(dayOfMonth);
            if (dayOfMonth < 10) {
                cDay = "0" + cDay;
            }
            String yy = String.valueOf(year);
            // Keeps only the last two digits of the year so the key has the same width as the
            // yyMMdd pattern.
            yy = yy.substring(yy.length() - 2);
            // For example, month index 0 and day 7 give cMonth "01" and cDay "07", so the key ends
            // in "0107".
            String selectDay = yy + cMonth + cDay;
            Log.d(TAG, "onDateSet: " + selectDay);
            cWeek = mWeek(selectDay);
            daystep.setText(yy + "年" + cMonth + "月" + cDay + "日 " + cWeek);
            steplist = queryStepData(selectDay);
            draw();
            // The local String yy shadows the field, so the field is qualified explicitly; mm is
            // not shadowed and needs no qualifier.
            StepChartActivity.this.yy = year;
            mm = month;
            StepChartActivity.this.dd = dayOfMonth;
        }
    };

    /**
     * Parses a yyMMdd string and returns the matching Chinese weekday name.
     */
    private String mWeek(String today) {
        String week = "";
        //获取当前日期
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
        Date date = null;
        try {
            date = sdf.parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, c still holds the current time, so the weekday of today is returned
        // instead of an empty string.
        if (date != null) {
            c.setTime(new Date(date.getTime()));
        }
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    private void initView() {

        lineChartView = (LineChartView) findViewById(R.id.linechartview);
        daystep = (TextView) findViewById(R.id.daystepchart);
        //查询数据库
        stepDBHelper = new StepDBHelper(this);
        // The writable handle is kept for the activity's lifetime and used only for reads in this
        // class.
        mDatabase = stepDBHelper.getWritableDatabase();
    }

    /**
     * Computes today's query key and fills the header; it must run after initView because it
     * writes to daystep.
     */
    private void initDayDate() {

        //获取当前日期
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        Today = simpleDateFormat.format(date);
        simpleDateFormat = new SimpleDateFormat("yyyy");
        year = simpleDateFormat.format(date);
        simpleDateFormat = new SimpleDateFormat("MM");
        month = simpleDateFormat.format(date);
        simpleDateFormat = new SimpleDateFormat("dd");
        day = simpleDateFormat.format(date);
        Calendar c = Calendar.getInstance();
        // Unlike the header text, these are Calendar fields used to preset the date picker.
        yy = c.get(Calendar.YEAR);// 当前日期-年
        mm = c.get(Calendar.MONTH);// 当前日期-月 从0开始计算
        dd = c.get(Calendar.DAY_OF_MONTH);// 日-月中的某一天
        ww = c.get(Calendar.DAY_OF_WEEK); // 获取当前日期是这周的第几日
        switch (ww) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        daystep.setText(year + "年" + month + "月" + day + "日 " + week);
    }

    /**
     * 查询数据库数据
     */
    private List<StepDBInfo> queryStepData(String today) {
        // Builds a fresh list on each call, so the caller replaces steplist rather than appending
        // to it.
        List<StepDBInfo> stepDBInfoList = new ArrayList<>();
        //查询时间等于today的数据
        Cursor cursor = mDatabase.query(
                "step_info",
                new String[]{"time",
                        "kcals",
                        "step_num"},
                "time=?", new String[]{today}, null, null, null);
        // Column indexes are looked up once before the loop, because the projection is fixed.
        int time_index = cursor.getColumnIndex("time");
        int kcals_index = cursor.getColumnIndex("kcals");
        int step_num_index = cursor.getColumnIndex("step_num");
        String time = "";
        String kcals = "";
        String step_num = "";
        // An empty result only shows a toast; the returned list is empty, and draw then falls back
        // to zeros.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                time = cursor.getString(time_index);
                kcals = cursor.getString(kcals_index);
                step_num = cursor.getString(step_num_index);
                StepDBInfo stepDBInfo = new StepDBInfo();
                stepDBInfo.setTime(time);
                stepDBInfo.setKcals(kcals);
                stepDBInfo.setStep_num(step_num);
                stepDBInfoList.add(stepDBInfo);

            }
        } else {
            Toast.makeText(this, "当期日期无记录", Toast.LENGTH_SHORT).show();
        }

        return stepDBInfoList;
    }

    /**
     * Splits the first row's comma-separated step_num into entries and sums them into 24 buckets,
     * then hands the buckets to the chart view.
     */
    private void draw() {
        int settime1 = 0;
        int settime2 = 0;
        int settime3 = 0;
        int settime4 = 0;
        int settime5 = 0;
        int settime6 = 0;
        int settime7 = 0;
        int settime8 = 0;
        int settime9 = 0;
        int settime10 = 0;
        int settime11 = 0;
        int settime12 = 0;
        int settime13 = 0;
        int settime14 = 0;
        int settime15 = 0;
        int settime16 = 0;
        int settime17 = 0;
        int settime18 = 0;
        int settime19 = 0;
        int settime20 = 0;
        int settime21 = 0;
        int settime22 = 0;
        int settime23 = 0;
        int settime24 = 0;
        int linenum = 0;


        if (steplist.size() > 0) {
            // Only the first matching row is used, even if several rows share the same time key.
            List<String> list = Arrays.asList(steplist.get(0).getStep_num().split(",")); //这地方获得到踩着的步数
            for (int m = 0; m < list.size(); m++) {
                //计算每小时的步数总和
                if (Integer.valueOf(list.get(m)) > 0) {
                    linenum += Integer.valueOf(list.get(m));
                }
                // A bucket closes on the entry at its boundary, after that entry is added. So
                // settime1 covers indices 0..60, settime2 covers 61..120, and so on up to
                // settime23 at 1380.
                if (m == 60) {
                    settime1 = linenum;

                    linenum = 0;
                } else if (m == 120) {

                    settime2 = linenum;
                    linenum = 0;
                } else if (m == 180) {

                    settime3 = linenum;
                    linenum = 0;
                } else if (m == 240) {

                    settime4 = linenum;
                    linenum = 0;
                } else if (m == 300) {

                    settime5 = linenum;
                    linenum = 0;
                } else if (m == 360) {

                    settime6 = linenum;
                    linenum = 0;
                } else if (m == 420) {

                    settime7 = linenum;
                    linenum = 0;
                } else if (m == 480) {

                    settime8 = linenum;
                    linenum = 0;
                } else if (m == 540) {

                    settime9 = linenum;
                    linenum = 0;
                } else if (m == 600) {

                    settime10 = linenum;
                    linenum = 0;
                } else if (m == 660) {

                    settime11 = linenum;
                    linenum = 0;
                } else if (m == 720) {

                    settime12 = linenum;
                    linenum = 0;
                } else if (m == 780) {

                    settime13 = linenum;
                    linenum = 0;
                } else if (m == 840) {

                    settime14 = linenum;
                    linenum = 0;
                } else if (m == 900) {

                    settime15 = linenum;
                    linenum = 0;
                } else if (m == 960) {

                    settime16 = linenum;
                    linenum = 0;
                } else if (m == 1020) {

                    settime17 = linenum;
                    linenum = 0;
                } else if (m == 1080) {

                    settime18 = linenum;
                    linenum = 0;
                } else if (m == 1140) {

                    settime19 = linenum;
                    linenum = 0;
                } else if (m == 1200) {

                    settime20 = linenum;
                    linenum = 0;
                } else if (m == 1260) {

                    settime21 = linenum;
                    linenum = 0;
                } else if (m == 1320) {

                    settime22 = linenum;
                    linenum = 0;
                } else if (m == 1380) {

                    settime23 = linenum;
                    linenum = 0;
                } else if (m == list.size() - 1) {

                    // The last index closes settime24, but only when it is not itself a boundary
                    // index. With 1440 entries it holds 1381..1439. With 100 entries it holds
                    // 61..99, and settime2 through settime23 stay 0.
                    settime24 = linenum;
                }
            }
            // The array order is the chart's x order: index 0 is the first bucket.
            int mun[] = {settime1, settime2, settime3, settime4, settime5, settime6,
                    settime7, settime8, settime9, settime10, settime11, settime12,
                    settime13, settime14, settime15, settime16, settime17, settime18,
                    settime19, settime20, settime21, settime22, settime23, settime24};
            lineChartView.setYValue(mun);
        } else {
            // A missing record still redraws, with 24 zeros, which clears any chart from a
            // previously chosen day.
            int mun[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            lineChartView.setYValue(mun);
        }
    }
}
