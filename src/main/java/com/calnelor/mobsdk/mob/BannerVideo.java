/*
 * Creates a banner ad, attaches its view to the activity's content view in a hidden state, and
 * loads it, retrying every five seconds after a failure. init does this work on the UI thread,
 * where it also creates a Handler bound to the main looper. Visibility changes, retries and
 * destroy requests go through that Handler, so they run on the main thread. isReady follows the
 * result of the latest load as reported by the listener callbacks.
 */
package com.calnelor.mobsdk.mob;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.calnelor.mobsdk.globe.LogUtils;
import com.calnelor.mobsdk.globe.MobGlobe;

public class BannerVideo implements IBannerAdListener {

    /**
     * Set by onAdReady, and cleared at the start of each loadAd and on every failure.
     */
    private boolean isReady = false;
    private Activity activity;

    private BannerAd mBannerAd;
    private View bannerView;

    private Handler handler;

    /**
     * Returns at once; the ad, its view and the handler exist only after the posted Runnable has
     * run, so calls made before then find them null.
     */
    public void init(final Activity activity, final String id) {
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Creating the handler inside the UI-thread Runnable binds it to the main looper,
                // and later init calls reuse the same handler.
                if (handler == null)
                    handler = new MyHandler();
                mBannerAd = new BannerAd(activity, id);
                mBannerAd.setAdListener(BannerVideo.this);
                initView();
                loadAd();
            }
        });
    }

    /**
     * Needs mBannerAd to be set. removeView does nothing when the view is not a child, so the pair
     * leaves the view attached exactly once, at the end of content, and it stays GONE until
     * setBannerAdVisiable(true).
     */
    private void initView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        bannerView = mBannerAd.getAdView();
        if (bannerView != null) {
            content.removeView(bannerView);
            content.addView(bannerView);
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears isReady first, so isBannerAdReady reports false while a load is in progress.
     */
    public void loadAd() {
        isReady = false;
        mBannerAd.loadAd();
    }

    /**
     * Queues the destroy on the handler's thread, and does nothing if init's Runnable has not yet
     * created the handler.
     */
    public void sendDestoryMsg() {
        LogUtils.d("yunli", "sendDestoryMsg handler = " + handler);
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = MobGlobe.BANNER_DESTORY;
            handler.sendMessage(msg);
        }
    }

    /**
     * Also removes pending retry and visibility messages, so that no loadAd runs against the
     * destroyed ad.
     */
    public void destroyVideo() {
        LogUtils.d("yunli", "destroyVideo");
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
        }
        removeHandler();
    }

    private void removeHandler() {
        LogUtils.d("yunli", "removeHandler");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * Can be called from any thread; the Boolean travels in msg.obj and MyHandler applies it on
     * the main thread.
     */
    public void sendBannerVisiableMsg(boolean isVisiable) {
        Message msg = handler.obtainMessage();
        msg.what = MobGlobe.BANNER_VISABLE;
        msg.obj = isVisiable;
        handler.sendMessage(msg);
    }

    /**
     * Changes the view directly, so it relies on running on the main thread, as it does when
     * MyHandler calls it.
     */
    public void setBannerAdVisiable(boolean isVisiable) {
        if (isVisiable) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdReady() {
        isReady = true;
        LogUtils.d("yunli", "Banner onAdReady");
    }

    @Override
    public void onAdClose() {
        LogUtils.d("yunli", "Banner onAdClose");
    }

    @Override
    public void onAdShow() {
        LogUtils.d("yunli", "Banner onAdShow");

    }

    /**
     * Both failure overloads schedule a reload after TYPE_RELOAD_TIME. For example, a failure at
     * t=0 leads to loadAd at t=5000 ms, and if that load also fails the next one is scheduled, so
     * a retry happens every five seconds until a load succeeds or destroyVideo clears the queue.
     */
    @Override
    public void onAdFailed(String reason) {
        isReady = false;
        sendFailedMsg();
        LogUtils.d("yunli", "Banner onAdFailed s= " + reason);
    }

    @Override
    public void onAdFailed(int code, String reason) {
        isReady = false;
        sendFailedMsg();
        LogUtils.d("yunli", "Banner onAdFailed i= " + code + ",s = " + reason);
    }

    private void sendFailedMsg() {
        Message msg = handler.obtainMessage();
        msg.what = MobGlobe.TYPE_LOAD_ERROR;
        handler.sendMessageDelayed(msg, MobGlobe.TYPE_RELOAD_TIME);
    }

    @Override
    public void onAdClick() {
        LogUtils.d("yunli", "Banner onAdClick");
    }

    /**
     * Chooses the action by msg.what; codes other than these three are ignored.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MobGlobe.TYPE_LOAD_ERROR) {
                loadAd();
            } else if (msg.what == MobGlobe.BANNER_VISABLE) {
                setBannerAdVisiable((boolean) msg.obj);
            } else if (msg.what == MobGlobe.BANNER_DESTORY) {
                destroyVideo();
            }
        }
    }
}
