// Stand-in for the phone that runs the app: under Robolectric, with Bluetooth on and the weather service up, it starts the launcher activity as Android does and prints what the screen shows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.hgck_watch.Constant;
import com.example.administrator.hgck_watch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Robolectric creates the manifest's application, HGApplication, before anything here runs. A
 * driver (a test, or a script run like this class) calls start(), powers on a Watch, and goes on
 * from the launcher: it starts the activities the app asks for with launch(), and lets the app's
 * threads and Robolectric's paused main looper run together with idleUntil().
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Bluetooth on, the weather service up, then the launcher activity created, started and resumed. */
    public static Activity start() throws Exception {
        WeatherServer.start();
        activities.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Installed with its permissions granted; on SDK 28, which it targets, that includes Bluetooth.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity an intent names, as the system does once the app asks for it; finished activities are destroyed first. */
    public static Activity launch(Intent intent) throws Exception {
        for (Iterator<ActivityController<? extends Activity>> it = activities.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /**
     * Pairs the phone with the watch as a user does: tapWatch(watch), then its pairing code
     * confirmed; once the app has read the watch's records, the MainActivity it opens is started
     * and returned.
     */
    public static Activity pair(Watch watch) throws Exception {
        Activity list = tapWatch(watch);
        expect(idleUntil(() -> "配对码是否正确".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 20000), "the pairing code");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        expect(idleUntil(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null, 60000), "MainActivity");
        return launch(next[0]);
    }

    /**
     * start(), the agreement and privacy dialogs accepted, the watch tapped in the search list;
     * the search list activity, connecting to the watch.
     */
    public static Activity tapWatch(Watch watch) throws Exception {
        Activity launcher = start();
        for (int i = 0; i < 2; i++) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        watch.advertise(-50);
        launcher.findViewById(R.id.addWatch).performClick();
        Activity list = launch(shadowOf(launcher).getNextStartedActivity());
        ListView watches = (ListView) list.findViewById(R.id.watchListView);
        expect(idleUntil(() -> watches.getAdapter().getCount() == 1, 5000), "the watch listed");
        shadowOf(watches).performItemClick(0);
        return list;
    }

    /**
     * Starts the activity of MainActivity's tab with this label ("用户", "主页", "设置"), which
     * a phone runs inside the tab; Robolectric runs no LocalActivityManager, so it runs on its own.
     */
    public static Activity tab(String label) throws Exception {
        int index = Arrays.asList(Constant.ConValue.mTextViewArray).indexOf(label);
        return launch(new Intent(RuntimeEnvironment.getApplication(), Constant.ConValue.mTabClassArray[index]));
    }

    private static void expect(boolean done, String what) {
        if (!done) {
            throw new IllegalStateException("pairing stopped before " + what);
        }
    }

    /**
     * Runs the main looper in steps of 10 ms of its clock, each after 10 ms of real time, so that
     * what the app's threads post to it runs and its delayed messages come due at about the pace
     * they would on a phone. False when the condition is still false after the timeout.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        for (long waited = 0; !condition.getAsBoolean(); waited += 10) {
            if (waited > timeoutMillis) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return true;
    }

    /** The texts a view draws (a chart's labels and values), in the order it draws them, at 720 x 400 pixels. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 400);
        view.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Prints the visible texts and views of the activity and of the dialogs over it. */
    public static void print(Activity activity) {
        System.out.println(activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println(dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
    }

    /** The start command: HGApplication, the watch powered on, then the launcher AddWatchActivity. */
    @Test
    public void run() throws Exception {
        System.out.println(RuntimeEnvironment.getApplication().getClass().getName());
        Activity launcher = start();
        Watch watch = new Watch("E2_0001", "C4:7F:51:00:00:01");
        watch.setBattery(90);
        watch.setFirmware("1.0.0");
        watch.advertise(-50);
        print(launcher);
    }
}
