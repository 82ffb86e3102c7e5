/*
 * Turns the raw Alipay result map into three string fields, copying only the keys resultStatus,
 * result and memo and ignoring any other key.
 */
package com.privezo.nms.entity.resbean;

import java.util.Map;

/**
 * 支付宝支付结果 (the Map returned by PayTask.payV2): resultStatus ("9000" = paid, "6001" =
 * cancelled, ...), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus() then returns null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // A key the map lacked prints as null inside its braces, e.g. memo={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
