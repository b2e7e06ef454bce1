/*
 * Setting-edit entry whose title and labels are resolved texts and whose default shows the SDK
 * channel name. An accepted numeric value is saved through DebugPropertiesStore under a resolved
 * key, and putValue appends the current product id to that key.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$3 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$3() {
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public String showTitle() {
        return TextResolver.resolveText("");
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public String rightButtonShow() {
        return TextResolver.resolveText("");
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public String editDialogTitleShow() {
        return TextResolver.resolveText("");
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public String defaultValue() {
        return AdSdkManager.getChannelName();
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public boolean onChangeValue(Context context, String newValue) {
        // parseInt throws NumberFormatException on empty, null or non-numeric input, and the catch
        // makes the method return false. For example, "12" passes and is saved, while "12a" is
        // rejected.
        try {
            Integer.parseInt(newValue);
            if (!TextUtils.isEmpty(newValue)) {
                // An input equal to a resolved text is stored as an empty string rather than as
                // the entered number.
                String confirmValue = TextResolver.resolveText("").equals(newValue) ? "" : newValue;
                DebugPropertiesStore.getInstance().putValue(TextResolver.resolveText(""), confirmValue);
                ToastUtils.showShort(TextResolver.resolveText(""));
                return true;
            }
        } catch (NumberFormatException formatException) {
            formatException.printStackTrace();
        }
        return false;
    }
}
