/*
 * Sends the config id stored as the clicked button's tag to TestAdapter.submit. getView sets that
 * tag to a String before each bind.
 */
package com.dalvorio.sdk;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final TestAdapter owner;

    SubmitClickListener(TestAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String config_id = (String) v.getTag();
        owner.submit(config_id);
    }
}
