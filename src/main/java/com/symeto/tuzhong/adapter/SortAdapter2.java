/*
 * Shows SortMessage names as rows of adapter_city_list and lets a list jump to rows by the first
 * letter of each entry's sort letters. Section indices here are character codes.
 * getPositionForSection scans for the first matching row, getSectionForPosition returns a row's
 * first character, and getSections returns null. updateList swaps in a new list and a new
 * visibility flag, then redraws.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.entity.SortMessage;

import java.util.List;

public class SortAdapter2 extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List<SortMessage> sortList = null;
	// 为 true 时隐藏名称文本
	private boolean hideLetters = true;

	public SortAdapter2(Context mContext, List<SortMessage> list) {
		this.context = mContext;
		this.sortList = list;
	}

	/**
	 * 更新数据
	 * @param list
	 * @param hideLetters
	 */
	public void updateList(List<SortMessage> list, boolean hideLetters) {
		this.sortList = list;
		this.hideLetters = hideLetters;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.sortList.size();
	}

	@Override
	public Object getItem(int position) {
		return sortList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getPositionForSection(int sectionIndex) {
		// A linear scan compares the upper-cased first character with sectionIndex as a code. For
		// example, 66 finds the first entry starting with B or b, and -1 means no entry matches.
		// Each entry's sort letters must be non-empty, or charAt(0) throws.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	public int getSectionForPosition(int position) {
		// There is no upper-casing here, so an entry starting with b returns 98, not 66.
		return sortList.get(position).getSortLetters().charAt(0);
	}

	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		SortViewHolder viewHolder = null;

		if (view == null) {
			viewHolder = new SortViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.adapter_city_list, null);
			viewHolder.nameView = (TextView) view
					.findViewById(R.id.tv_city_name);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SortViewHolder) view.getTag();
		}
		if (hideLetters) {
			viewHolder.nameView.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.nameView.setVisibility(View.VISIBLE);
		}
		viewHolder.nameView.setText(sortList.get(position).getName());
		return view;

	}

}
