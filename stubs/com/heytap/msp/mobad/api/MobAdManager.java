package com.heytap.msp.mobad.api;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IInitListener;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: init succeeds for any
 * non-empty app id, and ads load only after a successful init. It answers at once, on the
 * calling thread.
 */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    private boolean initialized = false;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams, IInitListener listener) {
        initialized = !TextUtils.isEmpty(appId);
        if (initialized) {
            listener.onSuccess();
        } else {
            listener.onFailed("empty app id");
        }
    }

    public boolean isInitialized() {
        return initialized;
    }
}
