/*
 * Runnable that, when run, hides the adLayout of the SignInDialog given to its constructor by
 * setting its visibility to 8, which Android defines as View.GONE.
 */
package com.xm.ark.support.functions.signInDialog;

import android.os.Build;

public final class HideViewTask implements Runnable {
    public final SignInDialog outer;

    @Override
    public final void run() {
        this.outer.adLayout.setVisibility(8);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public HideViewTask(SignInDialog $outer) {
        this.outer = $outer;
    }
}
