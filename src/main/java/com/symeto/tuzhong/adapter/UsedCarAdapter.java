/*
 * Turns DefaultDataMessage car records into rows of the list_item_car_data layout, showing the
 * deal time alongside name, price, registration, mileage and city. getView inflates a row only
 * when nothing is recycled, and initViews stores a UsedCarViewHolder as the row's tag. bindView
 * then fills that holder from the record at that position. setData swaps the backing list and
 * redraws.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DefaultDataMessage;
import com.symeto.tuzhong.util.DisplayOptionsFactory;
import com.symeto.tuzhong.util.FormatUtils;

import java.util.List;

public class UsedCarAdapter extends CarDataAdapter {
   
    /**
     * Held by reference and read directly by getCount, getItem and bindView, so it must be
     * non-null.
     */
    protected List<DefaultDataMessage> data;
    protected LayoutInflater inflater;
    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
        
    public UsedCarAdapter(Context context, List<DefaultDataMessage> data) {       
        inflater = LayoutInflater.from(context);
        this.data = data;
        displayOptions = DisplayOptionsFactory.buildDisplayOptions();
    }
    
    /**
     * Sets every shown text in both branches, so a recycled row keeps nothing from its earlier
     * record.
     */
    private void bindView(UsedCarViewHolder holder, int position) {
        imageLoader.displayImage(data.get(position).getMainpic(), holder.photo, displayOptions);
        holder.nameView.setText(data.get(position).getCarname());
        // A price such as "9.8" that passes isNonZeroNumber shows as "9.8万元"; any other value
        // shows "暂无".
        if (FormatUtils.isNonZeroNumber(data.get(position).getPrice())) {
            holder.priceView.setText(data.get(position).getPrice() + "万元");
        } else {
            holder.priceView.setText("暂无");
        }
        holder.dealTimeView.setText(data.get(position).getDeal_time());
        holder.regdateView.setText(data.get(position).getRegdate());
        // Mileage goes through the same isNonZeroNumber test as price; "4.10" shows as "4.10万公里",
        // and a value that fails the test shows "暂无".
        if (FormatUtils.isNonZeroNumber(data.get(position).getKilometre())) {
            holder.kilometreView.setText(data.get(position).getKilometre() + "万公里");
        } else {
            holder.kilometreView.setText("暂无");
        }
        holder.cityView.setText(data.get(position).getCity());
    }
    
    private void initViews(UsedCarViewHolder holder, View v, int position) {
        holder.layout = (RelativeLayout) v.findViewById(R.id.car_list_item_layout);
        holder.titleView = (TextView) v.findViewById(R.id.car_list_title);
        holder.subtitleView = (TextView) v.findViewById(R.id.car_list_subtitle);
        holder.priceView = (TextView) v.findViewById(R.id.car_list_price);
        holder.yearView = (TextView) v.findViewById(R.id.car_list_year);
        holder.statusView = (TextView) v.findViewById(R.id.car_list_status);
        holder.dealTimeView = (TextView) v.findViewById(R.id.car_list_deal_time);
        
        holder.leftLayout = (RelativeLayout) v.findViewById(R.id.car_list_left_layout);
        holder.rightLayout = (RelativeLayout) v.findViewById(R.id.car_list_right_layout);
        holder.bottomLayout = (RelativeLayout) v.findViewById(R.id.car_list_bottom_layout);
        
        holder.photo = (ImageView) v.findViewById(R.id.car_data_list_item_photo);
        holder.regdateView = (TextView) v.findViewById(R.id.car_list_reg_text);
        holder.kilometreView = (TextView) v.findViewById(R.id.car_list_mi_text);
        holder.cityView = (TextView) v.findViewById(R.id.car_list_city_text);
        holder.nameView = (TextView) v.findViewById(R.id.user_car_name_view);
        // In this layout the checked badge is looked up as an ImageView.
        holder.checkedBadge = (ImageView) v.findViewById(R.id.car_list_bottom_checked_badge);
        
        // Hidden once with INVISIBLE, which keeps its space, and bindView never changes it, so no
        // row shows the badge.
        holder.checkedBadge.setVisibility(View.INVISIBLE);
        
        // Without the tag, getView could not recover the holder for a recycled row.
        v.setTag(holder);
    }
    @Override
    public void setData(List<DefaultDataMessage> data) {
        this.data = data;
        // notifyDataSetChanged makes the list view re-read the count and rebind rows from the new
        // list.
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
        // The position doubles as the id.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        UsedCarViewHolder holder = null;
        View v = view; 
        // With no recycled row, a new one is inflated and its holder built; otherwise the holder
        // comes back from the tag.
        if(v == null) {
            holder = new UsedCarViewHolder(this);
            v = inflater.inflate(R.layout.list_item_car_data, null);
            initViews(holder, v, index);
        } else {
            holder = (UsedCarViewHolder) v.getTag();
        }
        bindView(holder, index);
        return v;
    }


}
