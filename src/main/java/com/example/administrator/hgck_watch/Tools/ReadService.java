/*
 * Pulls step and heart-rate history from a BLE watch and stores it in a local SQLite database, as
 * one chain of background threads started from onCreate. Each reader requests its data in pages
 * and pairs every request with waitThread, with the callback calling wakeUpThread, so requests go
 * out one at a time. Results land in static lists on HGApplication, which the next stage reads.
 * The order is step day list, step day details, heart-rate day list, heart-rate day details, then
 * step rows and finally heart-rate rows written to the step_info and hr_info tables. Each stage
 * starts the next itself, so a stage that misses its start condition ends the chain there.
 */
package com.example.administrator.hgck_watch.Tools;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.example.administrator.hgck_watch.Bean.HeartRateDBInfo;
import com.example.administrator.hgck_watch.Bean.HrByDayInfo;
import com.example.administrator.hgck_watch.Bean.StepByDayInfo;
import com.example.administrator.hgck_watch.Bean.StepDBInfo;
import com.example.administrator.hgck_watch.HGApplication;
import com.zalvelio.protocbuf.entity.HrDay;
import com.zalvelio.protocbuf.entity.StepDay;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

public class ReadService extends Service {

    private final static String TAG = "ReadService";

    /**
     * Writable handle opened once in onCreate and shared by the query, insert and update helpers.
     * The two database threads use it one after the other, because the heart-rate thread starts
     * only when the step thread has finished its loop.
     */
    private SQLiteDatabase mDatabase;
    private StepDBHelper stepDBHelper;
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // The database must be open before the reader chain starts, because the last stages write
        // through mDatabase.
        initDBase();
        new Thread(new StepListReader()).start();

    }
    private void initDBase(){
        // The helper is built with the context from BMapManager.getContext(). getWritableDatabase
        // opens the database file and creates it if it is missing.
        stepDBHelper = new StepDBHelper(BMapManager.getContext());
        mDatabase = stepDBHelper.getWritableDatabase();
    }


    /**
     * 步数查询
     */
    private List<StepDBInfo> queryStepData(){

        List<StepDBInfo> stepDBInfoList = new ArrayList<>();

        String[] columns = new String[]{"time","kcals","step_num"};
        // Rows come back ordered by "time desc", so index 0 of the returned list is the row the
        // sync threads treat as the newest stored day. An empty table yields an empty list, never
        // null.
        Cursor c = mDatabase.query("step_info",columns,null,null,
                null,null,"time desc");

        int timeColumn = c.getColumnIndex("time");
        int kcalsColumn = c.getColumnIndex("kcals");
        int stepNumColumn = c.getColumnIndex("step_num");

        if (c.getCount()>0){
            while (c.moveToNext()){
                String time = c.getString(timeColumn);
                String kcals = c.getString(kcalsColumn);
                String stepNum = c.getString(stepNumColumn);

                StepDBInfo stepDBInfo = new StepDBInfo();
                stepDBInfo.setTime(time);
                stepDBInfo.setKcals(kcals);
                stepDBInfo.setStep_num(stepNum);
                stepDBInfoList.add(stepDBInfo);

            }
        }

        return stepDBInfoList;
    }

    /**
     * 步数插入
     */
    private boolean insertStepData(String time,String kcals,String stepNum){
        ContentValues values = new ContentValues();
        values.put("time",time);
        values.put("kcals",kcals);
        values.put("step_num",stepNum);

        // Columns are stored as the strings passed in: the day key, the kcal total and the
        // comma-joined per-minute detail built by StepAllDataReader.print.
        mDatabase.insert("step_info",null,values);
        return true;
    }
    private void updateStepData(String time,String kcals,String stepNum,String time2){
        ContentValues values = new ContentValues();
        values.put("time",time);
        values.put("kcals",kcals);
        values.put("step_num",stepNum);

        // Matches the row whose time equals time2 and overwrites all three columns. Callers pass
        // the same day for time and time2, so the key stays the same and only the totals and
        // detail change.
        mDatabase.update("step_info",values,"time = ?",new String[]{time2});

        System.out.println("修改成功");
    }



    private List<HeartRateDBInfo> queryHRData(){

        List<HeartRateDBInfo> hrDBInfoList = new ArrayList<>();

        String[] columns = new String[]{"hrTime","hrInterval","hrDetail"};
        // Same shape as queryStepData but for hr_info: ordered by hrTime descending, with index 0
        // taken as the newest stored heart-rate day.
        Cursor c = mDatabase.query("hr_info",columns,null,null,
                null,null,"hrTime desc");

        int timeColumn = c.getColumnIndex("hrTime");
        int intervalColumn = c.getColumnIndex("hrInterval");
        int hrDetailColumn = c.getColumnIndex("hrDetail");

        if (c.getCount()>0){
            while (c.moveToNext()){
                String time = c.getString(timeColumn);
                String interval = c.getString(intervalColumn);
                String hrDetail = c.getString(hrDetailColumn);

                HeartRateDBInfo heartRateDBInfo = new HeartRateDBInfo();
                heartRateDBInfo.setHrTime(time);
                heartRateDBInfo.setHrInterval(interval);
                heartRateDBInfo.setHrDetail(hrDetail);
                hrDBInfoList.add(heartRateDBInfo);

            }
        }

        return hrDBInfoList;
    }
    private boolean insertHRData(String time,String interval,String hrDetail){
        ContentValues values = new ContentValues();
        values.put("hrTime",time);
        values.put("hrInterval",interval);
        values.put("hrDetail",hrDetail);

        // hrInterval holds the sampling interval as text, and hrDetail holds the comma-joined
        // values from HrAllDataReader.print.
        mDatabase.insert("hr_info",null,values);
        return true;
    }

    private void updateHRData(String time,String interval,String hrDetail,String time2){
        ContentValues values = new ContentValues();
        values.put("hrTime",time);
        values.put("hrInterval",interval);
        values.put("hrDetail",hrDetail);

        // Rewrites the row keyed by time2. Callers pass the same day twice, so only the interval
        // and detail change.
        mDatabase.update("hr_info",values,"hrTime = ?",new String[]{time2});
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Widens a signed byte to the range 0..255, so byte -56 becomes 200 and detail strings hold
     * unsigned readings.
     */
    public int byteToInt(byte b){
        return b&0xff;
    }

    /**
     * Merges the heart-rate days in HGApplication.hrByDayInfoList into hr_info, using the newest
     * stored row as its reference point. It runs last in the chain and is started by
     * StepDataToDBThread.
     */
    private class HRDataToDBThread implements Runnable{



        @Override
        public void run() {

            List<HeartRateDBInfo> heartRateDBInfoList = new ArrayList<>();

            heartRateDBInfoList = queryHRData();

            // An empty table takes the else branch, where every device day is inserted as the
            // starting set.
            if (heartRateDBInfoList.size()>0){
                for (int i=0;i<HGApplication.hrByDayInfoList.size();i++){
                    // A device day equal to the newest stored day is rewritten in place, since
                    // that day's readings can grow between syncs.
                    if (HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay().
                            equals(heartRateDBInfoList.get(0).getHrTime())){
                        updateHRData(HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay(),
                                String.valueOf(HGApplication.hrByDayInfoList.get(i).getDayInfo().getInterval()),
                                HGApplication.hrByDayInfoList.get(i).getHrDayDetailPullString(),heartRateDBInfoList.get(0).getHrTime());

                        Log.d(TAG,"心率修改成功！");

                    }else {
                        if (Integer.valueOf(HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay())
                                !=Integer.valueOf(heartRateDBInfoList.get(0).getHrTime())){

                            // When the device has more days than the table has rows, any day not
                            // stored yet is inserted, older ones included; otherwise only days
                            // numerically after the latest stored day are inserted.
                            if (heartRateDBInfoList.size() < HGApplication.hrByDayInfoList.size()
                                    && DatabaseUtils.queryNumEntries(mDatabase,"hr_info","hrTime = ?",
                                    new String[]{HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay()}) == 0){
                                // Example: the table holds days 104 and 105, and the device sends
                                // 104, 105 and 106. Day 104 is already stored, so it falls to the
                                // else branch, where 104 > 105 fails. Day 105 matches and is
                                // updated. Day 106 passes 2 < 3 with no stored row and is inserted
                                // here.
                                insertHRData(HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay(),
                                        String.valueOf(HGApplication.hrByDayInfoList.get(i).getDayInfo().getInterval()),
                                        HGApplication.hrByDayInfoList.get(i).getHrDayDetailPullString());
                                Log.d(TAG,"心率插入旧数据成功！");

                            }else {
                                // Only a day numerically newer than the newest stored day is added
                                // here. Day strings must parse as integers, otherwise
                                // Integer.valueOf throws NumberFormatException.
                                if (Integer.valueOf(HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay())>
                                        Integer.valueOf(heartRateDBInfoList.get(0).getHrTime())){

                                    insertHRData(HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay(),
                                            String.valueOf(HGApplication.hrByDayInfoList.get(i).getDayInfo().getInterval()),
                                            HGApplication.hrByDayInfoList.get(i).getHrDayDetailPullString());
                                    Log.d(TAG,"心率插入最新数据成功！");

                                }
                            }
                        }
                    }

                }

            }else {
                // First sync: with nothing to compare against, all device days are inserted in
                // list order.
                for (int i=0;i<HGApplication.hrByDayInfoList.size();i++){
                    insertHRData(HGApplication.hrByDayInfoList.get(i).getDayInfo().getDay(),
                            String.valueOf(HGApplication.hrByDayInfoList.get(i).getDayInfo().getInterval()),
                            HGApplication.hrByDayInfoList.get(i).getHrDayDetailPullString());
                }
                Log.d(TAG,"心率起始数据建立成功");

            }


            Log.d(TAG,"结束");



        }
    }



    /**
     * Merges HGApplication.stepByDayInfoList into step_info by the same rules as the heart-rate
     * thread. It updates the newest stored day, inserts days that are missing or newer, and
     * inserts everything when the table is empty.
     */
    private class StepDataToDBThread implements Runnable{


        @Override
        public void run() {
            List<StepDBInfo> stepDBInfoList = new ArrayList<>();
            stepDBInfoList = queryStepData();
            Log.d(TAG,"开始");


            if (stepDBInfoList.size()>0){

                for (int i=0;i<HGApplication.stepByDayInfoList.size();i++){
                    if (HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay().
                            equals(stepDBInfoList.get(0).getTime())){

                        updateStepData(HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay(),
                                String.valueOf(HGApplication.stepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                                HGApplication.stepByDayInfoList.get(i).getStepDayDetailString(),stepDBInfoList.get(0).getTime());

                        Log.d(TAG,"步数修改成功！");

                    }else {

                        if (Integer.valueOf(HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay())
                        !=Integer.valueOf(stepDBInfoList.get(0).getTime())){

                            // The queryNumEntries check stops an older day from being inserted
                            // twice while the table is still shorter than the device list.
                            if (stepDBInfoList.size() < HGApplication.stepByDayInfoList.size()
                                    && DatabaseUtils.queryNumEntries(mDatabase,"step_info","time = ?",
                                    new String[]{HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay()}) == 0){
                                insertStepData(HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay(),
                                        String.valueOf(HGApplication.stepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                                        HGApplication.stepByDayInfoList.get(i).getStepDayDetailString());
                                Log.d(TAG,"步数插入旧数据成功！");
                            }else if (Integer.valueOf(HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay())>
                                    Integer.valueOf(stepDBInfoList.get(0).getTime())){
                                insertStepData(HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay(),
                                        String.valueOf(HGApplication.stepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                                        HGApplication.stepByDayInfoList.get(i).getStepDayDetailString());
                                Log.d(TAG,"步数插入最新数据成功！");
                            }
                        }

                    }
                }

            }else {
                for (int i=0;i<HGApplication.stepByDayInfoList.size();i++){
                    insertStepData(HGApplication.stepByDayInfoList.get(i).getDayInfo().getDay(),
                            String.valueOf(HGApplication.stepByDayInfoList.get(i).getDayInfo().getTotalKcals()),
                            HGApplication.stepByDayInfoList.get(i).getStepDayDetailString());
                }
                Log.d(TAG,"步数起始建立数据成功！");
            }

            // Heart-rate rows are written only after this loop ends, so the two database threads
            // never use mDatabase at the same time.
            new Thread(new HRDataToDBThread()).start();

        }
    }


    /**
     * Fetches the detail of every heart-rate day in needReadHrDayInfoList, one day after another,
     * and turns each day into an HrByDayInfo.
     */
    private class HrAllDataReader extends BaseReader<HrDay.HRDayDetailPull>{

        @Override
        public void run() {

            // Cleared first so that the completion check in print counts only the days read in
            // this run.
            HGApplication.hrByDayInfoList.clear();
            // switchSyncMode(true) and switchSyncMode(false) enclose the whole multi-day read.
            switchSyncMode(true);
            for (int i=0;i< HGApplication.needReadHrDayInfoList.size();i++){
                readSingleDayHr(HGApplication.needReadHrDayInfoList.get(i));
            }
            switchSyncMode(false);
        }

        private void readSingleDayHr(final HrDay.HRDayInfo dayInfo){
            resetRead();
            // Number of samples in a day at this interval. With a 60-second interval, 86400 / 60 =
            // 1440 samples, fetched 120 at a time in 12 requests. An interval of 0 throws
            // ArithmeticException here.
            int readTotalCount = 24 * 60 *60 / dayInfo.getInterval();
            while (fileGetIndex < readTotalCount){
                if (isBreak()) break;
                BluetoothLERequest.getE2HrFileDetail(dayInfo, fileGetIndex, 120, new OnBleRequestCallback<HrDay.HRDayDetailPull>() {
                    @Override
                    public void onCallback(int code, HrDay.HRDayDetailPull response) {
                        if (code == 0){
                            readList.add(response);
                            fileGetIndex += 120;
                        }else {
                            readyFail();
                            Toast.makeText(getApplicationContext(),"读取心率数据失败，请检查连接后重试",Toast.LENGTH_SHORT).show();

                            Log.d(TAG,"读取心率数据失败，请检查连接后重试");
                        }
                        wakeUpThread();
                    }
                });

                // Blocks until the callback has run; if that request failed, this day's loop
                // stops.
                waitThread();
                if (hasFail) break;
                // A break here leaves hasFail unset, so the samples gathered so far still go to
                // print.
                if (!BLEManager.getInstance().isChannelWriteEnable()) break;
            }
            if (!hasFail){
                print(dayInfo);
            }
        }

        /**
         * Joins every byte of every page as an unsigned number followed by a comma, then drops the
         * last comma. Bytes 72 and 75 give "72,75,", which is stored as "72,75".
         */
        private void print(HrDay.HRDayInfo dayInfo){
            StringBuilder hrDetail = new StringBuilder();
            try {

                for (int i=0;i< readList.size();i++){
                    ByteString list = readList.get(i).getList();
                    for (int j=0;j<list.size();j++){
                        hrDetail.append(byteToInt(list.byteAt(j)));
                        hrDetail.append(",");

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            // A day that produced no bytes is not added, so the size check below cannot match and
            // the database stage is not started from here.
            if (hrDetail.length()!=0){
                Log.d(TAG,"printHr --> dayInfo: " + dayInfo);
                Log.d(TAG,"printHr --> hrDetail: " + hrDetail.substring(0,hrDetail.length()-1));

                HrByDayInfo hrByDayInfo = new HrByDayInfo();
                hrByDayInfo.setDayInfo(dayInfo);
                hrByDayInfo.setHrDayDetailPullString(hrDetail.substring(0,hrDetail.length()-1));

                HGApplication.hrByDayInfoList.add(hrByDayInfo);

                // When the last listed day is added, storage begins with the step thread, which in
                // turn starts the heart-rate thread.
                if (HGApplication.needReadHrDayInfoList.size() == HGApplication.hrByDayInfoList.size()){
                    Log.d(TAG,"数据全部读取完成，开始录入数据库");
                    new Thread(new StepDataToDBThread()).start();
                }
            }
        }
    }


    /**
     * Pages through the heart-rate day summaries and hands the result to the detail reader or,
     * when there are none, straight to storage.
     */
    private class HrListReader extends BaseReader<HrDay.HRDayInfo>{

        @Override
        public void run() {

            resetRead();

            HGApplication.needReadHrDayInfoList.clear();
            // Page size is at most 5. With 12 files the requests start at indexes 0, 5 and 10;
            // with 3 files a single request asks for 3. With 0 files the loop never runs.
            final int defaultLen = Math.min(5, HGApplication.hrFileCount);
            while (fileGetIndex < HGApplication.hrFileCount){
                if (isBreak()) break;
                // fileGetIndex advances only on code 0, so it counts summaries received in whole
                // pages.
                BluetoothLERequest.getE2HRFileSummary(fileGetIndex, defaultLen, new OnBleRequestCallback<HrDay.HRDayListPull>() {
                    @Override
                    public void onCallback(int code, HrDay.HRDayListPull response) {
                        if (code == 0){
                            readList.addAll(response.getListList());
                            // On an error code the read stops, and no later stage starts.
                            fileGetIndex += defaultLen;
                        }else {
                            readyFail();
                            Toast.makeText(getApplicationContext(),"心率数据请求失败",Toast.LENGTH_SHORT).show();
                        }
                        wakeUpThread();
                    }
                });
                waitThread();
            }
            // Replaces the shared list with this run's summaries whether or not a page failed. The
            // branch below decides whether they are used.
            HGApplication.needReadHrDayInfoList.clear();
            HGApplication.needReadHrDayInfoList.addAll(readList);

            Log.d(TAG,"HGApplication.needReadHrDayInfoList.size"+ HGApplication.needReadHrDayInfoList.size());

            // With no heart-rate files the database stage starts here, so the step days are stored.
            if (hasFail){
                return;
            }else if (HGApplication.hrFileCount == 0){
                Log.d(TAG,"没有心率文件");
                new Thread(new StepDataToDBThread()).start();
            }else {
                new Thread(new HrAllDataReader()).start();
            }
        }
    }

    /**
     * Fetches the per-minute step detail for each day in needReadStepDayInfoList, builds
     * StepByDayInfo entries, and then starts the heart-rate list read.
     */
    private class StepAllDataReader extends BaseReader<StepDay.StepDayDetailPull>{
        @Override
        public void run() {

            switchSyncMode(true);

            // Cleared so the completion check in print compares this run's days against this run's
            // list.
            HGApplication.stepByDayInfoList.clear();

            for (int i=0;i<HGApplication.needReadStepDayInfoList.size();i++){
                readSingleDay(HGApplication.needReadStepDayInfoList.get(i));
            }
            switchSyncMode(false);

        }


        private void readSingleDay(final StepDay.StepDayInfo dayInfo){
            resetRead();
            // 按分钟读取一整天
            while (fileGetIndex < 60 * 24){

                if (isBreak()) break;

                // Each request asks for 120 minutes starting at fileGetIndex, so a full day of
                // 1440 minutes takes 12 successful requests.
                BluetoothLERequest.getE2StepFileDetail(dayInfo, fileGetIndex, 120, new OnBleRequestCallback<StepDay.StepDayDetailPull>() {
                    @Override
                    public void onCallback(int code, StepDay.StepDayDetailPull response) {
                        if (code == 0){
                            readList.add(response);
                            fileGetIndex += 120;
                        }else {
                            readyFail();
                            Toast.makeText(getApplicationContext(),"计步文件获取失败，请检查连接后重试",Toast.LENGTH_SHORT).show();
                            Log.d(TAG,"计步文件获取失败，请检查连接后重试");
                        }
                        wakeUpThread();
                    }
                });

                waitThread();
                if (hasFail) break;
                if (!BLEManager.getInstance().isChannelWriteEnable()) break;
            }

            // As in the heart-rate reader, only a failed request skips print. A lost write channel
            // still passes the partial day on.
            if (!hasFail){
                print(dayInfo);
            }
        }

        /**
         * Joins bytes the same way as the heart-rate print. Bytes 0, 12 and -56 give "0,12,200".
         */
        private void print(StepDay.StepDayInfo dayInfo){
            StringBuilder detail = new StringBuilder();
            try {

                for (int i=0;i< readList.size();i++){
                    ByteString list = readList.get(i).getList();
                    for (int j=0;j<list.size();j++){
                        detail.append(byteToInt(list.byteAt(j)));
                        detail.append(",");

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if (detail.length()!=0){
                Log.d(TAG,"print --> dayInfo: " + dayInfo);
                Log.d(TAG,"print --> detail: " + detail.substring(0, detail.length() - 1));
                StepByDayInfo stepByDayInfo = new StepByDayInfo();
                stepByDayInfo.setDayInfo(dayInfo);
                stepByDayInfo.setStepDayDetailString(detail.substring(0,detail.length()-1));

                HGApplication.stepByDayInfoList.add(stepByDayInfo);

                // The heart-rate list read starts only once every listed step day has been added.
                // A day without bytes keeps this from happening.
                if (HGApplication.needReadStepDayInfoList.size() == HGApplication.stepByDayInfoList.size()){
                    new Thread(new HrListReader()).start();
                }

            }
        }
    }

    /**
     * Reads the step day list in pages; the page size and the stop on a failed page match the
     * heart-rate list reader.
     */
    private class StepListReader extends BaseReader<StepDay.StepDayInfo>{

        /**
         * Reads the step summaries into readList and publishes them as needReadStepDayInfoList for
         * StepAllDataReader.
         */
        @Override
        public void run() {
            resetRead();
            Log.d(TAG,"获取计步列表");
            // With stepFileCount 7, pages start at index 0 and index 5, and each asks for 5.
            final int defaultLen = Math.min(5, HGApplication.stepFileCount);
            while (fileGetIndex < HGApplication.stepFileCount){
                if (isBreak()) break;
                BluetoothLERequest.getE2StepFileSummary(fileGetIndex, defaultLen, new OnBleRequestCallback<StepDay.StepDayListPull>() {
                    @Override
                    public void onCallback(int code, StepDay.StepDayListPull response) {
                        if (code == 0){
                            readList.addAll(response.getListList());
                            fileGetIndex += defaultLen;
                        }else {
                            readyFail();
                            Toast.makeText(getApplicationContext(),"计步列表获取失败，请检查连接后重试",Toast.LENGTH_SHORT).show();
                        }
                        wakeUpThread();
                    }
                });
                waitThread();
            }
            HGApplication.needReadStepDayInfoList.clear();
            HGApplication.needReadStepDayInfoList.addAll(readList);

            Log.d(TAG,"HGApplication.needReadStepDayInfoList.size()"+ HGApplication.needReadStepDayInfoList.size());

            // With no step files, the step detail read is skipped. Otherwise details are read only
            // when the list holds exactly stepFileCount days; any other size ends the chain here.
            if (HGApplication.stepFileCount == 0){
                new Thread(new HrListReader()).start();
            }else if (HGApplication.stepFileCount == HGApplication.needReadStepDayInfoList.size()){

                new Thread(new StepAllDataReader()).start();

            }


        }
    }



}
