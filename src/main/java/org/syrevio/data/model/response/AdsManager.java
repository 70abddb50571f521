/*
 * A plain mutable bean with one getter and setter pair per ad placement, each holding an ad unit
 * ID string. SplashScreenPresenter fills three of them and stores the object through
 * SharedPreferencesUtils.
 */
package org.syrevio.data.model.response;

public class AdsManager {
    private String bannerBottom;
    private String bannerInList;
    private String fullFinish;
    /**
     * SplashScreenPresenter's local loader never sets this field, so it stays null in the object
     * it stores.
     */
    private String fullOverlay;

    public String getBannerBottom() {
        return bannerBottom;
    }

    public void setBannerBottom(String bannerBottom) {
        this.bannerBottom = bannerBottom;
    }

    public String getBannerInList() {
        return bannerInList;
    }

    public void setBannerInList(String bannerInList) {
        this.bannerInList = bannerInList;
    }

    public String getFullFinish() {
        return fullFinish;
    }

    public void setFullFinish(String fullFinish) {
        this.fullFinish = fullFinish;
    }

    public String getFullOverlay() {
        return fullOverlay;
    }

    public void setFullOverlay(String fullOverlay) {
        this.fullOverlay = fullOverlay;
    }
}
