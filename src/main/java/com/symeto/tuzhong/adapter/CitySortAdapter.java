/*
 * Shows SortMessage entries as a list of names grouped by first letter, and implements
 * SectionIndexer so that a section is the character code of an entry's first sort letter. bindView
 * asks getSectionForPosition for a row's section and getPositionForSection for the first row of
 * that section. Only the row that is the first of its section gets the letter header. A selected
 * position, set from outside, recolors that row's name.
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

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {
    
    private List<SortMessage> sortList;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions;

    /**
     * The value -1 matches no row index, so no name is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;
    /**
     * Never assigned in this class, so it keeps its default 0 and bindView always takes the header
     * branch.
     */
    private int showSectionHeaders;
    private int sortMode;

    public CitySortAdapter(Context context, List<SortMessage> sortList, int sortMode) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.sortList = sortList;
        this.sortMode = sortMode;
        initOptions();
    }
    

    private void initOptions() {
        displayOptions = ImageOptions.getOptions();
    }


    private void bindView(SortViewHolder2 holder, int index) {
        SortMessage sort = sortList.get(index);
        // With letters "B", "B", "C", section 66 maps first to row 0, so only row 0 of the two B
        // rows shows "B", and row 2 shows "C".
        if (showSectionHeaders == 0) {
            int section = getSectionForPosition(index);
            holder.logoView.setVisibility(View.GONE);
            if (index == getPositionForSection(section)) {
                holder.letterView.setVisibility(View.VISIBLE);
                holder.letterView.setText(sort.getSortLetters());
            } else {
                holder.letterView.setVisibility(View.GONE);
            }
            imageLoader.displayImage(sortList.get(index).getImageUrl(), holder.logoView, displayOptions);
        } else {
            holder.letterView.setVisibility(View.GONE);
            holder.logoView.setVisibility(View.GONE);
        }
        holder.nameView.setText(sortList.get(index).getName());
        // The color is set in both cases, so a recycled row drops a highlight left from its
        // earlier position.
        if (selectedPosition == index) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.foreground_secondary));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.foreground_primary));
        }
        
    }
    private void initViews(SortViewHolder2 holder, View v) {
        holder.nameView = (TextView) v.findViewById(R.id.sale_city_sort_item_title);
        holder.letterView = (TextView) v.findViewById(R.id.sale_city_sort_item_letter);
        holder.logoView = (ImageView) v.findViewById(R.id.sale_city_sort_item_logo);
        
        v.setTag(holder);
    }
    
    
    /**
     * Only stores the index; the new color shows after the caller triggers a redraw, such as
     * through setSortList or notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    
    public void setSortList(List<SortMessage> sortList) {
        this.sortList = sortList;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {        
        return sortList.size();
    }

    @Override
    public Object getItem(int position) {  
        return sortList.get(position);
    }

    @Override
    public long getItemId(int position) {        
        return position;
    }
    
    @Override
    public int getPositionForSection(int section) {
        // Scans the rows in order and returns the first one whose uppercased first letter equals
        // the section code; for example, 65 finds the first row starting with "a" or "A". A null
        // or empty sort letter on any row ends the whole scan through the caught exception, and
        // the method then returns -1, as it does when nothing matches.
        try{
            for(int i = 0; i < getCount(); i++) {
                if (sortList.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
        }catch(Exception e) {
            
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the item's first sort letter
        try {
            // Uses the raw first character, not uppercased, so "a" gives 97 while "A" gives 65; a
            // null or empty letter makes the section 0.
            return sortList.get(position).getSortLetters().charAt(0);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied, so the indexer offers no section labels.
        return null;
    }
    

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = v;
        SortViewHolder2 holder;
        // A new row is inflated and its widgets are looked up once; a recycled row hands back its
        // holder through the tag.
        if (view == null) {
            holder = new SortViewHolder2(this);
            view = inflater.inflate(R.layout.city_sort_list_item, null);
            initViews(holder, view);                        
        } else {
            holder = (SortViewHolder2) view.getTag();
            
        }   
        bindView(holder, position);
        return view;
    }

}
