/*
 * Lists a dealer's salespeople (Saleman entries) in the salemen_list_item layout, with name,
 * mobile number and an avatar inside a red border, loaded by the shared image loader. getView
 * creates and fills a SalemanViewHolder for a new row, or takes it from the tag for a recycled
 * one. The border and the image are applied again on every call.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.DealerMainMessage;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.view.borderimage.BorderImage;

import java.util.List;

public class SalemanAdapter extends BaseAdapter {
    
    private List<DealerMainMessage.Saleman> salemen;
    private Context context;
    private int borderColour = 0;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    public SalemanAdapter(Context context, List<DealerMainMessage.Saleman> salemen) {
       this.context = context;
       this.salemen = salemen;
       displayOptions = ImageOptions.getOptions();
       // The red border colour is read from resources once here, not on every bind.
       borderColour = context.getResources().getColor(R.color.red);
    }
    
    @Override
    public int getCount() {       
        return salemen.size();
    }

    @Override
    public Object getItem(int position) {
        return salemen.get(position);
    }

    @Override
    public long getItemId(int position) {        
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup v2) {
        View view = v;
        SalemanViewHolder holder = null;
        // Only new rows look up their widgets; the tag set below hands the holder back when the
        // row is reused.
        if(view == null) {
            view = View.inflate(context, R.layout.salemen_list_item, null);
            holder = new SalemanViewHolder(this);
            holder.nameView = (TextView) view.findViewById(R.id.salemen_name_text_view);
            holder.phoneView = (TextView) view.findViewById(R.id.salemen_phone_text_view);
            holder.avatarView = (BorderImage) view.findViewById(R.id.salemen_avatar_image_view);
        } else {
            holder = (SalemanViewHolder) view.getTag();
        }  
        holder.nameView.setText(salemen.get(position).getSalename());
        holder.phoneView.setText(salemen.get(position).getMobilephone());
        // Border colour and a width of 2 are set on every bind, so each avatar gets them whether
        // its row is new or recycled.
        holder.avatarView.setColour(borderColour);
        holder.avatarView.setBorderWidth(2);
        imageLoader.displayImage(salemen.get(position).getLogo(), holder.avatarView, displayOptions);
        view.setTag(holder);
        return view;
    }

}
