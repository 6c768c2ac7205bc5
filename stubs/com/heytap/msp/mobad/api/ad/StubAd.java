package com.heytap.msp.mobad.api.ad;

import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;

import java.util.function.BiConsumer;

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

    /** Loads the ad and tells so, or tells why it could not load. A destroyed ad tells nothing. */
    void load(Runnable onLoaded, BiConsumer<Integer, String> onFailed) {
        if (destroyed) {
            return;
        }
        if (!MobAdManager.getInstance().isInitialized()) {
            onFailed.accept(-1, "ad SDK not initialized");
        } else if (TextUtils.isEmpty(posId)) {
            onFailed.accept(-1, "empty position id");
        } else {
            loaded = true;
            onLoaded.run();
        }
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
