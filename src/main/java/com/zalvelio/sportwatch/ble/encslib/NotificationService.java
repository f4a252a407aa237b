/*
 * Listens for posted status-bar notifications. For packages NotifyFilter enables, it turns the
 * ticker text into an ENCSNotification broadcast as ACTION_ENCS_NOTIFY within this app.
 * EncsNotifier's receiver then stores that notification and announces it to the device.
 * Notifications without ticker text are skipped, and removals are ignored.
 */
package com.zalvelio.sportwatch.ble.encslib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.encslib.helper.NotifyFilter;
import com.zalvelio.sportwatch.ble.encslib.entity.ENCSNotification;
import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.ble.util.DebugPrinter;

public class NotificationService extends NotificationListenerService {


    @Override
    public IBinder onBind(Intent intent) {
        DebugPrinter.print("onBind");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Obtains the NotifyFilter singleton on creation, ahead of the first posted notification.
        NotifyFilter.getInstance();
        DebugPrinter.print("NotificationService Created...");
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if(sbn == null) return;
        CharSequence ticker = sbn.getNotification().tickerText;
        if (TextUtils.isEmpty(ticker))
            return;
        String text = ticker.toString();
        DebugPrinter.print("pkg :" + sbn.getPackageName() + " , tricker  :" + text);
        if (NotifyFilter.getInstance().isPackageEnabled(sbn.getPackageName())) {
            String title, content;
            String subs = ":";
            // 按第一个半角或全角冒号拆分标题和内容
            if (text.contains(":") || text.contains("：")) {
                // Splits on whichever colon, half-width or full-width, comes first. For example,
                // "Ann：hi: there" gives title "Ann" and content "hi: there", because only the
                // first separator is removed.
                if (text.contains("：") && (!text.contains(":") || text.indexOf("：") < text.indexOf(":"))) {
                    subs = "：";
                }
                title = text.substring(0, text.indexOf(subs));
                content = text.substring(text.indexOf(subs) + 1);
                DebugPrinter.print("title :>>" + title + "<<");
                DebugPrinter.print("text :>>" + content + "<<");
                boolean have = NotifyFilter.getInstance().isPackageEnabled(sbn.getPackageName());
                DebugPrinter.print("pkg :" + sbn.getPackageName() + ", have :" + have);

                broadcastNotification(title, content, sbn.getPackageName(), System.currentTimeMillis());
            } else {
                // Ticker text with no colon is kept whole as the content, under a fixed title.
                title = "QQ";
                content = text;
                broadcastNotification(title, content, sbn.getPackageName(), System.currentTimeMillis());
            }
        }
    }

    /**
     * The category comes from NotifyFilter for the package. setPackage limits the broadcast to
     * this app, matching EncsNotifier's non-exported receiver.
     */
    private void broadcastNotification(String title, String content, String pkg, long time) {
        ENCSNotification notification = new ENCSNotification();
        notification.setTitle(title);
        notification.setText(content);
        notification.setCategoryId(BleUtils.int2Byte(NotifyFilter.getInstance().getCategoryId(pkg)));
        notification.setPackageName(pkg);
        notification.setPostTime(time);

        Intent intent = new Intent("com.zalvelio.www.ezonlib.ACTION_ENCS_NOTIFY");
        intent.setPackage(getPackageName());
        intent.putExtra("KEY_ENCS_NOTIFY_PACKAGE", notification);
        sendBroadcast(intent);
        DebugPrinter.print("ENCS NotificationService writeToDevice >>>>>>>>>>>");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        return;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugPrinter.print("NotificationService Destroy...");
    }

}
