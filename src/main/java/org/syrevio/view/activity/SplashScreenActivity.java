/*
 * Shows the splash, checks permissions, and once they are granted has the presenter load ads. When
 * the presenter calls finishLoadAds, the Handler runs a step 2000 ms later that opens
 * InstMainActivity, sometimes requests a fullscreen ad, and finishes the splash. A refused
 * permission ends the app instead. onDestroy clears the Handler, so a splash that is left early
 * never runs that delayed step.
 */
package org.syrevio.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.Toast;

import org.syrevio.BuildConfig;
import org.syrevio.R;
import org.syrevio.app.utils.AndroidUtils;
import org.syrevio.app.utils.LogUtils;
import org.syrevio.presenter.SplashScreenPresenter;
import org.syrevio.use_case.AdsFullscreenUseCase;

public class SplashScreenActivity extends BaseActivity implements SplashScreenPresenter.View {
    /**
     * Log tag used by onCreate.
     */
    private final String Tag = SplashScreenActivity.class.getSimpleName();
    private SplashScreenPresenter presenter;
    private AdsFullscreenUseCase fullscreenUseCase;
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutResource() {
        return R.layout.splash_screen;
    }

    @Override
    protected int getContainerId() {
        // Zero, because this screen pushes no fragments and so needs no container.
        return 0;
    }

    @Override
    protected void initBundleFromIntent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logE(Tag, "onCreate");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullscreenUseCase = new AdsFullscreenUseCase(this);
        // The presenter and its view are set before checkPermissions, because permissionGranted
        // calls presenter.loadAds.
        presenter = new SplashScreenPresenter(this);
        presenter.setView(this);
        checkPermissions();
        setColorTitleBar(R.color.md_red_500);
    }

    @Override
    public void permissionGranted() {
        super.permissionGranted();
        presenter.loadAds();
    }

    @Override
    public void permissionIsNotGranted() {
        super.permissionIsNotGranted();
        //exit App
        Toast.makeText(this, getResources().getString(R.string.app_name) + " cannot use without permissions !, Please check", Toast.LENGTH_SHORT).show();
        // finishAffinity closes this activity and those below it in the same task, so a refused
        // permission exits the app rather than only the splash.
        finishAffinity();
    }

    @Override
    public void finishLoadAds() {
        // The splash stays for another 2000 ms after the ads finish loading, unless it is left
        // before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean shouldShowAds = false;
                // A draw below SplashScreenAdRandom from randomInt(0, 100) turns the ad on for this
                // launch.
                if (AndroidUtils.randomInt(0, 100) < BuildConfig.SplashScreenAdRandom)
                    shouldShowAds = true;
                // Order in the delayed step: start the main screen, then request the ad if the
                // draw allowed it, then finish so the splash leaves the back stack.
                InstMainActivity.startActivity(SplashScreenActivity.this);
                if (shouldShowAds) {
                    fullscreenUseCase.showAds(true);
                }
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed launch, before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
