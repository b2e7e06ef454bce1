/*
 * Setting-edit entry that shows and changes the user id held by the SDK's inner buy service.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class InformationEdit$5 implements DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
    InformationEdit$5() {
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
        // The service value wins whenever it is non-empty. When the buy service returns an empty
        // or null user id, the device Android ID of the application context is used instead.
        String buyUserId = AdSdkManager.getInnerBuyService().getUserId();
        if (TextUtils.isEmpty(buyUserId)) {
            return Machine.getDeviceAndroidId(AdSdkManager.getApplication());
        }
        return buyUserId;
    }

    @Override // com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit
    public boolean onChangeValue(Context context, String newValue) {
        // Empty or null input shows a resolved toast and returns false without touching the
        // service. Any other text, including whitespace only, is set as the new user id and
        // returns true.
        if (TextUtils.isEmpty(newValue)) {
            ToastUtils.showShort(TextResolver.resolveText(""));
            return false;
        }
        AdSdkManager.getInnerBuyService().setUserId(newValue);
        return true;
    }
}
