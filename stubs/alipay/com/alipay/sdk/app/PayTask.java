// Stand-in for Alipay's PayTask (payment service, no Alipay app or cashier here): every order comes back unpaid, resultStatus 4000.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "unpaid: no Alipay here");
        return result;
    }
}
