/*
 * Shows app and device details from the SDK's device info in fixed text views, and lists the
 * entries of the passed string map below them. Before the adapter is created, the constructor
 * records each map key under a 1-based index in the static packageNames map, because
 * PackageAdapter reads each row's key from there by position.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

import java.util.HashMap;

public class PackageInfoDialog extends Dialog {
    private HashMap<String, String> packageInfo;
    private TextView packageNameView;
    private TextView versionCodeView;
    private TextView versionNameView;
    private TextView simNumberView;
    private TextView imeiView;
    private TextView phoneTypeView;
    private ListView listView;
    /**
     * Static and not cleared here. A later dialog overwrites indexes 1 to n, and any higher
     * indexes left from a larger earlier map stay behind. The adapter's row count comes from its
     * own map size, so those leftovers are not read.
     */
    public static HashMap<Integer, String> packageNames = new HashMap<>();

    public PackageInfoDialog(Context context, HashMap<String, String> info) {
        super(context, 0x01);
        packageInfo = info;
        if (!packageInfo.isEmpty()){
            // Counting from 1 matches PackageAdapter's position + 1 lookup. For example, three
            // keys go to indexes 1, 2 and 3 in the map's iteration order.
            int count = 1;
            for (String key:packageInfo.keySet()){
                Log.i("iiiiiiii",key);
                packageNames.put(count,key);
                count++;
            }
        }
        // Window features must be requested before setContentView adds content, or the dialog
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getLayoutId(context, "package_info"));
        bindViews();
    }

    private void bindViews() {
        packageNameView = (TextView) findViewById(Utils.getViewId(getContext(), "package_info_pname_value"));
        versionCodeView = (TextView) findViewById(Utils.getViewId(getContext(), "package_info_version_code_value"));
        versionNameView = (TextView) findViewById(Utils.getViewId(getContext(), "package_info_version_name_value"));
        simNumberView = (TextView) findViewById(Utils.getViewId(getContext(), "package_info_sim_number"));
        phoneTypeView = (TextView) findViewById(Utils.getViewId(getContext(), "package_info_phone_type"));
        imeiView = (TextView) findViewById(Utils.getViewId(getContext(), "package_info_imei_value"));
        listView = (ListView) findViewById(Utils.getViewId(getContext(), "package_info_lv"));

        packageNameView.setText(ZQSDK.getInstance().getDeviceInfo().getPackgeName());
        versionCodeView.setText(ZQSDK.getInstance().getDeviceInfo().getVersionCode());
        versionNameView.setText(ZQSDK.getInstance().getDeviceInfo().getVersionName());
        simNumberView.setText(ZQSDK.getInstance().getDeviceInfo().getSimNumber());
        imeiView.setText(ZQSDK.getInstance().getDeviceInfo().getImei());
       // Shows the device model string from Build.
       phoneTypeView.setText(Build.MODEL);

        // The adapter gets the same map whose keys were indexed above, so the keys and values line
        // up.
        listView.setAdapter(new PackageAdapter(packageInfo));
    }
}
