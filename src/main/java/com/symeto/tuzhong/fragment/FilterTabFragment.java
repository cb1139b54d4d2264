/*
 * Hosts a four-page ViewPager of FilteredListController pages that all share one
 * FilterChooseMessage and mode and differ only by a type code. onCreateView must build the
 * controllers, then the views, which create the page list and pager, and then the pager setup.
 * This order matters because setupPager fills that list with those controllers. Tab labels and tab
 * layouts get TabClickListener instances carrying indices 0 to 3, and page changes go to
 * TabPageChangeListener. refreshPages or resetPages reload every page after the shared filter
 * changes.
 */
package com.symeto.tuzhong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symeto.tuzhong.R;
import com.symeto.tuzhong.adapter.TabPagerAdapter;
import com.symeto.tuzhong.entity.FilterChooseMessage;
import com.symeto.tuzhong.list.FilteredListController;

import java.util.ArrayList;

public class FilterTabFragment extends Fragment {

    /**
     * Package-visible fields such as the pager, tabs, arrows and active flags stay reachable for
     * the listener classes that receive this fragment.
     */
    ViewPager pager;
    boolean firstTabActive = true;
    boolean secondTabActive = true;
    TextView firstTab;
    TextView secondTab;
    TextView thirdTab;
    TextView fourthTab;
    FilteredListController filterPage1;
    FilteredListController filterPage3;
    private int filterMode;
    private ArrayList<Fragment> pages;
    private LinearLayout firstTabLayout;
    private LinearLayout secondTabLayout;
    private FilteredListController filterPage0;
    private FilteredListController filterPage5;
    protected FilterChooseMessage filterMessage;
    private TabPagerAdapter pagerAdapter;
    ImageView firstArrow;
    ImageView secondArrow;

    public FilterTabFragment(FilterChooseMessage filterMessage, int mode) {
        this.filterMode = mode;
        this.filterMessage = filterMessage;
    }

    private void initFilterPages() {
        // Type codes 0, 5, 1 and 3 are added to the pager in this order, so pager position 2 shows
        // type 1 and position 3 shows type 3.
        filterPage0 = new FilteredListController(filterMessage, filterMode, 0);
        filterPage5 = new FilteredListController(filterMessage, filterMode, 5);
        filterPage1 = new FilteredListController(filterMessage, filterMode, 1);
        filterPage3 = new FilteredListController(filterMessage, filterMode, 3);
    }

    private void setupPager() {
        pages.add(filterPage0);
        pages.add(filterPage5);
        pages.add(filterPage1);
        pages.add(filterPage3);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // A limit of 4 covers all three neighbours of any page, so no page is torn down and each
        // keeps its loaded list while swiping.
        pager.setOffscreenPageLimit(4);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void initViews(View view) {
        pages = new ArrayList<Fragment>();
        pager = (ViewPager) view.findViewById(R.id.tab_pager);
        firstTab = (TextView) view.findViewById(R.id.tab_one);
        secondTab = (TextView) view.findViewById(R.id.tab_two);
        thirdTab = (TextView) view.findViewById(R.id.tab_three);
        fourthTab = (TextView) view.findViewById(R.id.tab_four);
        firstTabLayout = (LinearLayout) view.findViewById(R.id.first_tab_layout);
        secondTabLayout = (LinearLayout) view.findViewById(R.id.second_tab_layout);
        firstArrow = (ImageView) view.findViewById(R.id.first_arrow);
        secondArrow = (ImageView) view.findViewById(R.id.second_arrow);
        firstTab.setOnClickListener(new TabClickListener(this, 0));
        secondTab.setOnClickListener(new TabClickListener(this,1));
        firstTabLayout.setOnClickListener(new TabClickListener(this, 2));
        secondTabLayout.setOnClickListener(new TabClickListener(this,3));
    }

    public void refreshPages() {
        filterPage0.refresh();
        filterPage5.refresh();
        filterPage1.refresh();
        filterPage3.refresh();
    }

    public void resetPages() {
        filterPage0.refresh();
        filterPage5.refresh();
        filterPage1.refresh();
        filterPage3.refresh();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filtered_tab_fragment, null);
        initFilterPages();
        initViews(view);
        setupPager();
        return view;
    }
}
