/*
 * Queues Facebook page links from start intents and resolves each one, one link at a time, to a
 * single video for download. On the io scheduler each link is moved to the m.facebook.com host and
 * passed to FacebookDownloadUseCase. The returned source URL and video id become a video-type
 * InstMediaEntity, which is sent to DownloadFileService. On finish or failure, status returns to
 * INIT and init() takes the next link; an empty queue stops the service.
 */
package org.syrevio.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;

import org.syrevio.app.Constants;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.model.entity.FacebookVideoEntity;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.use_case.FacebookDownloadUseCase;
import org.json.JSONException;

public class FacebookVideoExtractService extends Service {

    private final String Tag = FacebookVideoExtractService.class.getSimpleName();

    /**
     * FIFO queue of pending links: onStartCommand appends them and init() pops from the head.
     */
    private LinkedList<String> listLinkNeedToExtract;
    /**
     * INIT while idle, DOWNLOADING while one link is in flight.
     */
    private Constants.ServiceTaskStatus status;

    private String currentLinkExtracting;

    @Override
    public void onCreate() {
        super.onCreate();
        listLinkNeedToExtract = new LinkedList<>();
        status = Constants.ServiceTaskStatus.INIT;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // A missing or empty "data" extra is dropped without starting work; with START_NOT_STICKY
        // the system does not restart the service after the process is killed.
        String pageLink = intent.getStringExtra("data");
        if (pageLink != null && !pageLink.equals("")) {
            listLinkNeedToExtract.add(pageLink);
            init();
        }
        return START_NOT_STICKY;
    }

    private synchronized void init() {
        int sizeInstMedia = listLinkNeedToExtract.size();
        if (sizeInstMedia == 0) {
            stopSelf();
        } else {
            // Starts only when idle. Links arriving mid-extraction wait in the queue. This and
            // onStartCommand are synchronized, as extractions end on the io thread.
            if (status == Constants.ServiceTaskStatus.INIT) {
                currentLinkExtracting = listLinkNeedToExtract.pop();
                status = Constants.ServiceTaskStatus.DOWNLOADING;
                // currentLinkExtracting stays fixed until this extraction reports finish or
                // failure, since only those reset status.
                Single.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        downloadHtmlPage(currentLinkExtracting);
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((s, throwable) -> {
                            // downloadHtmlPage handles IOException and JSONException itself, so
                            // only other exceptions that escape it land here; they are reported as
                            // a failure on the main thread.
                            if (throwable != null) {
                                extractFacebookMediaFailed();
                            }
                        });
            }
        }
    }

    private void downloadHtmlPage(String pageLink){
        if (pageLink.contains("www.facebook.com")){
            pageLink = pageLink.replace("www.facebook.com","m.facebook.com");
        }
        try {
            FacebookVideoEntity facebookVideoEntity = FacebookDownloadUseCase.downloadHtmlPage(pageLink);
            // Each link yields exactly one video entity: the use case's src becomes the video link
            // and its video id becomes the media id.
            InstMediaEntity entity = new InstMediaEntity();
            entity.setType(Constants.InstMediaType.TypeVideo);
            entity.setVideoLink(facebookVideoEntity.getSrc());
            entity.setMedia_id(facebookVideoEntity.getVideoID());
            ArrayList<InstMediaEntity> listMedias =  new ArrayList<>();
            listMedias.add(entity);
            extractFacebookMediaFinished(listMedias);
        } catch (IOException e) {
            extractFacebookMediaFailed();
            e.printStackTrace();
        } catch (JSONException e) {
            extractFacebookMediaFailed();
            e.printStackTrace();
        }
    }

    /**
     * Starts DownloadFileService once per entity with it in the "data" extra, then resets status
     * to INIT before init() so the next queued link can start.
     */
    private void extractFacebookMediaFinished(ArrayList<InstMediaEntity> listInst) {
        for (int i = 0; i < listInst.size(); i++) {
            LogUtils.logE(Tag, listInst.get(i).toString());
            Intent intent = new Intent(this, DownloadFileService.class);
            intent.putExtra("data", listInst.get(i));
            startService(intent);
        }
        LogUtils.logE(Tag, currentLinkExtracting + " extract finished");
        status = Constants.ServiceTaskStatus.INIT;
        init();
    }

    /**
     * A failed link is only logged, not re-queued, and the reset to INIT lets init() go on to the
     * next link or stop.
     */
    private void extractFacebookMediaFailed() {
        LogUtils.logE(Tag, currentLinkExtracting + " extract failed");
        status = Constants.ServiceTaskStatus.INIT;
        init();
    }

    /**
     * Start-only service: returning null refuses binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
