/*
 * Setting-edit entry that shows the current product id in encrypted form as its default. On change
 * it encrypts the entered id and shows the result in a toast; the entered value is not handed to
 * any setter here.
 */
package com.xm.ark.debug;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$4 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$4() {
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
        // The product id goes through AdSdkManager.encryptString before display, so the field
        // shows the encrypted form, not the raw id.
        String encryptString = AdSdkManager.encryptString(AdSdkManager.getPrdid());
        return encryptString;
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public boolean onChangeValue(Context context, String prdid) {
        try {
            // Returns true after the toast. A NumberFormatException on this path shows a resolved
            // error toast and returns false instead.
            String encryptPrdid = AdSdkManager.encryptString(prdid);
            ToastUtils.showShort(TextResolver.resolveText("") + encryptPrdid);
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            return true;
        } catch (NumberFormatException formatException) {
            ToastUtils.showShort(TextResolver.resolveText(""));
            return false;
        }
    }
}
