/*
 * Feeds a list with one key/value row for each entry of a string map. Row order comes from
 * PackageInfoDialog.packageNames, which maps 1-based positions to keys. Inflated rows are reused
 * through a view holder stored as the view's tag, and the PAYCODE value is shown Base64-decoded.
 */
package com.dalvorio.sdk;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

import java.util.HashMap;

public class PackageAdapter extends BaseAdapter {
    private HashMap<String, String> items;
    /**
     * One field is reused on every getView call and reassigned each time, so it only holds the row
     * being bound.
     */
    private PackageViewHolder holder = null;


    public PackageAdapter(HashMap<String, String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Gives the same result as size(); an empty map means no rows.
        return items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            holder = new PackageViewHolder();
            // Inflates with no parent, using the SDK's current activity rather than viewGroup's
            // context.
            convertView = LayoutInflater.from(ZQSDK.getInstance().getActivity()).inflate(Utils.getLayoutId(ZQSDK.getInstance().getActivity(), "package_item"), null);

            holder.idView = (TextView) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "package_itemid_tv"));
            holder.valueView = (EditText) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "package_itemtext_tv"));

            convertView.setTag(holder);
        } else {
            holder = (PackageViewHolder) convertView.getTag();
        }
        // List positions start at 0 but packageNames keys start at 1, so position 0 reads key 1.
        // The keys come from the shared static map, so they must be the keys of this adapter's
        // map.
        String key = PackageInfoDialog.packageNames.get(position +1);
        String value = items.get(key);
        if (key.equals("PAYCODE")){
            // The stored PAYCODE is Base64 text, decoded to bytes and then turned into a string
            // with the platform's default charset.
            byte [] bytes = Base64.decode(value,Base64.DEFAULT);
            value = new String(bytes);
        }
        holder.idView.setText(key);
        holder.valueView.setText(value);

        return convertView;
    }


    public final class PackageViewHolder {

        public TextView idView;
        public EditText valueView;
    }
}
