/*
 * Parses the raw map from an Alipay authorization call into a status, memo, open id and user id.
 * The result string is split on '&' into pairs and each pair is split at its first '='. Fields
 * stay null when the map, a key or the result string is missing.
 */
package com.xm.ark.support.commonsdk.aliapi;

import java.util.Map;

/**
 * 支付宝授权（AuthTask.authV2）的结果：resultStatus 为状态码，result 为 key=value&... 形式的授权信息
 */
public class AuthResult {
    private String resultStatus;
    private String memo;
    private String alipayOpenId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs without '=' are skipped, and a later duplicate key overwrites an earlier one. Only
        // the first '=' splits, so the pair a=b=c gives key a and value b=c.
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // With removeBrackets set, the value "abc" becomes abc. A lone quote character is kept
            // as it is, because the value must be at least two characters long.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }
}
