/*
 * Shared state and constants: isUnityEnv is set by MobSdkUtils.init and read by the ad listeners,
 * and the ints are Handler message codes plus the retry delay.
 */
package com.calnelor.mobsdk.globe;

public class MobGlobe {

    public static boolean isUnityEnv = false;

    public static final int TYPE_LOAD_ERROR = 1;
    /**
     * Delay in milliseconds passed to sendMessageDelayed before a reload; 5000 ms is five seconds.
     */
    public static final int TYPE_RELOAD_TIME = 5000;

    public static final int BANNER_VISABLE = 101;
    public static final int BANNER_DESTORY = 102;

    public static final int Interstitial_SHOW = 201;
    public static final int Interstitial_DESTORY = 202;

    public static final int REWARD_SHOW = 301;
    public static final int REWARD_DESTORY = 302;

}
