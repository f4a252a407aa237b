/*
 * Robolectric tests for the share page and the help page. The first test seeds today's summary
 * into static fields on HGApplication and a Base64 PNG into the "photo" preferences. It registers
 * one app that accepts image sends, then checks what the page shows. It also checks that tapping
 * share starts a chooser wrapping a send of the saved picture and broadcasts a media scan of the
 * same URI. The second test opens and closes every help topic in turn, then checks that back
 * finishes the page.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ShareAndHelpTest {

    @After
    public void tearDown() {
        // The summary fields are static, so they outlive the activity and would leak into later
        // tests in the same process unless restored after each one.
        HGApplication.todayStep = 0;
        HGApplication.distanceStep = "0";
        HGApplication.calStep = "0";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thePageShowsTodaysSummaryOnThePhotoAndSharesTheSavedPicture() {
        // What the steps tab leaves for today, and the photo the user tab keeps.
        HGApplication.todayStep = 1000;
        HGApplication.distanceStep = "0.30";
        HGApplication.calStep = "45";
        // An 8×6 red bitmap; the later checks read its width, 8, and pixel (3, 3), which lies
        // inside it.
        Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // commit() writes synchronously, so the photo and the "state" flag are in place before the
        // activity is built and created further down.
        RuntimeEnvironment.getApplication().getSharedPreferences("photo", 0).edit()
                .putString("image", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).putString("state", "1").commit();
        // An app on the phone that takes shared pictures.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "com.example.chat";
        target.activityInfo.name = "com.example.chat.ShareActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), target);

        Activity page = Robolectric.buildActivity(ShareToImageActivity.class).setup().get();
        // Calendar.MONTH is zero-based, hence the +1. No field is zero-padded, and the date is
        // taken in GMT+8 rather than the device zone.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        assertEquals(now.get(Calendar.YEAR) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH),
                text(page, R.id.timeTextView));
        assertEquals("1000", text(page, R.id.shareStepTextView));
        assertEquals("0.30", text(page, R.id.distanceTextView));
        assertEquals("45", text(page, R.id.calTextView));
        // The image view's drawable must be a BitmapDrawable carrying the decoded photo at its
        // stored size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.shareimage)).getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(3, 3));

        page.findViewById(R.id.shareImageTextView).performClick();
        // The share tap starts a chooser, and the real send intent travels inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is a file whose path equals the static pathfile. Decoding it to a positive
        // width proves an image was written there before the share.
        assertEquals(ShareToImageActivity.pathfile, picture.getPath());
        assertTrue(BitmapFactory.decodeFile(picture.getPath()).getWidth() > 0);
        // The first broadcast from the application must be a media scan of the same URI that was
        // shared.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(picture, scan.getData());
    }

    @Test
    public void eachHelpTopicOpensAndClosesAndBackLeaves() {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int[] topics = {R.id.homehelp, R.id.contrailhelp, R.id.allcontrailhelp, R.id.locationhelp, R.id.stephelp,
                R.id.heartratehelp, R.id.sharehelp, R.id.userhelp, R.id.userinfohelp, R.id.weighthelp,
                R.id.mytracehelp, R.id.settinghelp, R.id.messagehelp, R.id.timehelp, R.id.weatherhelp};
        // Every topic starts collapsed to one line with an end ellipsis. One click expands it (no
        // ellipsis, more than one line), and a second click collapses it again.
        for (int id : topics) {
            TextView topic = help.findViewById(id);
            assertEquals(TextUtils.TruncateAt.END, topic.getEllipsize());
            assertEquals(1, topic.getMaxLines());
            topic.performClick();
            assertNull(topic.getEllipsize());
            assertTrue(topic.getMaxLines() > 1);
            topic.performClick();
            assertEquals(TextUtils.TruncateAt.END, topic.getEllipsize());
            assertEquals(1, topic.getMaxLines());
        }
        help.findViewById(R.id.backButton).performClick();
        assertTrue(help.isFinishing());
    }
}
