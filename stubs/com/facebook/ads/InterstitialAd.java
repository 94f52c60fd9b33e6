/*
 * Stand-in for the Facebook Audience Network SDK class of this name: no ad service is reached.
 * Every load answers "no fill" through the listener's error callback, posted to the main looper.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        NoFill.answer(this, adListener);
    }

    /** Nothing is ever loaded. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing, since nothing is loaded. */
    public boolean show() {
        return false;
    }
}
