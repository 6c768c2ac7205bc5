/*
 * Runs MobSdkUtils end to end the way a Unity game calls it, printing readiness and every log line
 * so the flow can be watched. Ids come from system properties with sample defaults, and the ad SDK
 * classes here load for any non-empty id. The shows run while the main looper idles for 6 s, long
 * enough for the rewarded reload after 5 s, before destroy tears everything down.
 */
package com.calnelor.mobsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays the Unity host's part, with Robolectric as Android. Run it with
 * mvn -q test -Dtest=UnityHostExample [-Dapp.id=... -Dbanner.id=... -Dinterstitial.id=... -Dreward.id=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        String appId = System.getProperty("app.id", "sample-app");
        String bannerId = System.getProperty("banner.id", "sample-banner");
        String interstitialId = System.getProperty("interstitial.id", "sample-interstitial");
        String rewardId = System.getProperty("reward.id", "sample-reward");
        // Sends every Log call to the console, so the library's lines and the messages for Unity
        // print as they happen.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The calls below pass no Activity and are expected to use this one.
        UnityPlayer.currentActivity = activity;

        MobSdkUtils.init(appId);
        MobSdkUtils.initBannerAd(bannerId);
        MobSdkUtils.setBannerAdVisiable(true);
        MobSdkUtils.addInterstitialAd(interstitialId);
        MobSdkUtils.addRewardedAd(rewardId);
        printReady(interstitialId, rewardId);

        MobSdkUtils.showInterstitialAd(interstitialId);
        MobSdkUtils.showRewardedAd(rewardId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the banner is the content view's only child, as BannerTest checks.
        System.out.println("banner shown: " + (content.getChildAt(0).getVisibility() == View.VISIBLE));
        printReady(interstitialId, rewardId);

        MobSdkUtils.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printReady(String interstitialId, String rewardId) {
        System.out.println("banner ready: " + MobSdkUtils.isBannerAdReady()
                + ", interstitial ready: " + MobSdkUtils.isInterstitialAdReady(interstitialId)
                + ", rewarded ready: " + MobSdkUtils.isRewardedAdReady(rewardId));
    }
}
