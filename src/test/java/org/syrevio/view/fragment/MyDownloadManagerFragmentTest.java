/*
 * Checks the My Downloads screen reached from the main screen. Its pager has two tabs, pictures
 * and videos, each listing its own files newest first. A tap on a row opens the viewer with that
 * tab's list and the row's position. An empty album shows the no-data view on both tabs.
 */
package org.syrevio.view.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.app.view_interface.ViewPagerInterface;
import org.syrevio.data.model.entity.InstMediaEntity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadManagerFragmentTest {
    /** Opens My Downloads from the main screen and returns its two tabs' pages. */
    private static Fragment[] openMyDownloads(Activity main) {
        Phone.tap(main.findViewById(R.id.btnMyDownload));
        return tabs(main);
    }

    /**
     * Waits half a second for the pager to settle, then reads the pictures and videos pages from
     * its adapter.
     */
    private static Fragment[] tabs(Activity main) {
        Phone.idle(Duration.ofMillis(500));
        ViewPager pager = Phone.screen(main).getView().findViewById(R.id.vp_layout);
        ViewPagerInterface.MyPagerAdapter adapter = (ViewPagerInterface.MyPagerAdapter) pager.getAdapter();
        return new Fragment[]{adapter.getRegisteredFragment(0), adapter.getRegisteredFragment(1)};
    }

    /**
     * The list handed to the screen now on top, stored under "data".
     */
    private static ArrayList<InstMediaEntity> openedList(Activity main) {
        return Phone.screen(main).getArguments().getParcelableArrayList("data");
    }

    @Test
    public void picturesAndVideosTabsListTheirFilesNewestFirstAndATapOpensTheItem() throws Exception {
        // The larger second value marks the newer file, so p2 lists before p1. The video falls
        // between them in time but goes to its own tab.
        File older = Phone.download("p1.png", 1_000_000L);
        File newer = Phone.download("p2.png", 3_000_000L);
        File video = Phone.download("v1.mp4", 2_000_000L);
        Activity main = Phone.openMain();
        Fragment[] tabs = openMyDownloads(main);
        RecyclerView pictures = tabs[0].getView().findViewById(R.id.rv_layout);
        RecyclerView videos = tabs[1].getView().findViewById(R.id.rv_layout);
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        // The play icon shows only on video rows.
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.ic_play_video).getVisibility());
        assertEquals(View.VISIBLE, videos.getChildAt(0).findViewById(R.id.ic_play_video).getVisibility());

        // Row 1 of the pictures tab is the older photo. The viewer gets the whole tab, newest
        // first, at position 1.
        Phone.tap(pictures.getChildAt(1));
        assertEquals(newer.getAbsolutePath(), openedList(main).get(0).toString());
        assertEquals(older.getAbsolutePath(), openedList(main).get(1).toString());
        assertEquals(1, Phone.screen(main).getArguments().getInt("position"));

        // After going back, the tab pages are read again before the videos tab is tapped.
        main.onBackPressed();
        tabs = tabs(main);
        Phone.tap(((RecyclerView) tabs[1].getView().findViewById(R.id.rv_layout)).getChildAt(0));
        assertEquals(video.getAbsolutePath(), openedList(main).get(0).toString());
    }

    @Test
    public void anEmptyAlbumShowsNoDataOnBothTabs() throws Exception {
        // With no downloads, each tab shows its no-data view and hides its list.
        Fragment[] tabs = openMyDownloads(Phone.openMain());
        for (Fragment tab : tabs) {
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.noData).getVisibility());
            assertEquals(View.GONE, tab.getView().findViewById(R.id.rv_layout).getVisibility());
        }
    }
}
