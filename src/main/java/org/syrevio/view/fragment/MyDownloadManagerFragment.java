/*
 * Hosts two tabbed pages, pictures and videos, inside a ViewPager and uses no presenter. Once the
 * activity is created, it builds a MyPagerAdapter, passing itself as the ViewPagerInterface. That
 * interface supplies the page count, the page fragments and the titles. The tab strip is then
 * linked to the pager.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.syrevio.R;
import org.syrevio.app.view_interface.ViewPagerInterface;
import org.syrevio.presenter.BasePresenter;

public class MyDownloadManagerFragment extends BaseFragment implements ViewPagerInterface {
    @BindView(R.id.vp_layout)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;

    public static MyDownloadManagerFragment getInstance() {
        return new MyDownloadManagerFragment();
    }

    @Override
    protected BasePresenter setupPresenter(Context context) {
        // No presenter exists for this screen, so null is returned here.
        return null;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.mydownload_fragment;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager is used because the pages are nested inside this fragment.
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter.
        viewPager.setAdapter(new MyPagerAdapter(this, getChildFragmentManager()));
        smartTabLayout.setViewPager(viewPager);
    }


    @Override
    public int getCountViewPager() {
        return 2;
    }

    @Override
    public Fragment getFragmentItemViewPager(int position) {
        // Position 0 gives the images page and any other position gives the videos page. With a
        // count of 2, that other position is 1. A new fragment is made on every call.
        return position == 0 ? ImageManagerFragment.getInstance() : VideoManagerFragment.getInstance();
    }

    @Override
    public CharSequence getPageTitleViewPager(int position) {
        // Titles use the same split on 0 as the pages, so tab 0 reads pictures over the images
        // page and tab 1 reads videos.
        return position == 0 ? getContext().getString(R.string.pictures) : getContext().getString(R.string.videos);
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }
}
