/*
 * Supplies the risk engine's IDParams with the OAID read fresh from AdSdkManager's MDID info; the
 * constructor ignores its binder.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.sdk.engine.IDParams;

class OaidParams implements IDParams {

    OaidParams(AidBinder binder) {
    }

    @Override
    public String getOaid() {
        String oaid = AdSdkManager.getMdidInfo().getOaid();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return oaid;

    }
}
