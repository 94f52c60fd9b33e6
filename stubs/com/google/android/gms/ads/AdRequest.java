/*
 * Stand-in for the Google Mobile Ads SDK class of this name: no ad service is reached, nothing is
 * ever loaded, and every load answers "no fill" through the listener's error callback, posted to
 * the main looper.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
