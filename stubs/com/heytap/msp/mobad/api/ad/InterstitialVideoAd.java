package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: showing a loaded
 * interstitial plays it to its end and closes it at once.
 */
public class InterstitialVideoAd extends StubAd {
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd() {
        if (show()) {
            listener.onAdShow();
            listener.onVideoPlayComplete();
            listener.onAdClose();
        }
    }
}
