/*
 * Provides a read-only copy row showing the isNatureChannel field of a DeviceActivateBean captured
 * at construction. The title comes from TextResolver.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

class InformationDisplay$2 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    /**
     * The same bean is read on every call, so later changes to its fields show up the next time
     * the row asks for a value.
     */
    final DeviceActivateBean val$deviceActivateBean;

    InformationDisplay$2(DeviceActivateBean deviceActivateBean) {
        this.val$deviceActivateBean = deviceActivateBean;
    }

    @Override
    public String defaultValue() {
        // The assignment compiles only because DeviceActivateBean is a PrejudgeNatureBean, which
        // declares the field read below.
        PrejudgeNatureBean bean = this.val$deviceActivateBean;
        String value;
        // A null bean yields the resolved placeholder rather than a NullPointerException.
        if (bean == null) {
            value = TextResolver.resolveText("");
        } else {
            // String.valueOf turns the field into text; a boolean true becomes "true".
            value = String.valueOf(bean.isNatureChannel);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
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
