/*
 * Builds a two-button dialog from a layout found by name, binds the cancel button, confirm button
 * and message view once in the constructor, and lets callers attach a click handler to each
 * button.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

public class ConfirmDialog extends Dialog {


    private Button cancelButton;
    private Button confirmButton;
    /**
     * Public so callers can set the message text directly.
     */
    public TextView textView;

    public ConfirmDialog(Context context) {
        super(context, 0x01);
        setContentView(Utils.getLayoutId(context, "threeleveldialog_lly"));
        // findViewById only finds views after setContentView has inflated the layout, so bindViews
        // has to come second.
        bindViews();
    }


    private void bindViews() {
        cancelButton = (Button) findViewById(Utils.getViewId(getContext(), "cancel_btn"));
        confirmButton = (Button) findViewById(Utils.getViewId(getContext(), "confirm_btn"));
        textView = (TextView) findViewById(Utils.getViewId(getContext(), "text_txt"));
    }

    public void setOnNegativeListener(View.OnClickListener negativeListener) {
        cancelButton.setOnClickListener(negativeListener);
    }


    public void setOnPositiveListener(View.OnClickListener positiveListener) {
        confirmButton.setOnClickListener(positiveListener);
    }


}
