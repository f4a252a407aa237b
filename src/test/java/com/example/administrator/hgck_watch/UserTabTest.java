/*
 * Robolectric tests of the user tab, driven through real taps and dialogs: the picture chooser
 * with its camera and gallery crop flows, the name, step-target and weight prompts, and the
 * separate user-information form. A simulated watch from host.Watch records every protocol push it
 * gets, and AppHost.idleUntil polls until the expected pushes arrive or a timeout passes. Each
 * test finishes its screen and opens it again to check that the entered values come back. The
 * shared BLEManager singleton is destroyed after every test.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zalvelio.protocbuf.entity.Settings;
import com.zalvelio.protocbuf.entity.UserInfo;
import com.zalvelio.sportwatch.ble.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    @After
    public void tearDown() {
        // JUnit runs this after each test, passing or failing, so the shared BLEManager instance
        // is torn down before the next test uses it.
        BLEManager.getInstance().destory();
    }

    /**
     * Creates a simulated watch with a fixed name and MAC address and pairs it through AppHost
     * before any screen opens. Tests call received() on the returned Watch to see what was pushed
     * to it.
     */
    static Watch pair() throws Exception {
        Watch watch = new Watch("E2_3A7F", "D4:36:39:00:3A:7F");
        AppHost.pair(watch);
        return watch;
    }

    /**
     * Launches a screen directly by class, used to reopen a form and read back what it stored.
     */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Types text into the input dialog that a tap on the view opened and confirms it. */
    static void enter(Activity activity, int view, String title, String text) {
        // The title check below confirms that the tap opened the expected prompt, and not some
        // earlier dialog that is still the latest one.
        activity.findViewById(view).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // Confirming with the positive button hands the typed text to the screen's handler.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the handler posted, such as label updates and
        // toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /** The phone's media provider, as far as the camera intent asks it: the file to write stays the file. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers any method with the file URI of the path given as arg, stored under
         * EXTRA_STREAM. The method name and extras are ignored.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true marks the provider as started. The remaining operations do nothing and
         * return null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Pairs a watch, then walks the camera branch of the picture chooser through the crop. It
     * enters a name, a step target and both weights, checks what reached the watch, and reopens
     * the tab to check the values were kept.
     */
    @Test
    public void photoFromTheCameraThroughTheCropNameAndTargetsAreKeptAndSentToTheWatch() throws Exception {
        Watch watch = pair();
        // Registered under MediaStore.AUTHORITY so the screen's calls to the media provider reach
        // MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        Activity my = AppHost.tab("用户");
        my.findViewById(R.id.personalphoto).performClick();
        // Item 0 of the chooser dialog starts the camera; item 1 starts the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(my).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The URI the camera is told to write to; the crop request must name this same URI as its
        // data.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A null result intent is passed because the picture is expected in the output file, not
        // in the result.
        shadowOf(my).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(my).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        // The crop writes its picture into the camera's file.
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            // A 300 by 300 PNG at full quality, so the screen finds a decodable image in the file
            // after the crop result.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This crop result also carries no data, so the image view can only be filled from the
        // file.
        shadowOf(my).receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) my.findViewById(R.id.personalphoto)).getDrawable());

        // Each entry goes through enter, which fails if the tap opens a prompt with a different
        // title.
        enter(my, R.id.myname, "请输入称呼", "小明");
        enter(my, R.id.sportTargetSetTextView, "请输入目标步数", "8000");
        enter(my, R.id.weightTextView, "请输入当前体重(kg)", "70");
        enter(my, R.id.weightTargetSetTextView, "请输入目标体重(kg)", "65");
        // Worked number: a current weight of 70 minus a target of 65 gives the 5 kg shown in the
        // remaining-loss label.
        assertEquals("还需要减重：5kg", text(my, R.id.target));
        // Waits up to 10000 ms for exactly one step-target push and one user-info push. If either
        // count is past one when checked, the condition stays false.
        assertTrue(AppHost.idleUntil(() -> watch.received(Settings.SportTargetPush.class).size() == 1
                && watch.received(UserInfo.SetUserInfoPush.class).size() == 1, 10000));
        assertEquals(8000, watch.received(Settings.SportTargetPush.class).get(0).getStepsTarget());
        // Weight reaches the watch multiplied by 1000, so 70 kg typed arrives as 70000.
        assertEquals(70000, watch.received(UserInfo.SetUserInfoPush.class).get(0).getWeight());

        // A fresh instance of the tab must show the picture, name and both targets again, with the
        // step and weight labels carrying their units.
        my.finish();
        Activity again = AppHost.tab("用户");
        assertNotNull(((ImageView) again.findViewById(R.id.personalphoto)).getDrawable());
        assertEquals("小明", text(again, R.id.myname));
        assertEquals("8000步", text(again, R.id.sportTargetSetTextView));
        assertEquals("70kg", text(again, R.id.weightTextView));
        assertEquals("65kg", text(again, R.id.weightTargetSetTextView));
    }

    @Test
    public void userInformationIsSentToTheWatchAndKept() throws Exception {
        Watch watch = pair();
        Activity my = AppHost.tab("用户");
        // The user-information button starts a separate form activity, brought up here by
        // launching the started intent through AppHost.
        my.findViewById(R.id.userinformation).performClick();
        Activity form = AppHost.launch(shadowOf(my).getNextStartedActivity());
        // Parallel arrays: the field at index i receives the value at index i.
        int[] fields = {R.id.userage, R.id.userweight, R.id.userhigh, R.id.usersize, R.id.usermaxhr, R.id.userminhr};
        String[] values = {"30", "70", "175", "75", "190", "55"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // One click toggles the gender switch; the expected push reads it as isMale true.
        form.findViewById(R.id.usergender).performClick();
        form.findViewById(R.id.usersave).performClick();
        assertTrue(AppHost.idleUntil(() -> watch.received(UserInfo.SetUserInfoPush.class).size() == 1, 10000));
        // The push must equal this message in every field. Weight is 70000 after scaling by 1000,
        // step size is 75, the heart rates are 190 and 55, and isMetric is true even though the
        // test sets nothing for it.
        assertEquals(UserInfo.SetUserInfoPush.newBuilder().setAge(30).setWeight(70000).setHeight(175).setStepSize(75)
                .setMaxHr(190).setRestHr(55).setIsMale(true).setIsMetric(true).build(), watch.received(UserInfo.SetUserInfoPush.class).get(0));

        form.finish();
        // Reopened by class instead of through the tab, so the fields can only show what the save
        // stored.
        Activity again = open(UserInformationActivity.class);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(again, fields[i]));
        }
        assertTrue(((Switch) again.findViewById(R.id.usergender)).isChecked());
    }

    @Test
    public void aGalleryPhotoThroughTheCropIsShownAndKept() throws Exception {
        // No watch is paired here, so only the picture path is checked.
        Activity my = AppHost.tab("用户");
        my.findViewById(R.id.personalphoto).performClick();
        // Item 1 of the chooser dialog starts the gallery pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(my).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Any content URI will do as the picked image; the test only checks that it is passed on
        // as the crop's data.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(my).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(my).getNextStartedActivity();
        assertEquals(picked, crop.getData());
        // Unlike the camera flow, this crop returns its bitmap in the result's data extra. The
        // view must show that bitmap, which its width of 300 confirms.
        shadowOf(my).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertEquals(300, ((BitmapDrawable) ((ImageView) my.findViewById(R.id.personalphoto)).getDrawable()).getBitmap().getWidth());
        my.finish();
        assertNotNull(((ImageView) AppHost.tab("用户").findViewById(R.id.personalphoto)).getDrawable());
    }

    @Test
    public void emptyEntriesAndAnIncompleteFormSendNothingAndKeepTheSavedTargetATooLongTargetIsCutAndATargetAboveTheWeightNeedsNoLoss() throws Exception {
        Watch watch = pair();
        Activity my = AppHost.tab("用户");
        // A valid target of 9500 is sent first and confirmed by a toast, so the empty entries
        // below have a saved value to leave alone.
        enter(my, R.id.sportTargetSetTextView, "请输入目标步数", "9500");
        assertTrue(AppHost.idleUntil(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // An empty step target is refused with a toast repeating the prompt, and the label keeps
        // 9500.
        enter(my, R.id.sportTargetSetTextView, "请输入目标步数", "");
        assertEquals("请输入目标步数", ShadowToast.getTextOfLatestToast());
        assertEquals("9500步", text(my, R.id.sportTargetSetTextView));
        // An empty name gets its own toast, and the name label is later checked to still be empty.
        enter(my, R.id.myname, "请输入称呼", "");
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // An empty current weight is tried too; the later count of exactly one user-info push
        // shows it sent nothing.
        enter(my, R.id.weightTextView, "请输入当前体重(kg)", "");
        my.findViewById(R.id.userinformation).performClick();
        Activity form = AppHost.launch(shadowOf(my).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.userage)).setText("30");
        // With only the age filled in, saving is refused with a toast and sends no push.
        form.findViewById(R.id.usersave).performClick();
        assertEquals("请确认用户信息输入完毕", ShadowToast.getTextOfLatestToast());

        enter(my, R.id.weightTextView, "请输入当前体重(kg)", "70");
        // A target of 75 above a weight of 70 gives the no-loss message instead of a negative
        // amount.
        enter(my, R.id.weightTargetSetTextView, "请输入目标体重(kg)", "75");
        assertEquals("您无需减重，请继续保持！", text(my, R.id.target));
        // One user-info push from the 70 kg weight and still one step push, the 9500, show that
        // none of the empty entries or the incomplete form sent anything.
        assertTrue(AppHost.idleUntil(() -> watch.received(UserInfo.SetUserInfoPush.class).size() == 1
                && watch.received(Settings.SportTargetPush.class).size() == 1, 10000));
        assertEquals(70000, watch.received(UserInfo.SetUserInfoPush.class).get(0).getWeight());
        assertEquals("", text(my, R.id.myname));
        my.finish();
        // A fresh tab must still show the 9500 saved before the empty entries.
        Activity again = AppHost.tab("用户");
        assertEquals("9500步", text(again, R.id.sportTargetSetTextView));

        // A target longer than an int holds is cut to nine digits as it is typed.
        enter(again, R.id.sportTargetSetTextView, "请输入目标步数", "12345678901");
        // Eleven digits are typed and the first nine, 123456789, are kept. That number fits below
        // the int maximum of 2147483647.
        assertEquals("123456789步", text(again, R.id.sportTargetSetTextView));
        // The cut target goes out as the second step push.
        assertTrue(AppHost.idleUntil(() -> watch.received(Settings.SportTargetPush.class).size() == 2, 10000));
        assertEquals(123456789, watch.received(Settings.SportTargetPush.class).get(1).getStepsTarget());
    }
}
