// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so every payment ends as the user
// backing out of the cashier ("6001"). Only a test's own call (setNextResult) may set another answer,
// e.g. "9000", for the next payV2.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> sNextResult;

    public PayTask(Activity activity) {
    }

    /** Test-only: the answer of the next payV2 call (resultStatus, result, memo); used once. */
    public static synchronized void setNextResult(String resultStatus, String result, String memo) {
        sNextResult = new HashMap<>();
        sNextResult.put("resultStatus", resultStatus);
        sNextResult.put("result", result);
        sNextResult.put("memo", memo);
    }

    /** Blocks like the real cashier, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (sNextResult != null) {
                Map<String, String> answer = sNextResult;
                sNextResult = null;
                return answer;
            }
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "用户中途取消");
        return answer;
    }
}
