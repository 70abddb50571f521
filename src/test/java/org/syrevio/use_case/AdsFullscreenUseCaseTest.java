/*
 * Checks when the full-screen ad is shown and which ad ids the banners get. It counts log entries
 * under the interstitial tag as shown ads. A round trip from the main screen to another screen and
 * back counts as one move. A forced show is tried both with and without stored ids.
 */
package org.syrevio.use_case;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.view.activity.InstMainActivity;
import org.syrevio.view.widget.AdmobBannerWidget;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsFullscreenUseCaseTest {
    /**
     * Each log entry under this tag counts as one interstitial shown, so within a test the count
     * only grows.
     */
    private static int shownAds() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    /**
     * One move: open the guide, let it settle, then go back to the main screen.
     */
    private static void moveToHowToUseAndBack(InstMainActivity main) {
        main.moveToHowToUse();
        Phone.idle();
        main.onBackPressed();
        Phone.idle();
    }

    @Test
    public void everyThirdMoveOfTheMainScreenShowsTheInterstitial() throws Exception {
        InstMainActivity main = (InstMainActivity) Phone.openMain();
        int before = shownAds();
        for (int move = 1; move <= 6; move++) {
            moveToHowToUseAndBack(main);
            // Integer division gives the expected total: moves 1 and 2 give 0, move 3 gives 1,
            // moves 4 and 5 stay at 1, and move 6 gives 2.
            assertEquals(move / 3, shownAds() - before);
        }
        // The first logged ad must carry the stored full-screen id, which ends its log message.
        assertTrue(shownAds() > 0 && ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.endsWith("YOUR_FULLSCREEN_AD_UNIT_ID"));
    }

    @Test
    public void theOpeningThatShowsTheRatePromptDoesNotCountAsAMove() throws Exception {
        InstMainActivity main = (InstMainActivity) Phone.openMain();
        InstMediaEntity photo = new InstMediaEntity();
        photo.setType(1);
        ArrayList<InstMediaEntity> media = new ArrayList<>();
        media.add(photo);
        int before = shownAds();
        // Each image round trip counts as a move except the third opening, which brings the rate
        // prompt. After three openings only two moves are counted, so no ad has fired yet.
        for (int opening = 1; opening <= 3; opening++) {
            main.moveToImageDetail(media, 0);
            Phone.idle();
            main.onBackPressed();
            Phone.idle();
        }
        assertEquals(before, shownAds());
        // This guide round trip is the third counted move, and it must show exactly one ad.
        moveToHowToUseAndBack(main);
        assertEquals(before + 1, shownAds());
    }

    @Test
    public void forcedShowsAtOnceAndNoStoredIdMakesNoAd() throws Exception {
        // No ad id is stored before the main screen opens, so even a forced show logs nothing.
        new AdsFullscreenUseCase(Phone.app()).showAds(true);
        assertEquals(0, shownAds());

        // Opening the main screen leaves the ids stored. A forced show then logs one ad at once,
        // without waiting for three moves.
        Phone.openMain();
        new AdsFullscreenUseCase(Phone.app()).showAds(true);
        assertEquals(1, shownAds());
    }

    @Test
    public void bannersGetTheStoredIdsOrThePlaceholders() throws Exception {
        // With nothing stored, the getters fall back to their built-in strings, which differ from
        // the stored ones checked below.
        assertEquals("YOUR_BOTTOM_BANNER_AD_UNIT_ID", AdsManagerUseCase.getAdmobBottomBanner(Phone.app()));
        assertEquals("YOUR_IN_LIST_BANNER_AD_UNIT_ID", AdsManagerUseCase.getAdmobMediumInList(Phone.app()));

        InstMainActivity main = (InstMainActivity) Phone.openMain();
        assertEquals("YOUR_BANNER_BOTTOM_AD_UNIT_ID", AdsManagerUseCase.getAdmobBottomBanner(main));
        assertEquals("YOUR_BANNER_IN_LIST_AD_UNIT_ID", AdsManagerUseCase.getAdmobMediumInList(main));
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.content_frame).getParent();
        // The banner must be the second child of the container that holds the content frame, be
        // visible, and wrap an AdView as its first child.
        View banner = screen.getChildAt(1);
        assertTrue(banner instanceof AdmobBannerWidget);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((ViewGroup) banner).getChildAt(0) instanceof AdView);
    }
}
