/*
 * Keeps one InterstitialVideo per zoneId in a static map that every caller shares, so the app adds
 * a zone, checks whether it is ready, then asks it to show. Lookups for a zoneId never added give
 * false or do nothing, and the destroy methods send destroy messages to the stored instances.
 */
package com.calnelor.mobsdk.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.calnelor.mobsdk.mob.InterstitialVideo;

import java.util.HashMap;

public class InterstitialVideoUtils {
    /**
     * Keyed by zoneId, with at most one instance per key.
     */
    private static HashMap<String, InterstitialVideo> interstitialMap = new HashMap<String, InterstitialVideo>();
    public static void  addInterstitialAd(Activity activity,String zoneId){
        // A new instance is made on every call, even for a zoneId already in the map.
        InterstitialVideo interstitialVideo = new InterstitialVideo();
        interstitialVideo.addVideo(activity,zoneId);
        // Adding an existing zoneId replaces the entry and sends the old instance a destroy
        // message.
        InterstitialVideo old = interstitialMap.put(zoneId,interstitialVideo);
        if(null != old){
            old.sendDestoryMsg();
        }
    }

    public static boolean isInterstitialAdReady(String zoneId){
        InterstitialVideo interstitialVideo = interstitialMap.get(zoneId);
        if (null != interstitialVideo){
            return interstitialVideo.isReady();
        }
        return false;
    }

    public static void showInterstitialAd(String zoneId){
        InterstitialVideo interstitialVideo = interstitialMap.get(zoneId);
        if (null != interstitialVideo){
            interstitialVideo.sendShowInterstitialMsg();
        }
    }

    /**
     * After the destroy messages go out, clear empties the map, so readiness checks give false and
     * show calls do nothing until zones are added again.
     */
    public static void destroyVideo() {
        for (HashMap.Entry<String, InterstitialVideo> entry : interstitialMap.entrySet()) {
            InterstitialVideo video = entry.getValue();
            if(null != video){
                video.sendDestoryMsg();
            }
        }
        interstitialMap.clear();
    }

    public static void destroyVideo(String zoneId) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so both return at
        // once.
        if (TextUtils.isEmpty(zoneId)){
            return;
        }
        for (HashMap.Entry<String, InterstitialVideo> entry : interstitialMap.entrySet()) {
            if (entry.getKey().equals(zoneId)){
                InterstitialVideo video = entry.getValue();
                if(null != video){
                    video.sendDestoryMsg();
                }
            }
        }
    }
}
