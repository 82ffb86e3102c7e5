package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. There is no Alipay app or service here, so every
 * payment ends unpaid: payV2 answers resultStatus "6001" (the user left the payment), an
 * explaining memo and an empty result, as Alipay does when the user cancels.
 */
public class PayTask {

    private static final String TAG = "PayTask";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (run it off the main thread); never reports a payment. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.d(TAG, "payV2 (stand-in, unpaid), order info of " + orderInfo.length() + " chars");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消（没有支付宝服务，未支付）");
        result.put("result", "");
        return result;
    }
}
