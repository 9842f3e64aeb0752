/*
 * Replaces any layout manager the list already has with a vertical grid. GridLayoutManager rejects
 * a spanCount below 1.
 */
package com.gartadex.dogcat.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyUtils {
    /**
     * Lays the list out as a grid of spanCount columns.
     */
    public static void setRyLaSpanCount(RecyclerView recyclerView, Context context, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }
}
