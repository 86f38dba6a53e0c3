// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (billing; the SDK is not served).
// It never pays: payV2 answers "6001" (the user cancelled). Only a test may make the next answer paid ("9000")
// by calling PayTask.answerNextPaid(); the app never calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the next payV2 answer (one) is "9000" (paid).
     */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (nextPaid) {
            nextPaid = false;
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
