/* Stand-in for the liux Alipay request: holds the order string; PayTool answers through callback. */
package com.liux.framework.pay.alipay;

public abstract class AliRequest {
    protected final String orderInfo;

    public AliRequest(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public abstract void callback(AliResult result);
}
