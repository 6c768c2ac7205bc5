package com.heytap.msp.mobad.api.listener;

/** Stand-in for the phone maker's ad SDK, which is not rebuilt here: the answer to init. */
public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
