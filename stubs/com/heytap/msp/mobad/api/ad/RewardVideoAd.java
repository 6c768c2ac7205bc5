package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: showing a loaded rewarded
 * video plays it to its end, rewards the user and closes it at once.
 */
public class RewardVideoAd extends StubAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        load(listener::onAdSuccess, listener::onAdFailed);
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        if (show()) {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward();
            // Nothing plays in the stand-in, so no time has passed at close.
            listener.onVideoPlayClose(0);
        }
    }
}
