/*
 * Runnable that finishes the given AddCoinDialog; AddCoinDialog posts it three seconds after its
 * ad fails to load.
 */
package com.xm.ark.support.views.others;

public final class DialogFinishTask implements Runnable {
    private final AddCoinDialog dialogListener;


    @Override
    public final void run() {
        dialogListener.finish();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public DialogFinishTask(AddCoinDialog dialogListener) {
        this.dialogListener = dialogListener;
    }
}
