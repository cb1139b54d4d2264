/*
 * Renders CustomerEntity rows from the customer_list_item layout, showing the name, the purchase
 * intention and the salesperson name. setData passes the raw list to the base adapter and then
 * rebuilds the typed customers list. getCount, getItem and getView read that typed list.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for customer rows. It keeps its own typed list, refilled from the untyped list passed to
 * setData.
 */
public class CustomerAdapter2 extends BaseListAdapter {

    private Context context;
    /**
     * Never null, and it starts empty, so getCount is 0 before the first setData.
     */
    private List<CustomerEntity> customers = new ArrayList<CustomerEntity>();

    public CustomerAdapter2(Context context) {
        this.context = context;
    }
    
    /**
     * Returns the live list, not a copy, so any change the caller makes alters what the adapter
     * shows.
     */
    public List<CustomerEntity> getCustomers() {
        return customers;
    }

    @Override
    public void setData(List<Object> newcustomers) {
        // The base class receives the same untyped list before the typed copy is rebuilt.
        super.setData(newcustomers);
        customers.clear();
        // Each element is cast to CustomerEntity; an element of another type throws
        // ClassCastException and leaves customers holding only the elements before it.
        for (int i = 0; i < newcustomers.size(); i++) {
            customers.add((CustomerEntity) newcustomers.get(i));
        }
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CustomerViewHolder holder;
        // A new row looks up its widgets once and stores the holder as its tag; a recycled row
        // takes the holder back from that tag.
        if (v == null) {
            holder = new CustomerViewHolder(this);
            v = LayoutInflater.from(context).inflate(
                    R.layout.customer_list_item, null);
            holder.nameView = (TextView) v.findViewById(R.id.customer_name);
            holder.intentionView = (TextView) v
                    .findViewById(R.id.customer_business);
            holder.salenameView = (TextView) v
                    .findViewById(R.id.customer_time);
            holder.badgeView = (TextView) v.findViewById(R.id.customer_badge);
            holder.logoView = (ImageView) v.findViewById(R.id.customer_image_logo);
            
            v.setTag(holder);
        } else {
            holder = (CustomerViewHolder) v.getTag();
        }
        holder.nameView.setText(customers.get(position).getUsername());
        holder.intentionView.setText(customers.get(position).getPurintention());
        holder.salenameView.setText(customers.get(position).getSalename());
        
        // Badge and logo are hidden on every call, so recycled rows show neither.
        holder.badgeView.setVisibility(View.GONE);
        holder.logoView.setVisibility(View.GONE);
        
        return v;
    }

}
