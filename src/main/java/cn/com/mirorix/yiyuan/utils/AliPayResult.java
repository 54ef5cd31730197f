/*
 * Reads the "resultStatus" and "result" entries from the map that the pay call returns.
 */
package cn.com.mirorix.yiyuan.utils;

import java.util.Map;

/**
 * Alipay's answer to PayTask.payV2: resultStatus "9000" is paid.
 */
public class AliPayResult {
    private final String resultStatus;
    private final String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A missing key leaves that field null; a null map throws here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
