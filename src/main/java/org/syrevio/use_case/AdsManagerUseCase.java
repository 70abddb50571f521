/*
 * Reads the stored AdsManager settings and picks the ad unit id for each placement. A missing
 * record, or a null or empty id, counts as unset.
 */
package org.syrevio.use_case;

import android.content.Context;

import org.syrevio.data.db.SharedPreferencesUtils;
import org.syrevio.data.model.response.AdsManager;

public class AdsManagerUseCase {
    public static String getAdmobBottomBanner(Context context) {
        AdsManager adsManager = SharedPreferencesUtils.getAdsManager(context);
        // Unset banner ids fall back to fixed literal strings, so the two banner getters never
        // return null.
        if (adsManager != null && adsManager.getBannerBottom() != null && !adsManager.getBannerBottom().equals(""))
            return adsManager.getBannerBottom();
        else
            return "YOUR_BOTTOM_BANNER_AD_UNIT_ID";

    }

    public static String getAdmobMediumInList(Context context) {
        AdsManager adsManager = SharedPreferencesUtils.getAdsManager(context);
        if (adsManager != null && adsManager.getBannerInList() != null && !adsManager.getBannerInList().equals(""))
            return adsManager.getBannerInList();
        else
            return "YOUR_IN_LIST_BANNER_AD_UNIT_ID";

    }

    /**
     * Unlike the banner getters, an unset fullscreen id yields null, which AdsFullscreenUseCase
     * reads as no interstitial to load.
     */
    public static String getAdmobFullscreen(Context context) {
        AdsManager adsManager = SharedPreferencesUtils.getAdsManager(context);
        if (adsManager != null && adsManager.getFullFinish() != null && !adsManager.getFullFinish().equals(""))
            return adsManager.getFullFinish();
        else return null;
    }
}
