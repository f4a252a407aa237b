/*
 * Checks the message-alert settings page and the notification path to a simulated watch. Each
 * switch tap should reach the watch as an ANCSPush holding all switches set so far. Notifications
 * handed straight to the app's NotificationService, and an incoming-call broadcast, should arrive
 * at the watch as notices with a category and an attribute list. The watch records what it
 * receives, and the tests poll it with AppHost.idleUntil.
 */
package com.example.administrator.hgck_watch;

import static com.example.administrator.hgck_watch.SettingsTest.tap;
import static com.example.administrator.hgck_watch.UserTabTest.pair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.zalvelio.protocbuf.entity.Settings.ANCSPush;
import com.zalvelio.sportwatch.ble.BLEManager;
import com.zalvelio.sportwatch.ble.encslib.EncsNotifier;
import com.zalvelio.sportwatch.ble.encslib.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import host.AppHost;
import host.Watch;

@RunWith(RobolectricTestRunner.class)
public class MessageAlertsTest {

    @After
    public void tearDown() {
        // Both the notifier and BLEManager are released after each test, so no listener or
        // connection carries over.
        EncsNotifier.release();
        BLEManager.getInstance().destory();
    }

    /** The system hands a notification that an app posted to the app's enabled listener. */
    static void post(NotificationService listener, String pkg, String ticker) {
        // The StatusBarNotification uses the package as both package and posting package, with id
        // 1 and the current user, and it is passed to onNotificationPosted directly.
        Notification notification = new Notification.Builder(listener, "chat").setTicker(ticker).build();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    @Test
    public void theSwitchesAreSentToTheWatchAndAnEnabledAppsNotificationReachesIt() throws Exception {
        Watch watch = pair();
        Activity settings = AppHost.tab("设置");
        settings.findViewById(R.id.messageButton).performClick();
        Activity alerts = AppHost.launch(shadowOf(settings).getNextStartedActivity());
        // Notification access is asked for; the user turns it on in the phone's settings.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("特殊权限使用声明", shadowOf(ask).getTitle().toString());
        // Accepting the notice about notification access opens the system's notification-listener
        // settings.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(alerts).getNextStartedActivity().getAction());

        int[] switches = {R.id.tellSwitch, R.id.messageSwitch, R.id.weChatSwitch, R.id.qqSwitch};
        // Switches are tapped one at a time, and each tap must add exactly one push before the
        // next. The push at index k therefore has the first k+1 switches on, as the checks on
        // index 1 and 3 show.
        for (int k = 0; k < switches.length; k++) {
            tap(alerts, switches[k]);
            final int sent = k + 1;
            assertTrue(AppHost.idleUntil(() -> watch.received(ANCSPush.class).size() == sent, 10000));
        }
        assertEquals(ANCSPush.newBuilder().setCallsReminder(true).setMessageReminder(true).build(), watch.received(ANCSPush.class).get(1));
        assertEquals(ANCSPush.newBuilder().setCallsReminder(true).setMessageReminder(true).setWechatReminder(true).setQqReminder(true).build(),
                watch.received(ANCSPush.class).get(3));

        NotificationService listener = Robolectric.setupService(NotificationService.class);
        post(listener, "com.tencent.mm", "张三：晚上一起吃饭");
        // The sender before the full-width colon in the ticker becomes attribute 0 and the text
        // after it attribute 2, under category 4.
        assertTrue(AppHost.idleUntil(() -> watch.notices().size() == 1, 10000));
        Watch.Notice notice = watch.notices().get(0);
        assertEquals(4, notice.category);
        assertEquals("张三", notice.attributes.get(0));
        assertEquals("晚上一起吃饭", notice.attributes.get(2));
    }

    @Test
    public void aCallReachesTheWatchWithItsNumberAndOnlyListedAppsNotificationsDo() throws Exception {
        Watch watch = pair();
        Activity settings = AppHost.tab("设置");
        settings.findViewById(R.id.messageButton).performClick();
        AppHost.launch(shadowOf(settings).getNextStartedActivity());
        NotificationService listener = Robolectric.setupService(NotificationService.class);
        // The news package's notice is dropped, so the count stops at one, and that one is the
        // second post, with the app's label in attribute 0.
        post(listener, "com.example.news", "头条：今日新闻");
        post(listener, "com.tencent.mobileqq", "你有2条新消息");
        assertTrue(AppHost.idleUntil(() -> watch.notices().size() == 1, 10000));
        assertEquals("QQ 你有2条新消息", watch.notices().get(0).attributes.get(0) + " " + watch.notices().get(0).attributes.get(2));

        Context app = RuntimeEnvironment.getApplication();
        // Ringing state is set before the phone-state broadcast, whose extra carries the caller's
        // number.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+86 138 0013 8000"));
        assertTrue(AppHost.idleUntil(() -> watch.notices().size() == 2, 10000));
        Watch.Notice call = watch.notices().get(1);
        assertEquals(1, call.category);
        // The number arrives as attribute 1 with the plus sign and spaces stripped, so +86 138
        // 0013 8000 becomes 8613800138000, under category 1.
        assertEquals("8613800138000 来电", call.attributes.get(1) + " " + call.attributes.get(2));
    }
}
