/*
 * Reads the stored membership flag from the pay_status preferences. A missing key, "0" or any
 * other value counts as not a member.
 */
package com.gartadex.dogcat.utils;

import android.content.Context;

import com.gartadex.lib_base.utils.SPUtil;

public class JudgeUtils {
    /**
     * The membership check: true only when the stored pay_status is "1".
     */
    public static boolean BackgroundUtils(Context context) {
        return "1".equals(SPUtil.get(context, "pay_status", "pay_status_key"));
    }
}
