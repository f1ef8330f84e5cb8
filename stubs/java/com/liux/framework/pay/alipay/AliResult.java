/* Stand-in for the liux Alipay result: only the result status that PayTool answers with. */
package com.liux.framework.pay.alipay;

public class AliResult {
    private final String resultStatus;

    public AliResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
