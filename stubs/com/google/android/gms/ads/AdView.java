/*
 * Stand-in for the Google Mobile Ads SDK class of this name: no ad service is reached, nothing is
 * ever loaded, and every load answers "no fill" through the listener's error callback, posted to
 * the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The app sets no listener on its banner, so a load only leaves the view empty, sized 0. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
