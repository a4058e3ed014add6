/*
 * Dialog that shows the test list: it inflates its layout, then attaches a new TestAdapter to the
 * list view. Both are kept in static fields, so each new dialog replaces the ones set by an
 * earlier dialog.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalvorio.Utils.Utils;

public class TestDialog extends Dialog {
    public static ListView testListView;
    public static BaseAdapter testAdapter;

    public TestDialog(Context context) {
        super(context, 0x01);
        setContentView(Utils.getLayoutId(context, "test_lly"));
        bindViews();
    }



    private void bindViews() {
        testListView = (ListView) findViewById(Utils.getViewId(getContext(), "test_lv"));
        // Built here, so the adapter's handler binds to the thread that creates the dialog.
        testAdapter = new TestAdapter();
        testListView.setAdapter(testAdapter);
    }


}
