/*
 * Fetches a post page with Jsoup, finds the inline script that assigns window._sharedData, parses
 * that assignment as JSON and logs the media links it holds. The walk goes entry_data, then each
 * PostPage entry, then graphql.shortcode_media. A post with a non-empty edge_sidecar_to_children
 * list is read item by item from each edges[].node; otherwise the shortcode_media object itself is
 * read. For each media object, a video logs video_url and display_url, and an image logs only
 * display_url. Nothing is returned.
 */
package org.syrevio.use_case;

import java.io.IOException;

import org.syrevio.app.utils.LogUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InstaImageDownloadUseCase {
    private static final String Tag = InstaImageDownloadUseCase.class.getSimpleName();

    public static void downloadHtmlPage(String pageLink) throws IOException, JSONException {
        Document doc = Jsoup.connect(pageLink).get();
        Elements listScripts = doc.getElementsByTag("script");
        // Every script on the page is scanned, not just the first match.
        if (listScripts != null && listScripts.size() > 0) {
            int sizeScripts = listScripts.size();
            for (int i = 0; i < sizeScripts; i++) {
                Element scriptItem = listScripts.get(i);
                // External scripts have no inline content
                if (scriptItem.childNodes().isEmpty()) {
                    continue;
                }
                // Only the first child node is read, which holds the script's inline text.
                String dataScript = scriptItem.childNodes().get(0).toString();
                if (dataScript.contains("window._sharedData")) {
                    // Example: "window._sharedData = {...};" becomes "{...};". Only the
                    // assignment's "=" is removed, so those inside string values stay.
                    dataScript = dataScript.replace("window._sharedData", "");
                    dataScript = dataScript.replaceFirst("=", "")
                            .trim();

                    JSONObject jsonObject = new JSONObject(dataScript);
                    // getJSONObject and getJSONArray throw JSONException when a key is absent, so
                    // a page without entry_data.PostPage aborts the whole method.
                    JSONObject entryObject = jsonObject.getJSONObject("entry_data");
                    JSONArray arrayPostPages = entryObject.getJSONArray("PostPage");
                    int lengthPostPage = arrayPostPages.length();
                    for (int j = 0; j < lengthPostPage; j++) {
                        JSONObject postPageTemp = arrayPostPages.getJSONObject(j);
                        JSONObject graphqlObject = postPageTemp.getJSONObject("graphql");
                        JSONObject shortcodeMediaObject = graphqlObject.getJSONObject("shortcode_media");
                        // A multi-item post keeps its items under edge_sidecar_to_children; a
                        // single post goes to the else branch.
                        if (shortcodeMediaObject.has("edge_sidecar_to_children")) {
                            JSONObject edgeSidecarObject = shortcodeMediaObject.getJSONObject("edge_sidecar_to_children");
                            JSONArray arrayEdge = edgeSidecarObject.getJSONArray("edges");
                            int lengthEdge = arrayEdge.length();
                            // An empty edges list falls back to the top-level media, the same as a
                            // post without the sidecar key.
                            if (lengthEdge == 0) {
                                boolean isVideo = shortcodeMediaObject.getBoolean("is_video");
                                if (isVideo) {
                                    String videoUrl = shortcodeMediaObject.getString("video_url");
                                    String imageLink = shortcodeMediaObject.getString("display_url");
                                    LogUtils.logE(Tag, "video: " + videoUrl);
                                    LogUtils.logE(Tag, "image: " + imageLink);
                                } else {
                                    LogUtils.logE(Tag, "imageLink: " + shortcodeMediaObject.getString("display_url"));
                                }
                            } else {
                                // Example: a sidecar holding two images and one video logs two
                                // imageLink lines and one video and image pair.
                                for (int z = 0; z < lengthEdge; z++) {
                                    JSONObject edgeItem = arrayEdge.getJSONObject(z);
                                    JSONObject nodeItem = edgeItem.getJSONObject("node");
                                    boolean isVideo = nodeItem.getBoolean("is_video");
                                    if (isVideo) {
                                        String videoUrl = nodeItem.getString("video_url");
                                        String imageLink = nodeItem.getString("display_url");
                                        LogUtils.logE(Tag, "video: " + videoUrl);
                                        LogUtils.logE(Tag, "image: " + imageLink);
                                    } else {
                                        LogUtils.logE(Tag, "imageLink: " + nodeItem.getString("display_url"));
                                    }
                                }
                            }
                        } else {
                            boolean isVideo = shortcodeMediaObject.getBoolean("is_video");
                            if (isVideo) {
                                String videoUrl = shortcodeMediaObject.getString("video_url");
                                String imageLink = shortcodeMediaObject.getString("display_url");
                                LogUtils.logE(Tag, "video: " + videoUrl);
                                LogUtils.logE(Tag, "image: " + imageLink);
                            } else {
                                LogUtils.logE(Tag, "imageLink: " + shortcodeMediaObject.getString("display_url"));
                            }
                        }

                    }
                }
            }
        }
    }
}
