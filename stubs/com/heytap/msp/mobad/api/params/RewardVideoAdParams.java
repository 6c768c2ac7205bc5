package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: rewarded load parameters.
 * The stand-in loads at once, so the timeout is never reached and is not kept.
 */
public class RewardVideoAdParams {

    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
