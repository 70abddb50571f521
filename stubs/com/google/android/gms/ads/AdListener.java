/*
 * Stand-in for the mobile ads service's AdListener (an ad service is not rebuilt here): the ad
 * events, each ignored unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
