package com.heytap.msp.mobad.api.listener;

/** Stand-in for the phone maker's ad SDK, which is not rebuilt here: interstitial callbacks. */
public interface IInterstitialVideoAdListener {
    void onVideoPlayComplete();

    void onAdClick();

    void onAdReady();

    void onAdClose();

    void onAdShow();

    void onAdFailed(String reason);

    void onAdFailed(int code, String reason);
}
