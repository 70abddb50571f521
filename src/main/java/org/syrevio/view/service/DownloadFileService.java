/*
 * Queues media items that arrive with start intents and downloads them one at a time into the
 * app's album directory. onStartCommand appends each item and calls init. init starts the next
 * item only while status is INIT, and stops the service once the queue is empty. downloadFile sets
 * DOWNLOADING and fetches the body. It saves the body as .png or .mp4, or reports failure. Both
 * outcome handlers reset status to INIT, call init to continue, and post a notification.
 */
package org.syrevio.view.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import okhttp3.ResponseBody;

import org.syrevio.R;
import org.syrevio.app.Constants;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.api.client.InstDownClient;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.use_case.NotificationUseCase;
import org.syrevio.view.activity.InstMainActivity;

public class DownloadFileService extends Service {
    private final String Tag = DownloadFileService.class.getSimpleName();
    /**
     * This is a FIFO queue: add appends at the tail and pop takes the head, so files download in
     * arrival order.
     */
    private LinkedList<InstMediaEntity> listInstFile;

    /**
     * INIT means idle and DOWNLOADING means a request is in flight. init checks it so that only
     * one download runs at a time.
     */
    private Constants.ServiceTaskStatus status;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Holds the item in flight. The download callbacks read this field rather than a captured
     * local.
     */
    private InstMediaEntity currentFileDownloading;

    @Override
    public void onCreate() {
        super.onCreate();
        listInstFile = new LinkedList<>();
        status = Constants.ServiceTaskStatus.INIT;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A start intent without a "data" item adds nothing and does not touch the queue.
        InstMediaEntity entity = intent.getParcelableExtra("data");
        if (entity != null) {
            LogUtils.logE(Tag, "file: " + entity.toString());
            listInstFile.add(entity);
            // While a download is running, init does nothing and the new item waits. For three
            // quick starts, the first item downloads and the other two follow in turn.
            init();
        }
        return START_NOT_STICKY;
    }

    private void init() {
        int sizeInstMedia = listInstFile.size();
        if (sizeInstMedia == 0) {
            // This is reached once the last item's finish or failure handler calls init.
            stopSelf();
        } else {
            if (status == Constants.ServiceTaskStatus.INIT) {
                currentFileDownloading = listInstFile.pop();
                downloadFile();
            }
        }
    }

    private void downloadFile() {
        status = Constants.ServiceTaskStatus.DOWNLOADING;
        InstDownClient service = new InstDownClient(this);
        // The request is keyed by the entity's toString(). Because of observeOn, saving, notifying
        // and every change to status and the queue run on the main thread.
        service.getService().downloadMediaFile(currentFileDownloading.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(responseBody -> {
            try {
                if (currentFileDownloading.getType() == Constants.InstMediaType.TypeImage) {
                    // The file name is the media id plus an extension, so an image with id 123
                    // becomes 123.png. A second download with the same id rewrites that file.
                    saveFileToSdCard(currentFileDownloading.getMedia_id() + ".png", responseBody);
                    downloadFinished(currentFileDownloading);
                } else if (currentFileDownloading.getType() == Constants.InstMediaType.TypeVideo) {
                    saveFileToSdCard(currentFileDownloading.getMedia_id() + ".mp4", responseBody);
                    downloadFinished(currentFileDownloading);
                } else {
                    // An item whose type is neither image nor video is counted as failed, and its
                    // body is not read.
                    downloadFailed(currentFileDownloading);
                }
            } catch (Exception ex) {
                LogUtils.logE(Tag, "ex: " + ex.getMessage());
                // Any exception while saving or finishing is reported as a failure of the current
                // item.
                downloadFailed(currentFileDownloading);
            }
        }, throwable -> {
            LogUtils.logE(Tag, "ex: " + throwable.getMessage());
            downloadFailed(currentFileDownloading);
        });
    }

    private void saveFileToSdCard(String fileName, ResponseBody responseBody) throws IOException {
        File album = AndroidUtils.getAlbumStorageDir(getString(R.string.app_name));
        File fileToSave = new File(album, fileName);
        // Copies in 4096-byte chunks and writes only the count each read returns. For 10000 bytes,
        // the writes are 4096, 4096 and 1808 bytes, and the next read returns -1 to end the loop.
        byte[] buffer = new byte[4096];

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = responseBody.byteStream();

            outputStream = new FileOutputStream(fileToSave);

            while (true) {
                int read = inputStream.read(buffer);

                if (read == -1) {
                    break;
                }

                outputStream.write(buffer, 0, read);

            }

            outputStream.flush();
        } finally {
            // Both streams are closed whether or not the copy succeeds.
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        }
        LogUtils.logE(Tag, "saveFile finished");
    }

    private void downloadFailed(InstMediaEntity mediaEntity) {
        status = Constants.ServiceTaskStatus.INIT;
        // The status is reset before init so the next queued item can start. The notification
        // below uses the parameter, which still refers to the failed item even though init may
        // already have replaced currentFileDownloading.
        init();

        Intent intent = new Intent(this, InstMainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(NotificationUseCase.getNotificationIcon())
                        .setAutoCancel(true)
                        .setContentTitle("Download " + mediaEntity.getMedia_id() + " failed.")
                        .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            // Failures and successes use their own IDs, so each kind replaces only its own previous
            // notice.
            mNotificationManager.notify(Constants.NotifyCode.NotifyDownloadFileFailed, mBuilder.build());
        }
    }

    private void downloadFinished(InstMediaEntity mediaEntity) {
        status = Constants.ServiceTaskStatus.INIT;
        // As in downloadFailed, the next download starts before this notice is posted. mediaEntity
        // still names the item that just finished.
        init();

        Intent intent = new Intent(this, InstMainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(NotificationUseCase.getNotificationIcon())
                        .setAutoCancel(true)
                        .setContentTitle("Download " + mediaEntity.getMedia_id() + " finished.")
                        .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            // Successes share one ID, so only the latest finished file's notice remains.
            mNotificationManager.notify(Constants.NotifyCode.NotifyDownloadFileFinished, mBuilder.build());
        }
    }
}
