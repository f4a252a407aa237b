/*
 * Robolectric tests of the first-launch consent flow on AddWatchActivity. launch() builds the
 * activity, drains the main looper and returns the latest alert dialog; it resets the recorded
 * dialogs first, so a launch that shows none returns null. The agreement dialog comes first and,
 * once it is accepted, the privacy dialog follows. Accepting both means later launches show
 * neither, while declining either one finishes the activity.
 */
package com.example.administrator.hgck_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    private AlertDialog launch() {
        ShadowAlertDialog.reset();
        ActivityController<AddWatchActivity> controller = Robolectric.buildActivity(AddWatchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Set by each launch() to the activity it built; press() results and isFinishing checks apply
     * to this latest instance.
     */
    private AddWatchActivity activity;

    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Drains the main looper so the click's effects, such as showing the next dialog or
        // finishing, happen before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAgreementThenThePrivacyDialogAreAcceptedOnceAndTheLinksOpenTheirPages() {
        AlertDialog agreement = launch();
        assertEquals("用户协议", shadowOf(agreement).getTitle().toString());
        press(agreement, DialogInterface.BUTTON_POSITIVE);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("关于北斗腕表与隐私的声明", shadowOf(privacy).getTitle().toString());
        press(privacy, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isFinishing());

        // After both dialogs were accepted, a fresh launch shows no dialog; only the reset in
        // launch() makes null a meaningful answer.
        assertNull(launch());
        activity.findViewById(R.id.Useragreement).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(UseragreementActivity.class.getName(), page.getComponent().getClassName());
        activity.findViewById(R.id.Privacystatement).performClick();
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void decliningEitherDialogClosesAndOnlyThatDialogReturns() {
        // Declining the first dialog finishes the activity.
        press(launch(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        AlertDialog agreement = launch();
        assertEquals("用户协议", shadowOf(agreement).getTitle().toString());
        press(agreement, DialogInterface.BUTTON_POSITIVE);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // After the agreement was accepted and privacy declined, the next launch opens directly on
        // the privacy dialog.
        AlertDialog privacy = launch();
        assertEquals("关于北斗腕表与隐私的声明", shadowOf(privacy).getTitle().toString());
    }
}
