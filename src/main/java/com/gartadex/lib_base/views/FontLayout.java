/*
 * Only the constructor that takes attributes exists, which is the one used when a layout file
 * inflates the view. It therefore cannot be built from a context alone.
 */
package com.gartadex.lib_base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The title bar: a back button and a title in one row.
 */
public class FontLayout extends LinearLayout {
    public FontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
