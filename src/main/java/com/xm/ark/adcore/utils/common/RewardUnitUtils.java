/*
 * Works out the reward unit label once and keeps it in a static field, then puts it in place of a
 * resolved placeholder pattern in strings and TextViews. Also classifies the product id as
 * restricted when it falls in a numeric range.
 */
package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;

public class RewardUnitUtils {

    public static String cachedRewardUnit;
    public final static String PLACEHOLDER = TextResolver.resolveText("");

    static {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    /**
     * Order of preference: a non-empty reward unit from the SDK's ad params, then a resolved
     * product-specific value when the product id matches, else a resolved default. An empty result
     * does not count as cached, so it is computed again on the next call.
     */
    public static String getRewardUnit2() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            return cachedRewardUnit;
        }
        String core = AdSdkManager.getPrdid();
        String unit = TextResolver.resolveText("");
        String prdRewardUnit = "";
        if (AdSdkManager.getAdParams() != null) {
            prdRewardUnit = AdSdkManager.getAdParams().getRewardUnit();
        }
        if (!TextUtils.isEmpty(prdRewardUnit)) {
            unit = prdRewardUnit;
        } else if (TextResolver.resolveText("").equals(core)) {
            unit = TextResolver.resolveText("");
        }
        cachedRewardUnit = unit;
        return unit;
    }


    public static String replacePlaceholder(final String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // replaceAll uses PLACEHOLDER as a regular expression and the unit as a replacement
        // string.
        return text.replaceAll(PLACEHOLDER, getRewardUnit2());
    }

    public static void replaceInTextView(final TextView tv) {
        if (tv == null) {
            return;
        }
        final CharSequence text = tv.getText();
        // Only plain String text is rewritten; spanned or other CharSequence text is left as is.
        if (text instanceof String) {
            tv.setText(((String) text).replaceAll(PLACEHOLDER, getRewardUnit2()));
        }
    }

    public static boolean isRestrictedCode() {
        boolean judge = false;
        try {
            int core = Integer.valueOf(AdSdkManager.getPrdid());
            // The range is inclusive: 14000 and 14499 are restricted, while 14500 is not.
            if (14000 <= core && core <= 14499) {
                judge = true;
            }
        } catch (final NumberFormatException ne) {
            // a non-numeric product id is never restricted
        }
        return judge;
    }

}
