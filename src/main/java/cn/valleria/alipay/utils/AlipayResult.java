/*
 * Holds the resultStatus and result entries, read once from a payV2 result map; either is null
 * when its key is absent.
 */
package cn.valleria.alipay.utils;

import java.util.Map;

/**
 * The result map Alipay's payV2 returns.
 */
public class AlipayResult {

    private final String resultStatus;
    private final String result;

    public AlipayResult(Map<String, String> rawResult) {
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
