package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Stand-in for the phone maker's ad SDK, which is not rebuilt here: a banner is a plain View. */
public class BannerAd extends StubAd {
    private final Activity activity;
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        this.activity = activity;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(activity);
        }
        return adView;
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }
}
