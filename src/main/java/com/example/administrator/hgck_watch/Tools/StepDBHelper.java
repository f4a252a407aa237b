/*
 * Names the SQLite database file, its three tables and their columns, and creates the tables the
 * first time the database is opened: step records, heart-rate records and location history. Every
 * data column is declared varchar, so callers store counts, times and coordinates as text.
 */
package com.example.administrator.hgck_watch.Tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StepDBHelper extends SQLiteOpenHelper {
    //数据库名称
    public static final String DB_NAME = "hgck_watch.db";
    //数据库版本号
    public static final int DB_VERSION = 1;

    public static final String STEP_TABLE_NAME = "step_info";
    public static final String STEP_TIME = "time"; //日期
    public static final String STEP_KCALS = "kcals"; //千卡
    public static final String STEP_NUM = "step_num"; //步数

    public static final String HR_TABLE_NAME = "hr_info";
    public static final String HR_TIME = "hrTime"; //日期
    public static final String HR_INTERVAL = "hrInterval"; //间隔
    public static final String HR_DETAIL = "hrDetail"; //详细心率

    public static final String HL_TABLE_NAME = "his_location";
    public static final String HIS_TIME = "hisTime"; //时间
    public static final String HIS_LAT = "hisLat"; //纬度
    public static final String HIS_LON = "hisLon"; //经度
    public static final String HIS_HEIGHT = "hisHeight"; //海拔

    /**
     * Passing DB_VERSION makes SQLiteOpenHelper compare it with the version stored in the file; a
     * higher value leads to onUpgrade on an existing file.
     */
    public StepDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //实现数据表的创建
        //步数
        System.out.println("建立STEP表");
        // onCreate runs only when the database file does not exist yet, so tables added here
        // appear in an existing database only after the version is raised.
        db.execSQL("create table " + STEP_TABLE_NAME + "(_id integer primary key autoincrement, " +
                STEP_TIME + " varchar, " +
                STEP_KCALS + " varchar, " +
                STEP_NUM + " varchar)");
        //心率
        System.out.println("建立HR表");
        db.execSQL("create table "+ HR_TABLE_NAME +"(_id integer primary key autoincrement, " +
                HR_TIME + " varchar, " +
                HR_INTERVAL + " varchar, " +
                HR_DETAIL + " varchar)");
        //历史位置
        System.out.println("建立HL表");
        // In this table the time column comes last, after latitude, longitude and altitude.
        db.execSQL("create table "+ HL_TABLE_NAME +"(_id integer primary key autoincrement, " +
                HIS_LAT + " varchar, " +
                HIS_LON + " varchar, " +
                HIS_HEIGHT + " varchar, " +
                HIS_TIME + " varchar)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
