/*
 * Keeps only resultStatus from the Alipay result map. It is null when the map has no such key, so
 * compare it as "9000".equals(status).
 */
package com.gartadex.dogcat.utils.payutils;

import java.util.Map;

/**
 * The Alipay SDK's result map: its resultStatus ("9000" is paid).
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
