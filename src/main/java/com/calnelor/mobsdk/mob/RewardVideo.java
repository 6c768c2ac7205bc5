/*
 * Loads a rewarded video ad with a 3000 ms fetch timeout and shows it on request. It schedules a
 * fresh load five seconds after a failure, after the video is closed, and after the landing page
 * is closed. Readiness is taken from the ad object itself rather than a local flag. addVideo
 * creates the ad and a main-looper Handler on the UI thread, and show, retry and destroy requests
 * go through that Handler. Under Unity, results go to OnShowRewardedAdFinish on the OppoMobSdk
 * object: "201" when the reward is granted, and "101" or "102" on close depending on whether a
 * playback error was seen.
 */
package com.calnelor.mobsdk.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;
import com.calnelor.mobsdk.globe.LogUtils;
import com.calnelor.mobsdk.globe.MobGlobe;

public class RewardVideo implements IRewardVideoAdListener {


    private RewardVideoAd mRewardVideoAd;

    /**
     * Set by onVideoPlayError and reset at each close, so it covers only the current show.
     */
    private boolean videoPlayError = false;
    private Handler handler;

    public void addVideo(final Activity activity, final String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (handler == null)
                    handler = new MyHandler();
                mRewardVideoAd = new RewardVideoAd(activity, id, RewardVideo.this);
                loadAd();
            }
        });

    }

    /**
     * Builds new params on every call. It needs mRewardVideoAd, which only exists after addVideo's
     * Runnable has run.
     */
    public void loadAd() {
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000) //广告超时时间
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }


    public void sendDestoryMsg() {
        Message msg = handler.obtainMessage();
        msg.what = MobGlobe.REWARD_DESTORY;
        handler.sendMessage(msg);
    }

    /**
     * Also clears pending reloads, including the ones scheduled by the close callbacks.
     */
    public void destroyVideo() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        removeHandler();
    }

    private void removeHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * False until addVideo's UI-thread task has created mRewardVideoAd.
     */
    public boolean isReady() {
        return mRewardVideoAd != null && mRewardVideoAd.isReady();
    }

    /**
     * Runs showRewardAd on the handler's main looper, whatever thread the caller is on. Does
     * nothing until addVideo's UI-thread task has created the handler, as no ad is ready before
     * that.
     */
    public void sendShowRewardMsg() {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MobGlobe.REWARD_SHOW;
            handler.sendMessage(msg);
        }
    }

    public void showRewardAd() {
        if (isReady()) {
            mRewardVideoAd.showAd();
        }
    }


    @Override
    public void onAdSuccess() {
        LogUtils.d("yunli", "Reward onAdSuccess");

    }

    @Override
    public void onAdFailed(String reason) {
        sendFailedMsg();
        LogUtils.d("yunli", "Reward onAdFailed s = " + reason);
    }


    @Override
    public void onAdFailed(int code, String reason) {
        sendFailedMsg();
        LogUtils.d("yunli", "Reward onAdFailed s = " + reason + ",i = " + code);
    }

    /**
     * Used for failures and also after each close, so the next ad is fetched 5000 ms after the
     * user closes the video or the landing page, not immediately.
     */
    private void sendFailedMsg() {
        Message msg = handler.obtainMessage();
        msg.what = MobGlobe.TYPE_LOAD_ERROR;
        handler.sendMessageDelayed(msg, MobGlobe.TYPE_RELOAD_TIME);
    }


    @Override
    public void onAdClick(long duration) {
        LogUtils.d("yunli", "Reward 视频广告被点击，当前播放进度 = " + duration + " 秒");
    }


    @Override
    public void onVideoPlayStart() {
        LogUtils.d("yunli", "Reward 视频开始播放.");
    }

    @Override
    public void onVideoPlayComplete() {
        //视频播放完成
        LogUtils.d("yunli", "Reward 视频广告播放完成.");
    }

    @Override
    public void onVideoPlayError(String reason) {
        LogUtils.d("yunli", "Reward 视频播放错误，错误信息=" + reason);
        videoPlayError = true;
    }

    /**
     * Unity receives this call's "101" or "102" in addition to any "201" sent by onReward, so a
     * single show can produce two messages. For example, a full play that grants the reward yields
     * both 201 and 102, while a playback error yields 101.
     */
    @Override
    public void onVideoPlayClose(long duration) {
        sendFailedMsg();
        LogUtils.d("yunli", "Reward 视频广告被关闭，当前播放进度 = " + duration + " 秒");
        if (MobGlobe.isUnityEnv) {
            if (videoPlayError) {
                UnityPlayer.UnitySendMessage("OppoMobSdk", "OnShowRewardedAdFinish", "101");
            } else {
                UnityPlayer.UnitySendMessage("OppoMobSdk", "OnShowRewardedAdFinish", "102");
            }
        }
        videoPlayError = false;
    }

    @Override
    public void onLandingPageOpen() {
        LogUtils.d("yunli", "Reward 视频广告落地页打开.");
    }

    /**
     * Closing the landing page also schedules a reload five seconds later.
     */
    @Override
    public void onLandingPageClose() {
        LogUtils.d("yunli", "Reward 视频广告落地页关闭.");
        sendFailedMsg();
    }

    /**
     * Sent separately from the close message; it does not depend on videoPlayError.
     */
    @Override
    public void onReward(Object... args) {
        LogUtils.d("yunli", "Reward 给用户发放奖励.");
        if (MobGlobe.isUnityEnv) {
            UnityPlayer.UnitySendMessage("OppoMobSdk", "OnShowRewardedAdFinish", "201");
        }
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
            } else if (msg.what == MobGlobe.REWARD_SHOW) {
                showRewardAd();
            } else if (msg.what == MobGlobe.REWARD_DESTORY) {
                destroyVideo();
            }
        }
    }
}
