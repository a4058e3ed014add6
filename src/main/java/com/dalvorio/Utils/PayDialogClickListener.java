/*
 * Click handler for the confirm dialog. It carries the pay code, billing index, name and price
 * captured when the dialog was built through to Pay.dispatchPayLevel.
 */
package com.dalvorio.Utils;

import android.view.View;

import com.dalvorio.sdk.ConfirmDialog;

/**
 * Dispatches with an empty pay type after the dialog is closed.
 */
final class PayDialogClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final String code;
    final String billing;
    final String name;
    final String price;

    /**
     * payCode and billingIndex are stored as code and billing.
     */
    PayDialogClickListener(ConfirmDialog dialog, String payCode, String billingIndex, String name, String price) {
        this.dialog = dialog;
        this.code = payCode;
        this.billing = billingIndex;
        this.name = name;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Pay.dispatchPayLevel("", code, billing, name, price);
    }
}
