package com.heytap.msp.mobad.api.listener;

/** Stand-in for the phone maker's ad SDK, which is not rebuilt here: rewarded video callbacks. */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String reason);

    void onAdFailed(int code, String reason);

    void onAdClick(long duration);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String reason);

    void onVideoPlayClose(long duration);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
