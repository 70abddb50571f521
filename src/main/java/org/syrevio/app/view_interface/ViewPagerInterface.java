/*
 * Lets a screen that hosts a ViewPager supply its pages without an adapter of its own.
 * MyPagerAdapter forwards the count, page creation and titles to the host. It also records which
 * page fragments currently exist, so the host can reach a live page.
 */
package org.syrevio.app.view_interface;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A host of a ViewPager: it names the pages, and MyPagerAdapter asks it for them.
 */
public interface ViewPagerInterface {
    /**
     * Read by getCount; the pager uses positions 0 to this value minus one.
     */
    int getCountViewPager();

    Fragment getFragmentItemViewPager(int position);

    CharSequence getPageTitleViewPager(int position);

    ViewPager getViewPager();

    class MyPagerAdapter extends FragmentStatePagerAdapter {
        private final ViewPagerInterface pagerInterface;
        /**
         * Keyed by position. It holds a page only between instantiateItem and destroyItem, so
         * pages the pager drops fall out of it.
         */
        private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public MyPagerAdapter(ViewPagerInterface pagerInterface, FragmentManager fragmentManager) {
            super(fragmentManager);
            this.pagerInterface = pagerInterface;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it has no existing or restored
            // fragment for the position.
            return pagerInterface.getFragmentItemViewPager(position);
        }

        @Override
        public int getCount() {
            return pagerInterface.getCountViewPager();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerInterface.getPageTitleViewPager(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may hand back a fragment restored from saved state instead of one from
            // getItem. Recording it here covers both cases.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before super detaches the page, so getRegisteredFragment returns null for it
            // afterwards.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * The page fragment alive at that position, or null.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }
}
