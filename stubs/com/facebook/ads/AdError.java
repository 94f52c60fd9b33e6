/*
 * Stand-in for the Facebook Audience Network SDK class of this name: no ad service is reached.
 * Every load answers "no fill" through the listener's error callback, posted to the main looper.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
