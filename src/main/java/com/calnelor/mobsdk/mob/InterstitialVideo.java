/*
 * Loads an interstitial video ad, shows it on request, reloads after every close, and retries a
 * failed load every five seconds. addVideo creates the ad and a main-looper Handler on the UI
 * thread, and show, retry and destroy requests go through that Handler. When running under Unity,
 * the close callback tells the OppoMobSdk object whether the video played to the end.
 */
package com.calnelor.mobsdk.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.unity3d.player.UnityPlayer;
import com.calnelor.mobsdk.globe.LogUtils;
import com.calnelor.mobsdk.globe.MobGlobe;

public class InterstitialVideo implements IInterstitialVideoAdListener {

    private boolean isReady = false;
    /**
     * Set by onVideoPlayComplete and reset after each close, so each show reports only on its own
     * playback.
     */
    private boolean videoPlayComplete = false;
    private InterstitialVideoAd mInterstitialAd;
    private Handler handler;

    /**
     * The work happens in a posted Runnable, and the first load starts as soon as the ad object
     * has been created there.
     */
    public void addVideo(final Activity activity, final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (handler == null)
                    handler = new MyHandler();
                mInterstitialAd = new InterstitialVideoAd(activity, id, InterstitialVideo.this);
                loadAd();
            }
        });
    }

    /**
     * Clearing isReady before the load means showInterstitialAd does nothing until onAdReady fires
     * for this load.
     */
    public void loadAd() {
        isReady = false;
        mInterstitialAd.loadAd();
    }

    /**
     * Queues the destroy so that it runs on the handler's main-looper thread.
     */
    public void sendDestoryMsg() {
        Message msg = handler.obtainMessage();
        msg.what = MobGlobe.Interstitial_DESTORY;
        handler.sendMessage(msg);
    }

    public void destroyVideo() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        removeHandler();
    }

    private void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * Posting through the handler makes showAd run on the main looper. Does nothing until
     * addVideo's UI-thread task has created the handler, as no ad is ready before that.
     */
    public void sendShowInterstitialMsg() {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MobGlobe.Interstitial_SHOW;
            handler.sendMessage(msg);
        }
    }

    /**
     * A call made while the ad is not ready is dropped rather than queued, so nothing is shown
     * later when the ad does become ready.
     */
    public void showInterstitialAd() {
        if (isReady()) {
            mInterstitialAd.showAd();
        }
    }


    @Override
    public void onVideoPlayComplete() {
        //视频播放完成
        LogUtils.d("yunli", "Interstitial onVideoPlayComplete");
        videoPlayComplete = true;
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdReady() {
        isReady = true;
        LogUtils.d("yunli", "Interstitial onAdReady");
    }

    /**
     * Reloads first, so the next ad is already being fetched while Unity handles the result. It
     * sends "202" if onVideoPlayComplete fired during this show and "102" otherwise, for example
     * when the ad is closed before the video ends.
     */
    @Override
    public void onAdClose() {
        loadAd();
        LogUtils.d("yunli", "Interstitial onAdClose");
        if (MobGlobe.isUnityEnv) {
            if (videoPlayComplete) {
                UnityPlayer.UnitySendMessage("OppoMobSdk", "OnShowInterstitialAdFinish", "202");
            } else {
                UnityPlayer.UnitySendMessage("OppoMobSdk", "OnShowInterstitialAdFinish", "102");
            }
        }
        videoPlayComplete = false;
    }

    @Override
    public void onAdShow() {
        LogUtils.d("yunli", "Interstitial onAdShow");

    }

    @Override
    public void onAdFailed(String reason) {
        isReady = false;
        sendFailedMsg();
        LogUtils.d("yunli", "Interstitial onAdFailed s = " + reason);
    }

    @Override
    public void onAdFailed(int code, String reason) {
        isReady = false;
        sendFailedMsg();
        LogUtils.d("yunli", "Interstitial onAdFailed s = " + reason + ",i = " + code);
    }

    /**
     * Same five-second retry as the banner: a failure at t=0 leads to loadAd at t=5000 ms.
     */
    private void sendFailedMsg() {
        Message msg = handler.obtainMessage();
        msg.what = MobGlobe.TYPE_LOAD_ERROR;
        handler.sendMessageDelayed(msg, MobGlobe.TYPE_RELOAD_TIME);
    }

    /**
     * Chooses the action by msg.what; unknown codes are ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MobGlobe.TYPE_LOAD_ERROR) {
                loadAd();
            } else if (msg.what == MobGlobe.Interstitial_SHOW) {
                showInterstitialAd();
            } else if (msg.what == MobGlobe.Interstitial_DESTORY) {
                destroyVideo();
            }
        }
    }
}
