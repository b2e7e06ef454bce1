/*
 * Handles a tap in the phone-account bottom sheet. It takes the PhoneAccountHandle at the tapped
 * position from the same list PhoneSelectAdapter was built from, hands it with true to the current
 * call through CallController, then dismisses the sheet.
 */
package com.quavafen.callmodule.ui.activity;

import android.telecom.PhoneAccountHandle;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavafen.callmodule.call.CallController;
import com.quavafen.callmodule.ui.adapter.PhoneSelectAdapter;

import java.util.List;

public final class PhoneAccountSelectListener implements PhoneSelectAdapter.OnItemClickListener {
    public final List phoneAccounts;
    public final BottomSheetDialog dialog;

    public PhoneAccountSelectListener(List list, BottomSheetDialog bottomSheetDialog) {
        this.phoneAccounts = list;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onItemClick(int position) {
        List list = this.phoneAccounts;
        AppCompatDialog appCompatDialog = this.dialog;
        int i = CallActivity.DEFAULT_SELECT_INDEX;
        // position must be a valid index into phoneAccounts, and each element must be a
        // PhoneAccountHandle for the cast to succeed.
        PhoneAccountHandle handle = (PhoneAccountHandle) list.get(position);
        CallController.getInstance().getCurrentCall().phoneAccountSelected(handle, true);
        appCompatDialog.dismiss();
    }
}
