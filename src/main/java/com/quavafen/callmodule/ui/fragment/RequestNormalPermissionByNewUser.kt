/*
 * Returns a lambda that, when invoked, asks RomPermissionManager with code 1555 and flag true when
 * isAuto, else 100 and false; ThemeShowFragment.onActivityResult handles both codes.
 */
package com.quavafen.callmodule.ui.fragment

import com.test.rommatch.util.RomPermissionManager

internal fun requestNormalPermissionByNewUserAction(
    isAuto: Boolean,
    fragment: ThemeShowFragment
): () -> Unit {
    return {
        // 申请权限
        if (isAuto) {
            RomPermissionManager.getInstance()
                .requestPermission(fragment, 1555, true)
        } else {
            RomPermissionManager.getInstance()
                .requestPermission(fragment, 100, false)
        }
    }
}
