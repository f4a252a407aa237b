/*
 * Feeds a ListView with one row per stored location fix, showing its month, day and time in one
 * TextView and its longitude, latitude and height in another. Rows are recycled through
 * convertView, with a MyViewHolder kept in the view's tag, so findViewById runs only when a row is
 * first inflated. Coordinates pass through Location, which turns a signed decimal degree into a
 * hemisphere label followed by degrees, minutes and seconds.
 */
package com.example.administrator.hgck_watch.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.hgck_watch.Bean.LocationInfo;
import com.example.administrator.hgck_watch.R;

import java.util.List;

public class LocationListAdapter extends BaseAdapter {
    /**
     * Must be non-null; rows appear in list order and getCount follows its current size.
     */
    private List<LocationInfo> list;
    private int clickPosition = -1;

    public LocationListAdapter(List<LocationInfo> list) {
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
        LocationInfo info;
        info = list.get(position);
        if(convertView==null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_list_adapter,null);
            myViewHolder = new MyViewHolder(convertView,1);
            convertView.setTag(myViewHolder);
        }else{
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // Reads the first 8 characters of the time as month, day, hour and minute, so the string
        // must hold at least 8. For example, "05171830" becomes "05月 17日  18 : 30".
        myViewHolder.timeTextView.setText(info.getTime().substring(0,2)+"月 "+info.getTime().substring(2,4)+"日 "+" "+
                        info.getTime().substring(4,6)+" : "+info.getTime().substring(6,8));
        // Longitude is shown before latitude, each converted with Double.valueOf before
        // formatting, and the height is appended as it is.
        myViewHolder.locationTextView.setText(Location(Double.valueOf(info.getLongitude()),"lon")+"    "+Location(Double.valueOf(info.getLatitude()),"lat")+"    高度："+
        info.getHigh());

        return convertView;
    }
    // formats a coordinate as hemisphere plus degrees, minutes and seconds
    private String Location(double locationDouble,String gpsType){
        // Works on the absolute value and leaves the sign to pick the hemisphere. Each part is
        // truncated, not rounded; for example, 30.5 gives 30º30'0".
        double locationAbs = Math.abs(locationDouble);
        int locationInt = (int)locationAbs;
        int locationMinute = (int)((locationAbs - locationInt)*60);
        int locationSecond = (int)(((locationAbs - locationInt)*60-locationMinute) *60);
        // Positive latitude maps to north, negative latitude to south, and positive longitude to
        // east. Any other case, including negative longitude and zero, takes the final return.
        if(locationDouble > 0 && gpsType.equals("lat")){
            return "北纬"+locationInt+"º"+locationMinute+"'"+locationSecond+'"';
        }
        if(locationDouble < 0 && gpsType.equals("lat")){
            return "南纬"+locationInt+"º"+locationMinute+"'"+locationSecond+'"';
        }
        if(locationDouble > 0 && gpsType.equals("lon")){
            return "东经"+locationInt+"º"+locationMinute+"'"+locationSecond+'"';
        }

            return "西经"+locationInt+"º"+locationMinute+"'"+locationSecond+'"';

    }

    class MyViewHolder{
        View itemView;
        TextView timeTextView;
        TextView locationTextView;

        /**
         * Looks up the two row TextViews once per inflated row; later rows reach them through the
         * view's tag.
         */
        public MyViewHolder(View itemView ,int type){
            this.itemView = itemView;
            timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
            locationTextView = (TextView) itemView.findViewById(R.id.locationTextView);

        }
    }
}
