/*
 * Setting-edit entry whose entered value is written to the debug file log, followed by a toast.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$1 extends DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit {
    InformationEdit$1(String code, String desc, String button, String jumpUrl) {
        super(code, desc, button, jumpUrl);
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit
    public boolean onChangeValue(Context context, String value) {
        // Input equal to a resolved text is replaced by the device Android ID before logging. Any
        // other value is logged as typed, and appendLine ignores an empty one. Always returns
        // true.
        boolean needClearAllUserData = TextResolver.resolveText("").equals(value);
        DebugFileLogger.appendLine(needClearAllUserData ? Machine.getDeviceAndroidId(context) : value);
        ToastUtils.showShort(TextResolver.resolveText(""));
        return true;
    }
}
