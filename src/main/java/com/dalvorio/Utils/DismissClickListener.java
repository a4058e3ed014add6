/*
 * Click handler that only dismisses the verification code dialog it was built with and reports
 * nothing to the game.
 */
package com.dalvorio.Utils;

import android.view.View;

import com.dalvorio.sdk.VerificationCodeDialog;

final class DismissClickListener implements View.OnClickListener {
    final VerificationCodeDialog dialog;

    DismissClickListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
