/*
 * Provides a read-only copy row for the check debug page, whose title is a string from
 * TextResolver.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class CheckShowDebug$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    CheckShowDebug owner;

    CheckShowDebug$3(CheckShowDebug checkShowDebug) {
    }

    @Override
    public String defaultValue() {
        throw null;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return str;
    }
}
