/*
 * Provides a read-only copy row on the ad debug page. Its title comes from TextResolver. Its shown
 * value comes from defaultValue.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class AdShowDebug$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    AdShowDebug owner;

    AdShowDebug$4(AdShowDebug adShowDebug) {
    }

    @Override
    public String defaultValue() {
        throw null;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
