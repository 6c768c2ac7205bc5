/*
 * Static entry points that a host app or Unity use to start the HeyTap mobile ad SDK and then
 * load, query, show and destroy banner, interstitial and rewarded ads. Each ad call is passed on
 * to BannerUtils, InterstitialVideoUtils or RewardVideoUtils, and the overloads without an
 * Activity use UnityPlayer.currentActivity. Whichever init overload ran last sets
 * MobGlobe.isUnityEnv, and the ad listeners read that flag to decide whether to report results to
 * Unity.
 */
package com.calnelor.mobsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.unity3d.player.UnityPlayer;
import com.calnelor.mobsdk.globe.LogUtils;
import com.calnelor.mobsdk.globe.MobGlobe;
import com.calnelor.mobsdk.utils.BannerUtils;
import com.calnelor.mobsdk.utils.InterstitialVideoUtils;
import com.calnelor.mobsdk.utils.RewardVideoUtils;

public class MobSdkUtils {


    /**
     * Unity entry point: marks the Unity environment and starts the SDK on the Unity player's
     * current activity. The init result is only logged, so the caller gets no success or failure
     * callback.
     */
    public static void init(String id) {
        MobGlobe.isUnityEnv = true;

        InitParams initParams = new InitParams.Builder()
                .build();
        MobAdManager.getInstance().init(UnityPlayer.currentActivity, id,initParams,new IInitListener() {
            @Override
            public void onSuccess() {
                Log.d("MobAdDemoApp", "IInitListener onSuccess");
            }

            @Override
            public void onFailed(String reason) {
                Log.d("MobAdDemoApp", "IInitListener onFailed");
            }
        });
    }

    /**
     * Native entry point: clears isUnityEnv so that the ad listeners make no UnitySendMessage
     * calls.
     */
    public static void init(Context context,String id) {
        MobGlobe.isUnityEnv = false;
        InitParams initParams = new InitParams.Builder()
                .build();
        MobAdManager.getInstance().init(context, id,initParams,new IInitListener() {
            @Override
            public void onSuccess() {
                Log.d("MobAdDemoApp", "IInitListener onSuccess");
            }

            @Override
            public void onFailed(String reason) {
                Log.d("MobAdDemoApp", "IInitListener onFailed");
            }
        });
    }

    /**
     * Writes the same LogUtils flag that LogUtils.init sets, so the change applies to every later
     * log call in the ad classes.
     */
    public static void setLogEnable(boolean enable) {
        LogUtils.IS_SHOW_LOG = enable;
    }

    public static void initBannerAd(String id) {
        initBannerAd(UnityPlayer.currentActivity, id);
    }

    public static void initBannerAd(Activity activity, String id) {
        BannerUtils.initBannerAd(activity, id);
    }

    public static boolean isBannerAdReady() {
        return BannerUtils.isBannerAdReady();
    }

    public static void setBannerAdVisiable(boolean isVisiable) {
        BannerUtils.setBannerAdVisiable(isVisiable);
    }



/**
 * Takes UnityPlayer.currentActivity as the host, so it is meant for use inside the Unity player.
 */
public static void addInterstitialAd(String id){
    addInterstitialAd(UnityPlayer.currentActivity, id);
}

    public static void addInterstitialAd(Activity activity, String id) {
        InterstitialVideoUtils.addInterstitialAd(activity,id);
    }

    public static boolean isInterstitialAdReady(String id){
        return InterstitialVideoUtils.isInterstitialAdReady(id);
    }

    public static void showInterstitialAd(String id){
        InterstitialVideoUtils.showInterstitialAd(id);
    }


    public static void addRewardedAd(String id){
        addRewardedAd(UnityPlayer.currentActivity, id);
    }
    public static void addRewardedAd(Activity activity, String id){
        RewardVideoUtils.addRewardedAd(activity,id);
    }
    public static boolean isRewardedAdReady(String id){
        return RewardVideoUtils.isRewardReady(id);
    }

    public static void showRewardedAd(String id){
        RewardVideoUtils.showRewardedAd(id);
    }


    /**
     * Tears down all three ad types in one call; the destory methods below do the same for a
     * single type or a single id.
     */
    public static void destroy(){
        RewardVideoUtils.destroyVideo();
        InterstitialVideoUtils.destroyVideo();
        BannerUtils.destroyVideo();
    }

    public static void destoryBannel(){
        BannerUtils.destroyVideo();
    }

    public static void destoryReward(){
        RewardVideoUtils.destroyVideo();
    }

    public static void destoryInterstitial(){
        InterstitialVideoUtils.destroyVideo();
    }

    public static void destoryReward(String id){
        RewardVideoUtils.destroyVideo(id);
    }

    public static void destoryInterstitial(String id){
        InterstitialVideoUtils.destroyVideo(id);
    }
}
