/*
 * Stand-in for the Google Mobile Ads SDK class of this name: no ad service is reached, nothing is
 * ever loaded, and every load answers "no fill" through the listener's error callback, posted to
 * the main looper.
 */
package com.google.android.gms.ads.reward;

/** The app only declares fields of this type. */
public interface RewardedVideoAd {
}
