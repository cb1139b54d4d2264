/*
 * Feeds an expandable list of auction sessions, where each group is a Session and each child is an
 * AuctionCar from that session's list. Group rows show the title, the remaining time and an arrow
 * that reflects expansion. Child rows show car details, an image loaded through the universal
 * image loader, and price text whose layout depends on the car's category. The sort methods
 * reorder every session's list in place with a package comparator and then notify the list, so the
 * caller's Session lists change too.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.AuctionCarMessage.AuctionCar;
import com.symeto.tuzhong.entity.SessionMessage.Session;
import com.symeto.tuzhong.image.ImageOptions;
import com.symeto.tuzhong.util.FormatUtils;
import com.symeto.tuzhong.view.borderimage.BorderImage;

import java.util.Collections;
import java.util.List;

/**
 * 场次列表的适配器
 */
public class SessionAdapter extends BaseExpandableListAdapter {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	private List<Session> sessions;
	private Context context;
	
	/**
	 * 车型图片的边框颜色
	 */
	private int borderColor;
	
	/**
	 * 有出价时，出价金额显示的颜色
	 */
	private int priceColor;
	
	/**
	 * 未出价时，出价金额显示的颜色
	 */
	private int emptyPriceColor;

	/**
	 * Resolves the image options and the three colours once here, so binding a row does not look
	 * up resources each time.
	 */
	public SessionAdapter(List<Session> sessions, Context context) {
		this.sessions = sessions;
		this.context = context;
		
		displayOptions = ImageOptions.getCarImageOptions();
		
		borderColor = context.getResources().getColor(R.color.session_image_border_color);
		priceColor = context.getResources().getColor(R.color.red);
		emptyPriceColor = context.getResources().getColor(R.color.light_gray);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return sessions.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * On first use, inflates the child layout and caches its views in a SessionChildHolder tag;
	 * recycled views reuse the holder. Because of that reuse, every branch below sets both text
	 * and visibility, overwriting whatever the previous car left.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		SessionChildHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.list_session_child, null);
			
			holder = new SessionChildHolder(this);
			
			holder.carNameView = (TextView) convertView
					.findViewById(R.id.session_item_title);
			holder.maxPriceView = (TextView) convertView
					.findViewById(R.id.session_item_max_price);
			holder.myPriceView = (TextView) convertView
					.findViewById(R.id.session_item_my_price);
			holder.singleMyPriceView = (TextView) convertView
					.findViewById(R.id.session_item_my_single_price);
			holder.regDateView = (TextView) convertView
					.findViewById(R.id.session_item_regdate);
			holder.mileageView = (TextView) convertView
					.findViewById(R.id.session_item_mileage);
			holder.cityView = (TextView) convertView
					.findViewById(R.id.session_item_city);
			holder.checkedIcon = (ImageView) convertView
					.findViewById(R.id.session_item_checked_icon);
			holder.priceRow = (LinearLayout) convertView
					.findViewById(R.id.session_item_price);
			holder.borderImage = (BorderImage) convertView
					.findViewById(R.id.session_item_image);
			
