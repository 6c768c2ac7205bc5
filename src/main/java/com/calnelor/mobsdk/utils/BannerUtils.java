package com.calnelor.mobsdk.utils;

import android.app.Activity;

import com.calnelor.mobsdk.mob.BannerVideo;

public class BannerUtils {
    /**
     * Single shared instance; destroyVideo clears it, so a later initBannerAd call makes a new one.
     */
    private static BannerVideo bannerVideo;
    public static void  initBannerAd(Activity activity,String zoneId) {
        // Only the first call, or the first after destroyVideo, initializes; later calls, even with
        // another zoneId, do nothing.
        if (bannerVideo == null){
            bannerVideo = new BannerVideo();
            bannerVideo.init(activity,zoneId);
        }
    }

    public static boolean isBannerAdReady(){
        if (null != bannerVideo){
            return bannerVideo.isReady();
        }
        return false;
    }


    /**
     * 设置 Banner 广告是否可见
     * @param isVisiable 是否展示
     */
    public static void  setBannerAdVisiable(boolean isVisiable){
        if (bannerVideo != null){
            bannerVideo.sendBannerVisiableMsg(isVisiable);
        }
    }

    public static void destroyVideo(){
        if(bannerVideo != null){
            bannerVideo.sendDestoryMsg();
            bannerVideo = null;
        }
    }

}
