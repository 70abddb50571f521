/*
 * Shows a full-screen interstitial ad on every counterGap-th request that finds an ad ready, or at
 * once when forced. The constructor reads the ad unit id through AdsManagerUseCase and starts the
 * first load. After each close, the listener loads the next ad. showAds also requests a load when
 * no ad is loaded or loading. The counter and the gap belong to the instance, so each instance
 * counts separately.
 */
package org.syrevio.use_case;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.syrevio.BuildConfig;
import org.syrevio.app.utils.LogUtils;

public class AdsFullscreenUseCase {
    private final String Tag = AdsFullscreenUseCase.class.getSimpleName();
    private Context context;
    private InterstitialAd mInterstitialAd;

    private int counter = 0;
    /**
     * Starts at BuildConfig.NumberFullGap and can be replaced through setCounterGap. It must not
     * be zero, because showAds computes counter % counterGap.
     */
    private int counterGap = BuildConfig.NumberFullGap;

    public AdsFullscreenUseCase(Context context) {
        this.context = context;
        this.counter = 0;
        this.counterGap = BuildConfig.NumberFullGap;
        LogUtils.logE(Tag, "counter: " + counter + ", counterGap: " + counterGap);

        init();
    }

    public void setCounterGap(int counterGap) {
        this.counterGap = counterGap;
    }

    private void init() {
        String ads_id = AdsManagerUseCase.getAdmobFullscreen(context);
        // With no configured id, mInterstitialAd stays null and showAds then does nothing.
        if (ads_id != null && !ads_id.equals("")) {
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(ads_id);
            LogUtils.logE(Tag, "loadAd " + ads_id);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    LogUtils.logE(Tag, "loadAd");
                    // Reloading on close keeps an ad ready for the next showAds call.
                    if (context != null && mInterstitialAd != null)
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    LogUtils.logE(Tag, "onAdFailedToLoad: " + i);

                }
            });
        }
    }

    public void showAds(boolean forced) {
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                // Only calls that find a loaded ad advance the counter. For example, with
                // counterGap 3 the third and sixth such calls show the ad, and the others only
                // count.
                counter = counter + 1;
                LogUtils.logE(Tag, "showAds: " + counter);
                if (counter % counterGap == 0 || forced) {
                    LogUtils.logE(Tag, "show");
                    mInterstitialAd.show();
                }
            } else if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                LogUtils.logE(Tag, "loadAd");
                if (context != null && mInterstitialAd != null)
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        }
    }
}
