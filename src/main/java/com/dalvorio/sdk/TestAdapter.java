/*
 * Lists the rows of FloatView.menuItems, each showing a key, a code and a submit button. Tapping
 * submit runs UploadTask on the thread pool for that row's config id. A successful upload posts
 * message 101 to this adapter's handler, and its callback shows a toast. Row views are reused
 * through a tagged holder, and one shared click listener serves every button by reading the config
 * id from the button's tag.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvorio.Utils.Logger;
import com.dalvorio.Utils.Utils;
import com.dalvorio.executor.ThreadPoolManager;

public class TestAdapter extends BaseAdapter {
    private TestViewHolder holder = null;
    private static String groupName;
    /**
     * A Handler built without a Looper binds to the thread that constructs the adapter, so
     * UploadTask's message is handled on that thread.
     */
    Handler handler = new Handler(new TestResultCallback(this));
    private View.OnClickListener submitListener = new SubmitClickListener(this);

    /**
     * Returns at once; the upload and its result message happen on a pool thread.
     */
    final void submit(final String config_id){
        ThreadPoolManager.getInstance().execute(new UploadTask(this, config_id));
    }

    @Override
    public int getCount() {
        Logger.log("getCount", "" + FloatView.menuItems.size());
        // Gives the same result as size(); an empty map means no rows.
        return FloatView.menuItems.isEmpty() ? 0 : FloatView.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        Logger.log("getItem", "" + position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        Logger.log("position", "" + position);
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new TestViewHolder();
            convertView = LayoutInflater.from(ZQSDK.getInstance().getActivity()).inflate(Utils.getLayoutId(ZQSDK.getInstance().getActivity(), "test_item"), null);

            holder.idView = (TextView) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_itemid_tv"));
            holder.textView = (TextView) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_itemtext_tv"));
            holder.submitButton = (Button) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_itemsubmit_btn"));
            holder.layout = (RelativeLayout) convertView.findViewById(Utils.getViewId(ZQSDK.getInstance().getActivity(), "test_linearlayout"));

            convertView.setTag(holder);
        } else {
            holder = (TestViewHolder) convertView.getTag();
        }
        // menuItems is read with position + 1, so its keys must run from 1 to its size; otherwise
        // dataItemData is null here.
        ItemData dataItemData = FloatView.menuItems.get(position + 1);
        Logger.log("dataItemData", dataItemData.itemKey + "----" + dataItemData.itemCode);

        // itemValue serves as the group label and itemLabel as the config id sent on submit.
        String group = dataItemData.itemValue;
        String config_id = dataItemData.itemLabel;
        if (!group.equals(groupName)) {
            TextView textView = new TextView(convertView.getContext());
            textView.setWidth(50);
            textView.setHeight(30);
            textView.setText(group);
            textView.setTextSize(16);
            textView.getPaint().setFakeBoldText(true);

        }
        holder.idView.setText(dataItemData.itemKey);
        holder.textView.setText(dataItemData.itemCode);
        Logger.log("dataItemData", dataItemData.itemValue + "--" + dataItemData.itemCode + "--" + dataItemData.itemKey + "--" + dataItemData.itemLabel);

        // The tag is set on every bind because a reused row's button would otherwise keep the
        // config id of the row it showed before.
        holder.submitButton.setTag(config_id);
        holder.submitButton.setOnClickListener(submitListener);
        return convertView;
    }

    public final class TestViewHolder {
        public RelativeLayout layout;
        public TextView idView;
        public TextView textView;
        public Button submitButton;
    }

}
