/*
 * Drives the banner through MobSdkUtils on a Robolectric activity: a banner requested before the
 * ad SDK starts fails, loads on its 5 s retry once init succeeds, and then sits hidden as the
 * content view's only child until setBannerAdVisiable toggles it; a second initBannerAd must not
 * add another.
 */
package com.calnelor.mobsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The banner sits in its own class: BannerUtils keeps its banner until destroy. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerLoadsHiddenInContentViewAndToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // An empty app id leaves MobAdManager uninitialized, so the load that initBannerAd starts
        // fails.
        MobSdkUtils.init(activity, "");
        MobSdkUtils.initBannerAd(activity, "banner");
        assertFalse(MobSdkUtils.isBannerAdReady());

        // The failed load is retried 5 s later and succeeds once the SDK has started.
        MobSdkUtils.init(activity, "app");
        // Advancing the main looper clock by 5 s runs the retry, which now loads because the
        // second init succeeded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(MobSdkUtils.isBannerAdReady());
        assertEquals(1, content.getChildCount());
        View banner = content.getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());

        MobSdkUtils.setBannerAdVisiable(true);
        // Visibility is checked only after idle(), so the change may be posted to the main looper
        // rather than made at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        MobSdkUtils.setBannerAdVisiable(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        // A second init is ignored.
        MobSdkUtils.initBannerAd(activity, "other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content.getChildCount());
    }
}
