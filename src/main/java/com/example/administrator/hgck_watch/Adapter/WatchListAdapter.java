/*
 * Feeds a ListView with one row per Bluetooth device found by a search, showing the device name
 * and its MAC address. getView inflates the row layout only when no recycled view is given, and
 * caches the two TextViews in a MyViewHolder set as the view's tag so reused rows skip the
 * lookups. The search results list is kept by reference, so getCount follows its current size.
 */
package com.example.administrator.hgck_watch.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.hgck_watch.R;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;

import java.util.List;

public class WatchListAdapter extends BaseAdapter {
    /**
     * Must be non-null; rows appear in list order.
     */
    private List<BluetoothDeviceSearchResult> list;
    private int clickPosition = -1;

    public WatchListAdapter(List<BluetoothDeviceSearchResult> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        BluetoothDeviceSearchResult bluetoothDeviceSearchResult;
        bluetoothDeviceSearchResult = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.watch_list_adapter, null);
            myViewHolder = new MyViewHolder(convertView, 1);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        myViewHolder.watchNameTextView.setText(bluetoothDeviceSearchResult.getName());
        // The address is read from the result's device object and shown behind a fixed label
        // prefix.
        myViewHolder.watchMacTextView.setText("Mac地址：" + bluetoothDeviceSearchResult.getDevice().getAddress());
        return convertView;
    }

    class MyViewHolder {
        View itemView;
        TextView watchNameTextView;
        TextView watchMacTextView;

        /**
         * Runs once per inflated row; the views found here are then reached through the view's
         * tag.
         */
        public MyViewHolder(View itemView, int type) {
            this.itemView = itemView;
            watchNameTextView = (TextView) itemView.findViewById(R.id.watchNameTextView);
            watchMacTextView = (TextView) itemView.findViewById(R.id.watchMacTextView);
        }
    }
}
