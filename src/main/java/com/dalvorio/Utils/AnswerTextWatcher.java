/*
 * Checks the dialog's answer field after every edit against the expected integer answer. A match
 * makes the confirm button clickable, and each edit writes a right-or-wrong tip into the dialog.
 */
package com.dalvorio.Utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalvorio.sdk.VerificationCodeDialog;

final class AnswerTextWatcher implements TextWatcher {
    final VerificationCodeDialog dialog;
    final int answer;

    AnswerTextWatcher(VerificationCodeDialog dialog, int answer) {
        this.dialog = dialog;
        this.answer = answer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String tip = "错误";
        // The comparison is on text, so an answer of 12 matches only "12"; "012" or "12 " count as
        // wrong.
        if (dialog.resultEdit.getText().toString().equals(answer + "")) {
            tip = "正确";
            dialog.confirmButton.setClickable(true);
        }
        dialog.tipsView.setText("回答" + tip);
    }
}
