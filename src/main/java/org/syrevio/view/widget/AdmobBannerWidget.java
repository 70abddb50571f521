/*
 * White layout that hosts a single AdMob banner whose unit id comes from AdsManagerUseCase. Each
 * constructor calls initView: with a null or empty id the widget hides itself with GONE, and
 * otherwise loadAdAdmob builds a SMART_BANNER AdView, requests an ad and adds the view. If the ad
 * fails to load, the listener hides the whole widget as well, so no empty white strip is left
 * behind.
 */
package org.syrevio.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.syrevio.use_case.AdsManagerUseCase;

public class AdmobBannerWidget extends RelativeLayout {

    public AdmobBannerWidget(Context context) {
        super(context);
        initView();
    }

    public AdmobBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdmobBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        this.setBackgroundColor(Color.WHITE);
        String adId = AdsManagerUseCase.getAdmobBottomBanner(getContext());
        if (adId == null || adId.equals("")){
            this.setVisibility(GONE);
        }else{
            loadAdAdmob(adId);
        }
    }

    /**
     * Public, so callers can load another unit id; each call adds one more AdView and does not
     * remove any earlier one.
     */
    public void loadAdAdmob(String adId) {
        AdView adView = new AdView(getContext());
        // MATCH_PARENT width with WRAP_CONTENT height lets the banner span the layout while the ad
        // view sets its own height.
        LayoutParams layoutParamsForAdsView = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // GONE is applied to the whole widget, not just the AdView, so it takes no layout
                // space.
                setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        addView(adView, layoutParamsForAdsView);
    }
}
