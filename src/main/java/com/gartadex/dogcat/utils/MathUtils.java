/*
 * Returns the platform's ANDROID_ID, which the pay calls send as blueId. PayTest changes this
 * setting to choose which device an order belongs to.
 */
package com.gartadex.dogcat.utils;

import android.content.Context;
import android.provider.Settings;

public class MathUtils {
    /**
     * This device's id, under which the server keeps its orders and membership.
     */
    public static String getBlueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
