/*
 * Provides a read-only copy row showing the activityChannel field of a captured
 * DeviceActivateBean, with a TextResolver title.
 */
package com.xm.ark.debug;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$3 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    /**
     * Captured once; reads go through this reference, so the row shows the field's value at the
     * time it is read.
     */
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$3(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        // The bean is read through its PrejudgeNatureBean supertype, where activityChannel is
        // declared.
        PrejudgeNatureBean bean = this.val$deviceActivateBean;
        String value;
        // Without a bean the row falls back to the resolved placeholder.
        if (bean == null) {
            value = TextResolver.resolveText("");
        } else {
            // The field is returned as is, so a bean whose channel is unset yields null rather
            // than the placeholder.
            value = bean.activityChannel;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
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
