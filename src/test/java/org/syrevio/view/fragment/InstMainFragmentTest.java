/*
 * Checks the main screen. The switch stores its state and starts or stops the clipboard watch
 * service. The Instagram card opens Instagram only while that switch is on. A preview shows the
 * newest downloads, and buttons open the guide and My Downloads. The shared Phone.Services object
 * is run after each step that may start or stop a service, and is asked whether the watch service
 * is running.
 */
package org.syrevio.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.polyak.iconswitch.IconSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.view.activity.InstMainActivity;
import org.syrevio.view.service.ClipboardMonitorService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstMainFragmentTest {
    private final Phone.Services services = new Phone.Services();

    /**
     * Idles and runs the services once, so the screen and any service it starts have settled
     * before a test looks.
     */
    private Activity openMain() throws Exception {
        Activity main = Phone.openMain();
        Phone.idle();
        services.run();
        return main;
    }

    @Test
    public void theSwitchSavesItsStateAndStartsAndStopsTheWatch() throws Exception {
        Activity main = openMain();
        IconSwitch iconSwitch = main.findViewById(R.id.icon_switch);
        // The switch starts on the left, with the watch off.
        assertEquals(IconSwitch.Checked.LEFT, iconSwitch.getChecked());

        // Turning the switch on stores 1, starts the watch and shows the ON toast.
        Phone.tap(iconSwitch);
        services.run();
        assertEquals(1, SharedPreferencesUtils.getFastService(main));
        assertTrue(services.isRunning(ClipboardMonitorService.class));
        assertEquals("InstDownload Service is ON", ShadowToast.getTextOfLatestToast());

        // A fresh main screen must read the stored state back, showing the switch on the right
        // with the watch still running.
        main = Phone.start(new Intent(main, InstMainActivity.class));
        Phone.idle();
        services.run();
        iconSwitch = main.findViewById(R.id.icon_switch);
        assertEquals(IconSwitch.Checked.RIGHT, iconSwitch.getChecked());
        assertTrue(services.isRunning(ClipboardMonitorService.class));

        // Turning it off stores 0, stops the watch and shows the OFF toast.
        Phone.tap(iconSwitch);
        services.run();
        assertEquals(0, SharedPreferencesUtils.getFastService(main));
        assertFalse(services.isRunning(ClipboardMonitorService.class));
        assertEquals("InstDownload Service is OFF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInstagramCardOpensInstagramOnlyWhileTheSwitchIsOn() throws Exception {
        Activity main = openMain();
        // With the switch off, the card only shows a toast and starts no activity.
        Phone.tap(main.findViewById(R.id.btnOpenInstagram));
        assertEquals("Please turn ON InstDownload Service", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());

        // Once the switch is on, the same tap opens the site through a view intent.
        Phone.tap(main.findViewById(R.id.icon_switch));
        Phone.tap(main.findViewById(R.id.btnOpenInstagram));
        Intent instagram = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("https://www.instagram.com/", instagram.getDataString());
    }

    @Test
    public void thePreviewShowsTheNineNewestMediaAndATapOpensThatItem() throws Exception {
        List<String> newestFirst = new ArrayList<>();
        // Files run from i = 15 down to 1 with value 1,000,000 × i, so the loop goes newest first.
        // Every multiple of 5 is a text file, even numbers are videos and odd numbers are photos.
        // The first nine media kept are 14, 13, 12, 11, 9, 8, 7, 6 and 4.
        for (int i = 15; i >= 1; i--) {
            String name = i % 5 == 0 ? "note" + i + ".txt" : "m" + i + (i % 2 == 0 ? ".mp4" : ".png");
            File file = Phone.download(name, 1_000_000L * i);
            if (!name.endsWith(".txt") && newestFirst.size() < 9) {
                newestFirst.add(file.getAbsolutePath());
            }
        }
        Activity main = openMain();
        RecyclerView preview = main.findViewById(R.id.inst_media_preview);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_media_preview).getVisibility());
        // Twelve media files exist, but the preview holds only nine.
        assertEquals(9, preview.getAdapter().getItemCount());

        Phone.idle(java.time.Duration.ofMillis(100));
        Phone.tap(preview.getChildAt(1));
        ImageListDetailFragment detail = (ImageListDetailFragment) Phone.screen(main);
        List<String> shown = new ArrayList<>();
        // The viewer gets only the nine previewed items, newest first, with the tapped row's index
        // as its position.
        for (InstMediaEntity entity : detail.getArguments().<InstMediaEntity>getParcelableArrayList("data")) {
            shown.add(entity.toString());
        }
        assertEquals(newestFirst, shown);
        assertEquals(1, detail.getArguments().getInt("position"));
    }

    @Test
    public void anEmptyAlbumHidesThePreview() throws Exception {
        Activity main = openMain();
        assertEquals(View.GONE, main.findViewById(R.id.layout_media_preview).getVisibility());
    }

    @Test
    public void theButtonsOpenTheGuideAndMyDownloadsAndBackReturns() throws Exception {
        Activity main = openMain();
        // The guide button and the ask button both lead to the guide. Back must return to the main
        // fragment each time.
        int[] buttons = {R.id.btnHowToUse, R.id.btnAsk, R.id.btnMyDownload};
        Class<?>[] screens = {HowToUseFragment.class, HowToUseFragment.class, MyDownloadManagerFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            Phone.tap(main.findViewById(buttons[i]));
            assertEquals(screens[i], Phone.screen(main).getClass());
            main.onBackPressed();
            Phone.idle();
            assertTrue(Phone.screen(main) instanceof InstMainFragment);
        }
    }
}
