/*
 * Stand-in for the liux pay tool (billing through Alipay and WeChat). It reaches no payment service:
 * every request is answered "unpaid" (Alipay resultStatus "6001", WeChat errCode -2) through the
 * request's callback on the main thread. Only a test's own call to answer(...) sets another answer.
 */
package com.liux.framework.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.liux.framework.pay.alipay.AliRequest;
import com.liux.framework.pay.alipay.AliResult;
import com.liux.framework.pay.wxpay.WxRequest;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class PayTool {
    public static boolean DEBUG;
    private static String aliStatus = "6001";
    private static int wxErrCode = -2;
    private Runnable reply;

    public static PayTool with(Activity activity) {
        return new PayTool();
    }

    /** For tests only: the answers billing gives from now on; answer("6001", -2) is unpaid again. */
    public static void answer(String aliResultStatus, int wxCode) {
        aliStatus = aliResultStatus;
        wxErrCode = wxCode;
    }

    public PayTool request(final AliRequest request) {
        final AliResult result = new AliResult(aliStatus);
        reply = () -> request.callback(result);
        return this;
    }

    public PayTool request(final WxRequest request) {
        final PayResp resp = new PayResp();
        resp.errCode = wxErrCode;
        reply = () -> request.callback(resp);
        return this;
    }

    public void pay() {
        new Handler(Looper.getMainLooper()).post(reply);
    }
}
