/*
 * Stand-in for the Facebook Audience Network SDK class of this name: no ad service is reached.
 * Every load answers "no fill" through the listener's error callback, posted to the main looper.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
