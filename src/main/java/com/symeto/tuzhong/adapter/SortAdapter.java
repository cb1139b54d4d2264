/*
 * Shows a list of SortMessage entries grouped by their sort letters. The section of a row is the
 * character code of the entry's first sort letter. When sections are shown, a row shows the letter
 * header only if it is the first row of its section, plus an image loaded through the universal
 * image loader. The name is red for the selected position, and row views are recycled through a
 * SortHolder kept in the view tag.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.SortMessage;
import com.symeto.tuzhong.image.ImageOptions;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private int mode;
	private List<SortMessage> items;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater inflater;

	private int selectedPosition = -1;

	/**
	 * 是否显示区分首字母或首图片，0：显示，其他：不显示
	 */
	private int showSections;

	private DisplayImageOptions displayOptions;

	private void initDisplayOptions() {
		this.displayOptions = ImageOptions.getSortImageOptions();
	}

	public SortAdapter(Context context, List<SortMessage> items, int mode) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
		this.mode = mode;
		initDisplayOptions();
	}

	/**
	 * Both branches set the visibility of the letter and the image, since a recycled row may still
	 * carry the previous row's state.
	 */
	private void bindItem(SortHolder holder, int position) {
		SortMessage mContent = items.get(position);
		if (showSections == 0) {
			int section = getSectionForPosition(position);
			holder.avatarView.setVisibility(View.VISIBLE);

			// 只在每组的第一项显示首字母
			int sectionStart = getPositionForSection(section);
			// Example: for letters A, A, B, position 1 has section 65, whose first position is 0,
			// so its header is hidden.
			if (position == sectionStart) {
				holder.letterView.setVisibility(View.VISIBLE);
				holder.letterView.setText(mContent.getSortLetters());
			} else {
				holder.letterView.setVisibility(View.GONE);
			}
			imageLoader.displayImage(items.get(position).getImageUrl(),
					holder.avatarView, displayOptions);
		} else {
			holder.letterView.setVisibility(View.GONE);

			holder.avatarView.setVisibility(View.GONE);
		}
		holder.nameView.setText(items.get(position).getName());
		if (this.selectedPosition == position) {
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.red));
		} else {
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.dark_black));
		}
	}

	private void bindHolder(SortHolder holder, View v) {
		holder.nameView = (TextView) v.findViewById(R.id.name);
		holder.letterView = (TextView) v.findViewById(R.id.catalog);
		holder.avatarView = (ImageView) v.findViewById(R.id.img);

		v.setTag(holder);
	}

	/**
	 * Takes effect only when rows are next rebound; the initial value -1 highlights nothing.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void setItems(List<SortMessage> list) {
		this.items = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the first index whose uppercased first sort letter equals the section code. Returns
	 * -1 when nothing matches. Entries with null or empty sort strings are skipped.
	 */
	@Override
	public int getPositionForSection(int section) {
		// An exception during the scan is swallowed and also ends in -1. The scan starts at index
		// 0, so each call walks the list up to the section's first entry.
		try {
			for (int i = 0; i < getCount(); i++) {
				String sortStr = items.get(i).getSortLetters();
				if (sortStr == null || sortStr.length() == 0) {
					continue;
				}
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		} catch (Exception e) {

		}

		return -1;
	}

	/**
	 * Returns the first sort letter as a char code without uppercasing, so "a" gives 97 while "A"
	 * gives 65. A null or empty sort string, or an out-of-range position, is caught and yields 0.
	 */
	@Override
	public int getSectionForPosition(int position) {
		try {
			return items.get(position).getSortLetters().charAt(0);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Returns no section labels; only the two position mappings above are implemented.
	 */
	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		// A new row inflates the layout and caches its views through bindHolder; a recycled row
		// reuses the holder from its tag.
		SortHolder holder;
		if (v == null) {
			holder = new SortHolder(this);
			v = this.inflater
					.inflate(R.layout.list_sort_item_layout, null);
			bindHolder(holder, v);
		} else {
			holder = (SortHolder) v.getTag();
		}
		bindItem(holder, position);

		return v;
	}
}
