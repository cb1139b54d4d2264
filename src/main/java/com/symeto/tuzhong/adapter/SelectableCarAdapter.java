/*
 * Shows DefaultDataMessage car records as cards from the list_item_card layout, and keeps a
 * parallel list of per-row checked flags. Only the two-argument constructor fills the fields.
 * setData replaces the records, resets the flags to one false entry per record and redraws the
 * list. getView inflates and tags a row when none is recycled, and bindView then copies the record
 * into it.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectableCarAdapter extends BaseAdapter {

    protected List<DefaultDataMessage> data;
    protected LayoutInflater inflater;
    /**
     * Holds one entry per record, all false after construction or setData; its size follows data
     * only through those two paths.
     */
    protected ArrayList<Boolean> checkedStates;
    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    
    /**
     * Leaves data, inflater, checkedStates and displayOptions null, so they must be set before the
     * list calls getCount or getView; setData would also fail on the null checkedStates.
     */
    public SelectableCarAdapter() {
    	
    }
    
    public SelectableCarAdapter(Context context, List<DefaultDataMessage> data) {
        checkedStates = new ArrayList<Boolean>();
        inflater = LayoutInflater.from(context);
        this.data = data;
        displayOptions = DisplayOptionsFactory.buildDisplayOptions();
        for (int i = 0; i < data.size(); i++) {
            checkedStates.add(false);
        }
    }

    private void bindView(ItemHolder holder, int position) {       
        holder.titleView.setText(data.get(position).getCarname());
        if (FormatUtils.isNonZeroNumber(data.get(position).getPrice())) {
            // A price such as "12.5" that passes isNonZeroNumber shows as "￥12.5万元"; any other
            // value shows "暂无".
            holder.subtitleView.setText("￥" + data.get(position).getPrice() + "万元");
        } else {
            holder.subtitleView.setText("暂无");
        }
        // Appending "" turns the registration date into text, so a null date shows as "null".
        holder.detailView.setText(data.get(position).getRegdate() + "");
        imageLoader.displayImage(data.get(position).getMainpic(), holder.imageView, displayOptions);
        holder.badgeView.setText(data.get(position).getCity());
        // Only null or the exact text "0.00" counts as missing mileage; "2.40" shows as "2.40万公里".
        if (data.get(position).getKilometre() != null && !data.get(position).getKilometre().equals("0.00")) {
            holder.extraView.setText(data.get(position).getKilometre() + "万公里");
        } else {
            holder.extraView.setText("暂无");
        }
        // An ischeck value of 1 shows the footer; any other value hides it with GONE.
        if (data.get(position).getIscheck() == 1) {
            holder.footerView.setVisibility(View.VISIBLE);
        } else {
            holder.footerView.setVisibility(View.GONE);
        }
    }

    private void initViews(ItemHolder v, View row, int position) {

        v.imageView = (ImageView) row.findViewById(R.id.list_thumbnail);
        v.titleView = (TextView) row.findViewById(R.id.list_title);
        v.subtitleView = (TextView) row.findViewById(R.id.list_subtitle);
        v.detailView = (TextView) row.findViewById(R.id.list_detail);
        v.extraView = (TextView) row.findViewById(R.id.car_list_mi_text);
        v.footerView = (TextView) row.findViewById(R.id.list_footer);
        v.badgeView = (TextView) row.findViewById(R.id.car_list_city_text);   
        
        // getView recovers this holder through the tag when the row is recycled.
        row.setTag(v);

    }
    
    public void setData(List<DefaultDataMessage> data) {
        this.data = data;
        // The flags are cleared and refilled before notifyDataSetChanged, so their count matches
        // the new records when the rows redraw.
        checkedStates.clear();
        for (int i = 0; i < data.size(); i++) {
            checkedStates.add(false);
        }
        notifyDataSetChanged();
    }
    

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int index) {
        return data.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ItemHolder holder = null;
        View v = view;  
        if(v == null) {   
            holder = new ItemHolder(this);
            v = inflater.inflate(R.layout.list_item_card, null);
            initViews(holder, v, index);                     
        } else {
            holder = (ItemHolder) v.getTag();           
        }     
        bindView(holder, index);
        return v;
    }

}
