/*
 * Stand-in for the ZLoading animation library, which no registry serves: a plain view where the
 * loading animation would spin.
 */
package com.zyao89.view.zloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; the real view animates.
 */
public class ZLoadingView extends View {
    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
