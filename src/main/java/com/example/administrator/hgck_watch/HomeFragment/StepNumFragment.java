/*
 * Shows the day's steps, distance and calories on a progress view and a seven-point line chart,
 * with day, week and month views. On creation a worker thread merges the per-day records in
 * HGApplication.todaystepByDayInfoList into the step_info SQLite table, re-reads the table in
 * time-descending order and posts the rows to a Handler, which fills the counters, closes the
 * loading dialog and draws the day chart. The rows live in the static stepDBInfoList, which is
 * re-read on resume and on each tab click before StepDataDay, StepDataWeek or StepDataMonth turns
 * them into point fields and hands seven labelled points to the chart. Each row's step_num is a
 * comma-separated list of integers whose positive entries are summed. The static cont keeps the
 * chosen tab so onResume redraws the same view.
 */
package com.example.administrator.hgck_watch.HomeFragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.hgck_watch.Bean.StepDBInfo;
import com.example.administrator.hgck_watch.HGApplication;
import com.example.administrator.hgck_watch.R;
import com.example.administrator.hgck_watch.StepChartActivity;
import com.example.administrator.hgck_watch.Tools.LineChart;
import com.example.administrator.hgck_watch.Tools.LineChartData;
import com.example.administrator.hgck_watch.Tools.StepDBHelper;
import com.example.administrator.hgck_watch.Tools.StepView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as click listener for the three tab views and for the chart, dispatching on view id in
 * onClick.
 */
