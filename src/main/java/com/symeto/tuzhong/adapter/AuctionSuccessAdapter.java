/*
 * Supplies rows for a list of successfully auctioned cars. Each SuccCar becomes an
 * item_auction_success row showing its name, its auction time, a price line with a coloured label,
 * and its main picture, which Universal Image Loader loads into a bordered image. The border
 * colour, price colour and image options are resolved once in the constructor and reused on every
 * bind. Rows are recycled through the usual convertView path: an AuctionSuccessHolder kept in the
 * view's tag lets later binds skip the findViewById lookups.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.SuccAuctionCarMessage.SuccCar;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.view.borderimage.BorderImage;

import java.util.List;

/**
 * 成功竞拍列表的适配器.
 *
 */
public class AuctionSuccessAdapter extends BaseAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	/**
	 * The caller's list is stored as given, not copied. It must not be null, because getCount,
	 * getItem and getView all read it directly.
	 */
	private List<SuccCar> items;
	private DisplayImageOptions options;
	private int borderColour;
	private int priceColour;
	
	public AuctionSuccessAdapter(Context context, List<SuccCar> objs) {
		this.context = context;
		this.items = objs;
		options = ImageOptions.createDisplayOptions();
		// Both colours are read from resources once here instead of on each getView call.
		borderColour = context.getResources().getColor(R.color.image_border);
		priceColour = context.getResources().getColor(R.color.meet_in_arms_bg);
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
		AuctionSuccessHolder holder;
		// A new view is inflated and its views are looked up only when the list has none to
		// recycle. Otherwise the holder cached in the tag is reused.
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_auction_success, null);
			holder = new AuctionSuccessHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.timeView = (TextView) convertView.findViewById(R.id.auction_time);
			holder.priceView = (TextView) convertView.findViewById(R.id.auction_price);
			holder.photo = (BorderImage) convertView.findViewById(R.id.auction_photo);
		} else {
			holder = (AuctionSuccessHolder) convertView.getTag();
		}
		
		// Bind data to views.
		holder.titleView.setText(items.get(position).getCarname());
		holder.timeView.setText(items.get(position).getAuctiontime());
		holder.photo.setColour(borderColour);
		holder.photo.setBorderWidth(2);
		// Example: a price of 12.5 gives "卖出价：￥12.5万". The span runs from 0 to 4, which covers
		// only the four label characters before ￥, so the symbol and the amount keep the default
		// text colour.
		SpannableStringBuilder sb = new SpannableStringBuilder("卖出价：￥" + items.get(position).getPrice() + "万");
		sb.setSpan(new ForegroundColorSpan(priceColour), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceView.setText(sb);
		
		// The main picture is requested on every bind, so a recycled row's photo is replaced with
		// the current item's image.
		imageLoader.displayImage(items.get(position).getMainpic(), holder.photo, options);
		
		// The tag is set on every bind, not only after inflation. A freshly inflated view can only
		// reach the getTag branch on a later recycle, and by then this line has already run.
		convertView.setTag(holder);
		return convertView;
	}

	
}
