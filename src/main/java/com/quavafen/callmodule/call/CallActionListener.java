/*
 * Forwards the call screen's accept and reject actions to the CallController singleton, then
 * closes the owning CallViewManager, so the screen goes away after either choice.
 */
package com.quavafen.callmodule.call;

class CallActionListener implements CallView.ActionListener {

    final CallViewManager mParent;

    CallActionListener(CallViewManager parent) {
        mParent = parent;
    }

    @Override
    public void actionAccept() {
        // The controller acts first, using the application context, and only then is the screen
        // dismissed.
        CallController.getInstance().acceptCall(CallViewManager.getAppContext());

        mParent.dismiss();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void actionReject() {
        CallController.getInstance().rejectCall(CallViewManager.getAppContext());

        // As with accepting, the screen closes only after the reject request has been handed to
        // the controller.
        mParent.dismiss();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
