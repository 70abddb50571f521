/*
 * Stand-in for the mobile ads service's AdSize (an ad service is not rebuilt here): the two sizes
 * the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
