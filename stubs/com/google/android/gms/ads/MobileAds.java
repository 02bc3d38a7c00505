// Stand-in for Google Mobile Ads, which no registry here serves: no ad network is reached.
// Every ad load fails with "no fill" unless a test has called setTestFill(true), and a rewarded
// video pays its reward only when a test has called setTestReward(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static boolean testFill;
    private static boolean testReward;

    public static void setAppMuted(boolean muted) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new ad each call, where the SDK returns one shared instance.
        return new RewardedVideoAd();
    }

    /** For tests only: whether later ad loads fill. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** For tests only: whether a rewarded video that is shown is watched to its reward. */
    public static void setTestReward(boolean reward) {
        testReward = reward;
    }

    public static boolean fills() {
        return testFill;
    }

    public static boolean rewards() {
        return testReward;
    }

    /** Ad callbacks arrive later on the main thread, as the SDK's do. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
