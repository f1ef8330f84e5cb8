/* Stand-in for the liux WeChat pay request: holds the PayReq; PayTool answers through callback. */
package com.liux.framework.pay.wxpay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public abstract class WxRequest {
    protected final PayReq payReq;

    public WxRequest(PayReq payReq) {
        this.payReq = payReq;
    }

    public abstract void callback(PayResp result);
}
