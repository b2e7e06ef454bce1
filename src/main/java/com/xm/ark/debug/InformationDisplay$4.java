/*
 * Provides a read-only copy row showing the winningIdea field of a captured DeviceActivateBean.
 * The title comes from TextResolver.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;

class InformationDisplay$4 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    /**
     * The bean is captured once at construction, and each value request reads its current field.
     */
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$4(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        DeviceActivateBean bean = this.val$deviceActivateBean;
        String value;
        // A null bean gives the resolved placeholder in place of the field.
        if (bean == null) {
            value = TextResolver.resolveText("");
        } else {
            // Passed through without formatting; if the field is null, the row receives null, not
            // the placeholder.
            value = bean.winningIdea;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }
}
