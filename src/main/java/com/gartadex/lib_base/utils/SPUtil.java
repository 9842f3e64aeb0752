/*
 * Every key lives in a private preferences file named by the caller, so the same key in two files
 * holds two separate values.
 */
package com.gartadex.lib_base.utils;

import android.content.Context;

/**
 * String values kept in SharedPreferences, one file per name.
 */
public class SPUtil {
    /**
     * A null value removes the key.
     */
    public static void save(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Never returns null: a missing file or key yields the default.
     */
    public static String get(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }
}
