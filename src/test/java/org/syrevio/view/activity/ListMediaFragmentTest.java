/*
 * Checks the media grid screen, which each test pushes onto the main screen after building its
 * album. Downloaded photos and videos show as cells in four columns, other files are left out, and
 * an empty album hides the grid.
 */
package org.syrevio.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.view.fragment.ListMediaFragment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListMediaFragmentTest {
    /** Shows the grid in the main screen's container, as the app pushes its other screens. */
    private static RecyclerView showGrid() throws Exception {
        InstMainActivity main = (InstMainActivity) Phone.openMain();
        main.fragmentStack.push(ListMediaFragment.getInstance(), false);
        Phone.idle();
        return main.findViewById(R.id.rv_layout);
    }

    @Test
    public void listsEveryPhotoAndVideoOfTheAlbumInFourColumns() throws Exception {
        Phone.download("a.png", 1_000L);
        Phone.download("b.mp4", 2_000L);
        Phone.download("c.png", 3_000L);
        Phone.download("notes.txt", 4_000L);
        RecyclerView grid = showGrid();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Four files were downloaded, but the text file is skipped, leaving two photos and one
        // video.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void anEmptyAlbumHidesTheGrid() throws Exception {
        // With no downloads the grid is gone rather than shown empty.
        assertEquals(View.GONE, showGrid().getVisibility());
    }
}
