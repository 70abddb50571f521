/*
 * Prepares ad unit IDs at startup. loadAds builds an AdsManager locally, stores it through
 * SharedPreferencesUtils, then tells the view loading is finished, all synchronously on the
 * caller's thread.
 */
package org.syrevio.presenter;

import android.content.Context;

import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.response.AdsManager;

public class SplashScreenPresenter extends BasePresenter<SplashScreenPresenter.View> {
    public SplashScreenPresenter(Context context) {
        super(context);
    }


    public interface View extends BasePresenter.View {
        void finishLoadAds();
    }

    public void loadAds() {
        SharedPreferencesUtils.setAdsManager(context, loadAdLocal());
        getView().finishLoadAds();
    }

    /**
     * Stores a supplied AdsManager and swallows any exception from the store. It calls
     * finishLoadAds either way, so the view moves on.
     */
    private void onAdsLoaded(AdsManager adsManagerResponse) throws Exception {
        try {
            SharedPreferencesUtils.setAdsManager(context, adsManagerResponse);
        } catch (Exception e) {

        }
        getView().finishLoadAds();
    }

    private void onAdsLoadFailed(Throwable throwable) throws Exception {
        getView().finishLoadAds();
    }

    /**
     * Fills three of the four slots with fixed strings and leaves fullOverlay null.
     */
    private AdsManager loadAdLocal(){
        String bannerAdBottom = "YOUR_BANNER_BOTTOM_AD_UNIT_ID";
        String bannerAdInList = "YOUR_BANNER_IN_LIST_AD_UNIT_ID";
        String bannerAdFull = "YOUR_FULLSCREEN_AD_UNIT_ID";
        AdsManager mockData = new AdsManager();
        mockData.setBannerBottom(bannerAdBottom);
        mockData.setBannerInList(bannerAdInList);
        mockData.setFullFinish(bannerAdFull);
        return mockData;
    }
}
