/*
 * When run, it reads the accept way from CallView.getSavedCustomCall() and passes it to the held
 * view's setAcceptAndRejectWay.
 */
package com.quavafen.callmodule.call;

/**
 * 来电页布局完成后，按保存的自定义接听方式摆放接听/挂断按钮
 */
final class ViewPostRunnable implements Runnable {
    private final CallView callView;

    ViewPostRunnable(CallView callView) {
        this.callView = callView;
    }

    @Override
    public void run() {
        callView.setAcceptAndRejectWay(CallView.getSavedCustomCall().getAcceptWay());
    }
}
