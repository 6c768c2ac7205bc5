package com.heytap.msp.mobad.api;

/**
 * Stand-in for the phone maker's ad SDK, which is not rebuilt here: the init parameters, of
 * which the library sets none.
 */
public class InitParams {

    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
