/*
 * Exercises MobSdkUtils as a Unity host would, with ad SDK classes that answer at once and a
 * UnityPlayer that logs each message under the tag "Unity". Robolectric's paused main looper
 * decides when posted work runs: idle() runs what is due now, and waitReload() moves the clock 5
 * s, which the tests expect to fire retries of failed loads and reloads after a rewarded show.
 * Results are read back from ShadowLog: "Unity" for reports to the game, "yunli" for the library's
 * own log.
 */
package com.calnelor.mobsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calnelor.mobsdk.mob.InterstitialVideo;
import com.calnelor.mobsdk.mob.RewardVideo;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The library's calls as a host makes them. The registries are static and kept between tests, so
 * each test starts the SDK itself and uses ids of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MobSdkUtilsTest {
    /**
     * The strings are joined as UnityPlayer.UnitySendMessage logs them: game object, method, code.
     * In these tests, 202 ends an interstitial played to its end, 201 grants a reward, 102 follows
     * a rewarded close or an interstitial closed early, and 101 a playback error.
     */
    private static final String INTERSTITIAL_DONE = "OppoMobSdk OnShowInterstitialAdFinish 202";
    private static final String REWARDED = "OppoMobSdk OnShowRewardedAdFinish 201";
    private static final String REWARD_CLOSED = "OppoMobSdk OnShowRewardedAdFinish 102";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The overloads that take no Activity, such as init("app") and addInterstitialAd("inter"),
        // are expected to use this one.
        UnityPlayer.currentActivity = activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitReload() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** What reached Unity, or what the library logged. */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * After a failed load and one 5 s wait the tests expect 2 here: the first attempt plus one
     * retry.
     */
    private static long count(String prefix) {
        return log("yunli").stream().filter(msg -> msg.startsWith(prefix)).count();
    }

    @Test
    public void initStartsSdkAndOnlyUnityFormReportsToUnity() {
        MobSdkUtils.init(activity, "");
        MobSdkUtils.addRewardedAd(activity, "init-reward");
        assertFalse(MobSdkUtils.isRewardedAdReady("init-reward"));

        MobSdkUtils.init(activity, "app");
        waitReload();
        assertTrue(MobSdkUtils.isRewardedAdReady("init-reward"));
        // Started through init(activity, id), the library sends nothing to Unity, as the empty log
        // below requires.
        MobSdkUtils.showRewardedAd("init-reward");
        idle();
        assertEquals(Collections.emptyList(), log("Unity"));

        MobSdkUtils.init("app");
        // The earlier show used up the rewarded ad, which the tests expect to load again only 5 s
        // later, so the wait must come before the next show.
        waitReload();
        MobSdkUtils.showRewardedAd("init-reward");
        idle();
        assertEquals(Arrays.asList(REWARDED, REWARD_CLOSED), log("Unity"));
    }

    @Test
    public void logSwitchSilencesAndRestoresLibraryLog() {
        MobSdkUtils.init(activity, "app");
        MobSdkUtils.setLogEnable(false);
        MobSdkUtils.addInterstitialAd(activity, "log-off");
        // The add succeeds, yet its "Interstitial onAdReady" line is dropped while logging is off.
        assertEquals(Collections.emptyList(), log("yunli"));

        MobSdkUtils.setLogEnable(true);
        MobSdkUtils.addInterstitialAd(activity, "log-on");
        assertEquals(Collections.singletonList("Interstitial onAdReady"), log("yunli"));
    }

    @Test
    public void interstitialShowsReports202AndIsReadyAgainAtOnce() {
        MobSdkUtils.init("app");
        MobSdkUtils.addInterstitialAd("inter");
        assertTrue(MobSdkUtils.isInterstitialAdReady("inter"));

        MobSdkUtils.showInterstitialAd("inter");
        idle();
        assertEquals(Collections.singletonList(INTERSTITIAL_DONE), log("Unity"));
        // Showing leaves InterstitialVideoAd no longer loaded, so being ready at once means the
        // library is expected to load it again right after the close.
        assertTrue(MobSdkUtils.isInterstitialAdReady("inter"));
        MobSdkUtils.showInterstitialAd("inter");
        idle();
        assertEquals(Arrays.asList(INTERSTITIAL_DONE, INTERSTITIAL_DONE), log("Unity"));
    }

    @Test
    public void rewardedShowsReports201Then102AndReloadsAfter5s() throws InterruptedException {
        MobSdkUtils.init("app");
        MobSdkUtils.addRewardedAd("reward");
        assertTrue(MobSdkUtils.isRewardedAdReady("reward"));

        MobSdkUtils.showRewardedAd("reward");
        idle();
        assertEquals(Arrays.asList(REWARDED, REWARD_CLOSED), log("Unity"));
        // 4999 ms and then 1 ms pin the rewarded reload to exactly 5 s after the show: one
        // millisecond short, it is still not ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(MobSdkUtils.isRewardedAdReady("reward"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(MobSdkUtils.isRewardedAdReady("reward"));

        // Added from Unity's own thread, the ads are made later on the UI thread: not ready till
        // then, and a show call does nothing.
        Thread unityThread = new Thread(() -> {
            MobSdkUtils.addRewardedAd("reward-unity");
            MobSdkUtils.addInterstitialAd("inter-unity");
        });
        unityThread.start();
        // join makes sure both adds have returned, so "not ready" below comes from work waiting on
        // the main looper, not from a thread still running.
        unityThread.join();
        assertFalse(MobSdkUtils.isRewardedAdReady("reward-unity"));
        MobSdkUtils.showRewardedAd("reward-unity");
        MobSdkUtils.showInterstitialAd("inter-unity");
        idle();
        assertTrue(MobSdkUtils.isRewardedAdReady("reward-unity"));
    }

    @Test
    public void teardownReleasesAllOrOneIdAndIgnoresAnEmptyId() {
        MobSdkUtils.init("app");
        // An empty position id makes every load fail with "empty position id", so these ads only
        // ever retry.
        MobSdkUtils.addRewardedAd("");
        MobSdkUtils.addInterstitialAd("");
        MobSdkUtils.destoryReward("");
        MobSdkUtils.destoryInterstitial("");
        waitReload();
        // The ads with the empty id were not destroyed: their failed loads are still retried.
        assertEquals(2, count("Reward onAdFailed"));
        assertEquals(2, count("Interstitial onAdFailed"));

        MobSdkUtils.addRewardedAd("reward-1");
        MobSdkUtils.addRewardedAd("reward-2");
        MobSdkUtils.addInterstitialAd("inter-1");
        MobSdkUtils.addInterstitialAd("inter-2");
        MobSdkUtils.destoryReward("reward-1");
        MobSdkUtils.destoryInterstitial("inter-1");
        idle();
        assertFalse(MobSdkUtils.isRewardedAdReady("reward-1"));
        assertTrue(MobSdkUtils.isRewardedAdReady("reward-2"));
        MobSdkUtils.showInterstitialAd("inter-1");
        MobSdkUtils.showInterstitialAd("inter-2");
        MobSdkUtils.showRewardedAd("reward-1");
        MobSdkUtils.showRewardedAd("reward-2");
        idle();
        // Only inter-2 and reward-2 report: a show for a destroyed id sends nothing, and the
        // rewarded show sends 201 and then 102.
        assertEquals(Arrays.asList(INTERSTITIAL_DONE, REWARDED, REWARD_CLOSED), log("Unity"));
        waitReload();
        assertTrue(MobSdkUtils.isRewardedAdReady("reward-2"));

        // A banner whose failed load waits for its retry is destroyed with the rest.
        MobSdkUtils.init(activity, "");
        MobSdkUtils.initBannerAd(activity, "teardown-banner");
        MobSdkUtils.init("app");
        MobSdkUtils.destroy();
        // No idle() runs before these checks, so destroy is expected to act at once.
        assertFalse(MobSdkUtils.isRewardedAdReady("reward-2"));
        assertFalse(MobSdkUtils.isInterstitialAdReady("inter-2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, count("Banner onAdReady"));
    }

    @Test
    public void failedLoadIsRetriedEvery5sUntilItSucceeds() {
        MobSdkUtils.init(activity, "");
        MobSdkUtils.addInterstitialAd(activity, "retry-inter");
        MobSdkUtils.addRewardedAd(activity, "retry-reward");
        waitReload();
        assertEquals(2, count("Interstitial onAdFailed"));
        assertEquals(2, count("Reward onAdFailed"));

        MobSdkUtils.init(activity, "app");
        waitReload();
        assertTrue(MobSdkUtils.isInterstitialAdReady("retry-inter"));
        assertTrue(MobSdkUtils.isRewardedAdReady("retry-reward"));
    }

    @Test
    public void idNeverAddedAnswersFalseAndShowsNothing() {
        MobSdkUtils.init("app");
        assertFalse(MobSdkUtils.isInterstitialAdReady("never"));
        assertFalse(MobSdkUtils.isRewardedAdReady("never"));
        MobSdkUtils.showInterstitialAd("never");
        MobSdkUtils.showRewardedAd("never");
        idle();
        assertEquals(Collections.emptyList(), log("Unity"));
    }

    /** The SDK's callbacks, made here as the SDK would make them after such a playback. */
    @Test
    public void earlyCloseReports102AndPlaybackErrorReports101() {
        MobSdkUtils.init("app");
        InterstitialVideo interstitial = new InterstitialVideo();
        interstitial.addVideo(activity, "early-close");
        // The ad before played to its end; this one is closed early.
        interstitial.showInterstitialAd();
        // onAdShow then onAdClose, with no onVideoPlayComplete between them, is the early close,
        // for which the test expects 102.
        interstitial.onAdShow();
        interstitial.onAdClose();
        RewardVideo reward = new RewardVideo();
        reward.addVideo(activity, "play-error");
        reward.onVideoPlayStart();
        // An error between start and close is expected to make the close report 101 alone, in
        // place of 201 and 102.
        reward.onVideoPlayError("decoder failed");
        reward.onVideoPlayClose(3);
        // The next video plays without error.
        reward.showRewardAd();
        // No idle() runs first, so these reports are expected to come straight from the callbacks
        // on the test thread.
        assertEquals(Arrays.asList(INTERSTITIAL_DONE, "OppoMobSdk OnShowInterstitialAdFinish 102",
                "OppoMobSdk OnShowRewardedAdFinish 101", REWARDED, REWARD_CLOSED), log("Unity"));
    }
}
