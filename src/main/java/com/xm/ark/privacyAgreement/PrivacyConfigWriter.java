/*
 * A Runnable that reads a JSON array of PrivacyConfigBean entries from an asset file and picks the
 * first entry whose categoryIn equals the category given at construction. It formats that entry's
 * categoryOut and content into a message and encodes the message into a key-value store under a
 * resolved key. Each run writes at most one value, and writes nothing when no entry matches.
 */
package com.xm.ark.privacyAgreement;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;

import unnamed.EventTracker;

/**
 * 读取配置的隐私协议文件，将与分类匹配的配置内容格式化后保存
 */
public final class PrivacyConfigWriter implements Runnable {
    public final String category;

    public PrivacyConfigWriter(String category) {
        this.category = category;
    }

    @Override
    public final void run() {
        final String category = this.category;
        final String path = TextResolver.resolveText("");
        final String json = ResourceUtils.readAssets2String(path);
        // A null asset read skips parsing, and the store is left untouched.
        if (json != null) {
            try {
                for (final PrivacyConfigBean t : JSON.parseArray(json, PrivacyConfigBean.class)) {
                    // Null array elements are skipped. A null category throws NullPointerException
                    // here, which the catch below swallows, so nothing is written.
                    if (t != null && category.equals(t.categoryIn)) {
                        final String msg = String.format(TextResolver.resolveText(""), t.categoryOut, t.content);
                        EventTracker.getKeyValueStore(TextResolver.resolveText(""))
                                .encode(TextResolver.resolveText(""), msg);
                        // Returning at the first match means later entries with the same
                        // categoryIn are never used.
                        return;
                    }
                }
            } catch (Exception e) {
                // Parse, format and store errors are only printed, and run ends without writing.
                e.printStackTrace();
            }
        }
    }
}
