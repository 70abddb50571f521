/*
 * Walks through the how-to-use guide opened from the main screen. For each of its three pages it
 * checks the pager position, that Next shows only on the first two pages and OK only on the last,
 * that the page image has loaded, and which step fragment the page holds. OK on the last page
 * returns to the main fragment.
 */
package org.syrevio.view.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syrevio.Phone;
import org.syrevio.R;
import org.syrevio.app.view_interface.ViewPagerInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HowToUseFragmentTest {
    @Test
    public void nextGoesThroughTheThreePagesAndOkOnTheLastGoesBack() throws Exception {
        Activity main = Phone.openMain();
        Phone.tap(main.findViewById(R.id.btnHowToUse));
        View guide = Phone.screen(main).getView();
        ViewPager pager = guide.findViewById(R.id.vp_layout);
        View next = guide.findViewById(R.id.btnNext);
        View ok = guide.findViewById(R.id.btnOk);
        Class<?>[] pages = {HowToUseStep1Fragment.class, HowToUseStep2Fragment.class, HowToUseStep3Fragment.class};

        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Pages 0 and 1 show Next and hide OK; page 2 swaps them.
            assertEquals(page < 2 ? View.VISIBLE : View.GONE, next.getVisibility());
            assertEquals(page < 2 ? View.GONE : View.VISIBLE, ok.getVisibility());
            // The page image may load later, so the test waits until the current page's image view
            // has a drawable.
            Phone.await(new Phone.Services(), () -> {
                ImageView image = currentPage(pager).findViewById(R.id.imageView);
                return image != null && image.getDrawable() != null;
            });
            assertEquals(pages[page], ((ViewPagerInterface.MyPagerAdapter) pager.getAdapter())
                    .getRegisteredFragment(page).getClass());
            if (page < 2) {
                Phone.tap(next);
            }
        }
        Phone.tap(ok);
        assertTrue(Phone.screen(main) instanceof InstMainFragment);
    }

    /**
     * Fails the test if the current page's fragment has no view yet.
     */
    private static View currentPage(ViewPager pager) {
        View page = ((ViewPagerInterface.MyPagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem()).getView();
        assertNotNull(page);
        return page;
    }
}
