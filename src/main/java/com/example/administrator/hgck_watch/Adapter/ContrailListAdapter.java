/*
 * Feeds a ListView with one row per GPS track record, showing its start date and time, its
 * duration and its distance. getView inflates the row layout only when no recycled view is passed
 * in, and keeps the three TextViews in a MyViewHolder stored as the view's tag so that later calls
 * reuse them. The list passed to the constructor is kept by reference and read on each call.
 */
package com.example.administrator.hgck_watch.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.hgck_watch.R;
import com.zalvelio.protocbuf.entity.GpsTime;

import java.util.List;

public class ContrailListAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount and getView read it directly; its size sets the row
     * count.
     */
    private List<GpsTime.GPSTimeInfo> list;
    private int clickPosition = -1;

    public ContrailListAdapter(List<GpsTime.GPSTimeInfo> list) {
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
        GpsTime.GPSTimeInfo info;
        info = list.get(position);
        if(convertView==null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contrail_list_adapter,null);
            myViewHolder = new MyViewHolder(convertView,1);
            convertView.setTag(myViewHolder);
        }else{
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        // The time string must hold at least 10 characters or substring throws. For example,
        // "2405171830" becomes "05月17日   18:30", and the first two characters are not shown.
        myViewHolder.dateTextView.setText(info.getTime().substring(2,4)+"月"+info.getTime().substring(4,6)+"日"+"   "+
                        info.getTime().substring(6,8)+":"+info.getTime().substring(8,10));
        // Further down, the distance is divided by 100, rounded, then divided by 10. For example,
        // 12345 metres gives 123.45, which rounds to 123 and shows as 12.3公里.
        myViewHolder.timeTextView.setText(secondToTime(info.getDuration()));
        // metres to kilometres, rounded to one decimal place
        myViewHolder.distanceTextView.setText(String.valueOf(Math.round(info.getTotalMetres()/100.0)/10.0)+"公里");


        return convertView;
    }

    class MyViewHolder{
        View itemView;
        TextView dateTextView;
        TextView timeTextView;
        TextView distanceTextView;

        public MyViewHolder(View itemView ,int type){
            this.itemView = itemView;
            dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
            timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
            distanceTextView = (TextView) itemView.findViewById(R.id.distanceTextView);

        }
    }
    /**
     * Splits a count of seconds into hours, minutes and seconds with no zero padding. For example,
     * 3725 gives "1:2:5". Hours are not capped at 24.
     */
    private String secondToTime(long second){
        long hour=second/3600;

        long minute=second%3600/60;
        long seconds=second%3600%60;
        return hour+":"+minute+":"+seconds;
    }


}
