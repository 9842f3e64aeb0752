/*
 * Billing stand-in for the Alipay SDK's PayTask, which no registry serves: it pays nothing and
 * answers unpaid ("6001", cancelled). Only a test's own call to answerPaidForTest makes it
 * answer paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public static void answerPaidForTest(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Makes no payment and ignores showPayLoading; the real PayTask runs an actual Alipay payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        return result;
    }
}
