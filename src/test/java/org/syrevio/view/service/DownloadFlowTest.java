/*
 * Runs the download flow end to end against a local web server. A copied link, or a link handed
 * straight to the extract service, leads to a page that is parsed for media, and the media are
 * saved in the InstDownload album with a status notification. The dispatcher answers each request
 * from the served map by path and returns 404 for anything else, so each test registers its pages
 * and media first. Notification 1000 shows while the clipboard watch runs; 1001 reports finished
 * downloads and 1002 failures. Tests wait on these through Phone.await with the shared services.
 */
package org.syrevio.view.service;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.view.activity.InstDialogConfirmDownloadActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a copied link to the files in the album, with the pages and media served from loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    /**
     * Bodies of the served photo and video; each saved file must match them byte for byte.
     */
    private static final byte[] PHOTO = "photo bytes".getBytes(StandardCharsets.UTF_8);
    private static final byte[] VIDEO = "video bytes".getBytes(StandardCharsets.UTF_8);

    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * Responses keyed by request path, query included, filled by the setup and by each test.
     */
    private final Map<String, MockResponse> served = new HashMap<>();
    private final Phone.Services services = new Phone.Services();
    private File album;

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = served.get(request.getPath());
                // Unregistered paths get 404, which is how a missing media file is produced.
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        served.put("/media/photo.jpg", new MockResponse().setBody(new Buffer().write(PHOTO)));
        served.put("/media/video.mp4", new MockResponse().setBody(new Buffer().write(VIDEO)));
        // The folder where downloads must land.
        album = AndroidUtils.getAlbumStorageDir("InstDownload");
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    /**
     * Builds a post media node as JSON. video_url is added only for videos, and both urls point at
     * the same media.
     */
    private static String node(String shortcode, boolean video, String mediaUrl) {
        return "{\"shortcode\":\"" + shortcode + "\",\"is_video\":" + video + ",\"display_url\":\"" + mediaUrl
                + "\"" + (video ? ",\"video_url\":\"" + mediaUrl + "\"" : "") + "}";
    }

    /** An Instagram post page whose window._sharedData holds that shortcode_media. */
    private String instagramPage(String path, String shortcodeMedia) {
        // Serves a page whose only data is the script assignment, and returns its full url for use
        // as the link.
        served.put(path, new MockResponse().setBody("<html><head><script type=\"text/javascript\">window._sharedData = "
                + "{\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":" + shortcodeMedia + "}}]}};"
                + "</script></head><body></body></html>"));
        return url(path);
    }

    private void copy(String text) {
        // Sets the clipboard text, then idles so anything watching the clipboard has run before
        // the test checks.
        Phone.app().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", text));
        Phone.idle();
    }

    private void extract(Class<?> service, String link) {
        // Starts the given service with the link under "data", skipping the clipboard and the
        // confirm dialog.
        Phone.app().startService(new Intent(Phone.app(), service).putExtra("data", link));
    }

    private File saved(String name) {
        return new File(album, name);
    }

    /**
     * Opens the main screen and lets its services start. It then turns the switch on and runs the
     * services again, so the watch is up.
     */
    private Activity switchServiceOn() throws Exception {
        Activity main = Phone.openMain();
        Phone.idle();
        services.run();
        Phone.tap(main.findViewById(R.id.icon_switch));
        services.run();
        return main;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as a phone does, so the dialog lays out for real
    public void copiedInstagramLinkIsConfirmedExtractedAndDownloadedIntoTheAlbum() throws Exception {
        switchServiceOn();
        assertTrue(services.isRunning(ClipboardMonitorService.class));
        assertEquals("InstDownload Service Running", Phone.notification(1000));

        // The media url carries a query string and is registered with it, so the request must keep
        // the query to get the photo.
        served.put("/media/signed.jpg?sig=abc&oe=5", new MockResponse().setBody(new Buffer().write(PHOTO)));
        String link = instagramPage("/instagram/p/abc/", node("abc", false, url("/media/signed.jpg?sig=abc&oe=5")));
        copy(link);
        // Copying a link opens the confirm dialog, whose text must quote the link.
        Activity dialog = Phone.follow();
        assertTrue(dialog instanceof InstDialogConfirmDownloadActivity);
        assertEquals("Do you want to download images/video from: \n" + link + " ?",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Each button must be at least one line of text tall plus its padding, which native
        // graphics lets the test measure.
        for (int button : new int[]{R.id.btnDownload, R.id.btnCancel}) {
            TextView view = dialog.findViewById(button);
            assertTrue(view.getHeight() >= view.getLineHeight() + view.getTotalPaddingTop() + view.getTotalPaddingBottom());
        }

        Phone.tap(dialog.findViewById(R.id.btnDownload));
        assertTrue(dialog.isFinishing());
        Phone.await(services, () -> Phone.notification(1001) != null);
        assertEquals("Download abc finished.", Phone.notification(1001));
        // The file is named by shortcode with .png, even though the source url ends in .jpg.
        assertArrayEquals(PHOTO, Files.readAllBytes(saved("abc.png").toPath()));
    }

    @Test
    public void carouselGivesOneFilePerChild() throws Exception {
        // Two children: a photo c1 and a video c2. The parent's own display url is never
        // requested.
        String children = "{\"edges\":[{\"node\":" + node("c1", false, url("/media/photo.jpg")) + "},{\"node\":"
                + node("c2", true, url("/media/video.mp4")) + "}]}";
        String link = instagramPage("/instagram/p/carousel/", "{\"shortcode\":\"carousel\",\"is_video\":false,"
                + "\"display_url\":\"unused\",\"edge_sidecar_to_children\":" + children + "}");
        extract(ExtractInstMediaFromPageLinkService.class, link);

        // c2 is the last child, so the test waits for both its file and its finished notification.
        Phone.await(services, () -> saved("c2.mp4").exists() && "Download c2 finished.".equals(Phone.notification(1001)));
        assertArrayEquals(PHOTO, Files.readAllBytes(saved("c1.png").toPath()));
        assertArrayEquals(VIDEO, Files.readAllBytes(saved("c2.mp4").toPath()));
        // The parent gets no file of its own.
        assertFalse(saved("carousel.png").exists());
    }

    @Test
    public void copiedFacebookLinkDownloadsThePostsVideo() throws Exception {
        switchServiceOn();
        // The page holds the video's source and id as JSON in a data-store attribute inside the
        // widePic block. Both the file and the notification are named by that id.
        served.put("/facebook/videos/1/", new MockResponse().setBody("<html><body><div class=\"widePic\">"
                + "<div data-store='{\"src\":\"" + url("/media/video.mp4") + "\",\"videoID\":\"987\"}'></div>"
                + "</div></body></html>"));
        copy(url("/facebook/videos/1/"));
        Activity dialog = Phone.follow();
        Phone.tap(dialog.findViewById(R.id.btnDownload));

        Phone.await(services, () -> Phone.notification(1001) != null);
        assertEquals("Download 987 finished.", Phone.notification(1001));
        assertArrayEquals(VIDEO, Files.readAllBytes(saved("987.mp4").toPath()));
    }

    @Test
    public void failedLinksAndDownloadsLeaveNoFileAndTheQueueGoesOn() throws Exception {
        int closedPort;
        // A port taken from the system and then released, so nothing is listening when the link is
        // fetched.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Four links are queued in order: a page without the shared data, a host that refuses, a
        // post whose media returns 404, and a good post.
        served.put("/instagram/p/plain/", new MockResponse().setBody("<html><script>var a = 1;</script></html>"));
        extract(ExtractInstMediaFromPageLinkService.class, url("/instagram/p/plain/"));
        extract(ExtractInstMediaFromPageLinkService.class, "http://127.0.0.1:" + closedPort + "/instagram/p/dead/");
        extract(ExtractInstMediaFromPageLinkService.class, instagramPage("/instagram/p/gone/", node("gone", false, url("/media/missing.jpg"))));
        extract(ExtractInstMediaFromPageLinkService.class, instagramPage("/instagram/p/ok/", node("ok", false, url("/media/photo.jpg"))));

        Phone.await(services, () -> Phone.notification(1001) != null);
        // The 404 gives a failure notice for gone and leaves no file, while ok still downloads
        // after it.
        assertEquals("Download gone failed.", Phone.notification(1002));
        assertEquals("Download ok finished.", Phone.notification(1001));
        assertFalse(saved("gone.png").exists());
        assertArrayEquals(PHOTO, Files.readAllBytes(saved("ok.png").toPath()));
        // Once the queue has been worked through, the extract service has stopped.
        assertFalse(services.isRunning(ExtractInstMediaFromPageLinkService.class));
    }

    @Test
    public void cancelAndAMissingLinkCloseTheDialogAndStartNothing() throws Exception {
        // Cancel closes the dialog, and an intent without a link closes it at once; neither starts
        // a service.
        InstDialogConfirmDownloadActivity.startActivity(Phone.app(), url("/instagram/p/abc/"));
        Activity dialog = Phone.follow();
        Phone.tap(dialog.findViewById(R.id.btnCancel));
        assertTrue(dialog.isFinishing());

        Activity empty = Phone.start(new Intent(Phone.app(), InstDialogConfirmDownloadActivity.class));
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(Phone.app()).getNextStartedService());
    }

    @Test
    public void otherTextOpensNoDialogAndTheSwitchOffStopsTheWatch() throws Exception {
        Activity main = switchServiceOn();
        // Text that is not a link opens no dialog.
        copy("see you later");
        assertNull(Phone.follow());

        // Turning the switch off stops the watch and removes its notification, so a copied link no
        // longer opens the dialog.
        Phone.tap(main.findViewById(R.id.icon_switch));
        services.run();
        assertFalse(services.isRunning(ClipboardMonitorService.class));
        assertNull(Phone.notification(1000));
        copy(url("/instagram/p/abc/"));
        assertNull(Phone.follow());
    }
}
