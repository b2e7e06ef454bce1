/*
 * Provides a read-only copy row showing the current IP and city from the WeChat login result that
 * IUserService reports. If there is no result it shows a placeholder from TextResolver.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$1 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    @Override
    public String defaultValue() {
        // The user info is fetched again on every call, so the row reflects the latest login state
        // when it is displayed.
        WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        // With no login result there is no IP or city to show, so a resolved placeholder is
        // returned instead.
        if (userInfo == null) {
            String placeholder = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return placeholder;
        }
        String info = userInfo.getCurrentIp() + "\n" + userInfo.getCurrentCity();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return info;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }
}
