/*
 * Fetches a page and reads video data from it. downloadLinkPage first requests the link through
 * the InstDownClient service. On success, downloadHtmlPage fetches the same link again with Jsoup.
 * It then parses the data-store attribute on the first child of each div.widePic block as JSON
 * into a FacebookVideoEntity.
 */
package org.syrevio.use_case;

import android.content.Context;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.syrevio.app.utils.LogUtils;
import org.syrevio.data.api.client.InstDownClient;
import org.syrevio.data.model.entity.FacebookVideoEntity;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FacebookDownloadUseCase {
    private static final String Tag = FacebookDownloadUseCase.class.getSimpleName();

    /**
     * The page is fetched on the io scheduler, then its link is handed to downloadHtmlPage, also
     * off the main thread, which fetches and parses it. The parsed result is dropped, and errors
     * are swallowed.
     */
    public static void downloadLinkPage(Context context, String pageLink) {
        new InstDownClient(context).getService()
                .getPageHtml(pageLink)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(responseBody -> downloadHtmlPage(pageLink), throwable -> {

                });
    }

    public static FacebookVideoEntity downloadHtmlPage(String pageLink) throws IOException, JSONException {
        Document doc = Jsoup.connect(pageLink).get();
        // Stays null when the page has no div.widePic element, and the method then returns null.
        FacebookVideoEntity facebookVideoEntity = null;
        Elements contentElements = doc.select("div.widePic");
        if (contentElements != null && contentElements.size() > 0) {
            int size = contentElements.size();
            // Each match overwrites the entity, so with three matching blocks only the third is
            // returned; the earlier ones are only logged.
            for (int i = 0; i < size; i++) {
                Element temp = contentElements.get(i);
                // The JSON comes from the first child element of each block, so every matched
                // block needs at least one child.
                String videoDataStore = temp.child(0).attr("data-store");
                facebookVideoEntity = GSONUseCase.fromJson(videoDataStore, FacebookVideoEntity.class);
                LogUtils.logE(Tag, "videoSrc: " + facebookVideoEntity.getSrc());
            }
        }
        return facebookVideoEntity;

    }
}
