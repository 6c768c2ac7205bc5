package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: rewarded load parameters.
 * The stand-in loads at once, so the timeout is kept and never reached.
 */
public class RewardVideoAdParams {
    public final long fetchTimeout;

    private RewardVideoAdParams(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public static class Builder {
        private long fetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(fetchTimeout);
        }
    }
}
