/*
 * Builds a step-summary card and shares a screenshot of it with other apps. onCreate fills in the
 * step count, distance and calories from static values on HGApplication and stamps today's date.
 * When the "photo" preferences hold a non-empty "state", it also decodes a Base64 image stored
 * there as the background. Tapping the share text builds a time-stamped file name in the static
 * pathfile. activityScreenShot then captures the window, crops off the status bar, writes a PNG
 * and asks the media scanner to index it. Finally it hands the path to ShareImage, which opens a
 * share chooser.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.TimeZone;

public class ShareToImageActivity extends Activity{
    private TextView shareStepTextView;
    private TextView distanceTextView;
    private TextView calTextView;
    private TextView timeTextView;
    private TextView shareImageTextView;
    private ImageView imageView;
    private Calendar cal;
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;
    private String second;
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * Public and static, so the value is shared across instances; each share tap overwrites it
     * with a new name before the screenshot code reads it.
     */
    public static String pathfile =FILE_SAVEPATH+"/shareStep.png" ;
    private String state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_to_image_activity);
        // 步数
        shareStepTextView = this.findViewById(R.id.shareStepTextView);
        // 距离
        distanceTextView = this.findViewById(R.id.distanceTextView);
        // 卡路里
        calTextView = this.findViewById(R.id.calTextView);
        // 时间
        timeTextView = this.findViewById(R.id.timeTextView);
        shareImageTextView = this.findViewById(R.id.shareImageTextView);
        //背景图
        imageView = findViewById(R.id.shareimage);

        cal = Calendar.getInstance();
        // The date fields use the fixed GMT+8 zone, not the device zone, and are computed once
        // here. Year, month and day in later file names keep these values even if the screen stays
        // open past midnight.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar months run from 0 to 11, hence the +1; for example, March gives 2, which is
        // shown as 3.
        month = String.valueOf(cal.get(Calendar.MONTH)+1);
        day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));

        shareStepTextView.setText(String.valueOf(HGApplication.todayStep));
        distanceTextView.setText(HGApplication.distanceStep);
        calTextView.setText(HGApplication.calStep);
        timeTextView.setText(year+"."+month+"."+day);

        //分享图片
        shareImageTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the calendar to the time of the tap, because it still holds the moment
                // onCreate ran.
                cal.setTimeInMillis(System.currentTimeMillis());
                // HOUR runs from 0 to 11, so afternoon times add 12 to get a 24-hour value: 2 PM
                // gives HOUR 2 and hour "14".
                int ampm = cal.get(Calendar.AM_PM);
                if(ampm == Calendar.AM){
                    hour = String.valueOf(cal.get(Calendar.HOUR));
                }else{
                    hour = String.valueOf(cal.get(Calendar.HOUR)+12);
                }
                minute = String.valueOf(cal.get(Calendar.MINUTE));
                second = String.valueOf(cal.get(Calendar.SECOND));
                // The parts are not zero-padded; month 3, day 5 and 14:07:09 yield "shareStep"
                // followed by the year and "351479.png".
                pathfile = FILE_SAVEPATH+"/shareStep"+year+month+day+hour+minute+second+".png" ;
                activityScreenShot(ShareToImageActivity.this);
            }
        });

        SharedPreferences pref = getSharedPreferences("photo",MODE_PRIVATE);
        String base64Image = pref.getString("image","");
        state = pref.getString("state","");
        // The stored image is decoded only when "state" is set; otherwise the layout's own
        // background stays.
        if(!state.isEmpty()){
            byte[] decodedString =
                    Base64.decode(base64Image, Base64.DEFAULT);

            InputStream inputStream  = new ByteArrayInputStream(decodedString);
            Bitmap theImage  = BitmapFactory.decodeStream(inputStream);

            imageView.setImageBitmap(theImage);
        }
    }

    //截屏
    private Bitmap activityScreenShot(Activity activity) {
        View cv = getWindow().getDecorView();
        // Enabling the drawing cache makes getDrawingCache return a bitmap of the whole window,
        // status bar area included.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the status bar height, and the crop starts there to leave the bar out, so
        // the crop is that much shorter than the screen.
        int statusBarHeight = frame.top;
        // Width and height come from the default display, so the crop assumes the window fills the
        // screen.
        Bitmap bitmap= Bitmap.createBitmap(bmp, 0, statusBarHeight, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
        if (null != bitmap) {
            try {
                FileOutputStream fos = null;
                File file = new File(pathfile);
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                //保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(file);
                // The scan broadcast makes the new file appear in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                activity.sendBroadcast(intent);
                Toast.makeText(this, "截图已保存至相册", Toast.LENGTH_SHORT).show();
                // Sharing happens only after the file is written and closed; any exception while
                // writing skips it and shows the failure toast instead.
                ShareImage(activity,pathfile);
            }catch(Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this, "保存失败，请重试", Toast.LENGTH_SHORT).show();
        }
        return bitmap;
    }
    //分享图片
    private void ShareImage(Activity activity,String uriPath){
        if (uriPath != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The share uses a plain file URI built directly from the saved path.
            Uri imageUri = Uri.fromFile(new File(uriPath));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(shareIntent, "Share screen shot");
            // The chooser starts only if some app can handle the send intent; otherwise the tap
            // ends silently after the save toast.
            if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(chooserIntent);
            }
        }
    }
}
