/*
 * Constant tab data in three parallel arrays: index i gives one tab's icon, label and activity
 * class, in user, home, settings order.
 */
package com.example.administrator.hgck_watch;

/**
 * 常量类
 */

public class Constant {
    public static final class ConValue {
        public static int[] mImageViewArray = {R.mipmap.my_selected,R.mipmap.home_unselect, R.mipmap.setting_unselect};//装载图片文件
        public static String[] mTextViewArray = {"用户","主页","设置"};//装载显示文字
        public static  Class<?>[] mTabClassArray = { MyActivity.class,HomeActivity.class, SettingActivity.class };//装载Activity所指向的类
    }
}
