/*
 * Closes the dialog, then reports status "0" with an empty message and Pay's pending function id
 * back to the game.
 */
package com.dalvorio.Utils;

import android.app.Dialog;
import android.view.View;

final class CancelPayClickListener implements View.OnClickListener {
    final Dialog dialog;

    CancelPayClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Pay.backToGame("0", "", Pay.pendingFuncId);
    }
}
