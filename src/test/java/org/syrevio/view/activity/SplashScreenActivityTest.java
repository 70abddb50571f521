/*
 * Checks how the launch screen handles the storage permission answer. Granting it stores the three
 * ad ids and, two seconds later, finishes the launch screen and opens the main screen with its
 * main fragment. Refusing it shows a toast, closes the app, opens no further screen and stores no
 * ids.
 */
package org.syrevio.view.activity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.response.AdsManager;
import org.syrevio.view.fragment.InstMainFragment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @Test
    public void allowedStorageStoresTheAdIdsAndOpensTheMainScreenAfterTwoSeconds() throws Exception {
        Activity splash = Phone.launch();
        assertTrue(splash instanceof SplashScreenActivity);
        Phone.answerPermissions(splash, true);

        // The grant alone must store all three ids, before any time has passed.
        AdsManager ads = SharedPreferencesUtils.getAdsManager(splash);
        assertEquals("YOUR_BANNER_BOTTOM_AD_UNIT_ID", ads.getBannerBottom());
        assertEquals("YOUR_BANNER_IN_LIST_AD_UNIT_ID", ads.getBannerInList());
        assertEquals("YOUR_FULLSCREEN_AD_UNIT_ID", ads.getFullFinish());

        // At 1.9 seconds nothing has started yet. The next 100 ms reaches the two-second mark,
        // when the launch screen finishes.
        Phone.idle(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.getApplication()).peekNextStartedActivity());
        Phone.idle(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // follow returns the activity the launch screen started, which must carry the main
        // fragment in its content frame.
        InstMainActivity main = (InstMainActivity) Phone.follow();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof InstMainFragment);
    }

    @Test
    public void deniedStorageShowsTheToastAndClosesTheApp() throws Exception {
        Activity splash = Phone.launch();
        assertFalse(splash.isFinishing());
        Phone.answerPermissions(splash, false);

        assertEquals("InstDownload cannot use without permissions !, Please check", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Even after three seconds no screen follows a refusal, and the full-screen id was never
        // stored.
        Phone.idle(Duration.ofSeconds(3));
        assertNull(Phone.follow());
        assertNull(SharedPreferencesUtils.getAdsManager(splash).getFullFinish());
    }
}
