/*
 * Shows a three-page guide in a ViewPager. This fragment acts as the ViewPagerInterface that
 * MyPagerAdapter queries for the page count and the page fragments. The Next button moves forward
 * one page. On the last page, the page listener swaps Next for Ok, and Ok leaves through the
 * host's back press. No presenter is used.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.syrevio.R;
import org.syrevio.app.view_interface.ViewPagerInterface;
import org.syrevio.presenter.BasePresenter;
import org.syrevio.view.activity.BaseActivity;

public class HowToUseFragment extends BaseFragment implements ViewPagerInterface {
    @BindView(R.id.viewpagertab)
    SmartTabLayout tabLayout;
    @BindView(R.id.vp_layout)
    ViewPager viewPager;
    @BindView(R.id.btnNext)
    View btnNext;
    @BindView(R.id.btnOk)
    View btnOk;

    public static HowToUseFragment getInstance() {
        return new HowToUseFragment();
    }

    @Override
    protected BasePresenter setupPresenter(Context context) {
        // A null presenter is allowed because BaseFragment checks for it before each call.
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.how_to_use_fragment;
    }

    @Override
    protected void initParameterFromBundle() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        // The pager starts on the first page, which shows Next and hides Ok.
        viewPager.setCurrentItem(0);
        btnNext.setVisibility(View.VISIBLE);
        btnOk.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a count of 3, position 2 shows Ok and hides Next, while positions 0 and 1
                // show Next.
                if (position == getCountViewPager() - 1) {
                    btnNext.setVisibility(View.GONE);
                    btnOk.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    btnOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public int getCountViewPager() {
        return 3;
    }

    @Override
    public Fragment getFragmentItemViewPager(int position) {
        // Position 0 gives step 1 and position 1 gives step 2. Any other position, including
        // out-of-range ones, gives step 3.
        return position == 0 ? HowToUseStep1Fragment.getInstance() :
                position == 1 ? HowToUseStep2Fragment.getInstance() : HowToUseStep3Fragment.getInstance();
    }

    @Override
    public CharSequence getPageTitleViewPager(int position) {
        // Null, so the pages have no titles.
        return null;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @OnClick(R.id.btnNext)
    public void onNext() {
        int currentPage = viewPager.getCurrentItem();
        // On the last page (index 2 of 3) nothing happens, because Ok replaces Next there.
        if (currentPage < getCountViewPager() - 1)
            viewPager.setCurrentItem(currentPage + 1, true);
    }

    @OnClick(R.id.btnOk)
    public void onOk() {
        // Leaves only when hosted by a BaseActivity, through its back press.
        if (getActivity() instanceof BaseActivity)
            getActivity().onBackPressed();
    }
}
