/*
 * Shows a short toast on the SDK's current activity saying that a copy succeeded.
 */
package com.dalvorio.Utils;

import android.widget.Toast;

import com.dalvorio.sdk.ZQSDK;

final class CopySuccessToast implements Runnable {
    @Override
    public void run() {

        Toast.makeText(ZQSDK.getInstance().getActivity(), "复制成功", Toast.LENGTH_SHORT).show();}
}
