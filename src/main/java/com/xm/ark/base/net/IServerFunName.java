/*
 * Holds service-name constants, each produced by passing a string through TextResolver.resolveText
 * once, when the interface is first initialized, so every class that reads them sees the same
 * resolved values.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.TextResolver;

/**
 * Interface fields are implicitly public static final, so each added constant means one more
 * TextResolver call during class initialization and cannot be reassigned later.
 */
public interface IServerFunName {
    String MAIN_SERVICE = TextResolver.resolveText("");
    String NEWS_SERVICE = TextResolver.resolveText("");
    String SHENCE_SERVICE = TextResolver.resolveText("");
    String CONFIG_SERVICE = TextResolver.resolveText("");
    String ADP_SERVICE = TextResolver.resolveText("");
    String ADP_ASSIST_SERVICE = TextResolver.resolveText("");
    String ACTIVITY = TextResolver.resolveText("");
    String OPEN_SERVICE = TextResolver.resolveText("");

    //货币化平台服务名称
    String CURRENCY_SERVICE = TextResolver.resolveText("");
    String ACCOUNT_SERVICE = TextResolver.resolveText("");

    // 商业化项目相关服务 - 以 COMMERCE_ 开头
    String COMMERCE_SDK_SERVICE = TextResolver.resolveText("");
    String COMMERCE_COMMON_SERVICE = TextResolver.resolveText("");
    String COMMERCE_ATTRIBUTION_SERVICE = TextResolver.resolveText("");
    String COMMERCE_DISTRIBUTED_SERVICE = TextResolver.resolveText("");
    String COMMERCE_PAY_SERVICE = TextResolver.resolveText("");
    String COMMERCE_SHENCE_SERVICE = TextResolver.resolveText("");
    String COMMERCE_COIN_SERVICE = TextResolver.resolveText("");
    String COMMERCE_OPEN_SERVICE = TextResolver.resolveText("");
    String COMMERCE_CONTENT_SERVICE = TextResolver.resolveText("");
    String COMMERCE_XMUSTANG_SERVICE = TextResolver.resolveText("");
    String COMMERCE_DATA_SERVICE = TextResolver.resolveText("");
    String COMMERCE_LINK_SERVICE = TextResolver.resolveText("");
}
