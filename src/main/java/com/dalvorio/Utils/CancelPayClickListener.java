package com.dalvorio.Utils;

import android.view.View;

import com.dalvorio.sdk.ConfirmDialog;

/**
 * Cancelling reports status "0" to the game with the pending function id.
 */
final class CancelPayClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelPayClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Pay.backToGame("0", "", Pay.pendingFuncId);
    }
}
