// Stand-in for Google Mobile Ads (see com.google.android.gms.ads.MobileAds): what a rewarded video pays.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
