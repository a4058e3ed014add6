package com.dalvorio.Utils;

import android.view.View;

import com.dalvorio.sdk.VerificationCodeDialog;

/**
 * Confirm handler for the verification code dialog. It closes the dialog, then passes the purchase
 * details stored at construction to Pay.dispatchPayLevel.
 */
final class PayConfirmClickListener implements View.OnClickListener {

    final VerificationCodeDialog dialog;
    final String code;
    final String billing;
    final String name;
    final String price;

    PayConfirmClickListener(VerificationCodeDialog dialog, String code, String billing, String name, String price) {
        this.dialog = dialog;
        this.code = code;
        this.billing = billing;
        this.name = name;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The pay type is always empty here, whatever type the purchase started with.
        Pay.dispatchPayLevel("", code, billing, name, price);
    }
}