public class StepNumFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "StepNumFragment";
    private TextView dayTextView,weekTextView,monthTextView;  //日，周，月按钮
    /**
     * Static, so it is shared by every instance and survives the view being rebuilt; onResume
     * treats 0 as day, 1 as week and any other value as month.
     */
    private static int cont=0;   // 用以记录日周月按钮的选择状态，默认是选择第一个
    /**
     * Receives a max value (the target, or today's count when that is higher), the progress and
     * the text showing the count.
     */
    private StepView stepview;
    /**
     * distanceTextView shows kilometres; timeTextView is the one set to the calorie line (热量).
     */
    private TextView distanceTextView,timeTextView;
    /**
     * Read from the sportTargetShare preferences, empty when unset; Integer.valueOf parses it, so
     * a stored non-numeric target throws NumberFormatException.
     */
    private String sportTargetString;
    private StepDBHelper stepDBHelper;            //数据库助手
    /**
     * Opened once by initDBase and used from both the main thread and the worker thread.
     */
    private SQLiteDatabase mDatabase;             //数据库指针
    /**
     * Shown in onCreateView and not cancelable, so it stays until the handler's what==1 message
     * dismisses it.
     */
    private ProgressDialog m_pDialog;             //进度框

    /**
     * One chart is reused for the day, week and month views; clicking it opens StepChartActivity.
     */
    private LineChart mWeekLineChart;       //折线图
    private String[] mWeekItems = {"日", "一", "二", "三", "四", "五", "六"};
    private int[] mWeekPoints = {7, 2, 1, 4, 0, 1, -1};
    /**
     * Scratch list: each redraw adds seven points, passes it to setData, then clears it so the
     * next redraw starts empty.
     */
    private List<LineChartData> dataList1 = new ArrayList<>();
    //全局变量
    public static List<StepDBInfo> stepDBInfoList = new ArrayList<>();
    /**
     * Seven chart values per view. Day values are step sums over index ranges of one row's detail
     * string, week and month values are totals of single rows; they persist between calls, so any
     * value a later call doesn't reassign keeps its old number.
     */
    private int onePointStepByDay = 0,
                twoPointStepByDay = 0,
                threePointStepByDay = 0,
                fourPointStepByDay = 0,
                fivePointStepByDay = 0,
                sixPointStepByDay = 0,
                sevenPointStepByDay = 0,

                onePointStepByWeek = 0,
                twoPointStepByWeek = 0,
                threePointStepByWeek = 0,
                fourPointStepByWeek = 0,
                fivePointStepByWeek = 0,
                sixPointStepByWeek = 0,
                sevenPointStepByWeek = 0,

                onePointStepByMonth = 0,
                twoPointStepByMonth = 0,
                threePointStepByMonth = 0,
                fourPointStepByMonth = 0,
                fivePointStepByMonth = 0,
                sixPointStepByMonth = 0,
                sevenPointStepByMonth = 0;         //一天七个点
    private int cals =0; //当前计算总热量、


    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("StepNumFragment---->onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the view, then starts the database merge in the background and shows a loading dialog
     * until the handler reports the data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout parameters are not resolved
        // against a container.
        View StepNumFragmentView = inflater.inflate(R.layout.step_num_fragment, null);
        System.out.println("StepNumFragment---->onCreateView");

        // initView must run first because stepview is used a few lines down; initDBase must run
        // before the worker starts, since the worker reads and writes mDatabase.
        initView(StepNumFragmentView);
        //初始化数据库
        initDBase();
        //打开线程，获取数据库。
        new Thread(new ToDayStepDataToDBThread()).start();
        // The dialog and the chart field are set after the thread starts, but the worker's message
        // is handled on this thread's looper only after onCreateView returns, so both exist when
        // handleMessage uses them.
        setProgressDialog("加载数据中...");
        //获取目标
        sportTargetString =  getActivity().getSharedPreferences("sportTargetShare",Context.MODE_PRIVATE).getString("sportTarget","");
        // An empty target leaves the max untouched; otherwise the parsed target becomes the max.
        if(!sportTargetString.isEmpty()) {
            stepview.setMaxValue(Integer.valueOf(sportTargetString));
        }
        // The unit text is set even when the target is empty, giving just the 目标： prefix.
        stepview.setTextUnit("目标："+sportTargetString);

        //查找
        mWeekLineChart = (LineChart) StepNumFragmentView.findViewById(R.id.line_chart_week);
        // Chart clicks reach onClick's line_chart_week case.
        mWeekLineChart.setOnClickListener(this);
        return StepNumFragmentView;
    }

    @Override
    public void onPause() {
        System.out.println("StepNumFragment---->onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("StepNumFragment---->onDestroy");
    }
    /**
     * Refreshes on each return to the fragment: re-reads all rows synchronously on the main
     * thread, re-applies the target, recomputes distance from HGApplication.todayStep and redraws
     * the tab recorded in cont.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("StepNumFragment---->onResume");
        //更新目标数据
        stepDBInfoList = queryStepData();
        //更新目标
        sportTargetString =  getActivity().getSharedPreferences("sportTargetShare",Context.MODE_PRIVATE).getString("sportTarget","");
        if(!sportTargetString.isEmpty()) {
            stepview.setMaxValue(Integer.valueOf(sportTargetString));
            // When today's count exceeds the target, the max is raised to the count so progress
            // equals max and the text shows the count; otherwise progress is left to the handler
            // or the chart methods.
            if(HGApplication.todayStep>Integer.valueOf(sportTargetString)) {
                stepview.setMaxValue(HGApplication.todayStep);
                stepview.setProgress(HGApplication.todayStep);
                stepview.setmTextValue(String.valueOf(HGApplication.todayStep));
            }
        }
        stepview.setTextUnit("目标："+sportTargetString);
        //计算公里数
        String size = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("size","30");
        // Distance is steps × size ÷ 100000, with size from UserInfo defaulting to "30": 10000
        // steps × 30 ÷ 100000 = 3.00. Double.valueOf throws if the stored size isn't numeric.
        double stepDis = HGApplication.todayStep * (Double.valueOf(size)/100000);
        distanceTextView.setText("公里："+String.format("%.2f", stepDis)+" 公里");
        // The same two-decimal string is published to HGApplication.distanceStep.
        HGApplication.distanceStep = String.format("%.2f", stepDis);

        //更新图标数据
        if(cont==0)         //第一个按钮
        StepDataDay();
        else if(cont==1)   //第二个按钮
            StepDataWeek();
        else  // 剩下的按钮都刷新月数据
            StepDataMonth();
    }

    //初始化界面控件
    private void initView(View view) {
        // Finds the views by id; the three tab views share this fragment as their click listener.
        dayTextView = (TextView)view.findViewById(R.id.dayTextView);
        weekTextView = (TextView)view.findViewById(R.id.weekTextView);
        monthTextView = (TextView)view.findViewById(R.id.monthTextView);
        stepview = (StepView)view.findViewById(R.id.stepview);
        distanceTextView = (TextView)view.findViewById(R.id.distanceTextView);
        timeTextView = (TextView)view.findViewById(R.id.timeTextView);

        dayTextView.setOnClickListener(this);
        weekTextView.setOnClickListener(this);
        monthTextView.setOnClickListener(this);
    }

    /**
     * Each tab case re-reads all rows, marks its own view selected and the other two unselected,
     * records its index in cont and redraws; the chart case only opens StepChartActivity and
     * leaves cont as it is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dayTextView:     //如果按下“日”按钮
                //更新数据
                stepDBInfoList = queryStepData();
                //改变按钮背景
                dayTextView.setBackground(getResources().getDrawable(R.mipmap.small_selected));
                weekTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                monthTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                //使标志符置为0
                cont = 0;
                //刷新数据
                StepDataDay();
                break;
            case R.id.weekTextView:     //如果按下“周”按钮
                //更新数据
                stepDBInfoList = queryStepData();
                //改变按钮背景
                dayTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                weekTextView.setBackground(getResources().getDrawable(R.mipmap.small_selected));
                monthTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                //使标志符置为1
                cont = 1;
                //刷新数据
                StepDataWeek();
                break;
            case R.id.monthTextView:     //如果按下“月”按钮
                //更新数据
                stepDBInfoList = queryStepData();
                //改变按钮背景
                dayTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                weekTextView.setBackground(getResources().getDrawable(R.mipmap.small_unselect));
                monthTextView.setBackground(getResources().getDrawable(R.mipmap.small_selected));
                //使标志符置为2
                cont = 2;
                //刷新数据
                StepDataMonth();
                break;
            case R.id.line_chart_week:
                Intent intent=new Intent(getContext(),StepChartActivity.class);
                startActivity(intent);
                break;
        }
    }

    //进度条并显示文本信息
    private void setProgressDialog(String message) {
        // Each call replaces m_pDialog, so only the dialog created last can be dismissed by the
        // handler.
        m_pDialog = new ProgressDialog(getContext());
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);        //转轮
        m_pDialog.setMessage(message);
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(false);
        m_pDialog.show();    //显示
    }

    //初始化数据库
    private void initDBase(){

        //初始化数据库
        if (mDatabase == null) {
            // Guarded by mDatabase == null, so a repeated call keeps the connection already open.
            stepDBHelper = new StepDBHelper(getContext());
            mDatabase = stepDBHelper.getWritableDatabase();
        }

    }

    //查询数据
    private List<StepDBInfo>queryStepData() {
        // Reads time, kcals and step_num from every row, ordered by time descending so index 0
        // holds the greatest time; returns an empty list for an empty table. All three values are
        // read as strings.
        List<StepDBInfo> stepDBInfos = new ArrayList<StepDBInfo>();
        //这个方法是从数据库中拿出数据，cursor中就有从数据库中查找出来的东西
        //mDatabase.query(表名,列名,查询的where条件，查询的条件的参数,group by,having,order by)
        Cursor cursor = mDatabase.query("step_info", new String[] {"time", "kcals", "step_num"},
                null, null, null, null, "time desc");
        //将时间的位置存入timeColumn中
        int timeColumn = cursor.getColumnIndex("time");
        int kcalColumn = cursor.getColumnIndex("kcals");
        int step_numColumn = cursor.getColumnIndex("step_num");

        if (cursor.getCount() > 0) {           //判断数据库还有没有数据
            while (cursor.moveToNext()) {      //一行一行的遍历
            String time = cursor.getString(timeColumn);
            String kcals = cursor.getString(kcalColumn);
            String step_num = cursor.getString(step_numColumn);
                StepDBInfo stepDBInfo = new StepDBInfo();
                stepDBInfo.setTime(time);
                stepDBInfo.setKcals(kcals);
                stepDBInfo.setStep_num(step_num);
                stepDBInfos.add(stepDBInfo);
                Log.d(TAG, "queryStepData: "+time+"卡"+kcals);
            }
        }
        // Closed before returning; callers keep only the StepDBInfo objects built from it.
        cursor.close();
        return  stepDBInfos;
    }

    //插入数据
    private boolean insertStepData(String time, String kcals,String step_num) {
        // Adds one row; the result of insert (row id, or -1 on failure) is ignored and true is
        // returned in every case.
        ContentValues initValues = new ContentValues();
        initValues.put("time",time);
        initValues.put("kcals", kcals);
        initValues.put("step_num", step_num);
        mDatabase.insert("step_info", null, initValues);
        return true;
    }

    //更新
    private void updateStepData(String time, String kcals, String step_num, String timeString) {
        //创建一个新的容器
        ContentValues values = new ContentValues();
        // Overwrites all three columns of rows whose time equals timeString; from the worker, time
        // is rewritten with the same value it is matched on.
        values.put("time", time);
        values.put("kcals",kcals);
        values.put("step_num",step_num);
        mDatabase.update("step_info", values, "time = ?", new String[]{timeString});
    }

    /**
     * Created without a looper argument, so it is bound to the looper of the thread that
     * constructs the fragment, and handleMessage runs there, where views may be touched.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // Only the worker's "data ready" message (what == 1) is handled, and only while the
            // fragment is still in its activity; anything else is ignored.
            if(msg.what==1 && isAdded()) {
                // Recomputes the seven day buckets the same way as StepDataDay, but also keeps the
                // whole-day total for the counters below.
                int  dayTotalPoint=0;
                // The rows come from msg.obj, the worker's list re-read after its writes.
                stepDBInfoList = (List<StepDBInfo>) msg.obj;
                if(stepDBInfoList.size()>0){
                    System.out.println();
                    // Row 0, the greatest time, is the one used as today.
                    String stepDetail = stepDBInfoList.get(0).getStep_num();//获取数据库数据
                    System.out.println("stepDetail.length()"+stepDetail.length());
                    List<String> stepList = Arrays.asList(stepDetail.split(","));
                    for(int i=0;i<stepList.size();i++)
                    {
                        // Only positive entries are added, so zero or negative entries change
                        // nothing; a non-numeric entry throws NumberFormatException.
                        if(Integer.valueOf(stepList.get(i)) > 0)
                            dayTotalPoint += Integer.valueOf(stepList.get(i));
                        // Bucket ends are indices 0, 240, 480, 720, 960, 1200 and the last index;
                        // each bucket is the running total minus the earlier buckets. With 1440
                        // entries, one is entry 0 alone, two covers 1..240, three 241..480 and
                        // seven 1201..1439. If the last index equals one of the fixed ends, the
                        // last-index branch is not reached.
                        if(i==0)
                            onePointStepByDay = dayTotalPoint;
                        else if(i==240)
                            twoPointStepByDay = dayTotalPoint - onePointStepByDay;
                        else if(i==480)
                            threePointStepByDay =dayTotalPoint-twoPointStepByDay-onePointStepByDay;
                        else if(i==720)
                            fourPointStepByDay = dayTotalPoint-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                        else if(i==960)
                            fivePointStepByDay = dayTotalPoint-fourPointStepByDay-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                        else if(i==1200)
                            sixPointStepByDay = dayTotalPoint-fivePointStepByDay-fourPointStepByDay-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                        else if(i==stepList.size()-1)
                            sevenPointStepByDay = dayTotalPoint-sixPointStepByDay-fivePointStepByDay-fourPointStepByDay-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                    }
                }
                System.out.println("当日累计步数："+dayTotalPoint);
                // Published as today's count; onResume reads it later for the target check and
                // distance.
                HGApplication.todayStep = dayTotalPoint;
                // Same rule as onResume: a count above a set target raises the max to the count,
                // otherwise only progress and text are set.
                if(!sportTargetString.isEmpty()) {
                    if(dayTotalPoint>Integer.valueOf(sportTargetString)) {
                        stepview.setMaxValue(dayTotalPoint);
                        stepview.setProgress(dayTotalPoint);
                        stepview.setmTextValue(String.valueOf(dayTotalPoint));
                    }
                    else {
                        stepview.setProgress(dayTotalPoint);
                        stepview.setmTextValue(String.valueOf(dayTotalPoint));
                    }
                }
                else {
                    stepview.setProgress(dayTotalPoint);
                    stepview.setmTextValue(String.valueOf(dayTotalPoint));
                }
                //公里数
                String size = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("size","30");
                // Same distance formula as onResume, applied to the fresh total.
                double stepDis = dayTotalPoint * (Double.valueOf(size)/100000);
                distanceTextView.setText("公里："+String.format("%.2f", stepDis)+" 公里");
                HGApplication.distanceStep = String.format("%.2f", stepDis);
                //卡路里
                if(stepDBInfoList.size()>0) {
                    System.out.println(cals);
                    if(dayTotalPoint!=0) {
                        HGApplication.calStep = stepDBInfoList.get(0).getKcals();
                        timeTextView.setText("热量：" + stepDBInfoList.get(0).getKcals() + " 卡");
                    }
                    else {
                        timeTextView.setText("热量：0   卡");
                        HGApplication.calStep = "0";
                    }
                }

                // These local arrays shadow the fields of the same name; the seven labels pair in
                // order with the seven day buckets.
                String[] mWeekItems = {"0 时", "4 时", "8 时", "12 时", "16 时", "20 时", "24 时"};
                int[] mWeekPoints = {onePointStepByDay,twoPointStepByDay,threePointStepByDay,fourPointStepByDay,fivePointStepByDay,sixPointStepByDay,sevenPointStepByDay};
                for (int i = 0; i < mWeekItems.length; i++) {
                    LineChartData lineChartData = new LineChartData();
                    lineChartData.setItem(mWeekItems[i]);
                    lineChartData.setPoint(mWeekPoints[i]);
                    dataList1.add(lineChartData);
                }
                mWeekLineChart.setData(dataList1);
                dataList1.clear();

                // The only place the loading dialog is dismissed, after the chart is drawn.
                m_pDialog.dismiss();  //关闭进度条
            }
        }
    };

    /**
     * Runs the merge and the reads off the main thread; its results reach the views only through
     * the handler message.
     */
    private class ToDayStepDataToDBThread implements Runnable {
        @Override
        public void run() {
            System.out.println("进入run");
            //存数据

            stepDBInfoList = queryStepData();

            //将接受到的数据与数据库中的数据作比较
            if(stepDBInfoList.size()>0) {
                // Each received day is compared as an integer with row 0's time from the read
                // above: a greater day is inserted, an equal one updates that row, a smaller one
                // is skipped. With row 0 at 20, days 19, 20 and 21 give skip, update and insert.
                // Both strings must be numeric.
                for(int i=0;i<HGApplication.todaystepByDayInfoList.size();i++) {  //最新数据包
                    if(Integer.valueOf(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getDay())>Integer.valueOf(stepDBInfoList.get(0).getTime()))
                    {
                        insertStepData(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getDay(),
                            String.valueOf(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                            HGApplication.todaystepByDayInfoList.get(i).getStepDayDetailString());
                    }
                    else if(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getDay().equals(stepDBInfoList.get(0).getTime())){
                        updateStepData(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getDay(),
                        String.valueOf(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                        HGApplication.todaystepByDayInfoList.get(i).getStepDayDetailString(),
                        stepDBInfoList.get(0).getTime());
                    }
                }
            }
            else {
                // Empty table: every received day is inserted as it comes.
                for(int i=0;i<HGApplication.todaystepByDayInfoList.size();i++) {
                insertStepData(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getDay(),
                        String.valueOf(HGApplication.todaystepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                        HGApplication.todaystepByDayInfoList.get(i).getStepDayDetailString());
                }
            }

            // Re-read after the writes so the message carries the inserted and updated rows; this
            // also reassigns the static list from the worker thread.
            stepDBInfoList = queryStepData();
                //用消息传递
            Message m = Message.obtain();
            m.obj=stepDBInfoList;
            m.what=1;
            handler.sendMessage(m);
        }
    }
    //分析日的数据
    private void StepDataDay() {
        // Fills the day buckets from row 0 using the handler's index boundaries and draws them by
        // hour label; with no rows it zeroes the buckets and resets distance, progress and calorie
        // text. Unlike the handler, it leaves todayStep and the counters alone when rows exist.
        int dayTotalPoint=0;
        int i;
        if (stepDBInfoList.size() > 0) {
            //获取数据库数据
            String stepDetail = stepDBInfoList.get(0).getStep_num();
            //生成字符串数组
            List<String> stepList = Arrays.asList(stepDetail.split(","));
            //对7个点的数据分别赋值
            for(i=0;i<stepList.size();i++)
            {
                if(Integer.valueOf(stepList.get(i)) > 0)
                    dayTotalPoint += Integer.valueOf(stepList.get(i));
                // Buckets whose index is never reached by a short detail list keep their values
                // from the previous call.
                if(i==0)
                   onePointStepByDay = dayTotalPoint;
                else if(i==240)
                   twoPointStepByDay = dayTotalPoint - onePointStepByDay;
                else if(i==480)
                    threePointStepByDay =dayTotalPoint-twoPointStepByDay-onePointStepByDay;
                else if(i==720)
                    fourPointStepByDay = dayTotalPoint-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                else if(i==960)
                    fivePointStepByDay = dayTotalPoint-fourPointStepByDay-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                else if(i==1200)
                    sixPointStepByDay = dayTotalPoint-fivePointStepByDay-fourPointStepByDay-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
                else if(i==stepList.size()-1)
                    sevenPointStepByDay = dayTotalPoint-sixPointStepByDay-fivePointStepByDay-fourPointStepByDay-threePointStepByDay-twoPointStepByDay-onePointStepByDay;
            }
        }
        else {
            onePointStepByDay = 0;
            twoPointStepByDay = 0;
            threePointStepByDay = 0;
            fourPointStepByDay = 0;
            fivePointStepByDay = 0;
            sixPointStepByDay = 0;
            sevenPointStepByDay = 0;
            distanceTextView.setText("公里："+0+" 公里");
            stepview.setProgress(0);
            stepview.setmTextValue(String.valueOf(0));
            timeTextView.setText("热量：0 卡");
        }
        // Buckets run left to right from index 0, while the week and month charts put row 0 at the
        // right end.
        String[] mWeekItems = {"0 时", "4 时", "8 时", "12 时", "16 时", "20 时", "24 时"};
        int[] mWeekPoints = {onePointStepByDay,twoPointStepByDay,threePointStepByDay,fourPointStepByDay,fivePointStepByDay,sixPointStepByDay,sevenPointStepByDay};
        for (i = 0; i < mWeekItems.length; i++) {
            LineChartData lineChartData = new LineChartData();
            lineChartData.setItem(mWeekItems[i]);
            lineChartData.setPoint(mWeekPoints[i]);
            dataList1.add(lineChartData);
        }
        mWeekLineChart.setData(dataList1);
        dataList1.clear();
    }
    //分析周的数据
    private void StepDataWeek() {
        // Turns up to seven rows into one total per row; row 0 is drawn as 今日 at the right end.
        if (stepDBInfoList.size() > 0) {
            int dayTotalPoint=0;
            int i,j;
            // With more than eight rows the first seven are read; dayTotalPoint runs across all of
            // them and each value is the running total minus the earlier values, which leaves that
            // row's own sum once its inner loop ends. Totals 100 then 250 give one = 100 and then
            // two = 350 − 100 = 250.
            if(stepDBInfoList.size()>8) {
                for(j=0;j<7;j++) {
                    //获取数据库数据
                    String stepDetail = stepDBInfoList.get(j).getStep_num();
                    //生成字符串数组
                    List<String> stepList = Arrays.asList(stepDetail.split(","));
                    //对7个点的数据分别赋值
                    for(i=0;i<stepList.size();i++)
                    {
                        if(Integer.valueOf(stepList.get(i)) > 0)
                            dayTotalPoint += Integer.valueOf(stepList.get(i));
                        if(j==0)
                            onePointStepByWeek = dayTotalPoint;
                        else if(j==1)
                            twoPointStepByWeek = dayTotalPoint - onePointStepByWeek;
                        else if(j==2)
                            threePointStepByWeek =dayTotalPoint-twoPointStepByWeek-onePointStepByWeek;
                        else if(j==3)
                            fourPointStepByWeek = dayTotalPoint-threePointStepByWeek-twoPointStepByWeek-onePointStepByWeek;
                        else if(j==4)
                            fivePointStepByWeek = dayTotalPoint-fourPointStepByWeek-threePointStepByWeek-twoPointStepByWeek-onePointStepByWeek;
                        else if(j==5)
                            sixPointStepByWeek = dayTotalPoint-fivePointStepByWeek-fourPointStepByWeek-threePointStepByWeek-twoPointStepByWeek-onePointStepByWeek;
                        else if(j==6)
                            sevenPointStepByWeek = dayTotalPoint-sixPointStepByWeek-fivePointStepByWeek-fourPointStepByWeek-threePointStepByWeek-twoPointStepByWeek-onePointStepByWeek;
                    }
                }
            }

            else {
                // Eight rows or fewer: values are zeroed first so absent days show 0, and each row
                // is summed from a reset dayTotalPoint; a row at index 7 is summed but stored
                // nowhere.
                sevenPointStepByWeek = 0;
                sixPointStepByWeek = 0;
                fivePointStepByWeek = 0;
                fourPointStepByWeek = 0;
                threePointStepByWeek = 0;
                twoPointStepByWeek = 0;
                onePointStepByWeek = 0;
                for(j=0;j<stepDBInfoList.size();j++) {
                    dayTotalPoint = 0;
                    //获取数据库数据
                    String stepDetail = stepDBInfoList.get(j).getStep_num();
                    //生成字符串数组
                    List<String> stepList = Arrays.asList(stepDetail.split(","));
                    //对7个点的数据分别赋值
                    for(i=0;i<stepList.size();i++)
                    {
                        if(Integer.valueOf(stepList.get(i)) > 0)
                            dayTotalPoint += Integer.valueOf(stepList.get(i));
                    }
                    if(j==0)
                        onePointStepByWeek = dayTotalPoint;
                    else if(j==1)
                        twoPointStepByWeek = dayTotalPoint;
                    else if(j==2)
                        threePointStepByWeek = dayTotalPoint;
                    else if(j==3)
                        fourPointStepByWeek = dayTotalPoint;
                    else if(j==4)
                        fivePointStepByWeek = dayTotalPoint;
                    else if(j==5)
                        sixPointStepByWeek = dayTotalPoint;
                    else if(j==6)
                        sevenPointStepByWeek = dayTotalPoint;
                }
            }

        }
        else {
            // No rows: the week values are zeroed and progress, distance and calorie text reset.
            sevenPointStepByWeek = 0;
            sixPointStepByWeek = 0;
            fivePointStepByWeek = 0;
            fourPointStepByWeek = 0;
            threePointStepByWeek = 0;
            twoPointStepByWeek = 0;
            onePointStepByWeek = 0;
            stepview.setProgress(0);
            stepview.setmTextValue(String.valueOf(0));
            distanceTextView.setText("公里："+0+" 公里");
            timeTextView.setText("热量：0 卡");
        }

        // Reversed order: oldest value first, row 0 last under 今日.
        String[] mWeekItems = {"六日前", "五日前", "四日前", "三日前", "两日前", "昨日", "今日"};
        int[] mWeekPoints = {sevenPointStepByWeek,sixPointStepByWeek,fivePointStepByWeek,fourPointStepByWeek,threePointStepByWeek,twoPointStepByWeek,onePointStepByWeek};
        for (int i = 0; i < mWeekItems.length; i++) {
            LineChartData lineChartData = new LineChartData();
            lineChartData.setItem(mWeekItems[i]);
            lineChartData.setPoint(mWeekPoints[i]);
            dataList1.add(lineChartData);
        }
        mWeekLineChart.setData(dataList1);
        dataList1.clear();
    }
    //分析月的数据
    private void StepDataMonth() {
        // Samples every fifth row (0, 5, …, 30) into seven values, row 0 shown as 今日 and row 30 as
        // 30日前.
        if(stepDBInfoList.size()>0) {
            int dayTotalPoint=0;
            int i,j;
            // More than 31 rows guarantees index 30 exists; the same running-total differencing as
            // the week view gives each sampled row its own sum.
            if(stepDBInfoList.size()>31) {
                for(j=0;j<7;j++) {
                    //获取数据库数据
                    String stepDetail = stepDBInfoList.get(j*5).getStep_num();
                    //生成字符串数组
                    List<String> stepList = Arrays.asList(stepDetail.split(","));
                    //对7个点的数据分别赋值
                    for(i=0;i<stepList.size();i++)
                    {
                        if(Integer.valueOf(stepList.get(i)) > 0)
                            dayTotalPoint += Integer.valueOf(stepList.get(i));
                        if(j==0)
                            onePointStepByMonth = dayTotalPoint;
                        else if(j==1)
                            twoPointStepByMonth = dayTotalPoint - onePointStepByMonth;
                        else if(j==2)
                            threePointStepByMonth =dayTotalPoint-twoPointStepByMonth-onePointStepByMonth;
                        else if(j==3)
                            fourPointStepByMonth = dayTotalPoint-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                        else if(j==4)
                            fivePointStepByMonth = dayTotalPoint-fourPointStepByMonth-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                        else if(j==5)
                            sixPointStepByMonth = dayTotalPoint-fivePointStepByMonth-fourPointStepByMonth-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                        else if(j==6)
                            sevenPointStepByMonth = dayTotalPoint-sixPointStepByMonth-fivePointStepByMonth-fourPointStepByMonth-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                    }
                }
            }

            else {
                // Fewer rows: values are zeroed, then rows j×5 are sampled until the index passes
                // the end. With 12 rows, rows 0, 5 and 10 fill the three newest points and the
                // other four stay 0. dayTotalPoint is not reset, but each value subtracts the
                // earlier ones, so each still ends as its own row's sum.
                sevenPointStepByMonth = 0;
                sixPointStepByMonth = 0;
                fivePointStepByMonth = 0;
                fourPointStepByMonth = 0;
                threePointStepByMonth = 0;
                twoPointStepByMonth = 0;
                onePointStepByMonth = 0;
                for(j=0;j<stepDBInfoList.size();j++) {
                    // Stops once j×5 runs past the last index.
                    if(j*5 > stepDBInfoList.size()-1)
                        break;
                    //获取数据库数据
                    String stepDetail = stepDBInfoList.get(j*5).getStep_num();
                    //生成字符串数组
                    List<String> stepList = Arrays.asList(stepDetail.split(","));
                    //对7个点的数据分别赋值
                    for(i=0;i<stepList.size();i++)
                    {
                        if(Integer.valueOf(stepList.get(i)) > 0)
                            dayTotalPoint += Integer.valueOf(stepList.get(i));
                    }
                    if(j==0) {
                        onePointStepByMonth = dayTotalPoint;
                        Log.d(TAG, "StepDataMonth1: "+onePointStepByMonth);
                    }
                    else if(j==1)  {
                        twoPointStepByMonth = dayTotalPoint - onePointStepByMonth;
                        Log.d(TAG, "StepDataMonth2: "+twoPointStepByMonth);
                    }
                    else if(j==2)
                        threePointStepByMonth = dayTotalPoint-twoPointStepByMonth-onePointStepByMonth;
                    else if(j==3)
                        fourPointStepByMonth = dayTotalPoint-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                    else if(j==4)
                        fivePointStepByMonth = dayTotalPoint-fourPointStepByMonth-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                    else if(j==5)
                        sixPointStepByMonth = dayTotalPoint-fivePointStepByMonth-fourPointStepByMonth-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                    else if(j==6)
                        sevenPointStepByMonth = dayTotalPoint-sixPointStepByMonth-fivePointStepByMonth-fourPointStepByMonth-threePointStepByMonth-twoPointStepByMonth-onePointStepByMonth;
                }
            }
        }
        else {
            // No rows: the month values are zeroed and distance, progress and calorie text reset.
            sevenPointStepByMonth = 0;
            sixPointStepByMonth = 0;
            fivePointStepByMonth = 0;
            fourPointStepByMonth = 0;
            threePointStepByMonth = 0;
            twoPointStepByMonth = 0;
            onePointStepByMonth = 0;
            distanceTextView.setText("公里："+0+" 公里");
            stepview.setProgress(0);
            stepview.setmTextValue(String.valueOf(0));
            timeTextView.setText("热量：0 卡");
        }
        // Labels pair left to right with rows 30, 25, 20, 15, 10, 5 and 0.
        String[] mWeekItems = {"30日前", "25日前", "20日前", "15日前", "10日前", "5日前", "今日"};
        int[] mWeekPoints = {sevenPointStepByMonth,sixPointStepByMonth,fivePointStepByMonth,fourPointStepByMonth,threePointStepByMonth,twoPointStepByMonth,onePointStepByMonth};
        for (int i = 0; i < mWeekItems.length; i++) {
            LineChartData lineChartData = new LineChartData();
            lineChartData.setItem(mWeekItems[i]);
            lineChartData.setPoint(mWeekPoints[i]);
            dataList1.add(lineChartData);
        }
        mWeekLineChart.setData(dataList1);
        dataList1.clear();
    }
}