			convertView.setTag(holder);
		} else {
			holder = (SessionChildHolder) convertView.getTag();
		}
		
		AuctionCar car = (AuctionCar) getChild(groupPosition, childPosition);
		
		holder.carNameView.setText(car.getCarname()); 
		holder.regDateView.setText(car.getRegdate() + "年");
		// 里程为0.00时显示暂无
		if(car.getKilometre().equals("0.00")){
			holder.mileageView.setText("暂无");
		}else{
			// Other values are shown in units of ten thousand kilometres, so "3.2" means 32,000
			// km.
			holder.mileageView.setText(car.getKilometre() + "万公里");
		}
		holder.cityView.setText(car.getCity());
		// Border colour and width are reapplied on every bind, because the BorderImage may come
		// from a recycled row.
		holder.borderImage.setColour(borderColor);
		holder.borderImage.setBorderWidth(2);
		this.imageLoader.displayImage(car.getMainpic(), holder.borderImage, displayOptions);
		// Only a check flag of 1 shows the icon; any other value hides it and frees its space.
		if (car.getIscheck() == 1) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.GONE);
		}
		
		// Category 2 shows only the user's own bid, in the single-price view. Other categories
		// show the price row with both the maximum price and the user's bid. When
		// FormatUtils.isZeroValue reports a price as zero, dashes replace the number; other prices
		// get the ten-thousand unit suffix.
		if(car.getCatid() == 2){
			holder.priceRow.setVisibility(View.GONE);
			holder.singleMyPriceView.setVisibility(View.VISIBLE);
			// Only the single-price view switches colour: grey for no bid, red for a bid.
			if (FormatUtils.isZeroValue(car.getMyprice())) {
				holder.singleMyPriceView.setText("您的出价: - -");
				holder.singleMyPriceView.setTextColor(emptyPriceColor);
			} else {
				holder.singleMyPriceView.setText("您的出价: " + car.getMyprice() + "万");
				holder.singleMyPriceView.setTextColor(priceColor);
			}
		}else{
			holder.priceRow.setVisibility(View.VISIBLE);
			holder.singleMyPriceView.setVisibility(View.GONE);
			if (FormatUtils.isZeroValue(car.getMaxprice())) {
				holder.maxPriceView.setText("最高价: - -");
			} else {
				holder.maxPriceView.setText("最高价: " + car.getMaxprice() + "万");
			}
			
			if (FormatUtils.isZeroValue(car.getMyprice())) {
				holder.myPriceView.setText("您的出价: - -");
			} else {
				holder.myPriceView.setText("您的出价: " + car.getMyprice() + "万");
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return sessions.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return sessions.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return sessions.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Group views use the same holder recycling as child views; the arrow points up when the group
	 * is expanded and down otherwise.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		SessionGroupHolder holder;
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_session_group, null);
			
			holder = new SessionGroupHolder(this);
			
			holder.titleView = (TextView) convertView
					.findViewById(R.id.session_group_title);
			holder.restTimeView = (TextView) convertView
					.findViewById(R.id.session_group_resttime);
			holder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.session_group_arrow);
			
			convertView.setTag(holder);
		} else {
			holder = (SessionGroupHolder) convertView.getTag();
		}
		
		holder.titleView.setText(sessions.get(groupPosition).getTitle());
		holder.restTimeView.setText(sessions.get(groupPosition).getResttime());
		if (isExpanded) {
			holder.arrowIcon.setImageResource(R.drawable.session_group_arrow_up);
		} else {
			holder.arrowIcon.setImageResource(R.drawable.session_group_arrow_down);
		}

		return convertView;
	}

	/**
	 * Ids are positions, and those change when the sort methods reorder children, so they are not
	 * reported as stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Each sort creates one comparator per session and sorts that session's list in place; a
	 * single notifyDataSetChanged then redraws the rows.
	 */
	public void sortByMaxPriceAsc(){
		
		for (Session session : sessions) {
			Collections.sort(session.getList(), new MaxPriceAscComparator(this));
		}
		notifyDataSetChanged();
	}
	
	public void sortByMaxPriceDesc(){
		
		for (Session session : sessions) {
			Collections.sort(session.getList(), new MaxPriceDescComparator(this));
		}
		notifyDataSetChanged();
	}
	
	public void sortByKilometreDesc(){
		
		for (Session session : sessions) {
			Collections.sort(session.getList(), new KilometreDescComparator(this));
		}
		notifyDataSetChanged();
	}
	
	public void sortByKilometreAsc(){
		
		for (Session session : sessions) {
			Collections.sort(session.getList(), new KilometreAscComparator(this));
		}
		notifyDataSetChanged();
	}
	
	public void sortById(){
		for (Session session : sessions) {
			Collections.sort(session.getList(), new IdComparator(this));
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Collections.sort is stable, so after this sort the cars keep their previous relative order
	 * within the unchecked and checked groups. Running another sort first and then this one gives
	 * a secondary ordering.
	 */
	public void sortByCheckState(){
		for (Session session : sessions) {
			Collections.sort(session.getList(), new CheckedComparator(this));
		}
		notifyDataSetChanged();
	}

}
