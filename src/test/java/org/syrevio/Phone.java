package org.syrevio;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import org.syrevio.app.utils.AndroidUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the tests: starts the app from its launcher entry, answers the permission
 * request as a user would, lets time pass and follows the activities the app starts.
 */
public final class Phone {
    private Phone() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity the manifest names MAIN/LAUNCHER, started as the home screen starts it. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, through its whole start-up. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the activity's permission dialog: Allow or Deny for each permission. */
    public static void answerPermissions(Activity activity, boolean allow) {
        shadowOf(activity).getNextStartedActivity();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            if (allow) {
                shadowOf(app()).grantPermissions(asked[i]);
            }
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
    }

    /** Taps a view, then lets the main thread run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The screen that InstMainActivity shows in its container. */
    public static Fragment screen(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Puts a file into the app's album as a download leaves it, modified at that time. */
    public static File download(String name, long modified) throws IOException {
        File file = new File(AndroidUtils.getAlbumStorageDir("InstDownload"), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(modified);
        return file;
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the app asked for next, or returns null when it asked for none. */
    public static Activity follow() throws ClassNotFoundException {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** The title of the notification the app shows under that id, or null. */
    public static String notification(int id) {
        Notification notification = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(id);
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Lets the main thread and the app's background work run until the condition holds. */
    public static void await(Services services, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            services.run();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the services the app starts, one instance of each, and destroys those it stops or
     * that stop themselves, as the system does.
     */
    public static final class Services {
        private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

        public void run() throws ClassNotFoundException {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> controller = running.get(name);
                if (controller == null) {
                    controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    running.put(name, controller);
                }
                controller.withIntent(intent).startCommand(0, 1);
            }
            while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
                stop(intent.getComponent().getClassName());
            }
            for (String name : new ArrayList<>(running.keySet())) {
                if (shadowOf(running.get(name).get()).isStoppedBySelf()) {
                    stop(name);
                }
            }
        }

        private void stop(String name) {
            ServiceController<? extends Service> controller = running.remove(name);
            if (controller != null) {
                controller.destroy();
            }
        }

        public boolean isRunning(Class<? extends Service> type) {
            return running.containsKey(type.getName());
        }
    }

    /** From the launcher to the main screen: Allow, the splash's 2 s, then the started activity. */
    public static Activity openMain() throws ClassNotFoundException {
        Activity splash = launch();
        answerPermissions(splash, true);
        idle(Duration.ofSeconds(2));
        return follow();
    }
}
