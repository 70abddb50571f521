/*
 * Checks the full-screen media viewer, opened from the main screen on eight downloaded items. Its
 * pager mixes ad pages (type 3) in among the items, so item and page positions differ. The tests
 * check the page order and the page opened first, sharing of each page's file, the handoff of a
 * video to the media player, and the rate prompt on the third opening with what each of its
 * buttons stores. Each test opens the viewer through the activity and goes back with
 * onBackPressed, idling after both.
 */
package org.syrevio.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.view.activity.InstMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageListDetailFragmentTest {
    /**
     * The entities handed to the viewer, in album order; kept so pages can be matched back to
     * their item index.
     */
    private final ArrayList<InstMediaEntity> media = new ArrayList<>();
    private InstMainActivity main;

    /** Eight downloads, as the galleries list them: photos A to H, D and G being videos. */
    @Before
    public void setUp() throws Exception {
        // Item i gets the value 1,000,000 × (8 − i), and the larger value marks the newer
        // download, so item0 is newest and the list already runs newest first. Items 3 and 6 are
        // videos (type 2); the rest are photos (type 1).
        for (int i = 0; i < 8; i++) {
            boolean video = i == 3 || i == 6;
            File file = Phone.download("item" + i + (video ? ".mp4" : ".png"), 1_000_000L * (8 - i));
            InstMediaEntity entity = new InstMediaEntity();
            entity.setType(video ? 2 : 1);
            if (video) {
                entity.setVideoLink(file.getAbsolutePath());
            } else {
                entity.setImageLink(file.getAbsolutePath());
            }
            media.add(entity);
        }
        main = (InstMainActivity) Phone.openMain();
        Phone.idle();
    }

    /**
     * Opens the viewer at that item index and returns the screen now on top.
     */
    private ImageListDetailFragment open(int position) {
        main.moveToImageDetail(media, position);
        Phone.idle();
        return (ImageListDetailFragment) Phone.screen(main);
    }

    private static ViewPager pager(ImageListDetailFragment detail) {
        return detail.getView().findViewById(R.id.vp_layout);
    }

    /**
     * Each page fragment carries its entity under "data" in its arguments.
     */
    private static Bundle page(ImageListDetailFragment detail, int position) {
        return detail.getFragmentItemViewPager(position).getArguments();
    }

    private void back() {
        main.onBackPressed();
        Phone.idle();
    }

    @Test
    public void eightItemsGiveTenPagesWithAdsBeforeTheFourthAndEighthAndOpenAtTheTappedItem() {
        ImageListDetailFragment detail = open(5);
        // Eight items plus two ad pages make ten pages.
        assertEquals(10, pager(detail).getAdapter().getCount());
        List<String> pages = new ArrayList<>();
        for (int position = 0; position < 10; position++) {
            InstMediaEntity entity = page(detail, position).getParcelable("data");
            // Ad pages are labelled "ad"; item pages are labelled by their index in media.
            pages.add(entity.getType() == 3 ? "ad" : String.valueOf(media.indexOf(entity)));
        }
        // Entities travel by reference here, so indexOf finds each one.
        assertEquals(List.of("0", "1", "2", "ad", "3", "4", "5", "6", "ad", "7"), pages);
        // Item 5 sits at page 6 because one ad page comes before it. Items 0 to 2 fill pages 0 to
        // 2, the ad takes page 3, and items 3 to 5 follow at pages 4 to 6.
        assertEquals(6, pager(detail).getCurrentItem());
    }

    @Test
    public void shareSendsThePhotoOrVideoOfThePageAndNothingOnAnAdPage() {
        ImageListDetailFragment detail = open(0);
        // Page 0 is item0, a photo; page 4 is item3, a video; page 3 is an ad page, where sharing
        // must start nothing.
        int[] positions = {0, 4, 3};
        String[] types = {"image/png", "video/mp4", null};
        for (int i = 0; i < positions.length; i++) {
            pager(detail).setCurrentItem(positions[i], false);
            Phone.idle();
            Phone.tap(detail.getView().findViewById(R.id.btn_share));
            // Sharing goes through a chooser that wraps a send intent, so the inner intent is
            // checked for its type and file.
            Intent chooser = shadowOf(main.getApplication()).getNextStartedActivity();
            if (types[i] == null) {
                assertNull(chooser);
                continue;
            }
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(types[i], send.getType());
            InstMediaEntity shown = page(detail, positions[i]).getParcelable("data");
            // The entity's toString is taken as its file path, and the streamed uri must point at
            // that file.
            assertEquals(Uri.fromFile(new File(shown.toString())), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aVideoPageHandsTheFileToThePlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source is given a length of 1000 ms, so the shadow player has media info for
        // whatever video it is handed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player created, so the test can count how many the page made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Item 3 is a video; the viewer must create exactly one player and hand it that file.
        open(3);
        DataSource video = DataSource.toDataSource(main, Uri.parse(media.get(3).getVideoLink()));
        assertEquals(1, players.size());
        assertEquals(video, players.get(0).getDataSource());
    }

    @Test
    public void theRatePromptComesOnTheThirdOpeningAndItsButtonsStoreTheNextThreshold() {
        // The first two openings show no dialog; the third shows the rate prompt.
        for (int opening = 1; opening <= 2; opening++) {
            open(0);
            assertNull(ShadowDialog.getLatestDialog());
            back();
        }
        open(0);
        answerRatePrompt(DialogAction.NEUTRAL);
        // Neutral sets the next threshold to 10 and resets the opening count to 0.
        assertEquals(10, SharedPreferencesUtils.getShouldRate(main));
        assertEquals(0, SharedPreferencesUtils.getCountRate(main));
        back();

        // A threshold of 0 brings the prompt back on the very next opening.
        SharedPreferencesUtils.setShouldRate(main, 0);
        open(0);
        answerRatePrompt(DialogAction.NEGATIVE);
        // Negative sets the threshold to 15.
        assertEquals(15, SharedPreferencesUtils.getShouldRate(main));
        back();

        SharedPreferencesUtils.setShouldRate(main, 0);
        open(0);
        answerRatePrompt(DialogAction.POSITIVE);
        // Positive stores −1 and opens the store page through a view intent.
        assertEquals(-1, SharedPreferencesUtils.getShouldRate(main));
        Intent store = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.toxic.downloader", store.getDataString());
    }

    private static void answerRatePrompt(DialogAction action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Phone.tap(((MaterialDialog) dialog).getActionButton(action));
        assertFalse(dialog.isShowing());
        // Clears the recorded dialogs, so the next getLatestDialog sees only dialogs shown after
        // this one.
        ShadowDialog.reset();
    }
}
