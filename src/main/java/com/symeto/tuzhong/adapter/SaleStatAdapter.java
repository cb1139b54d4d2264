/*
 * Lists shops for sales statistics. Each ShopItem becomes an item_sale_stat row with its name, a
 * line of counts and a bordered photo loaded by Universal Image Loader. The border colour and
 * image options are resolved once in the constructor. Rows recycle through convertView with a
 * SaleStatHolder kept in the view's tag.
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
import com.symeto.tuzhong.fragment.collection.ShopItem;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.view.borderimage.BorderImage;

import java.util.List;

/**
 * 销售统计表的适配器类.
 *
 */
public class SaleStatAdapter extends BaseAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	/**
	 * The caller's list is kept as given and must not be null, since every adapter method reads
	 * it.
	 */
	private List<ShopItem> items;
	private DisplayImageOptions options;
	private int borderColour;
	
	public SaleStatAdapter(Context context, List<ShopItem> objs) {
		this.context = context;
		this.items = objs;
		options = ImageOptions.createDisplayOptions();
		borderColour = context.getResources().getColor(R.color.image_border);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SaleStatHolder holder;
		// Lookups happen only for a newly inflated view; a recycled one supplies its holder
		// through getTag.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_sale_stat, null);
			holder = new SaleStatHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.shop_name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			holder.photo = (BorderImage) convertView.findViewById(R.id.shop_photo);
		} else {
			holder = (SaleStatHolder) convertView.getTag();
		}
		
		// Bind data to views.
		holder.nameView.setText(items.get(position).name);
		holder.photo.setColour(borderColour);
		holder.photo.setBorderWidth(2);
		// Example: a soldCount of 3 and a favoriteCount of 5 give "在售车辆: 3   已售车辆: 5".
		holder.countView.setText("在售车辆: " + items.get(position).soldCount + "   已售车辆: " + items.get(position).favoriteCount);
		imageLoader.displayImage(items.get(position).imageUrl, holder.photo, options);
		
		// The tag is set on every bind, which covers newly inflated views before they are ever
		// recycled.
		convertView.setTag(holder);
		return convertView;
	}
	
}
