/*
 * Pager screen that pages through a list of media entries, one ImageDetailItemFragment per page,
 * starting at a chosen entry. initParameterFromBundle reads the list and start index from the
 * arguments and remembers the start entry. It then rebuilds the list with ad entries inserted and
 * recomputes the start index against the new list. onActivityCreated wires the adapter, pager and
 * tab strip, and counts the visit toward a rating prompt kept in shared preferences. The share
 * button forwards to whichever page fragment is current.
 */
package org.syrevio.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import org.syrevio.R;
import org.syrevio.app.Constants.InstMediaType;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.app.view_interface.ViewPagerInterface;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.presenter.BasePresenter;

import static org.syrevio.app.Constants.DO_RATE;
import static org.syrevio.app.Constants.LATER_RATE;
import static org.syrevio.app.Constants.NO_RATE;

public class ImageListDetailFragment extends BaseFragment implements ViewPagerInterface {

    /**
     * Media shown by the pager; after initParameterFromBundle, it holds the rebuilt copy with ad
     * entries inserted.
     */
    private ArrayList<InstMediaEntity> listMedia;
    /**
     * Index into listMedia of the page to open first; it is remapped once ads are inserted.
     */
    private int initPos;

    private MyPagerAdapter adapter;

    /**
     * The entry at the requested start position, kept so the start page can be found again after
     * the list is rebuilt.
     */
    private InstMediaEntity instNeedToShowFirst;

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;

    @BindView(R.id.vp_layout)
    ViewPager viewPager;

    /**
     * Stores the list under "data" and the start index under "position", the keys that
     * initParameterFromBundle reads.
     */
    public static ImageListDetailFragment getInstance(ArrayList<InstMediaEntity> listMedia,
                                                      int initPos) {
        ImageListDetailFragment fragment = new ImageListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", listMedia);
        bundle.putInt("position", initPos);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Implement this abstract method for view's presenter initiation
     *
     * @param context
     */

    @Override
    protected BasePresenter setupPresenter(Context context) {
        return null;
    }

    /**
     * Implement this abstract method for view's layout initiation
     */

    @Override
    protected int getLayoutResource() {
        return R.layout.image_list_vp_fragment;
    }

    /**
     * Implement this abstract method for view's param initiation
     */

    @Override
    protected void initParameterFromBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            listMedia = bundle.getParcelableArrayList("data");
            initPos = bundle.getInt("position");
            // initPos must be a valid index into the passed list; an out-of-range value or a
            // missing list throws here. A missing "position" key reads as 0.
            instNeedToShowFirst = listMedia.get(initPos);
            // Ads are inserted only after the start entry is captured, because each insertion
            // shifts the indexes of the items after it.
            addAdsToListInstMedia();
        }
    }

    @OnClick(R.id.btn_share)
    public void btnShare() {
        // Ad pages are ImageDetailItemFragment too, and their share() does nothing. A null
        // registered fragment fails the instanceof check and is skipped.
        Fragment fg = adapter.getRegisteredFragment(viewPager.getCurrentItem());
        if (fg instanceof ImageDetailItemFragment) {
            ((ImageDetailItemFragment) fg).share();
        }
    }

    /**
     * Builds a new list where an ad entry precedes every original item whose index i satisfies i %
     * 4 == 3. For eight items 0..7, the result is 0,1,2,ad,3,4,5,6,ad,7, which is ten entries, and
     * a start item at index 3 moves to index 4. Lists of three or fewer items get no ads.
     */
    private void addAdsToListInstMedia() {
        int counter = 0;
        int length = listMedia.size();
        ArrayList<InstMediaEntity> newListMedia = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            if (counter == 3) {
                InstMediaEntity instMediaEntity = new InstMediaEntity();
                instMediaEntity.setType(InstMediaType.TypeAds);
                newListMedia.add(instMediaEntity);
                newListMedia.add(listMedia.get(i));
                counter = 0;
            } else {
                counter ++;
                newListMedia.add(listMedia.get(i));
            }
        }

        // indexOf returns the first element equal to the saved entry, so if the list holds equal
        // duplicates, the page opened may be an earlier copy.
        initPos = newListMedia.indexOf(instNeedToShowFirst);
        listMedia = newListMedia;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager keeps the page fragments nested under this fragment.
        adapter = new MyPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(initPos);
        // This runs on each onActivityCreated, so every opening of this screen counts once toward
        // the prompt.
        decideRate();
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getCountViewPager() {
        // The pager has zero pages until the list has been read from the arguments.
        return listMedia != null ? listMedia.size() : 0;
    }

    @Override
    public Fragment getFragmentItemViewPager(int position) {
        InstMediaEntity entity = listMedia.get(position);
        // A new page fragment is built from the entry at that position; ad entries get one too.
        return ImageDetailItemFragment.getInstance(entity);
    }

    @Override
    public CharSequence getPageTitleViewPager(int position) {
        // No page titles are supplied.
        return null;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Shows the prompt and resets the count when the stored count equals the value from
     * getShouldRate; otherwise it advances the count through addCountRate. For example, with a
     * stored value of 5, a count of 5 shows the dialog and resets, while a count of 3 only
     * advances.
     */
    private void decideRate() {
        int currentRate = SharedPreferencesUtils.getCountRate(getContext());
        int shouldRate = SharedPreferencesUtils.getShouldRate(getContext());

        if (currentRate == shouldRate) {
            showDialogRate();
            SharedPreferencesUtils.resetCountRate(getContext());
        } else {
            SharedPreferencesUtils.addCountRate(getContext());
        }
    }

    private void showDialogRate() {
        // The dialog ignores outside touches and has autoDismiss off, so each button handler
        // stores its own constant through setShouldRate and then dismisses the dialog itself.
        new MaterialDialog.Builder(getContext())
                .title(R.string.rate_title)
                .content(R.string.rate_description)
                .autoDismiss(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.sure_take_me_there)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The positive button opens the rating flow through AndroidUtils.rate5Star
                        // and records DO_RATE.
                        AndroidUtils.rate5Star(getContext());
                        SharedPreferencesUtils.setShouldRate(getContext(), DO_RATE);
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel postpones the next prompt further than Later.
                        SharedPreferencesUtils.setShouldRate(getContext(), NO_RATE);
                        dialog.dismiss();
                    }
                })
                .neutralText(R.string.later)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The neutral button records LATER_RATE.
                        SharedPreferencesUtils.setShouldRate(getContext(), LATER_RATE);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
