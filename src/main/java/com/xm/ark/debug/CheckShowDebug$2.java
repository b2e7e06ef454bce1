/*
 * Provides a read-only copy row that shows the value StandardHelper.getStandardValue() returns,
 * under a title from TextResolver.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardHelper;

class CheckShowDebug$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug owner;

    CheckShowDebug$2(CheckShowDebug checkShowDebug) {
    }

    @Override
    public String defaultValue() {
        // The value is fetched on each call, so the row shows whatever StandardHelper reports at
        // that moment, including null if that is what it returns.
        String str = StandardHelper.getStandardValue();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }
}
