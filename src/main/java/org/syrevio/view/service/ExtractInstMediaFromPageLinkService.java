/*
 * Queues page links received through start intents and extracts downloadable media from them one
 * link at a time. Each link is fetched with Jsoup on the io scheduler, the inline script that
 * assigns window._sharedData is parsed as JSON, and each post or carousel child becomes an
 * InstMediaEntity. Each entity is handed to DownloadFileService in its own start intent. On
 * success or failure, status returns to INIT and init() takes the next link, stopping the service
 * once the queue is empty.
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
import org.syrevio.data.model.entity.InstMediaEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ExtractInstMediaFromPageLinkService extends Service {

    private final String Tag = ExtractInstMediaFromPageLinkService.class.getSimpleName();

    /**
     * FIFO queue: onStartCommand appends at the tail and init() pops from the head, so links are
     * processed in arrival order.
     */
    private LinkedList<String> listLinkNeedToExtract;
    /**
     * INIT means idle and ready to start the next link; DOWNLOADING means a link is in flight, so
     * new links only wait in the queue.
     */
    private Constants.ServiceTaskStatus status;

    /**
     * Link now being processed; the io-thread callable reads it, and the finish and failure logs
     * print it.
     */
    private String currentLinkExtracting;

    @Override
    public void onCreate() {
        super.onCreate();
        listLinkNeedToExtract = new LinkedList<>();
        status = Constants.ServiceTaskStatus.INIT;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        // The link comes from the "data" string extra; a null or empty extra is dropped and does
        // not trigger init().
        String pageLink = intent.getStringExtra("data");
        if (pageLink != null && !pageLink.equals("")) {
            listLinkNeedToExtract.add(pageLink);
            init();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service, so
        // links held only in this in-memory queue are not resumed.
        return START_NOT_STICKY;
    }

    /**
     * A new extraction starts only while status is INIT, so at most one link is in flight. A link
     * added during DOWNLOADING stays queued until the current one finishes or fails and resets
     * status. Finished and failed extractions call it from the io thread, so it and
     * onStartCommand hold the service's lock while they touch the queue and status.
     */
    private synchronized void init() {
        int sizeInstMedia = listLinkNeedToExtract.size();
        if (sizeInstMedia == 0) {
            // Reached when the last extraction ends with nothing queued; stopSelf() ends the
            // service.
            stopSelf();
        } else {
            if (status == Constants.ServiceTaskStatus.INIT) {
                currentLinkExtracting = listLinkNeedToExtract.pop();
                status = Constants.ServiceTaskStatus.DOWNLOADING;
                // currentLinkExtracting is not reassigned while this callable runs, because only a
                // finish or failure resets status to INIT and lets init() pop another link.
                Single.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        downloadHtmlPage(currentLinkExtracting);
                        return "";
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((s, throwable) -> {
                            // Only exceptions that escape downloadHtmlPage, such as an IOException
                            // from Jsoup, arrive here, and they are reported as a failure on the
                            // main thread. The normal paths have already called the finish or
                            // failure handler themselves, so the empty result string is ignored.
                            if (throwable != null) {
                                extractInstMediaFailed();
                            }
                        });
            }
        }
    }

    /**
     * Collects every script element; the shared-data JSON sits in one of them.
     */
    private Elements extractListScripts(Document doc) {
        return doc.getElementsByTag("script");
    }

    // Finds the inline script that assigns window._sharedData and parses its JSON payload
    private JSONObject extractSharedData(Elements listScripts) {
        if (listScripts == null || listScripts.size() == 0) {
            return null;
        }
        int sizeScripts = listScripts.size();
        for (int i = 0; i < sizeScripts; i++) {
            Element scriptItem = listScripts.get(i);
            // Skips script elements with no inline content, since the JSON text is read from the
            // first child node.
            if (scriptItem.childNodes().size() == 0) {
                continue;
            }
            String dataScript = scriptItem.childNodes().get(0).toString();
            if (dataScript.contains("window._sharedData")) {
                // Removes the variable name and the assignment's '=', then trims. For example,
                // "window._sharedData = {...}" becomes "{...}".
                dataScript = dataScript.replace("window._sharedData", "").replaceFirst("=", "").trim();
                try {
                    return new JSONObject(dataScript);
                } catch (JSONException e) {
                    LogUtils.logE(Tag, "Ex: " + e.getMessage());
                    return null;
                }
            }
        }
        // Null when no script mentions window._sharedData; downloadHtmlPage then takes the failure
        // path.
        return null;
    }

    /**
     * Maps one media node to an entity: a video keeps video_url, an image keeps display_url, and
     * both store shortcode as the media id. A missing key or wrong type yields null instead of an
     * exception, which extractInstNode turns into a failure for the whole link.
     */
    private InstMediaEntity extractInstMedia(JSONObject node) {
        try {
            InstMediaEntity entity = new InstMediaEntity();
            boolean isVideo = node.getBoolean("is_video");
            if (isVideo) {
                entity.setType(Constants.InstMediaType.TypeVideo);
                String videoUrl = node.getString("video_url");
                entity.setVideoLink(videoUrl);
            } else {
                entity.setType(Constants.InstMediaType.TypeImage);
                String imageLink = node.getString("display_url");
                entity.setImageLink(imageLink);
            }
            entity.setMedia_id(node.getString("shortcode"));
            return entity;
        } catch (JSONException e) {
            LogUtils.logE(Tag, "Ex: " + e.getMessage());
            return null;
        }
    }

    /**
     * Walks entry_data.PostPage[].graphql.shortcode_media. A carousel (edge_sidecar_to_children)
     * adds one entity per edges[].node, while an empty edges array or a plain post adds the
     * shortcode_media node itself. For example, a carousel with 3 edges adds 3 entities and a
     * single post adds 1.
     */
    private void extractInstNode(JSONObject jsonObject) {
        ArrayList<InstMediaEntity> listMedia = new ArrayList<>();
        try {
            JSONObject entryObject = jsonObject.getJSONObject("entry_data");
            JSONArray arrayPostPages = entryObject.getJSONArray("PostPage");
            int lengthPostPage = arrayPostPages.length();
            for (int j = 0; j < lengthPostPage; j++) {
                JSONObject postPageTemp = arrayPostPages.getJSONObject(j);
                JSONObject graphqlObject = postPageTemp.getJSONObject("graphql");
                JSONObject shortcodeMediaObject = graphqlObject.getJSONObject("shortcode_media");
                if (shortcodeMediaObject.has("edge_sidecar_to_children")) {
                    JSONObject edgeSidecarObject = shortcodeMediaObject.getJSONObject("edge_sidecar_to_children");
                    JSONArray arrayEdge = edgeSidecarObject.getJSONArray("edges");
                    int lengthEdge = arrayEdge.length();
                    if (lengthEdge == 0) {
                        InstMediaEntity mediaEntity = extractInstMedia(shortcodeMediaObject);
                        listMedia.add(mediaEntity);
                    } else {
                        for (int z = 0; z < lengthEdge; z++) {
                            JSONObject edgeItem = arrayEdge.getJSONObject(z);
                            JSONObject nodeItem = edgeItem.getJSONObject("node");
                            InstMediaEntity mediaEntity = extractInstMedia(nodeItem);
                            listMedia.add(mediaEntity);
                        }
                    }
                } else {
                    listMedia.add(extractInstMedia(shortcodeMediaObject));
                }
            }
        } catch (Exception e) {
            // A missing structural key raises JSONException, caught here with any other exception,
            // so the link fails and no partial list is sent for download.
            extractInstMediaFailed();
            return;
        }
        // The list is empty only when the PostPage array has no entries, and holds null when a
        // media node lacks a key.
        if (listMedia.size() == 0 || listMedia.contains(null)) {
            extractInstMediaFailed();
        } else {
            extractInstMediaFinished(listMedia);
        }
    }

    /**
     * Runs on the io thread. Jsoup exceptions propagate to the subscriber in init(), while parse
     * problems call the finish or failure handler directly from this thread.
     */
    private void downloadHtmlPage(String pageLink) throws IOException, JSONException {
        Document doc = Jsoup.connect(pageLink).get();
        Elements listScripts = extractListScripts(doc);
        JSONObject jsonObjectSharedData = extractSharedData(listScripts);
        if (jsonObjectSharedData == null) {
            extractInstMediaFailed();
        } else {
            extractInstNode(jsonObjectSharedData);
        }
    }

    /**
     * Starts DownloadFileService once per entity, with the entity under the "data" extra, then
     * marks the service idle and calls init() to take the next link or stop.
     */
    private void extractInstMediaFinished(ArrayList<InstMediaEntity> listInst) {
        for (int i = 0; i < listInst.size(); i++) {
            LogUtils.logE(Tag, listInst.get(i).toString());
            Intent intent = new Intent(this, DownloadFileService.class);
            intent.putExtra("data", listInst.get(i));
            startService(intent);
        }
        LogUtils.logE(Tag, currentLinkExtracting + " extract finished");
        // status has to be INIT before init() runs, otherwise init() would not start the next
        // queued link.
        status = Constants.ServiceTaskStatus.INIT;
        init();
    }

    private void extractInstMediaFailed() {
        LogUtils.logE(Tag, currentLinkExtracting + " extract failed");
        // Resetting to INIT keeps a failed link from blocking the queue; the link is not
        // re-queued.
        status = Constants.ServiceTaskStatus.INIT;
        init();
    }

    /**
     * Start-only service: returning null means clients cannot bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
