package com.heytap.msp.mobad.api.ad;

import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: what its three ad kinds
 * share. An ad loads only after a successful init and with a position id; a destroyed ad does
 * nothing more.
 */
abstract class StubAd {
    private final String posId;
    boolean loaded = false;
    boolean destroyed = false;

    StubAd(String posId) {
        this.posId = posId;
    }

    /** Loads the ad and returns null, or returns why it could not load. */
    String load() {
        if (!MobAdManager.getInstance().isInitialized()) {
            return "ad SDK not initialized";
        }
        if (TextUtils.isEmpty(posId)) {
            return "empty position id";
        }
        loaded = true;
        return null;
    }

    /** Whether a loaded ad is shown: it counts as no longer loaded from here on. */
    boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    public void destroyAd() {
        destroyed = true;
        loaded = false;
    }
}
