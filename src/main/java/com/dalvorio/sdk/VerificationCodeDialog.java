/*
 * Dialog with two input fields, a result field, content and tip text, and cancel and confirm
 * buttons, all bound by resource name after the layout is set. The edit fields, the text views and
 * the confirm button are public so callers can fill and read them; the cancel button can only be
 * reached through setOnNegativeListener.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

public class VerificationCodeDialog extends Dialog {
    private Button cancelButton;
    public Button confirmButton;
    public TextView contentView;
    public EditText firstEdit, secondEdit, resultEdit;
    public TextView tipsView;

    public VerificationCodeDialog(Context context) {
        super(context, 0x01);
        setContentView(Utils.getLayoutId(context, "verificationcode_lly"));
        bindViews();
    }

    /**
     * Runs after setContentView, because findViewById only searches the layout that has already
     * been inflated.
     */
    private void bindViews() {
        cancelButton = (Button) findViewById(Utils.getViewId(getContext(), "ver_cancel_Button"));
        confirmButton = (Button) findViewById(Utils.getViewId(getContext(), "ver_confirm_Button"));
        contentView = (TextView) findViewById(Utils.getViewId(getContext(), "content_txt"));
        firstEdit = (EditText) findViewById(Utils.getViewId(getContext(), "first_edt"));
        secondEdit = (EditText) findViewById(Utils.getViewId(getContext(), "second_edt"));
        resultEdit = (EditText) findViewById(Utils.getViewId(getContext(), "result_edt"));
        tipsView = (TextView) findViewById(Utils.getViewId(getContext(), "tips_txt"));
    }

    /**
     * Replaces any click listener set before on the cancel button.
     */
    public void setOnNegativeListener(View.OnClickListener negativeListener) {
        cancelButton.setOnClickListener(negativeListener);
    }

    /**
     * Replaces any earlier listener; since confirmButton is public, callers can also set a
     * listener on it directly.
     */
    public void setOnPositiveListener(View.OnClickListener positiveListener) {
        confirmButton.setOnClickListener(positiveListener);
    }
}
