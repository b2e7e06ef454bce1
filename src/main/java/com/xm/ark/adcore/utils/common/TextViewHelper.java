/*
 * Non-instantiable entry point that replaces the reward-unit placeholder in a TextView's text by
 * delegating to RewardUnitUtils.
 */
package com.xm.ark.adcore.utils.common;

import android.widget.TextView;

/**
 * 把文本中的奖励单位占位符换成实际的奖励单位
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    public static void apply(TextView textView) {
        RewardUnitUtils.replaceInTextView(textView);
    }
}
