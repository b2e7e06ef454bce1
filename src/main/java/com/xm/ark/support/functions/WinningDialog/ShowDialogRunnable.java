/*
 * Holds a GeneralWinningDialog2 so that showing can be posted as a Runnable. When run, it requires
 * the held dialog to be non-null, which throws NullPointerException otherwise, and then calls
 * ViewUtils.show with a null argument.
 */
package com.xm.ark.support.functions.WinningDialog;

import com.xm.ark.adcore.utils.common.ViewUtils;

import java.util.Objects;

public final class ShowDialogRunnable implements Runnable {
    public final GeneralWinningDialog2 dialog;

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(this.dialog);
        ViewUtils.show(null);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public ShowDialogRunnable(GeneralWinningDialog2 generalWinningDialog2) {
        this.dialog = generalWinningDialog2;
    }
}
