/*
 * Shows and edits a profile screen for a sport watch: avatar photo, name, daily step target,
 * target weight and current weight, each kept in its own private SharedPreferences file and
 * restored in onCreate. Tapping a field opens an input dialog whose positive button commits the
 * value to preferences before updating the TextView, so the text watchers on the two weight views
 * can reread preferences and recompute the remaining-weight message. The step target and the
 * current weight are also sent to the watch through BluetoothLERequest, and defaultCallback
 * reports the outcome as a toast. The avatar goes through the camera or the gallery, then a system
 * crop, and the cropped bitmap is stored as a Base64 PNG string. The other rows open device,
 * trace, user information and help activities.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvelio.sportwatch.ble.BluetoothLERequest;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.entity.UserInfoEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Acts as the click listener for every view wired up in initView; onClick dispatches on the view
 * id.
 */
public class MyActivity extends Activity implements View.OnClickListener{
    private ImageView myphoto;
    private LinearLayout myDeviceDetailButton,userinformation;
    private LinearLayout myTraceDetailButton;
    private TextView sportTargetSetTextView;
    private TextView weightTargetSetTextView;
    private TextView weightTextView;
    private TextView helpTextView;
    private TextView myname;
    private TextView mytarget;
    /**
     * Uri of the camera output file. It is set when the camera option is chosen and read again by
     * the crop request and by the CROP_PHOTO result.
     */
    private Uri imageuri;  //照片路径
    /**
     * Holds "1" once a cropped photo has been saved. It is persisted together with the image so
     * onCreate knows whether to decode it.
     */
    private String state = "";
    /**
     * weightString and weightTargetString hold the raw digit strings read from preferences,
     * without the "kg" suffix. The dialogs use them as hints, and the remaining-weight message
     * compares them as ints.
     */
    private String name,weightString,weightTargetString;
    private String sportTargetString;

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, so each must
     * stay distinct. Both the camera result and the gallery result start a crop that comes back
     * under CROP_PHOTO.
     */
    private static final int TAKE_PHOTO = 11;
    private static final int LOCAL_CROP = 13;
    private static final int CROP_PHOTO = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity);
        //进程保护异常
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // initView must run first, because every view field used below is looked up there.
        initView();

        SharedPreferences photosharedPreferences = getSharedPreferences("photo",MODE_PRIVATE); //获取共享参数，在onActivityResult中设置的
        String image = photosharedPreferences.getString("image", "");  //获取照片字符串。这个是用“”存储照片时候的，现在调出照片，避免了退出照片消失现象
        state = photosharedPreferences.getString("state", ""); //获取照片标志，以便于显示照片
        // The image is decoded only when the saved state flag is non-empty; the flag and the
        // Base64 string are written together in onActivityResult.
        if(!state.isEmpty()){
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);  //字符串换成图片
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            myphoto.setImageBitmap(bitmap);
        }

        SharedPreferences sportTargetSharedPreferences = getSharedPreferences("sportTargetShare",MODE_PRIVATE);//读取保存的步数目标函数
        sportTargetString = sportTargetSharedPreferences.getString("sportTarget","");
        // With nothing saved, the label shows only the unit "步".
        sportTargetSetTextView.setText(sportTargetString + "步");

        SharedPreferences weightTargetSharedPreferences = getSharedPreferences("weightTargetShare",MODE_PRIVATE);//读取保存的体重目标函数
        weightTargetString = weightTargetSharedPreferences.getString("weightTarget","");
        SharedPreferences weightSharedPreferences = getSharedPreferences("weightShare",MODE_PRIVATE);//读取存储的当前体重
        weightString = weightSharedPreferences.getString("weight","");
        // The remaining-weight message is computed only when both a target and a current weight
        // are saved. Example: weight 80 and target 70 give 80 - 70 = 10, so the text reads
        // 还需要减重：10kg. Weight 60 with target 70 takes the first branch, and equal values give 0kg
        // because the test is strictly greater than.
        if(weightTargetString != "" && !weightTargetString.equals(null) && !weightTargetString.isEmpty()){  //判断数入框是不是空的
            weightTargetSetTextView.setText(weightTargetString + "kg");   //显示目标体重
            if(weightString != "" && !weightString.equals(null) && !weightString.isEmpty()){  //判断体重输入框是不是空的
                weightTextView.setText(weightString + "kg");
                if(Integer.valueOf(weightTargetString) > Integer.valueOf(weightString)){
                    mytarget.setText("您无需减重，请继续保持！");
                }else{
                    mytarget.setText("还需要减重："+(Integer.valueOf(weightString)-Integer.valueOf(weightTargetString))+"kg");
                }
            }else{
                // Without a saved current weight, the weight label is cleared and mytarget keeps
                // whatever text it already had.
                weightTextView.setText("");
            }
        }else{
            // With no target saved, mytarget is not touched here and only the current weight is
            // displayed.
            weightTargetSetTextView.setText("");
            if(weightString != "" && !weightString.equals(null)){
                weightTextView.setText(weightString + "kg");
            }else{
                weightTextView.setText("");
            }
        }

        // 读取姓名
        SharedPreferences nameSharedPreferences = getSharedPreferences("myname",MODE_PRIVATE);
        // An unset name leaves the layout's default text in place, and the name dialog then uses
        // that text as its hint.
        name = nameSharedPreferences.getString("name","");
        if(!name.isEmpty()){
            myname.setText(name);
        }

        // These watchers are added after the initial setText calls above, so those calls do not
        // fire them; later setText calls from onResume and the dialogs do. Both watchers ignore
        // the edited text and reload both values from preferences, which is why each dialog
        // commits before it calls setText.
        weightTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferences weightTargetSharedPreferences = getSharedPreferences("weightTargetShare",MODE_PRIVATE);
                weightTargetString = weightTargetSharedPreferences.getString("weightTarget","");
                SharedPreferences weightSharedPreferences = getSharedPreferences("weightShare",MODE_PRIVATE);
                weightString = weightSharedPreferences.getString("weight","");
                // An empty weight or empty target clears the message instead of parsing, so
                // Integer.valueOf is never called on an empty string here.
                if(weightString.isEmpty() || weightString.equals(null)){
                    mytarget.setText("");
                }else{
                    if(weightTargetString.isEmpty() || weightTargetString.equals(null)){
                        mytarget.setText("");
                    }else{
                        if(Integer.valueOf(weightTargetString) > Integer.valueOf(weightString)){
                            mytarget.setText("您无需减重，请继续保持！");
                        }else{
                            mytarget.setText("还需要减重："+(Integer.valueOf(weightString)-Integer.valueOf(weightTargetString))+"kg");
                        }
                    }
                }
            }
        });

        // Runs the same recomputation as the weight watcher, triggered when the displayed target
        // changes.
        weightTargetSetTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SharedPreferences weightTargetSharedPreferences = getSharedPreferences("weightTargetShare",MODE_PRIVATE);
                weightTargetString = weightTargetSharedPreferences.getString("weightTarget","");
                SharedPreferences weightSharedPreferences = getSharedPreferences("weightShare",MODE_PRIVATE);
                weightString = weightSharedPreferences.getString("weight","");
                if(weightString.isEmpty() || weightString.equals(null)){
                    mytarget.setText("");
                }else{
                    if(weightTargetString.isEmpty() || weightTargetString.equals(null)){
                        mytarget.setText("");
                    }else{
                        if(Integer.valueOf(weightTargetString) > Integer.valueOf(weightString)){
                            mytarget.setText("您无需减重，请继续保持！");
                        }else{
                            mytarget.setText("还需要减重："+(Integer.valueOf(weightString)-Integer.valueOf(weightTargetString))+"kg");
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle logging under the "Constraints" tag; onResume, onDestroy and onRestart log the
        // same way.
        Log.d("Constraints", "MyActivity--->onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Constraints", "MyActivity--->onResume");

        // Only the current weight is reloaded from preferences here; the target uses the
        // weightTargetString field as last set in onCreate or a watcher. The setText calls below
        // fire the watchers, which recompute mytarget from preferences again.
        SharedPreferences weightSharedPreferences = getSharedPreferences("weightShare",MODE_PRIVATE);//读取存储的当前体重
        weightString = weightSharedPreferences.getString("weight","");//读取体重
        if(weightTargetString != "" && !weightTargetString.equals(null) && !weightTargetString.isEmpty()){  //判断数入框是不是空的
            weightTargetSetTextView.setText(weightTargetString + "kg");   //显示目标体重
            if(weightString != "" && !weightString.equals(null) && !weightString.isEmpty()){  //判断体重输入框是不是空的
                weightTextView.setText(weightString + "kg");
                if(Integer.valueOf(weightTargetString) > Integer.valueOf(weightString)){
                    mytarget.setText("您无需减重，请继续保持！");
                }else{
                    mytarget.setText("还需要减重："+(Integer.valueOf(weightString)-Integer.valueOf(weightTargetString))+"kg");
                }
            }else{
                weightTextView.setText("");
            }
        }else{
            weightTargetSetTextView.setText("");
            if(weightString != "" && !weightString.equals(null)){
                weightTextView.setText(weightString + "kg");
            }else{
                weightTextView.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Constraints", "MyActivity--->onDestroy");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("Constraints", "MyActivity--->onRestart");
    }

    private void initView(){
        // The casts must match the view types in my_activity, otherwise a ClassCastException is
        // thrown when the screen is created.
        myDeviceDetailButton = (LinearLayout) findViewById(R.id.myDeviceDetailButton);
        myTraceDetailButton = (LinearLayout) findViewById(R.id.myTraceDetailButton);
        sportTargetSetTextView = (TextView) findViewById(R.id.sportTargetSetTextView);
        weightTargetSetTextView = (TextView) findViewById(R.id.weightTargetSetTextView);
        weightTextView = (TextView) findViewById(R.id.weightTextView);
        helpTextView = (TextView) findViewById(R.id.helpTextView);
        myname = (TextView) findViewById(R.id.myname);
        myphoto = (ImageView) findViewById(R.id.personalphoto);
        mytarget = (TextView) findViewById(R.id.target);
        userinformation = (LinearLayout) findViewById(R.id.userinformation);

        // Every view registered here needs a case in onClick, or its taps do nothing.
        myDeviceDetailButton.setOnClickListener(this);
        myTraceDetailButton.setOnClickListener(this);
        sportTargetSetTextView.setOnClickListener(this);
        weightTargetSetTextView.setOnClickListener(this);
        weightTextView.setOnClickListener(this);
        helpTextView.setOnClickListener(this);
        myname.setOnClickListener(this);
        myphoto.setOnClickListener(this);
        userinformation.setOnClickListener(this);
    }

    /**
     * The photo, name and three value labels open dialogs in this activity; the other rows start
     * separate activities without finishing this one.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.personalphoto:   //设置头像
                takephotoshow(); //设置头像
                break;
            case R.id.myDeviceDetailButton:
                Intent deviceIntent = new Intent(this, MyDeviceActivity.class);
                startActivity(deviceIntent);
                break;
            case R.id.myTraceDetailButton:
                Intent traceIntent = new Intent(this, TraceDetailActivity.class);
                startActivity(traceIntent);
                break;
            case R.id.userinformation:
                Intent intent = new Intent(this, UserInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.sportTargetSetTextView:
                showsportTargetSetDialog(); //设置目标步数
                break;
            case R.id.weightTargetSetTextView:
                showWeightTargetSetDialog();
                break;
            case R.id.weightTextView:
                showWeightSetDialog();
                break;
            case R.id.helpTextView:
                Intent helpIntent = new Intent(this, HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.myname:
                showNameSetDialog();
                break;
        }
    }
    //设置头像
    private void takephotoshow(){
        // Index 0 is the camera and index 1 the gallery; the switch below relies on that order.
        String[] cameras = {"拍照","图库"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(cameras, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    // The camera writes into a fixed file on external storage, which is deleted
                    // and recreated each time. Failures there are only printed, and the Uri is
                    // still built and passed on.
                    case 0:   //拍照
                        //创建一个File对象用于存储拍照后的照片
                        File outputiamge = new File(Environment.getExternalStorageDirectory(),"take_photo_image.jpg");
                        try{
                            if(outputiamge.exists()){
                                outputiamge.delete();   //如果已经存在，删除原来的
                            }
                            outputiamge.createNewFile();    //创建重新创建
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // imageuri must be set before the camera starts, since the TAKE_PHOTO
                        // result uses it as both the crop source and the crop output.
                        imageuri = Uri.fromFile(outputiamge);  //将File存储为一个Uri对象
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);  //指定图片输出路径
                        startActivityForResult(intent, TAKE_PHOTO);
                        break;
                    case 1:   //从相册
                        // The gallery path leaves imageuri unchanged; its crop request asks only
                        // for the bitmap in the returned data.
                        Intent it = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(it, LOCAL_CROP);
                        break;
                }
            }
        });
        builder.show();
    }


    /**
     * Shared by the step-target and weight sync calls. Result code 0 shows a success toast and any
     * other code a failure toast; the Boolean result is not read.
     */
    private OnBleRequestCallback<Boolean> defaultCallback = new OnBleRequestCallback<Boolean>() {

        public void onCallback(int code, Boolean result) {
            if (code == 0) { // resultCode 0
                Toast.makeText(MyActivity.this, "设置成功！", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(MyActivity.this, "设置失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    //设置目标步数函数
    private void showsportTargetSetDialog(){
        // The hint is the current label text, including its "步" suffix, for example 8000步.
        final EditText editText = new EditText(this);
        String defaultmy_target;
        defaultmy_target = sportTargetSetTextView.getText().toString();
        editText.setHint(defaultmy_target);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER); // 只接受数字输入。
        // Nine digits always fit the int that the target is parsed into.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});


        AlertDialog.Builder inputdialog = new AlertDialog.Builder(this);
        inputdialog.setTitle("请输入目标步数").setView(editText);
        inputdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final SharedPreferences sportTargetSharedPreferences = getSharedPreferences("sportTargetShare",MODE_PRIVATE);
                SharedPreferences.Editor editorname = sportTargetSharedPreferences.edit();

                // Empty input shows a prompt and saves nothing. Otherwise the string is committed,
                // parsed to an int and sent to the watch. The same value is passed as both numeric
                // arguments, so 8000 becomes sportSetSportTarget(true, 8000, 8000,
                // defaultCallback).
                if(editText.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"请输入目标步数",Toast.LENGTH_SHORT).show();
                }else{
                    editorname.putString("sportTarget",editText.getText().toString());  //保存目标步数
                    editorname.commit();
                    int iString = Integer.parseInt(editText.getText().toString());
                    BluetoothLERequest.sportSetSportTarget(true, iString, iString, defaultCallback);
                    sportTargetSetTextView.setText(editText.getText().toString()+"步");
                }
            }
        }).show();
    }

    //设置目标体重函数
    private void showWeightTargetSetDialog(){
        // The hint is the raw saved target without "kg". DigitsKeyListener(false, false) accepts
        // only digits, with no sign and no decimal point, and the length filter caps input at
        // three characters, so values run from 0 to 999.
        final EditText editText = new EditText(this);
        String defaultWeightTarget = weightTargetString;
        editText.setHint(defaultWeightTarget);
        DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, false);
        editText.setKeyListener(numericOnlyListener);
        //设置输入长度
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(3)};
        editText.setFilters(filters);

        AlertDialog.Builder inputdialog = new AlertDialog.Builder(this);
        inputdialog.setTitle("请输入目标体重(kg)").setView(editText);
        inputdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final SharedPreferences weightTargetSharedPreferences = getSharedPreferences("weightTargetShare",MODE_PRIVATE);
                SharedPreferences.Editor editorname = weightTargetSharedPreferences.edit();
                // The input is committed even when empty; the label then reads just "kg", and the
                // watcher clears the message because the saved target is empty. The commit comes
                // first so that the watcher sees the new value.
                editorname.putString("weightTarget",editText.getText().toString());  //保存目标体重
                editorname.commit();

                weightTargetSetTextView.setText(editText.getText().toString()+"kg");

            }
        }).show();
    }

    //设置当前使用提交体重函数
    private void showWeightSetDialog() {
        // Takes the same digit-only, three-character input as the target dialog, with the saved
        // current weight as the hint.
        final EditText editText = new EditText(this);
        String defaultweight = weightString;
        editText.setHint(defaultweight);
        DigitsKeyListener numericOnlyListener = new DigitsKeyListener(false, false);
        editText.setKeyListener(numericOnlyListener);
        //设置输入长度
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(3)};
        editText.setFilters(filters);

        AlertDialog.Builder inputdialog = new AlertDialog.Builder(this);
        inputdialog.setTitle("请输入当前体重(kg)").setView(editText);
        inputdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final SharedPreferences weightSharedPreferences = getSharedPreferences("weightShare",MODE_PRIVATE);
                SharedPreferences.Editor editorname = weightSharedPreferences.edit();
                // Committed before setText for the same watcher reason as the target dialog, and
                // saved even when empty.
                editorname.putString("weight",editText.getText().toString());  //保存当前体重
                editorname.commit();

                // Only non-empty input is sent to the watch. The weight is multiplied by 1000
                // before it goes into the entity, so 72 becomes 72000, and weight is the only
                // field set on the new UserInfoEntity.
                if(!editText.getText().toString().isEmpty()) {
                    UserInfoEntity userInfoEntity = new UserInfoEntity();
                    int iWeightString = Integer.valueOf(editText.getText().toString()) * 1000;
                    userInfoEntity.setWeight(iWeightString);
                    BluetoothLERequest.syncNewProUserInfo(userInfoEntity, defaultCallback);
                }
                weightTextView.setText(editText.getText().toString()+"kg");
            }
        }).show();
    }

    //照片的相关操作，下面的函数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera and gallery results each start a crop that returns under CROP_PHOTO. Only
        // CROP_PHOTO updates the avatar and the stored image, and any result other than RESULT_OK
        // is ignored.
        switch (requestCode){
            case TAKE_PHOTO:
                if(resultCode == RESULT_OK){
                    //裁剪拍摄的照片
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    // The crop reads and writes the same camera file, asks for a 300 by 300
                    // output, and also requests the bitmap in the returned data.
                    intent.setDataAndType(imageuri,"image/*");
                    intent.putExtra("scale", true);
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    intent.putExtra("output", imageuri);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case LOCAL_CROP:
                if(resultCode == RESULT_OK){
                    // data carries the picked image's Uri. No output Uri is given, so the cropped
                    // bitmap comes back only in the "data" extra.
                    Uri uri = data.getData();
                    //这里是调用系统的裁剪方法
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case CROP_PHOTO:
                if(resultCode == RESULT_OK){  //裁剪后的图片可能来自输出文件，也可能来自返回的data
                    try{
                        // When imageuri is set, the file is decoded at half size per side
                        // (inSampleSize 2) and two bytes per pixel (RGB_565); for example, a 300
                        // by 300 crop decodes to 150 by 150.
                        if (imageuri != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            InputStream photoStream = getContentResolver().openInputStream(imageuri);
                            Bitmap bitmap = BitmapFactory.decodeStream(photoStream, null, options);
                            photoStream.close();
                            myphoto.setImageBitmap(bitmap);
                            state = "1";

                            //将图片转换成字符串用于存储
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Stored as a PNG in Base64 under "image", with state "1", so onCreate
                            // can restore it. PNG is lossless, so the quality argument 80 has no
                            // effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                            byte[] photo = baos.toByteArray();
                            String photostring = new String(Base64.encodeToString(photo, Base64.DEFAULT));

                            SharedPreferences.Editor editor = getSharedPreferences("photo", MODE_PRIVATE).edit();
                            editor.putString("image",photostring);
                            editor.putString("state",state);
                            editor.commit();
                        }
                        // Both branches can run for one crop. When they do, the bitmap from data
                        // is shown and saved last, so it replaces the one decoded from the file.
                        if (data != null) {
                            Bitmap bitMap = data.getExtras().getParcelable("data");
                            myphoto.setImageBitmap(bitMap);
                            state = "1";

                            //将图片转换成字符串用于存储
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitMap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                            byte[] photo = baos.toByteArray();
                            String photostring = new String(Base64.encodeToString(photo, Base64.DEFAULT));

                            SharedPreferences.Editor editor = getSharedPreferences("photo", MODE_PRIVATE).edit();
                            editor.putString("image",photostring);
                            editor.putString("state",state);
                            editor.commit();
                        }
                        // Shown whenever neither branch throws, even if neither branch ran; an
                        // exception skips the toast and is only printed.
                        Toast.makeText(this,"图片切换成功", Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
            default:break;
        }
    }

    //下面是设置名称的函数。实现原理和设置步数目标一个道理
    private void showNameSetDialog(){
        // Empty input shows a prompt and changes nothing. Otherwise the name is shown and
        // committed under "name" in "myname", which onCreate reads back.
        final EditText editText = new EditText(this);
        String defaultName = myname.getText().toString();
        editText.setHint(defaultName);
        AlertDialog.Builder inputdialog = new AlertDialog.Builder(this);
        inputdialog.setTitle("请输入称呼").setView(editText);
        inputdialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(editText.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"请输入名称",Toast.LENGTH_SHORT).show();
                }else{
                    myname.setText(editText.getText().toString());
                    SharedPreferences getinputname = getSharedPreferences("myname",MODE_PRIVATE);  //将这边获取到的名称保存在“myname”中，并取名为“name”
                    SharedPreferences.Editor editorname = getinputname.edit();
                    editorname.putString("name",editText.getText().toString());
                    editorname.commit();
                }
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirm dialog that calls finish() on confirm and does nothing on cancel.
        if(keyCode == KeyEvent.KEYCODE_BACK){

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("确认要退出吗？");
            dialog.setTitle("提示");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();
        }
        // Returns false for every key, including back after its dialog is shown; no key is passed
        // on to super.onKeyDown.
        return false;
    }
}
