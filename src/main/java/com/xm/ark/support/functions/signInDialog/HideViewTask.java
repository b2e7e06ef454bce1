package com.xm.ark.support.functions.signInDialog;

import android.os.Build;

public final class HideViewTask implements Runnable {
    public final SignInDialog$1 outer;

    @Override
    public final void run() {
        SignInDialog.access$5800(this.outer.dialog).setVisibility(8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public HideViewTask(SignInDialog$1 $outer) {
        this.outer = $outer;
    }
}
