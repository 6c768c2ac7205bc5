/*
 * Tracks one RewardVideo per zoneId in a static map, so the app adds a zone, checks isRewardReady,
 * then calls showRewardedAd with the same zoneId. Calls for a zoneId not in the map do nothing,
 * and the destroy methods send destroy messages to the stored instances.
 */
package com.calnelor.mobsdk.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.calnelor.mobsdk.mob.RewardVideo;

import java.util.HashMap;

public class RewardVideoUtils {
    private static HashMap<String, RewardVideo> rewardVideoHashMap = new HashMap<>();

    public static void addRewardedAd(Activity activity, String zoneId) {
        RewardVideo rewardVideo = new RewardVideo();
        rewardVideo.addVideo(activity, zoneId);
        // Adding the same zoneId again replaces the earlier instance and sends it a destroy
        // message.
        RewardVideo old = rewardVideoHashMap.put(zoneId, rewardVideo);
        if (null != old) {
            old.sendDestoryMsg();
        }
    }

    /**
     * An unknown zoneId gives false.
     */
    public static boolean isRewardReady(String zoneId) {
        RewardVideo rewardVideo = rewardVideoHashMap.get(zoneId);
        if (null != rewardVideo) {
            return rewardVideo.isReady();
        }
        return false;
    }

    /**
     * Only forwards a show message; this method does not test isRewardReady itself.
     */
    public static void showRewardedAd(String zoneId) {
        RewardVideo rewardVideo = rewardVideoHashMap.get(zoneId);
        if (null != rewardVideo) {
            rewardVideo.sendShowRewardMsg();
        }
    }

    /**
     * Clearing after the loop, not inside it, keeps the map from changing while its entries are
     * being iterated.
     */
    public static void destroyVideo() {
        for (HashMap.Entry<String, RewardVideo> entry : rewardVideoHashMap.entrySet()) {
            RewardVideo video = entry.getValue();
            if(null != video){
                video.sendDestoryMsg();
            }
        }
        rewardVideoHashMap.clear();
    }

    public static void destroyVideo(String zoneId) {
        if (TextUtils.isEmpty(zoneId)){
            return;
        }
        // Keys in the map are unique, so at most one entry matches the equals test.
        for (HashMap.Entry<String, RewardVideo> entry : rewardVideoHashMap.entrySet()) {
            if (entry.getKey().equals(zoneId)){
                RewardVideo video = entry.getValue();
                if(null != video){
                    video.sendDestoryMsg();
                }
            }
        }
    }
}
