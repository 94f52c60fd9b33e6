/*
 * Stand-in for the Facebook Audience Network SDK class of this name: no ad service is reached.
 * Every load answers "no fill" through the listener's error callback, posted to the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
