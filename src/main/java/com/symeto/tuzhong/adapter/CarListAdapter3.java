/*
 * Turns a list of DefaultDataMessage car records into rows of the list_item_car_data layout for a
 * list view. getView inflates a row only when no recycled view is given, and initViews then looks
 * up its widgets into a CarViewHolder stored as the row's tag. bindView runs on every getView call
 * and copies the record at that position into the widgets. getCount, getItem and bindView read the
 * list directly, and setData swaps the list and asks the list view to redraw.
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

public class CarListAdapter3 extends CarDataAdapter {
   
    /**
     * Backing list, held by reference and not copied; it must be non-null before the list view
     * asks for getCount.
     */
    protected List<DefaultDataMessage> data;
    protected LayoutInflater inflater;
    protected DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
        
    /**
     * Resolves the inflater and the image options once, so each getView call reuses them.
     */
    public CarListAdapter3(Context context, List<DefaultDataMessage> data) {       
        inflater = LayoutInflater.from(context);
        this.data = data;
        displayOptions = DisplayOptionsFactory.buildDisplayOptions();
    }
    
    /**
     * Every bound widget is set in both branches of each check, so a recycled row never keeps text
     * or badge state from its previous record.
     */
    private void bindView(CarViewHolder holder, int position) {
        imageLoader.displayImage(data.get(position).getMainpic(), holder.photo, displayOptions);
        holder.nameView.setText(data.get(position).getCarname());
        // A price such as "12.5" that passes isNonZeroNumber shows as "12.5万元"; any other value
        // shows "暂无".
        if (FormatUtils.isNonZeroNumber(data.get(position).getPrice())) {
            holder.priceView.setText(data.get(position).getPrice() + "万元");
        } else {
            holder.priceView.setText("暂无");
        }
        holder.regdateView.setText(data.get(position).getRegdate());
        // Only null or the exact text "0.00" counts as missing mileage here; "3.20" shows as
        // "3.20万公里".
        if (data.get(position).getKilometre() != null && !data.get(position).getKilometre().equals("0.00")) {
            holder.kilometreView.setText(data.get(position).getKilometre() + "万公里");
        } else {
            holder.kilometreView.setText("暂无");
        }
        holder.cityView.setText(data.get(position).getCity());
        // An ischeck value of 1 shows the badge; any other value hides it with GONE, so it takes
        // no space.
        if (data.get(position).getIscheck() == 1) {
            holder.checkedBadge.setVisibility(View.VISIBLE);
        } else {
            holder.checkedBadge.setVisibility(View.GONE);
        }
    }
    
    /**
     * Runs only for newly inflated rows; recycled rows reuse what it stores in the tag.
     */
    private void initViews(CarViewHolder holder, View v, int position) {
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
        holder.checkedBadge = (TextView) v.findViewById(R.id.list_footer);
        
        // Set once here and never changed by bindView, so the bottom layout stays visible for
        // every row.
        holder.bottomLayout.setVisibility(View.VISIBLE);
        
        // getView finds the holder again through this tag when the row is recycled; without it the
        // tag read there would be null.
        v.setTag(holder);
    }
    public List<DefaultDataMessage> getData() {
    	return data;
    }
    
    @Override
    public void setData(List<DefaultDataMessage> data) {
        // notifyDataSetChanged makes the list view re-read getCount and rebind the visible rows
        // from the new list.
        this.data = data;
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
        // The position doubles as the id, so an id points to a different record after setData.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        CarViewHolder holder = null;
        View v = view; 
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder built; otherwise the holder comes back from the tag.
        if(v == null) {
            holder = new CarViewHolder(this);
            v = inflater.inflate(R.layout.list_item_car_data, null);
            initViews(holder, v, index);
        } else {
            holder = (CarViewHolder) v.getTag();
        }
        bindView(holder, index);
        return v;
    }


}
