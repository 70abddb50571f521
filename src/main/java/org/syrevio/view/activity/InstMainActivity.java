/*
 * Hosts the main screen and moves between its fragments through the fragmentStack inherited from
 * BaseActivity, with one move method per target screen. onCreate locks the screen to portrait and
 * builds an AdsFullscreenUseCase. The move methods use it to request a fullscreen ad before they
 * push the next fragment, and moveToImageDetail does so only under a condition. The main fragment
 * is pushed in onCreate only when nothing is on top of the stack.
 */
package org.syrevio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.syrevio.R;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.entity.InstMediaEntity;
import org.syrevio.use_case.AdsFullscreenUseCase;
import org.syrevio.use_case.FacebookDownloadUseCase;
import org.syrevio.view.fragment.HowToUseFragment;
import org.syrevio.view.fragment.ImageListDetailFragment;
import org.syrevio.view.fragment.InstMainFragment;
import org.syrevio.view.fragment.MyDownloadManagerFragment;

public class InstMainActivity extends BaseActivity {
    /**
     * Created in onCreate, so the move methods must not run before onCreate; every ad request from
     * this screen goes through it.
     */
    private AdsFullscreenUseCase fullscreenUseCase;

    /**
     * Launches this screen with no extras, which fits the empty initBundleFromIntent below.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, InstMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.inst_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void initBundleFromIntent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreenUseCase = new AdsFullscreenUseCase(this);
        // The stack's top is checked first, so the main fragment is pushed only when the stack has
        // nothing on it and is never stacked on top of an existing fragment.
        final Fragment fragment = fragmentStack.peek();
        if (fragment == null)
            fragmentStack.push(InstMainFragment.getInstance());
    }

    private void test() {
        Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                FacebookDownloadUseCase.downloadHtmlPage("https://m.facebook.com/sample.user/posts/100000000000001");
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(((s, throwable) -> {

        }));
    }

    public void moveToHowToUse() {
        // The ad is requested before the push, so the request always comes ahead of the fragment
        // change.
        checkAndShowFullscreenAds();
        fragmentStack.push(HowToUseFragment.getInstance(), false);
    }


    /**
     * The ad is skipped when the stored rate count equals the should-rate value. For example, a
     * count of 3 with a should-rate of 3 opens the detail with no ad, while 2 and 3 request one
     * first.
     */
    public void moveToImageDetail(ArrayList<InstMediaEntity> listMedia, int position) {
        int currentRate = SharedPreferencesUtils.getCountRate(this);
        int shouldRate = SharedPreferencesUtils.getShouldRate(this);
        if (currentRate != shouldRate) {
            checkAndShowFullscreenAds();
        }
        // The detail fragment gets the full list and the start position, so it can page through
        // the same items the list showed.
        fragmentStack.push(ImageListDetailFragment.getInstance(listMedia, position), false);
    }

    public void moveToMyDownloads() {
        checkAndShowFullscreenAds();
        // Unlike the other moves, this push passes a bottom enter animation instead of the false
        // flag.
        fragmentStack.push(MyDownloadManagerFragment.getInstance(), R.anim.activity_enter_from_bottom);
    }


    public void checkAndShowFullscreenAds() {
        // Passes false here, while the splash screen passes true for its launch ad.
        fullscreenUseCase.showAds(false);
    }


    public void showInstagramApp() {
        AndroidUtils.openInstagramApp(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
