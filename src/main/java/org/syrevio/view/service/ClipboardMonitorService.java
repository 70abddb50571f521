/*
 * Each start registers the clipboard listener once and posts a fixed running notification.
 * onDestroy removes that listener and cancels the notification. clipboardManager holds the
 * clipboard handle and also marks that the listener is registered. The service cannot be bound,
 * and it returns START_NOT_STICKY. If its process is killed, monitoring stops until something
 * starts the service again.
 */
package org.syrevio.view.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import org.syrevio.R;
import org.syrevio.app.Constants;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.use_case.NotificationUseCase;
import org.syrevio.view.activity.InstDialogConfirmDownloadActivity;
import org.syrevio.view.activity.InstMainActivity;

/**
 * Started service that watches the clipboard. Text containing "instagram" or "facebook" opens the
 * confirm-download screen. A notification is shown while the service runs.
 */
public class ClipboardMonitorService extends Service {
    private final String Tag = ClipboardMonitorService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // This is a started service only, so no binder is offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logE(Tag, "onStartCommand");
        // Repeated starts register the listener only once, because enableClipboardListener returns
        // early when clipboardManager is already set.
        enableClipboardListener();
        showNotify();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handle is null if the service is destroyed before any start, or if the clipboard
        // service was unavailable. In either case there is nothing to remove.
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(listener);
        }
        disableNotify();
    }

    private void showNotify() {

        Intent intent = new Intent(this, InstMainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for InstMainActivity.
        // Auto-cancel removes the notice when it is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(NotificationUseCase.getNotificationIcon())
                        .setAutoCancel(true)
                        .setContentTitle(getResources().getString(R.string.app_name) + " Service Running")
                        .setContentText("Copy Share Url to instant download")
                        .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            // A fixed ID, so repeated starts replace a single notification and disableNotify
            // can cancel it.
            mNotificationManager.notify(Constants.NotifyCode.NotifyClipboardRunning, mBuilder.build());
        }
    }

    private void disableNotify() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(Constants.NotifyCode.NotifyClipboardRunning);
        }
    }

    /**
     * Stays null until enableClipboardListener obtains the clipboard handle. After that it is
     * non-null, and the listener is registered.
     */
    private ClipboardManager clipboardManager;

    /**
     * One listener instance is kept in a field because removal must pass the same object that was
     * added.
     */
    private ClipboardManager.OnPrimaryClipChangedListener listener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            // clipboardManager is set here, because the listener is registered only after the
            // handle has been assigned.
            CharSequence clipContent = clipboardManager.getText();
            // Non-text clips have no text
            if (clipContent == null) {
                return;
            }
            String clipText = clipContent.toString();
            // Plain case-sensitive substring test. "see instagram later" triggers the dialog just
            // as a post URL does; the dialog routes instagram and facebook links.
            if (clipText.contains(Constants.INSTAGRAM_DOMAIN) || clipText.contains(Constants.FACEBOOK_DOMAIN)) {
                LogUtils.logE(Tag, "downloadLink: " + clipText);
                // Every matching change opens the dialog again, even when the same text is copied
                // twice.
                InstDialogConfirmDownloadActivity.startActivity(ClipboardMonitorService.this, clipText);
            }
        }
    };

    private void enableClipboardListener() {
        if (clipboardManager == null) {
            LogUtils.logE(Tag, "init clipboard");
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // If the clipboard service is unavailable, nothing is registered and the handle stays
            // null. The next start then tries again.
            if (clipboardManager != null) {
                LogUtils.logE(Tag, "addPrimaryClipChangedListener");
                clipboardManager.addPrimaryClipChangedListener(listener);
            }
        }
    }

}
