/*
 * Setting-edit entry that writes the entered text, or a value derived from it, to the debug file
 * log and then shows a toast.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$2 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    InformationEdit$2(String code, String desc, String button, String jumpUrl) {
        super(code, desc, button, jumpUrl);
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit
    public boolean onChangeValue(Context context, String url) {
        // Input equal to a resolved text becomes the device Android ID. Empty or null input
        // becomes a resolved prefix plus the current epoch milliseconds, so a non-empty line is
        // always logged. Always returns true.
        if (TextResolver.resolveText("").equals(url)) {
            url = Machine.getDeviceAndroidId(context);
        } else if (TextUtils.isEmpty(url)) {
            url = TextResolver.resolveText("") + System.currentTimeMillis();
        }
        DebugFileLogger.appendLine(url);
        ToastUtils.showShort(TextResolver.resolveText(""));
        return true;
    }
}
