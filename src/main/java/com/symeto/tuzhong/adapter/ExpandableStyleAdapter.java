/*
 * Shows brands as groups and their styles as children in an expandable list built from
 * SubBrandGroup entries. Child rows reuse a StyleChildHolder stored in the view tag and are
 * coloured by the single group and child pair recorded through setSelection. Group rows are
 * inflated afresh on each call and show the brand name. Ids are positions and are reported as
 * stable.
 */
package com.symeto.tuzhong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.activity.SubBrandGroup;

import java.util.List;

public class ExpandableStyleAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private List<SubBrandGroup> groups;
    
    /**
     * -1 marks no selection. Together with selectedChild it picks out one child, so the same child
     * index in another group stays unhighlighted.
     */
    private int selectedGroup=-1;
    private int selectedChild=-1;
    
	private Context context;
    public ExpandableStyleAdapter(Context context, List<SubBrandGroup> groups) {
		super();
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.groups = groups;
	}
	
	private StyleChildHolder initHolder(StyleChildHolder selfStyleHolder,  View v) {
		selfStyleHolder.textView = (TextView) v.findViewById(R.id.textView1);
		v.setTag(selfStyleHolder);
		return selfStyleHolder;
	}
	
	/**
	 * The highlight needs both indices to match; for example setSelection(2, 0) colours only child
	 * 2 of group 0, in orange. Every other row is reset to the default colour, which matters
	 * because recycled rows keep their last colour.
	 */
	private void bindChild(StyleChildHolder selfStyleHolder,  final int groupPosition,final int childPosition) {
		selfStyleHolder.textView.setText(groups.get(groupPosition).styles.get(
				childPosition).getStyles_name());
		if(selectedChild==childPosition && selectedGroup==groupPosition){
			selfStyleHolder.textView.setTextColor(context.getResources().getColor(R.color.font_orange_color));
		}else{
			selfStyleHolder.textView.setTextColor(context.getResources().getColor(R.color.default_font_color));
		}
	}
	
	/**
	 * Arguments come child first, then group. It only records the indices and does not notify
	 * observers, so the caller has to trigger a redraw for the highlight to move.
	 */
	public void setSelection(int selectedChild,int selectedGroup){
		this.selectedChild = selectedChild;
		this.selectedGroup = selectedGroup;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).styles.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		StyleChildHolder selfStyleHolder = null;
		if (convertView == null) {
			selfStyleHolder = new StyleChildHolder(this);
			convertView = inflater.inflate(R.layout.select_child_layout, null);
			selfStyleHolder=initHolder(selfStyleHolder, convertView);
		}else{
			selfStyleHolder=(StyleChildHolder) convertView.getTag();
		}
		bindChild(selfStyleHolder, groupPosition, childPosition);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).styles.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * convertView is not used, so a new group row is inflated from select_group_layout on every
	 * call.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		RelativeLayout layout=(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.select_group_layout, null);
		TextView tv=(TextView) layout.findViewById(R.id.group_title);
		tv.setText(groups.get(groupPosition).brandName);
		return layout;
	}

	/**
	 * Ids come from positions, so they stay meaningful only while the groups list and each group's
	 * styles keep their order.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
